/*
 * Turns account model change notifications into RxJava streams of account figures and warning
 * state. Every figure stream re-reads the model whenever the shared cash-update trigger fires, and
 * also once on subscription. Each figure stream suppresses repeated values and hands the latest
 * one to new subscribers. The warning stream runs on its own port, starts from the model's current
 * state and converts the network enum into the use-case enum.
 */
package com.bralatro.account.value.provider

import com.bralatro.account.balance.usecase.AccountWarningState
import com.bralatro.account.balance.usecase.IAccountStateProvider
import com.bralatro.account.balance.usecase.ReservedForTax
import com.bralatro.account.injection.AccountScope
import com.bralatro.android.model.account.AccountModel
import com.bralatro.android.util.createSlotObservable
import com.bralatro.rx.mapNotNull
import io.reactivex.Observable
import java.math.BigDecimal
import javax.inject.Inject
import com.bralatro.android.model.account.AccountWarningState as NetAccountWarningState

@AccountScope
class AccountStateProvider @Inject constructor(accountModel: AccountModel) : IAccountStateProvider {

    // Emits once on subscription and again on every cash update.
    private val accountUpdatesObservable = createSlotObservable(accountModel.updateCashChangedPort)
            .map { Unit }
            .startWith(Unit)

    /**
     * replay(1).refCount() shares one upstream subscription among concurrent subscribers and gives
     * late subscribers the most recent value; unlike the BigDecimal figures, this value is not
     * passed through mapNotNull.
     */
    override val taxReserves: Observable<ReservedForTax> =
            accountUpdatesObservable
                    .map { accountModel.reservedForTax }
                    .distinctUntilChanged()
                    .replay(1).refCount()

    /**
     * BigDecimal equality includes scale, so distinctUntilChanged treats 1.0 followed by 1.00 as a
     * change and emits both.
     */
    override val balanceObservable: Observable<BigDecimal> =
            accountUpdatesObservable
                    .mapNotNull { accountModel.accountValue }
                    .distinctUntilChanged()
                    .replay(1).refCount()

    override val profitObservable: Observable<BigDecimal> =
            accountUpdatesObservable
                    .mapNotNull { accountModel.netProfitLoss }
                    .distinctUntilChanged()
                    .replay(1).refCount()

    override val availableMarginObservable: Observable<BigDecimal> =
            accountUpdatesObservable
                    .mapNotNull { accountModel.availableMargin }
                    .distinctUntilChanged()
                    .replay(1).refCount()

    override val totalMarginObservable: Observable<BigDecimal> =
            accountUpdatesObservable
                    .mapNotNull { accountModel.totalMargin }
                    .distinctUntilChanged()
                    .replay(1).refCount()

    override val cashObservable: Observable<BigDecimal> =
            accountUpdatesObservable
                    .mapNotNull { accountModel.cash }
                    .distinctUntilChanged()
                    .replay(1).refCount()

    /**
     * fromCallable reads accountWarningState only when subscribed, so each subscriber first sees
     * the state at that moment and then the port's updates; this chain is neither shared nor
     * replayed.
     */
    override val accountWarningsObservable: Observable<AccountWarningState> =
            createSlotObservable(accountModel.accountWarningStateChangedPort)
                    .map { it.value }
                    .startWith(Observable.fromCallable { accountModel.accountWarningState })
                    .map(::mapToDTO)
                    .distinctUntilChanged()

    /**
     * The when has no else branch and still compiles, so adding a network state breaks the build
     * until that state is mapped here.
     */
    private fun mapToDTO(net: NetAccountWarningState): AccountWarningState = when (net) {
        NetAccountWarningState.None -> AccountWarningState.NONE
        NetAccountWarningState.Warning -> AccountWarningState.WARNING
        NetAccountWarningState.EndWarning -> AccountWarningState.END_WARNING
        NetAccountWarningState.Close -> AccountWarningState.CLOSE
    }

}
