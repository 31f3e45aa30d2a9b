/*
 * Declares one method returning an RxJava Observable of price updates for a product code and three
 * boolean options.
 */
package com.bralatro.product.api

import com.bralatro.product.data.ProductCodeTO
import io.reactivex.Observable

/**
 * Streams prices for a single product.
 */
interface IPricesApi {
    fun priceObservable(
        productCode: ProductCodeTO,
        reval: Boolean,
        hloc: Boolean,
        dynamicConfig: Boolean
    ): Observable<StreamingPriceTO>
}
