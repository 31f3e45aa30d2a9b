/*
 * Enumerates the trading states a binary ticket distinguishes, including three settlement-related
 * stages.
 */
package com.bralatro.ticket.binary.model.enums;

public enum BinaryTradingStatus {
    OK,
    UNTRADABLE,
    REDUCE_ONLY,
    SETTLED,
    PRE_SETTLEMENT,
    PENDING_SETTLEMENT
}
