/*
 * Batches product detail lookups and memoises them per product code, with one cache for each kind
 * of detail. Each public method goes to a shared helper. Under the lock of that kind's map, the
 * helper sends one request for all codes not yet cached and stores a per-code Single derived from
 * that shared call. It then zips the stored Singles back in input order. RequestType picks the
 * request flags and turns the raw response entry into the caller's type. Each code gets one map
 * entry per kind, created on its first request, and nothing here removes it.
 */
package com.bralatro.product.details.usecase

import com.bralatro.account.injection.AccountScope
import com.bralatro.details.api.IProductDetailsApi
import com.bralatro.details.api.ProductDetailsRequest
import com.bralatro.details.data.ProductDetailData
import com.bralatro.details.data.ProductDetailsData
import com.bralatro.details.data.ProductFactsheetTO
import com.bralatro.details.data.ProductFinancialConfigurationTO
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.rx.cacheValues
import com.bralatro.rx.share
import com.bralatro.rx.zip
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Presently provides the capability to allow arguments to be lodged into a request and then
 * await all of them starting at the same time.
 *
 * NOTE: It also caches results per product code.
 *
 * A value from the failed [Single] is propagated to all the [Single]s in batch.
 */
@AccountScope
class ProductDetailsProvider @Inject constructor(
    private val productDetailsProvider: IProductDetailsApi
) : IProductDetailsProvider {

    /**
     * Each map holds the cached Single per product code for one kind of detail, and the map object
     * itself is also the lock for that kind.
     */
    private val detailRequests =
        mutableMapOf<ProductCodeTO, Single<ProductDetailData>>()
    private val factsheetRequests =
        mutableMapOf<ProductCodeTO, Single<ProductFactsheetTO>>()
    private val forwardsConfigRequests =
        mutableMapOf<ProductCodeTO, Single<ForwardsConfigurationResult>>()
    private val financialConfigRequests =
        mutableMapOf<ProductCodeTO, Single<ProductFinancialConfigurationTO>>()

    /**
     * Results come back in the same order as productCodes, with duplicates repeated.
     */
    override fun getProductDetailSingle(
        productCodes: List<ProductCodeTO>
    ): Single<List<ProductDetailData>> {
        return getProductPartialDetailsSingle(
            detailRequests,
            productCodes,
            RequestType.Detail
        )
    }

    override fun getProductFactsheetSingle(
        productCode: ProductCodeTO
    ): Single<ProductFactsheetTO> {
        return getProductPartialDetailsSingle(
            factsheetRequests,
            productCode,
            RequestType.Factsheet
        )
    }

    override fun getProductForwardsConfigurationSingle(
        productCode: ProductCodeTO
    ): Single<ForwardsConfigurationResult> {
        return getProductPartialDetailsSingle(
            forwardsConfigRequests,
            productCode,
            RequestType.ForwardsConfig
        )
    }

    override fun getProductFinancialConfiguration(
        productCode: ProductCodeTO
    ): Single<ProductFinancialConfigurationTO> {
        return getProductPartialDetailsSingle(
            financialConfigRequests,
            productCode,
            RequestType.FinancialConfig
        )
    }

    private fun <T : Any> getProductPartialDetailsSingle(
        singleMap: MutableMap<ProductCodeTO, Single<T>>,
        productCode: ProductCodeTO,
        type: RequestType<T>
    ): Single<T> {
        // Reuses the list path with a single code, so the resulting list holds exactly one element
        // for first() to take.
        return getProductPartialDetailsSingle(singleMap, listOf(productCode), type)
            .map { it.first() }
    }

    private fun <T : Any> getProductPartialDetailsSingle(
        requestsMap: MutableMap<ProductCodeTO, Single<T>>,
        productCodes: List<ProductCodeTO>,
        requestType: RequestType<T>
    ): Single<List<T>> {
        // Locking the map makes the check for missing codes and the insertion of their Singles one
        // step, so concurrent callers asking for the same new code share one request.
        return synchronized(requestsMap) {
            // toSet drops duplicates, so for [A, B, A] with A already cached only B is requested,
            // while the zip below still yields three results in input order.
            filterNotRequested(productCodes, requestsMap)
                .takeIf { it.isNotEmpty() }
                ?.toSet()
                ?.let { filteredCodes ->
                    val callOnce: Single<Map<ProductCodeTO, ProductDetailsData>> =
                        createProductDetailsSingle(filteredCodes, requestType)
                            .share()

                    // Every new code maps over the same shared call; if the response has no entry
                    // for a code, the !! makes that code's Single fail with a
                    // NullPointerException.
                    filteredCodes.forEach { productCode ->
                        requestsMap[productCode] = callOnce
                            .map { map -> requestType.detailsMapper(map[productCode]!!) }
                            .cacheValues()
                    }
                }

            // Every requested code has an entry by this point, because missing ones were inserted
            // above under the same lock.
            zip(
                productCodes
                    .map { requestsMap[it] ?: Single.error(IllegalStateException("Somehow request map got corrupted")) },
                emptyList()
            )
        }
    }

    private fun createProductDetailsSingle(
        productCodes: Set<ProductCodeTO>,
        type: RequestType<*>
    ): Single<Map<ProductCodeTO, ProductDetailsData>> {
        // Only FinancialConfig and Factsheet set a populate flag, while Detail and ForwardsConfig
        // ask for neither. The call runs on the io scheduler, its result is mapped on computation,
        // and associateBy keeps the last entry if a code repeats.
        return productDetailsProvider
            .getProductDetailsSingle(
                ProductDetailsRequest(
                    productCodes = productCodes,
                    populateConfiguration = type == RequestType.FinancialConfig,
                    populateFactsheet = type == RequestType.Factsheet
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { response ->
                response.productDetails.associateBy { it.productDetail.productCode }
            }
    }

    private fun filterNotRequested(
        productCodes: List<ProductCodeTO>,
        requestsMap: Map<ProductCodeTO, *>
    ): List<ProductCodeTO> {
        return productCodes.filterNot(requestsMap::containsKey)
    }

    /**
     * detailsMapper extracts this type's part from one ProductDetailsData entry of the response.
     */
    private sealed class RequestType<T>(val detailsMapper: (ProductDetailsData) -> T) {
        object Detail : RequestType<ProductDetailData>({ it.productDetail })
        object Factsheet :
            RequestType<ProductFactsheetTO>({
                // Fails with a NullPointerException if the response carried no factsheet for the
                // code.
                it.productFactsheet!!
            })

        object ForwardsConfig :
            RequestType<ForwardsConfigurationResult>(
                {
                    // A missing forwards configuration is a valid outcome, reported as NotForwards
                    // instead of an error.
                    it.productForwardsConfiguration
                        ?.let { productConfig -> ForwardsConfigurationResult.Forwards(productConfig) }
                        ?: ForwardsConfigurationResult.NotForwards
                }
            )

        object FinancialConfig :
            RequestType<ProductFinancialConfigurationTO>(
                {
                    // Fails with a NullPointerException if the response carried no financial
                    // configuration.
                    it.productFinancialConfiguration!!
                }
            )
    }
}
