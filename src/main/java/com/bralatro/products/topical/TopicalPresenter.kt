/*
 * On attach, requests result counts for the view's filter descriptors and hands the matched counts
 * to the view on the main thread, retrying through the retry handler. The subscription lives in
 * compositeDisposable until detach.
 */
package com.bralatro.products.topical

import com.bralatro.common.pairOptional
import com.bralatro.mvp.IPresenter
import com.bralatro.product.search.IProductSearchProvider
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class TopicalPresenter @Inject constructor(
    private val productSearchProvider: IProductSearchProvider,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<ITopicalView> {
    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: ITopicalView) {
        // An empty descriptor list, or a map that ends up empty, emits nothing, so updateCounts is
        // not called.
        compositeDisposable += (view.searchFiltersRequiringCounts.takeIf { it.isNotEmpty() }
            ?.let { Maybe.just(it) } ?: Maybe.empty())
            .flatMap { requestDescriptors ->
                productSearchProvider.resultCountsSingle(requestDescriptors)
                    .map { result ->
                        result.mapNotNull { descriptorWithCounts ->
                            requestDescriptors.firstOrNull { it.filterId == descriptorWithCounts.filterId }
                                ?.let {
                                    // Results are matched back by filterId and unmatched ones are
                                    // dropped. The count is null when aggregatedResultCount is
                                    // empty.
                                    it pairOptional descriptorWithCounts.aggregatedResultCount.firstOrNull()?.count
                                }
                        }.toMap()
                    }
                    .filter { it.isNotEmpty() }
            }
            .observeOn(mainThreadScheduler.get())
            .retryWhen { retryHandlerFactory.handle(it) }
            .subscribe(view::updateCounts)
    }

    override fun detach() {
        // clear leaves the container usable, so attach can run again after detach.
        compositeDisposable.clear()
    }
}
