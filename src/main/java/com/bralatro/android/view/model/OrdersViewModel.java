/*
 * Orders screen state: a product list model, created when the object is built and replaceable
 * later, plus an order id to scroll to.
 */
package com.bralatro.android.view.model;

public class OrdersViewModel extends FragmentModel {
    /**
     * Null means there is no scroll target.
     */
    private String scrollToOrderId = null;
    public ProductListViewModel listViewModel = new ProductListViewModel();

    public OrdersViewModel setId(String value) {
        this.id = value;
        return this;
    }

    public ProductListViewModel getListViewModel() {
        return this.listViewModel;
    }

    public OrdersViewModel setListViewModel(ProductListViewModel value) {
        this.listViewModel = value;
        return this;
    }

    public void setScrollToOrderId(final String value) {
        this.scrollToOrderId = value;
    }

    public String getScrollToOrderId() {
        return this.scrollToOrderId;
    }
}
