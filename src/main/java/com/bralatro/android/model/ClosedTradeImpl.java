/*
 * A closed trade whose trading type is read from the global AppModel on every call, not stored
 * with the trade.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.account.ClosedTrade;

public class ClosedTradeImpl extends ClosedTrade {

    public ClosedTradeImpl(ProductModel productModel) {
        super(productModel);
    }

    @Override
    public ApplicationTradingType getTradingType() {
        return AppModel.instance.getTradingType();
    }
}
