/*
 * Expiry handling kinds that an existing order reports through getForwardExpiryType.
 */
package com.bralatro.ticket.standard.model.enums;

public enum ForwardExpiryType {
    NONE,
    AUTO_ROLL,
    CASH_SETTLE
}
