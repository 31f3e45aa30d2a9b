/*
 * Selects which value drives a child order; NONE means not chosen yet.
 */
package com.bralatro.ticket.standard.model.childorders;

public enum ChildOrderBaseID {
    NONE,
    MARGIN,
    PRICE,
    POINTS,
    AMOUNT
}
