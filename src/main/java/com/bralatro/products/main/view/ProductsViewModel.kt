/*
 * Holds observable state for the products screen: whether action mode is active, the fragment
 * properties and the current library tab.
 */
package com.bralatro.products.main.view

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class ProductsViewModel : ViewModel() {

    val actionMode = MutableLiveData<ActionModeState>()
    val fragmentProperties = MutableLiveData<MainActivityFragmentProperties>()
    val currentProductLibraryTab = MutableLiveData<ProductLibraryTab>()

    enum class ActionModeState {
        ACTIVATED, DEACTIVATED
    }
}
