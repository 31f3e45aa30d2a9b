/*
 * Reactive account figures: available and total margin, balance, profit and cash as BigDecimal
 * streams, plus warning state and tax reserve.
 */
package com.bralatro.account.balance.usecase

import io.reactivex.Observable
import java.math.BigDecimal

interface IAccountStateProvider {
    val availableMarginObservable: Observable<BigDecimal>
    val balanceObservable: Observable<BigDecimal>
    val totalMarginObservable: Observable<BigDecimal>
    val accountWarningsObservable: Observable<AccountWarningState>
    val profitObservable: Observable<BigDecimal>
    val cashObservable: Observable<BigDecimal>
    /**
     * Also a stream, although its name lacks the Observable suffix.
     */
    val taxReserves: Observable<ReservedForTax>
}
