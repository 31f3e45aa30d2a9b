/*
 * Pairs a drawable resource id with a click handler that receives the clicked View.
 */
package com.bralatro.main.view

import android.support.annotation.DrawableRes
import android.view.View

data class FabProperties(@DrawableRes val iconId: Int,
                         val onClickListener: (View) -> Unit)
