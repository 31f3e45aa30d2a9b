/*
 * A placed order that always reports itself as cancelled.
 */
package com.bralatro.android.model.account;

import com.bralatro.android.model.ProductModel;

public class CancelledOrder extends PlacedOrder  {

    public CancelledOrder(ProductModel aProductModel) {
        super(aProductModel);
    }

    /**
     * Hard-wired to true; no field stores the cancelled state.
     */
    @Override public boolean getIsCancelled()  {
        return true;
    }

}
