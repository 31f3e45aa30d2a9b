/*
 * Collects a product's market open times and close times as two separate lists. Each list starts
 * empty and grows through an add method that skips null values.
 */
package com.bralatro.details.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductMarketHours {
    private List<Date> marketOpenTimes = new ArrayList<>();
    private List<Date> marketCloseTimes = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes the caller makes appear here too.
     */
    public List<Date> getMarketOpenTimes() {
        return this.marketOpenTimes;
    }

    public void setMarketOpenTimes(List<Date> marketOpenTimes) {
        // Replaces the list object itself, so later calls to addMarketOpenTime change the list
        // that was passed in.
        this.marketOpenTimes = marketOpenTimes;
    }

    public void addMarketOpenTime(Date value) {
        if(value != null) {
            this.marketOpenTimes.add(value);
        }
    }

    public List<Date> getMarketCloseTimes() {
        return this.marketCloseTimes;
    }

    public void setMarketCloseTimes(List<Date> marketCloseTimes) {
        this.marketCloseTimes = marketCloseTimes;
    }

    /**
     * Null is skipped, so the close list may end up a different length than the open list.
     */
    public void addMarketCloseTime(Date value) {
        if(value != null) {
            this.marketCloseTimes.add(value);
        }
    }
}
