/*
 * Positions screen state wrapping a ProductListViewModel that is created when the object is built.
 * getListViewModel is therefore non-null unless setListViewModel is given null.
 */
package com.bralatro.android.view.model;

public class PositionsActivityViewModel extends FragmentModel {
    public ProductListViewModel listViewModel = new ProductListViewModel();

    public PositionsActivityViewModel setId(String value) {
        this.id = value;
        return this;
    }

    public ProductListViewModel getListViewModel() {
        return this.listViewModel;
    }

    public PositionsActivityViewModel setListViewModel(ProductListViewModel value) {
        this.listViewModel = value;
        return this;
    }
}
