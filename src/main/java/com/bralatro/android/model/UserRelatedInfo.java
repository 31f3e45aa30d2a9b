/*
 * Lazily created single instance holding optional BigDecimal values for the user: a currency
 * conversion haircut and a carrying-cost offset threshold and rate, each null until set.
 */
package com.bralatro.android.model;

import java.math.BigDecimal;

public class UserRelatedInfo {
    private BigDecimal currencyConversionHaircut = null;
    private BigDecimal offsetThreshold = null;
    private BigDecimal offsetRate = null;
    private static UserRelatedInfo instance = null;

    protected UserRelatedInfo() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static UserRelatedInfo getInstance() {
        if (instance == null) {
            instance = new UserRelatedInfo();
        }

        return instance;
    }

    public BigDecimal getCurrencyConversionHaircut() {
        return currencyConversionHaircut;
    }

    public void setCurrencyConversionHaircut(BigDecimal currencyConversionHaircut) {
        this.currencyConversionHaircut = currencyConversionHaircut;
    }

    public BigDecimal getOffsetThreshold() {
        return this.offsetThreshold;
    }

    public void setOffsetThreshold(BigDecimal offsetThreshold) {
        this.offsetThreshold = offsetThreshold;
    }

    public BigDecimal getOffsetRate() {
        return this.offsetRate;
    }

    public void setOffsetRate(BigDecimal offsetRate) {
        this.offsetRate = offsetRate;
    }

    /**
     * True only when both offsetThreshold and offsetRate are set; the haircut plays no part.
     */
    public boolean getApplyCarryingCostOffset()
    {
        return ((this.offsetThreshold != null) && (this.offsetRate != null));
    }

}
