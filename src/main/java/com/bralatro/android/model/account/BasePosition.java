/*
 * Models one position made of its open trades, with margin ratio, evaluated margin and stop-loss
 * or take-profit markers. The prime-margin settings are static and public, so every position reads
 * and writes the same values. Trade views either sort the shared openTrades list in place or
 * filter it into new lists by direction. Each of them reads openTrades directly, so that list must
 * be assigned before any is called.
 */
package com.bralatro.android.model.account;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.BaseOrderComparator;
import com.bralatro.iphone.api.protos.attributes.MinPrimeMarginTypeProto;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BasePosition extends AModelObject {

    /**
     * Static and public: a change made through any one position, or through the class, is seen by
     * all positions at once.
     */
    static public BigDecimal primeMarginBufferMultiplier;
    public static MinPrimeMarginTypeProto minPrimeMarginType;
    public static BigDecimal minPrimeMarginValue;

    public BasePosition setId(String id) {
        this.id = id;
        return this;
    }

    private BigDecimal marginRatio;

    private BigDecimal price;

    private BigDecimal evaluatedMargin;

    /**
     * Protected so subclasses can fill it. The getters below return this same list, not a copy.
     */
    protected List<OpenTrade> openTrades;
    private boolean hasStopLoss;
    /**
     * Counts are held as strings, so they can carry a ready-made display value rather than a
     * number.
     */
    private String stopLossCount;
    private boolean hasTakeProfit;
    private String takeProfitCount;

    public BigDecimal getMarginRatio() {
        return marginRatio;
    }

    public BasePosition setMarginRatio(BigDecimal marginRatio) {
        this.marginRatio = marginRatio;
        return this;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getEvaluatedMargin() {
        return evaluatedMargin;
    }

    public BasePosition setEvaluatedMargin(BigDecimal evaluatedMargin) {
        this.evaluatedMargin = evaluatedMargin;
        return this;
    }

    public List<OpenTrade> getOpenTrades() {
        return openTrades;
    }

    /**
     * Sorts openTrades in place with BaseOrderComparator and returns the same list. After this
     * call getOpenTrades also sees the new order. A null list makes the sort throw.
     */
    public List<OpenTrade> getSortedOpenTrades() {
        Collections.sort(openTrades, new BaseOrderComparator());
        return openTrades;
    }

    /**
     * Same in-place sort, passing withStableOrder through to the comparator to choose its
     * ordering.
     */
    public List<OpenTrade> getSortedOpenTrades(boolean withStableOrder) {
        Collections.sort(openTrades, new BaseOrderComparator(withStableOrder));
        return openTrades;
    }
    
    /**
     * Builds a fresh list holding only the BUY trades, so the caller may modify it without
     * touching openTrades. A trade whose direction is null throws, since equals is called on it.
     */
    public List<OpenTrade> getOpenBuyTrades() {
        List<OpenTrade> openBuyTrades = new ArrayList<>();
        for (OpenTrade trade : openTrades) {
            if (trade.getDirection().equals(DirectionProto.BUY))
                openBuyTrades.add(trade);
        }
        return openBuyTrades;
    }
    
    /**
     * Fresh list holding only the SELL trades; the same null-direction rule as the buy filter
     * applies.
     */
    public List<OpenTrade> getOpenSellTrades() {
        List<OpenTrade> openSellTrades = new ArrayList<>();
        for (OpenTrade trade : openTrades) {
            if (trade.getDirection().equals(DirectionProto.SELL))
                openSellTrades.add(trade);
        }
        return openSellTrades;
    }

    /**
     * The base position always answers false here, whatever trades it holds.
     */
    public boolean hasOpenLongAndShortTrades() {
        return false;
    }

    public boolean getHasStopLoss() {
        return hasStopLoss;
    }

    public BasePosition setHasStopLoss(boolean hasStopLoss) {
        this.hasStopLoss = hasStopLoss;
        return this;
    }

    public String getStopLossCount() {
        return stopLossCount;
    }

    public BasePosition setStopLossCount(String stopLossCount) {
        this.stopLossCount = stopLossCount;
        return this;
    }

    public boolean getHasTakeProfit() {
        return hasTakeProfit;
    }

    public BasePosition setHasTakeProfit(boolean hasTakeProfit) {
        this.hasTakeProfit = hasTakeProfit;
        return this;
    }

    public String getTakeProfitCount() {
        return takeProfitCount;
    }

    public BasePosition setTakeProfitCount(String takeProfitCount) {
        this.takeProfitCount = takeProfitCount;
        return this;
    }

}
