package com.bralatro.account.data

import java.util.Date

/**
 * Holds the client returned trading account info
 */
data class TradingAccountDetailsTO(
    val accountId: Long,
    val accountDesc: String,
    val isOpen: Boolean,
    val isLive: Boolean,
    val customerId: Long? = null,
    val customerDesc: String? = null,
    val openDate: Date? = null,
    val alias: String? = null,
    val accountType: AccountType? = null,
    val isCorporateAccount: Boolean? = null,
    val tradingType: TradingType? = null
)
