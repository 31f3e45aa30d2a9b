/*
 * Kinds of close ticket: close everything, or reduce only the buy side or only the sell side.
 */
package com.bralatro.android.model;

public enum CloseTicketType {
    FULL_CLOSE,
    REDUCE_BUY_SIDE,
    REDUCE_SELL_SIDE;
}
