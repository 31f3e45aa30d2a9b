/*
 * Holds three BigDecimal rates, ask, mid and bid, set once by the constructor and afterwards only
 * read; no ordering between them is checked.
 */
package com.bralatro.ticket.standard.model;

import java.math.BigDecimal;

public class RevalRate {
    private BigDecimal askRate, midRate, bidRate;

    public RevalRate(BigDecimal askRate, BigDecimal midRate, BigDecimal bidRate) {
        this.askRate = askRate;
        this.midRate = midRate;
        this.bidRate = bidRate;
    }

    public BigDecimal getAskRate() {
        return askRate;
    }

    public BigDecimal getMidRate() {
        return midRate;
    }

    public BigDecimal getBidRate() {
        return bidRate;
    }
}
