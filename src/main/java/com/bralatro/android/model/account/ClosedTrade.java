/*
 * A placed order that always reports itself as closed.
 */
package com.bralatro.android.model.account;

import com.bralatro.android.model.ProductModel;

public class ClosedTrade extends PlacedOrder {

    public ClosedTrade(ProductModel aProductModel) {
        super(aProductModel);
    }

    /**
     * Hard-wired to true; no field stores the closed state.
     */
    @Override
    public boolean getIsClosed() {
        return true;
    }

}
