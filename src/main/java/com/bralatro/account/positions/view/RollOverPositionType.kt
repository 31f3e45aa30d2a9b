/*
 * Three position filters: all, buy side only and sell side only.
 */
package com.bralatro.account.positions.view

enum class RollOverPositionType {
    ALL, BUY, SELL
}
