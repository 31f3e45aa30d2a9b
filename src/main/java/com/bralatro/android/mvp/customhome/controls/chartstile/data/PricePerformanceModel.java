/*
 * Holds the display-ready parts of a product's price performance: formatted percent and points
 * strings, a direction icon string and an up/down direction. Every field gets a default in the
 * constructor, so getters return no null until a setter stores one.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.data;

public class PricePerformanceModel {
    private String performancePercent;
    private String performancePts;
    private String unicodeDirectionIcon;
    private MarketDirection marketDirection;

    public PricePerformanceModel() {
        setSomeDefaultValues();
    }

    /**
     * An unset model shows empty text and reads as a rising market, because the direction defaults
     * to UP.
     */
    private void setSomeDefaultValues() {
        performancePercent = "";
        performancePts = "";
        marketDirection = MarketDirection.UP;
        unicodeDirectionIcon = "";
    }

    public void setUnicodeDirectionIcon(String unicodeDirectionIcon) {
        this.unicodeDirectionIcon = unicodeDirectionIcon;
    }

    /**
     * Pairs with getMarketDirection despite the different name.
     */
    public void setPerfDirection(MarketDirection marketDirection) {
        this.marketDirection = marketDirection;
    }

    public String getPerformancePercent() {
        return performancePercent;
    }

    public void setPerformancePercent(String performancePercent) {
        this.performancePercent = performancePercent;
    }

    public String getPerformancePts() {
        return performancePts;
    }

    public void setPerformancePts(String performancePts) {
        this.performancePts = performancePts;
    }

    public MarketDirection getMarketDirection() {
        return marketDirection;
    }

    /**
     * Getter for the value stored by setUnicodeDirectionIcon; it has no get prefix.
     */
    public String unicodeDirectionIcon() {
        return unicodeDirectionIcon;
    }

    public enum MarketDirection {
        UP,
        DOWN
    }
}
