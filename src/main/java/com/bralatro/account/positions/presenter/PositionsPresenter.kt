/*
 * Shows the user's positions sorted by product name, and opens the modify-order screen when an
 * order is clicked. Each positions update triggers a product-details lookup for the position
 * codes. The positions are then sorted by name, each position's orders are sorted by direction and
 * time, and the result is posted to the view on the main thread. Both subscriptions live in one
 * disposable set, which detach clears.
 */
package com.bralatro.account.positions.presenter

import com.bralatro.account.positions.view.IPositionsView
import com.bralatro.account.positions.view.createOrderProductDetailsSingle
import com.bralatro.mvp.IPresenter
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.trading.usecase.MarketOrder
import com.bralatro.trading.usecase.Position
import com.bralatro.trading.usecase.PositionsProvider
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PositionsPresenter @Inject constructor(
    private val positionsProvider: PositionsProvider,
    private val productDetailsProvider: IProductDetailsProvider,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IPositionsView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IPositionsView) {
        compositeDisposable += positionsProvider.positionsObservable
            .switchMapSingle { positions ->
                val productCodes = positions.map { it.productCode }
                // switchMapSingle drops any lookup still in flight when a newer positions list
                // arrives, so a stale list never overwrites a newer one.
                productDetailsProvider.getProductDetailSingle(productCodes)
                    .map { productDetails ->
                        val productNamesByProductCode = productDetails
                            .associate { it.productCode to it.name }

                        // Codes missing from the details map get an empty name, so they sort
                        // before all named products.
                        positions.sortedWith(
                            compareBy(
                                String.CASE_INSENSITIVE_ORDER,
                                { productNamesByProductCode[it.productCode] ?: "" }
                            )
                        )
                    }
            }
            .map { positions -> positions.map { it.withOrdersSortedByDirectionAndTime() } }
            .retryWhen { retryHandlerFactory.handle(it) }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.displayPositions(it) }

        // Each click fetches details for that order's product off the main thread, and a newer
        // click abandons the previous fetch. Retries are applied to each fetch inside the switch.
        compositeDisposable += view.modifyOrderClicks
            .observeOn(Schedulers.computation())
            .switchMapSingle { (position, order) ->
                productDetailsProvider
                    .createOrderProductDetailsSingle(order.orderDescriptor.productCode)
                    .map { Triple(position, order, it) }
                    .retryWhen { retryHandlerFactory.handle(it) }
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { (position, order, orderProductDetails) ->
                view.navigateToModifyOrder(orderProductDetails, position, order)
            }
    }

    override fun detach() {
        // Unlike dispose, clear leaves the set usable, so attach can subscribe again after detach.
        compositeDisposable.clear()
    }

    /**
     * Orders are grouped by the natural order of direction, and within each direction the latest
     * openTime comes first.
     */
    private fun Position.withOrdersSortedByDirectionAndTime() =
        copy(
            orders = orders.sortedWith(
                compareBy<MarketOrder> { it.orderDescriptor.direction }
                    .thenByDescending { it.openTime }
            )
        )
}
