/*
 * Activity model that stores a product list with a current position, plus selections from
 * positions and history lists. setData installs the list and position together. setPosition either
 * sets the index directly or finds a product in that list.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.model.ProductModel;

import java.util.List;

public class SpeedBetTabbedTicketContainerActivityModel extends ActivityModel {

    private int position;
    private List<ProductModel> products;
    private String historyAdapterSelectedOrderId;
    private ProductModel selectedClosedProductModel;
    private ProductModel selectedProductModel;

    public String getHistoryAdapterSelectedOrderId() {
        return historyAdapterSelectedOrderId;
    }

    public void setHistoryAdapterSelectedOrderId(String historyAdapterSelectedOrderId) {
        this.historyAdapterSelectedOrderId = historyAdapterSelectedOrderId;
    }

    public ProductModel getSelectedClosedProductModel() {
        return selectedClosedProductModel;
    }

    public void setSelectedClosedProductModel(ProductModel selectedClosedProductModel) {
        this.selectedClosedProductModel = selectedClosedProductModel;
    }

    public int getPositionsAdapterSelectedIndex() {
        return positionsAdapterSelectedIndex;
    }

    public void setPositionsAdapterSelectedIndex(int positionsAdapterSelectedIndex) {
        this.positionsAdapterSelectedIndex = positionsAdapterSelectedIndex;
    }

    public ProductModel getSelectedProductModel() {
        return selectedProductModel;
    }

    public void setSelectedProductModel(ProductModel selectedProductModel) {
        this.selectedProductModel = selectedProductModel;
    }

    /**
     * Defaults to index 0 until setPositionsAdapterSelectedIndex is called.
     */
    private int positionsAdapterSelectedIndex = 0;

    private boolean delegatedFromProductGrid;

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getProducts and getCount.
     */
    public void setData(final int position, final List<ProductModel> products) {
        this.position = position;
        this.products = products;
    }

    /**
     * Returns 0 before setData or after a null list is set, so callers can size views without a
     * null check.
     */
    public int getCount() {
        return products != null ? products.size() : 0;
    }

    public boolean isDelegatedFromProductGrid() {
        return delegatedFromProductGrid;
    }

    public void setDelegatedFromProductGrid(final boolean delegatedFromProductGrid) {
        this.delegatedFromProductGrid = delegatedFromProductGrid;
    }

    /**
     * Returns the stored index as is. It is not checked against getCount, so it may be -1 or past
     * the end.
     */
    public int getCurrentPosition() {
        return position;
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    /**
     * Finds the product with List.indexOf, which compares with equals. An absent product gives -1,
     * and calling this before setData throws NullPointerException.
     */
    public void setPosition(final ProductModel productModel) {
        this.position = products.indexOf(productModel);
    }
}
