/*
 * Runs the watchlist edit screen: attach wires the view's add-item clicks to the product selector
 * and turns a save click into a WatchlistToSave. The presenter writes that watchlist through the
 * provider only if it is new or changed. Empty or duplicate name errors show an inline error or a
 * dialog, depending on how the save was triggered, and the chain then waits for the next save.
 * Success dismisses the view. Both subscriptions sit in one CompositeDisposable that detach
 * clears, so attach and detach must be called in pairs.
 */
package com.bralatro.products.watchlist.presenter

import com.bralatro.mvp.IPresenter
import com.bralatro.persistence.watchlists.usecase.IWatchlistProvider
import com.bralatro.persistence.watchlists.usecase.WatchlistValidationError
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.watchlist.view.IWatchlistEditView
import com.bralatro.products.watchlist.view.IWatchlistEditView.SaveAction.BACK_NAVIGATION
import com.bralatro.products.watchlist.view.IWatchlistEditView.SaveAction.SAVE_BUTTON_CLICK
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import javax.inject.Inject

class WatchlistEditPresenter @Inject constructor(
    private val watchlistProvider: IWatchlistProvider,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IWatchlistEditView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IWatchlistEditView) {
        compositeDisposable +=
            view.addItemClicksObservable.subscribe { view.showProductSelector() }

        // firstOrError takes a single save click. The retry on a name validation error
        // resubscribes this whole chain, which means it waits for the next click. doOnTerminate
        // hides the saving state before that retry happens.
        compositeDisposable += view.saveClicksObservable
            .firstOrError()
            .doOnSuccess { view.displaySavingState() }
            .observeOn(Schedulers.computation())
            .map { (info, action) ->
                WatchlistToSave(
                    action = action,
                    id = info.id ?: UUID.randomUUID().toString(),
                    name = info.name,
                    products = info.productItems
                )
            }
            .flatMapCompletable { watchlist ->
                watchlistProvider.watchlistsObservable
                    .firstOrError()
                    // Only save when the watchlist is new or its name or products changed
                    .filter { watchlists ->
                        val persisted = watchlists.find { it.watchlistId == watchlist.id }
                        // A null info.id was replaced by a random UUID in the map step, so that id
                        // matches no persisted watchlist and always passes. When the filter
                        // rejects, the Maybe is empty and the save completes at once, dismissing
                        // the view without a write.
                        return@filter persisted == null
                                || persisted.name != watchlist.name
                                || persisted.productIds != watchlist.products
                    }
                    .flatMapCompletable {
                        // The observeOn below runs the doOnError view calls on the main thread,
                        // even though this write starts from computation.
                        watchlistProvider.createOrUpdateWatchlist(
                            watchlist.id,
                            watchlist.name,
                            watchlist.products
                        )
                            .observeOn(mainThreadScheduler.get())
                            .doOnError { error ->
                                if (error is WatchlistValidationError.Name.Empty) {
                                    // A save button click shows the error inline on the screen,
                                    // while back navigation shows a dialog.
                                    when (watchlist.action) {
                                        SAVE_BUTTON_CLICK -> view.displayEmptyNameError()
                                        BACK_NAVIGATION -> view.displayEmptyNameErrorDialog()
                                    }
                                } else if (error is WatchlistValidationError.Name.Duplicate) {
                                    // The Duplicate error carries the conflicting name, which is
                                    // passed to the view. Any other error is not shown here and
                                    // goes on to retryWhen.
                                    when (watchlist.action) {
                                        SAVE_BUTTON_CLICK ->
                                            view.displayDuplicateNameError(error.name)
                                        BACK_NAVIGATION ->
                                            view.displayDuplicateNameErrorDialog(error.name)
                                    }
                                }
                            }
                    }
            }
            .observeOn(mainThreadScheduler.get())
            .doOnTerminate { view.dismissSavingState() }
            .retry { it is WatchlistValidationError.Name }
            .retryWhen { retryHandlerFactory.handle(it) }
            .subscribe {
                // This runs on the main thread after a write completes or after an unchanged
                // watchlist skips its write.
                view.trackWatchlistCreatedIfInCreateMode()
                view.dismiss()
            }
    }

    override fun detach() {
        // clear, unlike dispose, leaves the container usable, so a later attach can add
        // subscriptions again.
        compositeDisposable.clear()
    }

    /**
     * Holds the trigger together with the data to write, so error handling can choose between the
     * inline error and the dialog.
     */
    data class WatchlistToSave(
        val action: IWatchlistEditView.SaveAction,
        val id: String,
        val name: String,
        val products: List<ProductCodeTO>
    )
}
