/*
 * Requests details for a list of product codes from the ProductDetailsStateMachine. Results come
 * back through the given responder rather than a return value.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.model.ProductCode;

import java.util.List;

import javax.inject.Inject;

public class GetProductsDetailsInteractor {
    private final ProductDetailsStateMachine productDetailsStateMachine;

    @Inject
    public GetProductsDetailsInteractor(ProductDetailsStateMachine productDetailsStateMachine) {
        this.productDetailsStateMachine = productDetailsStateMachine;
    }

    public void getProductDetails(List<ProductCode> productCodes, ProductDetailsStateMachine.ProductDetailsResponder productDetailsResponder) {
        // The three boolean flags are always passed as false; what they control is up to the state
        // machine.
        productDetailsStateMachine.getProductDetailsFromProductCode(productDetailsResponder, productCodes, false, false, false);
    }
}
