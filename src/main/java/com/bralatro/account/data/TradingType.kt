/*
 * Lists the three trading kinds a trading account can report.
 */
package com.bralatro.account.data

enum class TradingType {
    CFD, SB, KO
}
