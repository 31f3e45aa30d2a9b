/*
 * Feeds the tax settings view from two streams while attached: the German tax model, split into
 * five amounts, and the account's tax reserves. Both streams move to the main thread before
 * touching the view. Their subscriptions share one CompositeDisposable that detach clears without
 * disposing, so attach can run again later.
 */
package com.bralatro.android.newsettings.accountdetails

import com.bralatro.account.balance.usecase.IAccountStateProvider
import com.bralatro.android.model.AccountSettingsModel
import com.bralatro.mvp.IPresenter
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.types.filterNotNull
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class TaxSettingsPresenter @Inject constructor(
        private val accountSettingsModel: AccountSettingsModel,
        private val mainThreadScheduler: IMainThreadScheduler,
        private val retryHandlerFactory: IRetryHandlerFactory,
        private val accountStateProvider: IAccountStateProvider
) : IPresenter<ITaxSettingsView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: ITaxSettingsView) {
        compositeDisposable += accountSettingsModel.germanTaxObservable
                .filterNotNull()
                .observeOn(mainThreadScheduler.get())
                .retryWhen { retryHandlerFactory.handle(it) }
                .subscribe { m ->
                    view.setWithholdingTax(m.accruedTotalTaxAmount)
                    view.setCapitalGain(m.accruedCapitalGain)
                    view.setCapitalGainAllowance(m.capitalGainsAllowance)
                    view.setUnusedAllowance(m.unusedAllowance)
                    // The taxable gain row shows the loss offset account balance in tax currency,
                    // not a separately computed gain.
                    view.setTaxableGain(m.lossOffsetAccountBalanceInTaxCurrency)
                }

        compositeDisposable += accountStateProvider.taxReserves
                .observeOn(mainThreadScheduler.get())
                .subscribe{
                    // Each emission updates the reserved row with its close-price value,
                    // independently of the tax stream.
                    view.setReservedTax(it.valueFromClosePrice)
                }
    }

    override fun detach() {
        compositeDisposable.clear()
    }
}
