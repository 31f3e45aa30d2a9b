/*
 * Parent order states; the roll ticket always uses MARKET when it picks its visitors.
 */
package com.bralatro.ticket.standard.model.enums;

public enum ParentOrderState {
    MARKET, LIMIT, STOP_ENTRY
}
