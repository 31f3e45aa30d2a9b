/*
 * Connects the watchlists view to the watchlist provider: it shows the stored watchlists and sends
 * the view's delete, reorder and save actions to the provider. Every subscription made in attach
 * goes into one CompositeDisposable. Detach clears that container, which disposes the current
 * subscriptions but keeps it usable for a later attach.
 */
package com.bralatro.products.watchlist.presenter

import com.bralatro.mvp.IPresenter
import com.bralatro.persistence.watchlists.usecase.IWatchlistProvider
import com.bralatro.persistence.watchlists.usecase.WatchlistValidationError
import com.bralatro.products.watchlist.view.IWatchlistsView
import com.bralatro.products.watchlist.view.WatchlistItem
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject

class WatchlistsPresenter @Inject constructor(
    private val watchlistProvider: IWatchlistProvider,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IWatchlistsView> {

    private var compositeDisposable = CompositeDisposable()

    override fun attach(view: IWatchlistsView) {
        // The loading state is shown on each subscription, including resubscriptions caused by
        // retryWhen, and hidden on any event: a list, an error or completion.
        compositeDisposable += watchlistProvider.watchlistsObservable
            .observeOn(mainThreadScheduler.get())
            .doOnSubscribe { view.displayLoadingState() }
            .doOnEach { view.hideLoadingState() }
            .retryWhen { retryHandlerFactory.handle(it) }
            .subscribe { watchlistElements ->
                view.setWatchlists(watchlistElements.map { element ->
                    WatchlistItem(
                        element.watchlistId,
                        element.name,
                        element.productIds,
                        element.synced,
                        element.userOrder
                    )
                })
            }

        // One current snapshot of the watchlists filters the selected ids, so only ids that are
        // stored get deleted. For example, selecting a and b when only a is stored deletes [a].
        compositeDisposable += view.deleteAction
            .map { watchlistItems -> watchlistItems.map { it.id }.toSet() }
            .flatMap { watchlistToDeleteIds ->
                watchlistProvider.watchlistsObservable
                    .take(1)
                    .map { watchlistsTO ->
                        watchlistsTO.map { it.watchlistId }.filter { it in watchlistToDeleteIds }
                    }
            }
            .flatMapCompletable { watchlistIds ->
                watchlistProvider.deleteWatchlistsCompletable(watchlistIds)
            }
            .subscribe()

        // Consecutive identical orders send only one update, so [a, b] followed by [a, b] calls
        // the provider once.
        compositeDisposable += view.reorderAction
            .map { it.map { watchlistItem -> watchlistItem.id } }
            .distinctUntilChanged()
            .flatMapCompletable { watchlistIds ->
                watchlistProvider.updateWatchlistsOrder(watchlistIds)
            }
            .retryWhen { retryHandlerFactory.handle(it) }
            .subscribe()

        // Only the first save emission is handled, and firstOrError fails if the stream completes
        // empty. A WatchlistValidationError.Name error resubscribes and waits for the next save,
        // while any other error ends this chain.
        compositeDisposable += view.saveItemsToWatchlistObservable.firstOrError()
            .observeOn(Schedulers.computation())
            .flatMapCompletable {
                // A null id creates a new watchlist under a random UUID.
                watchlistProvider.createOrUpdateWatchlist(
                    it.id ?: UUID.randomUUID().toString(),
                    it.name,
                    it.productItems
                ).observeOn(mainThreadScheduler.get())
                    .retryWhen { errors -> retryHandlerFactory.handle(errors) }
            }
            .retry { obj: Throwable -> obj is WatchlistValidationError.Name }
            .subscribe()
    }

    override fun detach() {
        compositeDisposable.clear()
    }
}
