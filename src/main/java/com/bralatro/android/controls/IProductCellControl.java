/*
 * Base contract for cells that show a ProductModel and can return it.
 */
package com.bralatro.android.controls;

import com.bralatro.android.model.ProductModel;

public interface IProductCellControl
{
    ProductModel getProduct();
}
