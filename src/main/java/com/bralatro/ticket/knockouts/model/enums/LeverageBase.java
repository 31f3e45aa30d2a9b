/*
 * Lists the bases on which a leverage value can be given.
 */
package com.bralatro.ticket.knockouts.model.enums;

public enum LeverageBase {

    LEVERAGE,
    STRIKE_PRICE,
    PERCENTAGE,
    POINTS

}
