/*
 * Mutable pair of BigDecimal margin values, a position margin and a prime margin. The setters
 * store values unchecked, and each getter returns null until its setter is called.
 */
package com.bralatro.android.model.account;

import java.math.BigDecimal;

public class Margin {

    private BigDecimal positionMargin;
    private BigDecimal primeMargin;


    public BigDecimal getPositionMargin() {
        return positionMargin;
    }

    public void setPositionMargin(BigDecimal positionMargin) {
        this.positionMargin = positionMargin;
    }


    public BigDecimal getPrimeMargin() {
        return primeMargin;
    }

    public void setPrimeMargin(BigDecimal primeMargin) {
        this.primeMargin = primeMargin;
    }
}
