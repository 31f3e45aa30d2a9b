/*
 * Gives synchronous access to a trading account's details transfer object and its currency.
 */
package com.bralatro.account.balance.usecase

import com.bralatro.account.data.TradingAccountDetailsTO
import java.util.Currency

interface IAccountDetailsProvider {
    val tradingAccountDetails: TradingAccountDetailsTO
    val currency: Currency
}
