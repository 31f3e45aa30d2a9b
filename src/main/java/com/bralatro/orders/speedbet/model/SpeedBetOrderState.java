package com.bralatro.orders.speedbet.model;

/**
 * The possible states of a {@link SpeedBetOrder}
 */
public enum SpeedBetOrderState {
    STATE_OPEN,
    STATE_REFUSED,
    STATE_SETTLED,
    STATE_CANCELLED,
    /**
     * SETTLEMENT_PENDING counts as open and keeps closed orders displayed in positions.
     */
    STATE_SETTLEMENT_PENDING
}
