/*
 * PlacedOrder subtype that adds nothing of its own and passes productModel to the parent
 * constructor.
 */
package com.bralatro.android.model.account;

import com.bralatro.android.model.ProductModel;

public class OpenOrder extends PlacedOrder {

    public OpenOrder(ProductModel productModel) {

        super(productModel);
    }
}
