/*
 * Immutable snapshot of one price update, which OrderTicketModel.setPrice applies field by field.
 * All fields are final and set once by the constructor. The nested Builder collects values through
 * chained setters, and build() passes them to the constructor in its parameter order. Unset
 * builder fields give these defaults: decimalPoints 0, isStale false, isTradingSuspended false,
 * and null for every reference field. The ladder list is stored as passed, not copied, so later
 * changes by its owner show through getPriceLadder.
 */
package com.bralatro.ticket.standard.model;

import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.math.BigDecimal;
import java.util.List;

public class Price {
    private final Integer quoteId;
    private final List<PriceLevelProvider> priceLadder;
    private final RevalRate revalRate;
    private final Integer decimalPoints;
    private final Boolean isStale;
    private final BigDecimal high;
    private final BigDecimal low;
    private final BigDecimal open;
    private final BigDecimal close;
    private final boolean isTradingSuspended;
    private final BigDecimal stopEntryMinDistance;
    private final BigDecimal stopLossMinDistance;
    private final BigDecimal gsloMinDistance;
    private final BigDecimal gsloPremium;

    /**
     * All fourteen values are positional and many share the BigDecimal type, so swapping for
     * example high and low still compiles; the Builder avoids relying on this order.
     */
    public Price(Integer quoteId,
          List<PriceLevelProvider> priceLadder,
          RevalRate revalRate,
          Integer decimalPoints,
          Boolean isStale,
          BigDecimal high,
          BigDecimal low,
          BigDecimal open,
          BigDecimal close,
          boolean isTradingSuspended,
          BigDecimal stopEntryMinDistance,
          BigDecimal stopLossMinDistance,
          BigDecimal gsloMinDistance,
          BigDecimal gsloPremium
    ) {
        this.quoteId = quoteId;
        // The same list reference is kept; no defensive copy is made.
        this.priceLadder = priceLadder;
        this.revalRate = revalRate;
        this.decimalPoints = decimalPoints;
        this.isStale = isStale;
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
        this.isTradingSuspended = isTradingSuspended;
        this.stopEntryMinDistance = stopEntryMinDistance;
        this.stopLossMinDistance = stopLossMinDistance;
        this.gsloMinDistance = gsloMinDistance;
        this.gsloPremium = gsloPremium;
    }

    public Integer getQuoteId() {
        return quoteId;
    }

    public List<PriceLevelProvider> getPriceLadder() {
        return priceLadder;
    }

    public RevalRate getRevalRate() {
        return revalRate;
    }

    public Integer getDecimalPoints() {
        return decimalPoints;
    }

    /**
     * Null only when the constructor is called directly with null; a Price from the Builder always
     * carries true or false.
     */
    public Boolean isStale() {
        return isStale;
    }

    public BigDecimal getHigh() {
        return high;
    }

    public BigDecimal getLow() {
        return low;
    }

    public BigDecimal getOpen() {
        return open;
    }

    public BigDecimal getClose() {
        return close;
    }

    public boolean isTradingSuspended() {
        return isTradingSuspended;
    }

    public BigDecimal getStopEntryMinDistance() {
        return stopEntryMinDistance;
    }

    public BigDecimal getStopLossMinDistance() {
        return stopLossMinDistance;
    }

    public BigDecimal getGsloMinDistance() {
        return gsloMinDistance;
    }

    public BigDecimal getGSLOPremium() {
        return gsloPremium;
    }

    /**
     * Each setter returns this for chaining, and the getters let a caller inspect staged values
     * before build().
     */
    public static class Builder {
        private Integer quoteId;
        private List<PriceLevelProvider> priceLadder;
        private RevalRate revalRate;
        /**
         * Primitive, so an unset decimal count reaches Price as 0 and getDecimalPoints never
         * returns null.
         */
        private int decimalPoints;
        /**
         * Primitive flags default to false when the setter is not called.
         */
        private boolean isStale;
        private boolean isTradingSuspended;
        private BigDecimal high;
        private BigDecimal low;
        private BigDecimal open;
        private BigDecimal close;
        private BigDecimal stopEntryMinDistance;
        private BigDecimal stopLossMinDistance;
        private BigDecimal gsloMinDistance;
        private BigDecimal gsloPremium;

        public Builder quoteId(Integer quoteId) {
            this.quoteId = quoteId;
            return this;
        }

        public Integer getQuoteId() {
            return quoteId;
        }

        public List<PriceLevelProvider> getPriceLadder() {
            return priceLadder;
        }

        public Builder priceLadder(List<PriceLevelProvider> priceLadder) {
            this.priceLadder = priceLadder;
            return this;
        }

        public RevalRate getRevalRate() {
            return revalRate;
        }

        public Builder revalRate(RevalRate revalRate) {
            this.revalRate = revalRate;
            return this;
        }

        public Integer getDecimalPoints() {
            return decimalPoints;
        }

        /**
         * Takes an int, so passing a null Integer here throws NullPointerException on unboxing.
         */
        public Builder decimalPoints(int decimalPoints) {
            this.decimalPoints = decimalPoints;
            return this;
        }

        public boolean isTradingSuspended() {
            return isTradingSuspended;
        }

        public Builder isTradingSuspended(boolean isTradingSuspended) {
            this.isTradingSuspended = isTradingSuspended;
            return this;
        }

        public boolean isStale() {
            return isStale;
        }

        /**
         * Takes a boolean, so a null Boolean argument fails the same way as decimalPoints.
         */
        public Builder isStale(boolean isStale) {
            this.isStale = isStale;
            return this;
        }

        public BigDecimal getHigh() {
            return high;
        }

        public Builder high(BigDecimal high) {
            this.high = high;
            return this;
        }

        public BigDecimal getLow() {
            return low;
        }

        public Builder low(BigDecimal low) {
            this.low = low;
            return this;
        }

        public BigDecimal getOpen() {
            return open;
        }

        public Builder open(BigDecimal open) {
            this.open = open;
            return this;
        }

        public BigDecimal getClose() {
            return close;
        }

        public Builder close(BigDecimal close) {
            this.close = close;
            return this;
        }

        public BigDecimal getStopEntryMinDistance() {
            return stopEntryMinDistance;
        }

        public Builder stopEntryMinDistance(BigDecimal stopEntryMinDistance) {
            this.stopEntryMinDistance = stopEntryMinDistance;
            return this;
        }

        public BigDecimal getStopLossMinDistance() {
            return stopLossMinDistance;
        }

        public Builder stopLossMinDistance(BigDecimal stopLossMinDistance) {
            this.stopLossMinDistance = stopLossMinDistance;
            return this;
        }

        public BigDecimal getGsloMinDistance() {
            return gsloMinDistance;
        }

        public Builder gsloMinDistance(BigDecimal gsloMinDistance) {
            this.gsloMinDistance = gsloMinDistance;
            return this;
        }

        public BigDecimal getGsloPremium() {
            return gsloPremium;
        }

        public Builder gsloPremium(BigDecimal gsloPremium) {
            this.gsloPremium = gsloPremium;
            return this;
        }

        /**
         * Each call makes a new Price without clearing the builder. Reusing one builder repeats
         * every earlier setting, and all Prices built from it share the same ladder list.
         */
        public Price build() {
            return new Price(
                    quoteId,
                    priceLadder,
                    revalRate,
                    decimalPoints,
                    isStale,
                    high,
                    low,
                    open,
                    close,
                    isTradingSuspended,
                    stopEntryMinDistance,
                    stopLossMinDistance,
                    gsloMinDistance,
                    gsloPremium
            );
        }
    }
}
