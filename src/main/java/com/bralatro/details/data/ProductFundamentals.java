/*
 * Holds a product's fundamental figures, each paired with a private flag recording whether a value
 * was ever supplied. Every setter except setIsReportAvailable ignores null, so a value cannot be
 * cleared once set and its flag only moves from false to true. Each getter returns null until its
 * setter has received a non-null value, so callers should check the matching has method first.
 */
package com.bralatro.details.data;

import java.math.BigDecimal;

public class ProductFundamentals {
    private BigDecimal marketCap;
    private BigDecimal lastClosePrice;
    /**
     * A plain boolean with no companion flag or has method. It reads false until set and can be
     * set to either value at any time.
     */
    private boolean isReportAvailable;
    private String valuationRating;
    private BigDecimal valuationScore;
    private BigDecimal fairValue;
    private BigDecimal fairValueScore;
    private String liquidity;
    private BigDecimal liquidityScore;
    /**
     * Each of these flags stays false until its setter receives a non-null value, and no method
     * resets it.
     */
    private boolean marketCapFlag;
    private boolean lastClosePriceFlag;
    private boolean valuationRatingFlag;
    private boolean valuationScoreFlag;
    private boolean fairValueFlag;
    private boolean fairValueScoreFlag;
    private boolean liquidityFlag;
    private boolean liquidityScoreFlag;

    public boolean getIsReportAvailable() {
        return this.isReportAvailable;
    }

    public void setIsReportAvailable(boolean reportAvailable) {
        this.isReportAvailable = reportAvailable;
    }

    public BigDecimal getMarketCap() {
        return this.marketCap;
    }

    public void setMarketCap(BigDecimal marketCap) {
        // A null argument leaves both the old value and the flag unchanged. For example,
        // setMarketCap(BigDecimal.ONE) followed by setMarketCap(null) still leaves getMarketCap()
        // returning ONE and hasMarketCap() returning true.
        if(marketCap != null) {
            this.marketCap = marketCap;
            this.marketCapFlag = true;
        }
    }

    public boolean hasMarketCap() {
        return this.marketCapFlag;
    }

    public BigDecimal getLastClosePrice() {
        return this.lastClosePrice;
    }

    public void setLastClosePrice(BigDecimal lastClosePrice) {
        // Same rule as setMarketCap: null is skipped, and any non-null price replaces the previous
        // one.
        if(lastClosePrice != null) {
            this.lastClosePrice = lastClosePrice;
            this.lastClosePriceFlag = true;
        }
    }

    public boolean hasLastClosePrice() {
        return this.lastClosePriceFlag;
    }

    public String getValuationRating() {
        return this.valuationRating;
    }

    /**
     * String fields follow the same null-skipping rule as the numeric ones.
     */
    public void setValuationRating(String valuationRating) {
        if(valuationRating != null) {
            this.valuationRating = valuationRating;
            this.valuationRatingFlag = true;
        }
    }

    public boolean hasValuationRating() {
        return this.valuationRatingFlag;
    }

    public BigDecimal getValuationScore() {
        return this.valuationScore;
    }

    public void setValuationScore(BigDecimal valuationScore) {
        if(valuationScore != null) {
            this.valuationScore = valuationScore;
            this.valuationScoreFlag = true;
        }
    }

    public boolean hasValuationScore() {
        return this.valuationScoreFlag;
    }

    public BigDecimal getFairValue() {
        return this.fairValue;
    }

    public void setFairValue(BigDecimal fairValue) {
        if(fairValue != null) {
            this.fairValue = fairValue;
            this.fairValueFlag = true;
        }
    }

    public boolean hasFairValue() {
        return this.fairValueFlag;
    }

    public BigDecimal getFairValueScore() {
        return this.fairValueScore;
    }

    public void setFairValueScore(BigDecimal fairValueScore) {
        if(fairValueScore != null) {
            this.fairValueScore = fairValueScore;
            this.fairValueScoreFlag = true;
        }
    }

    public boolean hasFairValueScore() {
        return this.fairValueScoreFlag;
    }

    public String getLiquidity() {
        return this.liquidity;
    }

    /**
     * Liquidity is held as a String, alongside the separate numeric liquidity score.
     */
    public void setLiquidity(String liquidity) {
        if(liquidity != null) {
            this.liquidity = liquidity;
            this.liquidityFlag = true;
        }
    }

    public boolean hasLiquidity() {
        return this.liquidityFlag;
    }

    public BigDecimal getLiquidityScore() {
        return this.liquidityScore;
    }

    public void setLiquidityScore(BigDecimal liquidityScore) {
        if(liquidityScore != null) {
            this.liquidityScore = liquidityScore;
            this.liquidityScoreFlag = true;
        }
    }

    /**
     * Like the other has methods, this reports true once any non-null liquidity score has been
     * stored.
     */
    public boolean hasLiquidityScore() {
        return this.liquidityScoreFlag;
    }
}
