/*
 * Holds one snapshot of the inputs the main-product panel draws from and notifies subscribers
 * through BaseData when it is created and when its active product changes. Only the product can be
 * replaced after construction.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.mvp.base.BaseData;

public class ClientSentimentMainProductData extends BaseData<ClientSentimentMainProductData> {
    private ProductModel activeProduct;
    private ClientSentimentModel clientSentimentModel;
    private boolean showAllData;
    private boolean showTopData;

    public ClientSentimentMainProductData(ProductModel activeProduct, ClientSentimentModel clientSentimentModel, boolean showAllData, boolean showTopData) {
        this.activeProduct = activeProduct;
        this.clientSentimentModel = clientSentimentModel;
        this.showAllData = showAllData;
        this.showTopData = showTopData;
        // This notification fires inside the constructor, before any presenter can have subscribed
        // to the new object.
        notifyDataChanged(this);
    }

    public ProductModel getActiveProduct() {
        return this.activeProduct;
    }

    public ClientSentimentModel getClientSentimentModel() {
        return this.clientSentimentModel;
    }

    public boolean isShowAllData() {
        return this.showAllData;
    }

    public boolean isShowTopData() {
        return this.showTopData;
    }

    /**
     * Notifies even when the new product is null or equals the old one, so every call makes
     * subscribers redraw.
     */
    public void setActiveProduct(ProductModel activeProduct) {
        this.activeProduct = activeProduct;
        notifyDataChanged(this);
    }
}
