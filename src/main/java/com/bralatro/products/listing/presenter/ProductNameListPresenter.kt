/*
 * Turns each list of product codes emitted by the view into name items by fetching every code's
 * details, mapping them to ProductItem and combining them, then passes the list to the view on the
 * main-thread scheduler. attach starts this subscription and detach ends it.
 */
package com.bralatro.products.listing.presenter

import com.bralatro.mvp.IPresenter
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.product.details.usecase.getProductDetailSingle
import com.bralatro.products.listing.view.IProductNameListView
import com.bralatro.products.search.view.ProductItem
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.rx.zip
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class ProductNameListPresenter @Inject constructor(
    private val productDetailsProvider: IProductDetailsProvider,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IProductNameListView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IProductNameListView) {
        // switchMapSingle drops a lookup still running for an older code list when a newer list
        // arrives, so setItems only gets results for the latest list. Loading is dismissed on
        // success or error, and each resubscription by retryWhen shows it again.
        compositeDisposable += view.productCodesObservable
            .switchMapSingle { productCodes ->
                zip(productCodes.map { productCode ->
                    productDetailsProvider.getProductDetailSingle(productCode)
                        .map { ProductItem(productCode, it.name) }
                }, emptyList())
                    .observeOn(mainThreadScheduler.get())
                    .doOnSubscribe { view.displayLoadingState() }
                    .doOnEvent { _, _ ->
                        view.dismissLoadingState()
                    }
                    .retryWhen { retryHandlerFactory.handle(it) }
            }
            .subscribe {
                view.setItems(it)
            }

    }

    override fun detach() {
        // Unlike dispose, clear leaves the container usable, so a later attach can add a new
        // subscription.
        compositeDisposable.clear()
    }
}
