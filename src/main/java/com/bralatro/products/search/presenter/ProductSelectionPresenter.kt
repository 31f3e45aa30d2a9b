/*
 * Turns a view's typed queries into product searches, expands the returned codes into details, and
 * pushes the resulting items back to the view. attach wires one reactive chain into
 * compositeDisposable, and detach clears it. The search and detail steps both use handleErrors,
 * which switches to the main thread, hides the loader, reports network errors and retries.
 */
package com.bralatro.products.search.presenter

import com.bralatro.mvp.IPresenter
import com.bralatro.network.NetworkError
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.details.usecase.IProductDetailsProvider
import com.bralatro.product.search.IProductSearchProvider
import com.bralatro.products.search.view.IProductSelectionView
import com.bralatro.products.search.view.ProductItem
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class ProductSelectionPresenter @Inject constructor(
    val productSearchProvider: IProductSearchProvider,
    val productDetailsProvider: IProductDetailsProvider,
    val mainThreadScheduler: IMainThreadScheduler,
    val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IProductSelectionView> {

    companion object {
        /**
         * Shorter queries are dropped: "a" is ignored, while "ab" starts a search.
         */
        const val MINIMUM_QUERY_CHANGED_CHARS = 2
    }

    val compositeDisposable = CompositeDisposable()

    override fun attach(view: IProductSelectionView) {
        // Repeated identical queries are skipped, and switchMapSingle drops an in-flight search
        // when a newer query arrives, so only the latest query's results reach the view. A result
        // list equal to the previous one is not shown again.
        compositeDisposable += view.queriesObservable.distinctUntilChanged()
            .filter { it.length >= MINIMUM_QUERY_CHANGED_CHARS }
            .switchMapSingle { query ->
                productSearchProvider.searchProductsSingle(query)
                    .doOnSubscribe { view.displayLoader() }
                    .handleErrors(view)
                    .flatMap { loadDetails(it, view) }
            }
            .distinctUntilChanged()
            .subscribe { view.showProducts(it) }
    }

    /**
     * clear() disposes the subscription but leaves the container reusable, so attach can run again
     * later.
     */
    override fun detach() = compositeDisposable.clear()

    /**
     * Maps details to ProductItems of code and name. The loader is dismissed only once details
     * succeed, because the search step leaves it showing.
     */
    private fun loadDetails(
        productCodes: List<ProductCodeTO>,
        view: IProductSelectionView
    ): Single<List<ProductItem>> = productDetailsProvider.getProductDetailSingle(productCodes)
        .doOnSubscribe { view.displayLoader() }
        .map { details -> details.map { ProductItem(it.productCode, it.name) } }
        .handleErrors(view)
        .doOnSuccess { view.dismissLoader() }

    // Hides the loader and reports network errors on the main thread, then retries via the retry handler.
    private fun <T> Single<T>.handleErrors(view: IProductSelectionView) =
            observeOn(mainThreadScheduler.get())
                    .doOnError { view.dismissLoader() }
                    .doOnError {
                        // Only a NetworkError gets its own message, but the loader is hidden for
                        // every error.
                        if (it is NetworkError) {
                            view.displayNetworkError()
                        }
                    }
                    .retryWhen { retryHandlerFactory.handle(it, mainThreadScheduler.get()) }
}
