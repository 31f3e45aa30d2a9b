/*
 * Fragment state that owns a nested list model. The model is created with the object, so
 * getListViewModel returns a usable instance unless a caller passes null to the setter.
 */
package com.bralatro.android.view.model;

public class AccountActivityViewModel extends FragmentModel {
    public ProductListViewModel listViewModel = new ProductListViewModel();

    public AccountActivityViewModel setId(String id) {
        this.id = id;
        return this;
    }

    public ProductListViewModel getListViewModel() {
        return listViewModel;
    }

    public AccountActivityViewModel setListViewModel(ProductListViewModel listViewModel) {
        this.listViewModel = listViewModel;
        return this;
    }
}
