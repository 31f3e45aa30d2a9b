/*
 * Holds the settings of one tenor in mutable fields: its duration, findable and tradable flags,
 * chart interval, display unit, price adjustment, win and draw payouts, and two trade size
 * proportions. updateFromTenor merges a newer tenor into this one in place. equals and hashCode
 * both compare tradable and the five BigDecimal fields, and nothing else. As a result, two tenors
 * that differ only in duration, findable, chart interval or display unit are equal and share a
 * hash code.
 */
package com.bralatro.ticket.speedbet.model;

import com.bralatro.ticket.common.model.enums.DurationUnit;

import java.math.BigDecimal;

public class OrderTicketTenorModel {
    /**
     * Duration is not checked by equals or hashCode, and updateFromTenor never changes it.
     */
    private Integer duration;
    /**
     * Findable is left out of equals, hashCode and the merge in updateFromTenor.
     */
    private boolean findable;
    private boolean tradable;
    private Integer defaultChartInterval;
    private DurationUnit displayUnit;
    private BigDecimal priceAdjustment;
    private BigDecimal winPayout;
    private BigDecimal drawPayout;
    private BigDecimal maxTradeSizeProportion;
    private BigDecimal maxConcurrentTradeSizeProportion;

    public Integer getDuration() {
        return this.duration;
    }

    public void setDuration(final Integer duration) {
        this.duration = duration;
    }

    public boolean isFindable() {
        return this.findable;
    }

    public void setFindable(final boolean findable) {
        this.findable = findable;
    }

    public boolean isTradable() {
        return this.tradable;
    }

    public void setTradable(final boolean tradable) {
        this.tradable = tradable;
    }

    public Integer getDefaultChartInterval() {
        return this.defaultChartInterval;
    }

    public void setDefaultChartInterval(final Integer defaultChartInterval) {
        this.defaultChartInterval = defaultChartInterval;
    }

    public DurationUnit getDisplayUnit() {
        return this.displayUnit;
    }

    public void setDisplayUnit(final DurationUnit displayUnit) {
        this.displayUnit = displayUnit;
    }

    public BigDecimal getPriceAdjustment() {
        return this.priceAdjustment;
    }

    public void setPriceAdjustment(final BigDecimal priceAdjustment) {
        this.priceAdjustment = priceAdjustment;
    }

    public BigDecimal getWinPayout() {
        return this.winPayout;
    }

    public void setWinPayout(final BigDecimal winPayout) {
        this.winPayout = winPayout;
    }

    public BigDecimal getDrawPayout() {
        return this.drawPayout;
    }

    public void setDrawPayout(final BigDecimal drawPayout) {
        this.drawPayout = drawPayout;
    }

    public BigDecimal getMaxTradeSizeProportion() {
        return this.maxTradeSizeProportion;
    }

    public void setMaxTradeSizeProportion(final BigDecimal maxTradeSizeProportion) {
        this.maxTradeSizeProportion = maxTradeSizeProportion;
    }

    public BigDecimal getMaxConcurrentTradeSizeProportion() {
        return this.maxConcurrentTradeSizeProportion;
    }

    public void setMaxConcurrentTradeSizeProportion(final BigDecimal maxConcurrentTradeSizeProportion) {
        this.maxConcurrentTradeSizeProportion = maxConcurrentTradeSizeProportion;
    }

    /**
     * The merge always copies tradable, even when it changes true to false, but it copies each
     * BigDecimal field only when the new value is not null. So a null in newTenor can never clear
     * a value. For example, if newTenor has winPayout null and drawPayout 0.8, this tenor keeps
     * its own winPayout and takes 0.8. A null newTenor throws NullPointerException.
     */
    public void updateFromTenor(OrderTicketTenorModel newTenor) {
        // The private field is read directly, which is allowed because both objects are the same
        // class.
        this.tradable = newTenor.tradable;
        if (newTenor.getPriceAdjustment() != null) {
            this.priceAdjustment = newTenor.getPriceAdjustment();
        }
        if (newTenor.getWinPayout() != null) {
            this.winPayout = newTenor.getWinPayout();
        }
        if (newTenor.getDrawPayout() != null) {
            this.drawPayout = newTenor.getDrawPayout();
        }
        if (newTenor.getMaxTradeSizeProportion() != null) {
            this.maxTradeSizeProportion = newTenor.getMaxTradeSizeProportion();
        }
        if (newTenor.getMaxConcurrentTradeSizeProportion() != null) {
            this.maxConcurrentTradeSizeProportion = newTenor.getMaxConcurrentTradeSizeProportion();
        }
    }

    /**
     * BigDecimal.equals counts scale, so a payout of 1.5 and one of 1.50 make two tenors unequal
     * even though the numbers match.
     */
    @Override
    public boolean equals(Object obj) {
        // The instanceof test returns false for null before the identity check runs, and it
        // accepts subclass instances.
        if (!(obj instanceof OrderTicketTenorModel)) {
            return false;
        } else if (obj == this) {
            return true;
        } else {
            final OrderTicketTenorModel other = (OrderTicketTenorModel) obj;
            if (this.tradable != other.isTradable()) {
                return false;
            }
            // Each of these checks treats two nulls as equal, and treats a null on one side only
            // as a difference.
            if (this.priceAdjustment != null ? !this.priceAdjustment.equals(other.getPriceAdjustment()) : other.getPriceAdjustment()
                                                                                                          != null) {
                return false;
            }
            if (this.winPayout != null ? !this.winPayout.equals(other.getWinPayout()) : other.getWinPayout() != null) {
                return false;
            }
            if (this.drawPayout != null ? !this.drawPayout.equals(other.getDrawPayout()) : other.getDrawPayout()
                                                                                           != null) {
                return false;
            }
            if (this.maxTradeSizeProportion != null ? !this.maxTradeSizeProportion.equals(other.getMaxTradeSizeProportion())
                                                    : other.getMaxTradeSizeProportion()
                                                      != null) {
                return false;
            }
            if (this.maxConcurrentTradeSizeProportion != null ? !this.maxConcurrentTradeSizeProportion
                .equals(other.getMaxConcurrentTradeSizeProportion()) : other.getMaxConcurrentTradeSizeProportion()
                                                                       != null) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Starts from Boolean's hash, 1231 for true and 1237 for false. Each of the five
        // BigDecimal fields is then folded in by multiplying by 31 and adding its hash, with 0 for
        // null. For example, a tradable tenor with all five fields null hashes to 1231 × 31⁵. This
        // uses the same fields as equals, and BigDecimal.hashCode is also scale-sensitive, so
        // equal tenors always hash alike.
        int result = Boolean.valueOf(this.tradable).hashCode();
        result = 31 * result + (this.priceAdjustment != null ? this.priceAdjustment.hashCode() : 0);
        result = 31 * result + (this.winPayout != null ? this.winPayout.hashCode() : 0);
        result = 31 * result + (this.drawPayout != null ? this.drawPayout.hashCode() : 0);
        result = 31 * result + (this.maxTradeSizeProportion != null ? this.maxTradeSizeProportion.hashCode() : 0);
        result = 31 * result + (this.maxConcurrentTradeSizeProportion != null ? this.maxConcurrentTradeSizeProportion
            .hashCode() : 0);
        return result;
    }
}
