/*
 * Sides reported for stop-loss and stop-entry triggering on an existing order.
 */
package com.bralatro.ticket.standard.model.enums;

public enum TriggeringSide {
    NONE, BID, MID, ASK
}
