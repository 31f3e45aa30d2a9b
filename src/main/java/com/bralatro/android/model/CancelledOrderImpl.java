/*
 * A cancelled order whose trading type is read from the shared AppModel instance on every call
 * instead of being stored.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.account.CancelledOrder;

public class CancelledOrderImpl extends CancelledOrder
{

    public CancelledOrderImpl(ProductModel productModel)
    {
        super(productModel);
    }

    @Override
    public ApplicationTradingType getTradingType()
    {
        return AppModel.instance.getTradingType();
    }
}
