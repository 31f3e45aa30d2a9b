/*
 * Lists the calls a presenter uses to push an account summary: the account type with its live
 * flag, each money figure paired with its currency, and the warning state.
 */
package com.bralatro.account.value.view

import com.bralatro.account.balance.usecase.AccountWarningState
import com.bralatro.account.data.AccountType
import java.math.BigDecimal
import java.util.Currency

interface IAccountSummaryView {
    fun setAccountType(accountType: AccountType?, isLive: Boolean)

    fun setBalance(balance: BigDecimal, currency: Currency)

    fun setProfit(profit: BigDecimal, currency: Currency)

    fun setAvailableMargin(availableMargin: BigDecimal, currency: Currency)

    fun setTotalMargin(totalMargin: BigDecimal, currency: Currency)

    fun setCash(cash: BigDecimal, currency: Currency)

    fun setAccountWarningState(accountWarningState: AccountWarningState)
}
