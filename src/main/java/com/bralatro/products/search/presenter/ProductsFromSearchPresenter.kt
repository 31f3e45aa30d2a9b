/*
 * Turns the view's filter and sort choices into product searches and sends the results back to the
 * view between attach and detach. Each new pair of choices starts a search and then a details
 * load. Their outcome returns on the main thread to drive the loader, the network error display
 * and the results.
 */
package com.bralatro.products.search.presenter

import com.bralatro.mvp.IPresenter
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.product.search.IProductSearchProvider
import com.bralatro.products.search.view.IProductsFromSearchView
import com.bralatro.network.NetworkError
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class ProductsFromSearchPresenter @Inject constructor(
    private val searchProvider: IProductSearchProvider,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory,
    private val productDetailsProvider: IProductDetailsProvider
) : IPresenter<IProductsFromSearchView> {

    /**
     * Holds the subscription made in attach; detach clears it so a later attach can subscribe
     * again.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IProductsFromSearchView) {
        // Emits only after both view streams have emitted; repeated equal SearchParameters are
        // then dropped through data class equality.
        compositeDisposable += Observables.combineLatest(view.searchFilter, view.sortObservable) { filter, sort ->
            SearchParameters(filter, sort)
        }
            .distinctUntilChanged()
            .switchMapSingle { (filter, sort) ->
                searchProvider
                    .searchProductsSingle(filter, sort)
                    .doOnSubscribe { view.displayLoader() }
                    // Load the product details, but keep the search results even if that fails
                    .flatMap { products ->
                        productDetailsProvider
                            .getProductDetailSingle(products)
                            .map { products }
                            .onErrorReturnItem(products)
                    }
                    .observeOn(mainThreadScheduler.get())
                    .doOnEvent { _, _ -> view.dismissLoader() }
                    .doOnError { if (it is NetworkError) view.displayNetworkError() }
                    .retryWhen { retryHandlerFactory.handle(it, mainThreadScheduler.get()) }
            }
            .distinctUntilChanged()
            .subscribe { view.displayResults(it) }
    }

    override fun detach() {
        compositeDisposable.clear()
    }
}
