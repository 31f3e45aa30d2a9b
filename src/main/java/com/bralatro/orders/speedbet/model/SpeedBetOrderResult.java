package com.bralatro.orders.speedbet.model;

/**
 * The possible results of a {@link SpeedBetOrder}
 */
public enum SpeedBetOrderResult {
    RESULT_NONE,
    RESULT_WIN,
    RESULT_LOSE,
    RESULT_DRAW
}
