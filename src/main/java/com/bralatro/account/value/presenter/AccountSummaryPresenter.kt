/*
 * Feeds an account summary view. On attach it pushes the account type and live flag once, then
 * subscribes to six account state streams whose values reach the view on the main thread. Each
 * stream is retried through the shared retry handler and kept in one composite, which detach
 * clears. Attach and detach should alternate, because a second attach without a detach would add a
 * second set of subscriptions.
 */
package com.bralatro.account.value.presenter

import com.bralatro.account.balance.usecase.IAccountDetailsProvider
import com.bralatro.account.balance.usecase.IAccountStateProvider
import com.bralatro.account.value.view.IAccountSummaryView
import com.bralatro.mvp.IPresenter
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class AccountSummaryPresenter @Inject constructor(
    private val accountDetailsProvider: IAccountDetailsProvider,
    private val accountStateProvider: IAccountStateProvider,
    private val mainThreadScheduler: IMainThreadScheduler,
    private val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IAccountSummaryView> {

    /**
     * Holds every subscription made in attach. It is cleared rather than disposed, so the
     * presenter can be attached again.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The account type and live flag are read once here and do not update if the account details
     * change later.
     */
    override fun attach(view: IAccountSummaryView) {
        view.setAccountType(accountDetailsProvider.tradingAccountDetails.accountType,
            accountDetailsProvider.tradingAccountDetails.isLive)

        // The currency is read from the details provider on each emission, not captured when
        // attach runs.
        compositeDisposable += accountStateProvider.balanceObservable
            .retryWhen { retryHandlerFactory.handle(it) }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.setBalance(it, accountDetailsProvider.currency) }

        compositeDisposable += accountStateProvider.profitObservable
            .retryWhen { retryHandlerFactory.handle(it) }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.setProfit(it, accountDetailsProvider.currency) }

        compositeDisposable += accountStateProvider.availableMarginObservable
            .retryWhen { retryHandlerFactory.handle(it) }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.setAvailableMargin(it, accountDetailsProvider.currency) }

        compositeDisposable += accountStateProvider.totalMarginObservable
            .retryWhen { retryHandlerFactory.handle(it) }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.setTotalMargin(it, accountDetailsProvider.currency) }

        compositeDisposable += accountStateProvider.cashObservable
            .retryWhen { retryHandlerFactory.handle(it) }
            .observeOn(mainThreadScheduler.get())
            .subscribe { view.setCash(it, accountDetailsProvider.currency) }

        // Warnings go straight to the view with no currency.
        compositeDisposable += accountStateProvider.accountWarningsObservable
            .retryWhen { retryHandlerFactory.handle(it) }
            .observeOn(mainThreadScheduler.get())
            .subscribe(view::setAccountWarningState)
    }

    /**
     * Stops all updates to the view, and the subscriptions that referenced it are dropped with
     * them.
     */
    override fun detach() {
        compositeDisposable.clear()
    }
}
