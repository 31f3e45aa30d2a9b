/*
 * Turns the view's product-code and watchlist-selection streams into dialogs, errors and watchlist
 * updates. Each emitted product list is checked against the watchlist limit. If it is within the
 * limit, the current watchlists are read once and the ones that already hold every product are
 * dropped. If it is over the limit, the view shows an error instead. A chosen watchlist is read
 * once, merged with the new product ids and saved, after which the view confirms and tracks the
 * addition. All three subscriptions live in one container, so detach clears whatever attach
 * started.
 */
package com.bralatro.products.info.presenter

import com.bralatro.persistence.watchlists.usecase.IWatchlistProvider
import com.bralatro.persistence.watchlists.usecase.WatchlistLimitValidator
import com.bralatro.persistence.watchlists.usecase.WatchlistValidationError
import com.bralatro.products.info.view.IAddToWatchlistView
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.settings.data.WatchlistElementTO
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AddProductsToWatchlistPresenter @Inject constructor(
    private val watchlistProvider: IWatchlistProvider,

    private val watchlistLimitValidator: WatchlistLimitValidator,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) {
    /**
     * Collects every subscription made in attach; detach clears them.
     */
    private val compositeDisposable = CompositeDisposable()

    fun attach(view: IAddToWatchlistView) {
        compositeDisposable += view
            .productCodesObservable
            .filter {
                // The opposite filter below handles over-limit lists, so a given list takes either
                // the dialog path or the error path.
                watchlistLimitValidator.isWithinLimit(it)
            }
            .flatMapSingle { productsToAdd ->
                watchlistProvider.watchlistsObservable.map { watchlists ->
                    watchlists.filterNot {
                        // Only watchlists that already contain all of the products are excluded;
                        // adding [A, B] drops a watchlist [A, B, C] but keeps one holding only
                        // [A].
                        it.productIds.containsAll(productsToAdd)
                    } to productsToAdd
                }.firstOrError()
            }.retryWhen {
                // Errors from the lookup go to the retry handler, which decides whether the stream
                // resubscribes.
                retryHandlerFactory.handle(it)
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe { (watchlists, addProducts) ->
                if (watchlists.isEmpty()) {
                    // No watchlist can take the products, so the view offers to create one.
                    view.displayCreateWatchlistConfirmDialog(addProducts)
                } else {
                    view.displaySelectWatchlistDialog(watchlists, addProducts)
                }
            }

        compositeDisposable += view
            .productCodesObservable
            .filter {
                watchlistLimitValidator.isWithinLimit(it).not()
            }
            .observeOn(mainThreadScheduler.get())
            .subscribe {
                view.showErrorLimitExceeded()
            }

        // If no watchlist has the selected id, the Maybe is empty and completes, so nothing is
        // saved or shown.
        compositeDisposable += view
            .selectedWatchlistObservable
            .flatMapCompletable { (selectedWatchlistId, productIds) ->
                watchlistProvider
                    .watchlistsObservable
                    .firstOrError()
                    .flatMapMaybe<WatchlistElementTO> { watchlists ->
                        watchlists
                            .firstOrNull { it.watchlistId == selectedWatchlistId }
                            ?.let { Maybe.just(it) } ?: Maybe.empty<WatchlistElementTO>()
                    }
                    .observeOn(Schedulers.computation())
                    .flatMapCompletable { selectedWatchlist ->
                        val watchlistName = selectedWatchlist.name
                        // Merges the products without duplicates, keeping first-seen order:
                        // existing [A, B] plus [B, C] gives [A, B, C].
                        val watchlistProductIds = (selectedWatchlist.productIds + productIds).distinct()
                        watchlistProvider
                            .createOrUpdateWatchlist(selectedWatchlistId, watchlistName, watchlistProductIds)
                            .observeOn(mainThreadScheduler.get())

                            .doOnError {
                                // Runs on the main thread because of the observeOn above.
                                if (it is WatchlistValidationError.LimitExceeded) {
                                    view.showErrorLimitExceeded()
                                }
                            }
                            .doOnComplete {
                                // The completion callbacks run only after a successful save: first
                                // the confirmation, then tracking.
                                view.showConfirmForWatchlistAdded()
                            }
                            .doOnComplete {
                                view.trackAddProductsToWatchlist(watchlistName, productIds)
                            }
                            .onErrorComplete {
                                // Swallows the limit error after it has been shown, so the outer
                                // stream keeps running; other errors reach retryWhen.
                                it is WatchlistValidationError.LimitExceeded
                            }
                    }
                    .retryWhen {
                        retryHandlerFactory.handle(it)
                    }
            }
            .subscribe()
    }

    fun detach() {
        // clear disposes the subscriptions but keeps the container usable for a later attach.
        compositeDisposable.clear()
    }
}
