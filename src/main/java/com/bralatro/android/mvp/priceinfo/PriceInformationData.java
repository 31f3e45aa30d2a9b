/*
 * An immutable snapshot of one product's displayable price figures, handed from
 * PriceInformationPresenter to the view's setPriceInformation. Instances are made only through the
 * nested PriceInformationBuilder: each setter stores a value and returns the builder for chaining.
 * build() copies every field into a new object, so later builder changes do not alter instances
 * already built. Fields that were never set keep their defaults, 0 for decimalPoints and null for
 * the rest.
 */
package com.bralatro.android.mvp.priceinfo;

import java.math.BigDecimal;

class PriceInformationData {
    private final int decimalPoints;
    private final BigDecimal buyPrice;
    private final BigDecimal sellPrice;
    /**
     * Passed together with decimalPoints to PriceLabelControl when each price is drawn.
     */
    private final BigDecimal pointMultiplier;
    /**
     * Spread, low and high arrive as ready-made text. The view shows spread as-is and adds only a
     * label prefix to low and high.
     */
    private final String spreadValue;
    private final String lowPriceValue;
    private final String highPriceValue;

    private PriceInformationData(PriceInformationBuilder builder) {
        decimalPoints = builder.decimalPoints;
        buyPrice = builder.buyPrice;
        sellPrice = builder.sellPrice;
        pointMultiplier = builder.pointMultiplier;
        spreadValue = builder.spreadValue;
        lowPriceValue = builder.lowPriceValue;
        highPriceValue = builder.highPriceValue;
    }

    public int getDecimalPoints() {
        return decimalPoints;
    }

    public BigDecimal getBuyPrice() {
        return buyPrice;
    }

    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    public BigDecimal getPointMultiplier() {
        return pointMultiplier;
    }

    public String getSpreadValue() {
        return spreadValue;
    }

    public String getLowPriceValue() {
        return lowPriceValue;
    }

    public String getHighPriceValue() {
        return highPriceValue;
    }

    static class PriceInformationBuilder {
        private int decimalPoints;
        private BigDecimal buyPrice;
        private BigDecimal sellPrice;
        private BigDecimal pointMultiplier;
        private String spreadValue;
        private String lowPriceValue;
        private String highPriceValue;

        public PriceInformationBuilder decimalPoints(int decimalPoints) {
            this.decimalPoints = decimalPoints;
            return this;
        }

        public PriceInformationBuilder buyPrice(BigDecimal buyPrice) {
            this.buyPrice = buyPrice;
            return this;
        }

        public PriceInformationBuilder sellPrice(BigDecimal sellPrice) {
            this.sellPrice = sellPrice;
            return this;
        }

        public PriceInformationBuilder pointMultiplier(BigDecimal pointMultiplier) {
            this.pointMultiplier = pointMultiplier;
            return this;
        }

        public PriceInformationBuilder spreadValue(String spreadValue) {
            this.spreadValue = spreadValue;
            return this;
        }

        public PriceInformationBuilder lowPriceValue(String lowPriceValue) {
            this.lowPriceValue = lowPriceValue;
            return this;
        }

        public PriceInformationBuilder highPriceValue(String highPriceValue) {
            this.highPriceValue = highPriceValue;
            return this;
        }

        /**
         * Can be called repeatedly. Each call returns a separate instance carrying the builder's
         * current values.
         */
        public PriceInformationData build() {
            return new PriceInformationData(this);
        }
    }
}
