/*
 * Read-only values of one knock-out level: strike, leverage, KO percentage, offer, bid, high and
 * low.
 */
package com.bralatro.ticket.knockouts.model;

import java.math.BigDecimal;

public interface IKnockOutsLevel {
    BigDecimal getStrikePrice();

    BigDecimal getLeverage();

    BigDecimal getKOpercentage();

    BigDecimal getOffer();

    BigDecimal getBid();

    BigDecimal getHigh();

    BigDecimal getLow();
}
