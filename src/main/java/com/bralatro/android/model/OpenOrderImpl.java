/*
 * Open order whose trading type is read from AppModel on every call rather than stored.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.account.OpenOrder;

public class OpenOrderImpl extends OpenOrder {
    public OpenOrderImpl(ProductModel productModel) {
        super(productModel);
    }

    @Override
    public ApplicationTradingType getTradingType() {
        return AppModel.instance.getTradingType();
    }
}
