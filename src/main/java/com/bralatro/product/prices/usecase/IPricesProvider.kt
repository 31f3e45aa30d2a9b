/*
 * Supplies an observable stream of Price states for a product code.
 */
package com.bralatro.product.prices.usecase

import com.bralatro.product.data.ProductCodeTO
import io.reactivex.Observable

interface IPricesProvider {

    fun getPricesObservable(productCode: ProductCodeTO): Observable<Price>
}
