/*
 * Turns a modify-order click from a list item view into navigation to the modify-order screen,
 * once that order's product details are loaded. attach fetches the details on the computation
 * scheduler and delivers the order with its details on the main-thread scheduler; detach drops the
 * subscription.
 */
package com.bralatro.account.order.presenters

import com.bralatro.account.order.view.IOrderListItemView
import com.bralatro.account.positions.view.createOrderProductDetailsSingle
import com.bralatro.mvp.IPresenter
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OrderItemPresenter @Inject constructor(
        val productDetailsProvider: IProductDetailsProvider,
        val mainThreadScheduler: IMainThreadScheduler,
        val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IOrderListItemView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IOrderListItemView) {
        // switchMapSingle cancels a lookup still in flight when a newer click arrives, so only the
        // latest click navigates. retryWhen sits inside the inner Single, so a failed lookup is
        // retried by retryHandlerFactory's handle without ending the click stream.
        compositeDisposable += view.modifyOrderClicks
                .observeOn(Schedulers.computation())
                .switchMapSingle { orderToModify ->
                    productDetailsProvider
                            .createOrderProductDetailsSingle(orderToModify.orderDescriptor.productCode)
                            .map { productDetail -> orderToModify to productDetail }
                            .retryWhen { retryHandlerFactory.handle(it) }
                }
                .observeOn(mainThreadScheduler.get())
                .subscribe { (orderToModify, productDetail) ->
                    view.navigateToModifyOrder(productDetail, orderToModify)
                }
    }

    override fun detach() {
        // clear disposes the subscription but keeps the container usable, so attach may be called
        // again after detach.
        compositeDisposable.clear()
    }
}
