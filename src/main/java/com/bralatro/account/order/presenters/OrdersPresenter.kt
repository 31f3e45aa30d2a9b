/*
 * Keeps a view's order list in step with pending orders. Each emission of pendingOrdersObservable
 * triggers one product-details lookup for all of its orders' codes. The returned names are used to
 * sort the orders, and the sorted list is shown on the main-thread scheduler. attach starts this
 * chain and detach clears it.
 */
package com.bralatro.account.order.presenters

import com.bralatro.account.order.view.IOrdersView
import com.bralatro.mvp.IPresenter
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.trading.usecase.PendingOrder
import com.bralatro.trading.usecase.PendingOrdersProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class OrdersPresenter @Inject constructor(
        private val pendingOrdersProvider: PendingOrdersProvider,
        private val productDetailsProvider: IProductDetailsProvider,
        private val mainThreadScheduler: IMainThreadScheduler,
        private val retryHandlerFactory: IRetryHandlerFactory) : IPresenter<IOrdersView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IOrdersView) {
        // switchMapSingle drops a name lookup still running when a newer order list arrives.
        // retryWhen comes after it, so a failure resubscribes the whole chain,
        // pendingOrdersObservable included.
        compositeDisposable += pendingOrdersProvider
                .pendingOrdersObservable
                .switchMapSingle { orders ->
                    productDetailsProvider
                            .getProductDetailSingle(orders.map { order -> order.orderDescriptor.productCode })
                            .map { productDetails -> productDetails.associate { it.productCode to it.name } }
                            .map { names -> orders.sortedWithRules(names) }
                }
                .retryWhen { retryHandlerFactory.handle(it) }
                .observeOn(mainThreadScheduler.get())
                .subscribe { sortedWithRules ->
                    view.displayOrders(sortedWithRules)
                }
    }

    // Orders by product name (case-insensitive, missing names as empty), then direction, then order id.
    private fun List<PendingOrder>.sortedWithRules(names: Map<ProductCodeTO, String>): List<PendingOrder> {
        // With names apple and Banana, the case-insensitive compare puts apple first. An order
        // whose code has no name compares as an empty string, so it sorts before every named one.
        // Ties fall through to direction, then orderId.
        return this.sortedWith<PendingOrder>(
                Comparator<PendingOrder> { o1, o2 ->
                    String.CASE_INSENSITIVE_ORDER.compare(
                            names[o1.orderDescriptor.productCode] ?: "",
                            names[o2.orderDescriptor.productCode] ?: ""
                    )
                }
                        .thenBy { it.orderDescriptor.direction }
                        .thenBy { it.orderDescriptor.orderId }
        )
    }

    override fun detach() {
        // clear disposes the subscription but leaves the container reusable for a later attach.
        compositeDisposable.clear()
    }
}
