/*
 * Fetches product details through RequestHandler. It translates the request to a proto, sends it
 * as PRODUCT_DETAILS_REQUEST and expects a ProductDetailsResponseV7Proto of type
 * PRODUCT_DETAILS_RESPONSE. Before the reply is converted into a ProductDetailsResponse, each
 * returned product detail is written into its product model in the shared AppModel. Every
 * successful call therefore updates that model as a side effect.
 */
package com.bralatro.products.details.api

import com.bralatro.android.model.AppModel
import com.bralatro.details.api.IProductDetailsApi
import com.bralatro.details.api.ProductDetailsRequest
import com.bralatro.details.api.ProductDetailsResponse
import com.bralatro.details.translateToData
import com.bralatro.details.translateToProto
import com.bralatro.iphone.api.model.MessageType
import com.bralatro.iphone.api.protos.ProductDetailsResponseV7Proto
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto
import com.bralatro.network.RequestHandler
import com.bralatro.network.ServerMessageParams

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductDetailsApi @Inject constructor(
    private val requestHandler: RequestHandler,
    private val appModel: AppModel
) : IProductDetailsApi {

    override fun getProductDetailsSingle(
        productDetailsRequest: ProductDetailsRequest
    ): Single<ProductDetailsResponse> {
        val response = requestHandler
            .request<ProductDetailsResponseV7Proto>(
                ServerMessageParams(
                    translateToProto(productDetailsRequest),
                    MessageType.PRODUCT_DETAILS_REQUEST,
                    3
                ),
                MessageType.PRODUCT_DETAILS_RESPONSE
            )
        // doOnSuccess runs before map, so AppModel is updated from the raw proto even if
        // translateToData fails afterwards. On a request error neither step runs.
        return response.doOnSuccess { productDetailsResponseV7Proto: ProductDetailsResponseV7Proto ->
            updateLegacyAppModel(productDetailsResponseV7Proto)
        }.map {
            translateToData(it)
        }
    }

    private fun updateLegacyAppModel(productDetailsResponseV7Proto: ProductDetailsResponseV7Proto) {
        // Each entry's product model is looked up by its product code, and an empty productDetails
        // list leaves AppModel untouched.
        productDetailsResponseV7Proto.productDetails.forEach { details: ProductDetailsV7Proto ->
            val productModel = appModel.getProductModel(details.productDetail.productCode)
            // The whole V7 entry is passed to updateFrom, not just its productDetail part.
            productModel.updateFrom(details)
        }
    }
}
