/*
 * Callbacks the related-products presenter needs from its view: setting the header text, looking
 * up a product's client sentiment for a tile graph, and acting on a clicked related item.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.product.ClientSentimentDetailsModel;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.mvp.base.IViewModel;

public interface IClientSEntimentRelatedProductsViewModel
extends IViewModel {

    void setHeaderText(final String text);

    ClientSentimentModel getClientSentimentModelForProductCode(final ProductCode productCode);

    void setupSentimentFactsheetWithNewProduct(ClientSentimentDetailsModel relatedItem);
}
