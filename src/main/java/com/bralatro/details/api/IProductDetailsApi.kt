/*
 * Requests product details, delivered as an RxJava Single: one value or an error.
 */
package com.bralatro.details.api

import io.reactivex.Single

interface IProductDetailsApi {

    fun getProductDetailsSingle(productDetailsRequest: ProductDetailsRequest): Single<ProductDetailsResponse>

}
