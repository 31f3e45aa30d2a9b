/*
 * Extracts the product model from a view tag holding one of three supported types.
 */
package com.bralatro.android.util

import android.view.View
import com.bralatro.android.model.PriceInfoActionButtonData
import com.bralatro.android.model.ProductModel
import com.bralatro.android.model.account.Position

/**
 * Any other tag, including null, throws ClassCastException.
 */
fun getProductModel(v: View): ProductModel? =
    when (val e = v.tag) {
        is PriceInfoActionButtonData -> e.productModel()
        is Position -> e.product
        is ProductModel -> e
        else -> throw ClassCastException()
    }
