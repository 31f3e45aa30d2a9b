/*
 * Separates quantities given as AMOUNT from quantities given in UNITS.
 */
package com.bralatro.ticket.standard.model.enums;

public enum QuantityBase {
    AMOUNT,
    UNITS
}
