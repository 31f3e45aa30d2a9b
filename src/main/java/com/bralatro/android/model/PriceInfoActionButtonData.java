/*
 * Holds a product model and a position together in final fields set once by the constructor, with
 * accessors named after the fields.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.account.Position;

public class PriceInfoActionButtonData {
    private final ProductModel productModel;
    private final Position position;

    public PriceInfoActionButtonData(ProductModel productModel, Position position) {
        this.productModel = productModel;
        this.position = position;
    }

    public ProductModel productModel() {
        return productModel;
    }

    public Position position() {
        return position;
    }
}
