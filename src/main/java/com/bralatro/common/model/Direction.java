/*
 * Enumerates the trade side of an order: UNKNOWN, BUY or SELL.
 */
package com.bralatro.common.model;

public enum Direction {
    UNKNOWN,
    BUY,
    SELL
}
