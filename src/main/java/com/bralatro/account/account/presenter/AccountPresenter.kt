/*
 * Keeps an account screen's position and pending-order section titles in step with two provider
 * streams. attach subscribes to each stream, skips any emission equal to the previous one,
 * resubscribes after errors through the retry handler factory, and switches to the main-thread
 * scheduler before touching the view. Both subscriptions share one CompositeDisposable, so detach
 * stops them together.
 */
package com.bralatro.account.account.presenter

import com.bralatro.account.account.view.IAccountView
import com.bralatro.mvp.IPresenter
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.trading.usecase.PendingOrdersProvider
import com.bralatro.trading.usecase.PositionsProvider
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AccountPresenter @Inject internal constructor(
    private val positionsProvider: PositionsProvider,
    private val pendingOrdersProvider: PendingOrdersProvider,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IAccountView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IAccountView) {
        // Every distinct list sets one title: an empty list shows the plain title, while a list of
        // three positions shows the title with count 3.
        compositeDisposable +=
            positionsProvider
                .positionsObservable
                .distinctUntilChanged()
                .retryWhen { retryHandlerFactory.handle(it) }
                .observeOn(mainThreadScheduler.get())
                .subscribe { positions ->
                    if (positions.isNotEmpty()) {
                        view.setPositionTitleWithCount(positions.size)
                    } else {
                        view.setPositionTitle()
                    }
                }

        compositeDisposable +=
            pendingOrdersProvider
                .pendingOrdersObservable
                .distinctUntilChanged()
                .retryWhen { retryHandlerFactory.handle(it) }
                .observeOn(mainThreadScheduler.get())
                .subscribe { pendingOrders ->
                    if (pendingOrders.isNotEmpty()) {
                        view.setOrdersTitleWithCount(pendingOrders.size)
                    } else {
                        view.setOrdersTitle()
                    }
                }
    }

    override fun detach() {
        // clear, not dispose, keeps the container usable so a later attach can add new
        // subscriptions.
        compositeDisposable.clear()
    }
}
