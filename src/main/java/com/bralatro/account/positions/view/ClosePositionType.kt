/*
 * Close-position choices a click can emit: all, buy or sell.
 */
package com.bralatro.account.positions.view

enum class ClosePositionType {
    ALL, BUY, SELL
}
