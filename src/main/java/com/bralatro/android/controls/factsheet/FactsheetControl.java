/*
 * Contract for a view that can be given a product to display.
 */
package com.bralatro.android.controls.factsheet;

import com.bralatro.android.model.ProductModel;

public interface FactsheetControl {
    void setProduct(ProductModel productModel);
}
