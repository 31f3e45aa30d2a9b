/*
 * Forwards each price model member to a wrapped price model, giving subclasses a base on which
 * they override only the prices they want to change. No state is held beyond the wrapped
 * reference, so every value, including the ladder and quote id, is read from that model at the
 * moment of the call. The level-free and level-taking buy and sell getters are separate methods
 * here, so hiding one does not hide the other.
 */
package com.bralatro.ticket.standard.proxy;

import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.math.BigDecimal;
import java.util.List;

/**
 * Delegates every call to the wrapped price model; subclasses override
 * individual members to adjust what the user interface sees.
 */
public abstract class BasePriceModelUserInterfaceProxy implements OrderTicketPriceModel {
    /**
     * Set once by the constructor and never replaced. It is protected so subclasses can reach the
     * values that their own overrides would otherwise alter.
     */
    protected final OrderTicketPriceModel model;

    /**
     * There is no null check, so a null model fails only when a getter is first called.
     */
    public BasePriceModelUserInterfaceProxy(OrderTicketPriceModel orderTicketPriceModel) {
        this.model = orderTicketPriceModel;
    }

    @Override
    public int getPriceLevel() {
        return this.model.getPriceLevel();
    }

    @Override
    public int getOppositePriceLevel() {
        return this.model.getOppositePriceLevel();
    }

    @Override
    public int getBuyPriceLevel() {
        return this.model.getBuyPriceLevel();
    }

    @Override
    public int getSellPriceLevel() {
        return this.model.getSellPriceLevel();
    }

    @Override
    public BigDecimal getBuyPrice() {
        return this.model.getBuyPrice();
    }

    @Override
    public BigDecimal getSellPrice() {
        return this.model.getSellPrice();
    }

    @Override
    public BigDecimal getMidPrice() {
        return this.model.getMidPrice();
    }

    /**
     * The level is forwarded unchecked, and the proxy puts no bound on it.
     */
    @Override
    public BigDecimal getBuyPrice(int level) {
        return this.model.getBuyPrice(level);
    }

    @Override
    public BigDecimal getSellPrice(int level) {
        return this.model.getSellPrice(level);
    }

    @Override
    public BigDecimal getMaxValidBuyPrice(int level) {
        return this.model.getMaxValidBuyPrice(level);
    }

    @Override
    public BigDecimal getMaxValidSellPrice(int level) {
        return this.model.getMaxValidSellPrice(level);
    }

    @Override
    public BigDecimal getHigh() {
        return this.model.getHigh();
    }

    @Override
    public BigDecimal getLow() {
        return this.model.getLow();
    }

    @Override
    public BigDecimal getOpen() {
        return this.model.getOpen();
    }

    @Override
    public BigDecimal getClose() {
        return this.model.getClose();
    }

    @Override
    public BigDecimal getSpread() {
        return this.model.getSpread();
    }

    /**
     * The list returned is the one the wrapped model returns, and this proxy makes no copy of it.
     */
    @Override
    public List<PriceLevelProvider> getPriceLadder() {
        return this.model.getPriceLadder();
    }

    @Override
    public Integer getQuoteId() {
        return this.model.getQuoteId();
    }

    @Override
    public boolean isValid() {
        return this.model.isValid();
    }

    @Override
    public boolean isStale() {
        return this.model.isStale();
    }

    @Override
    public Integer getDecimalPoints() {
        return this.model.getDecimalPoints();
    }

    @Override
    public BigDecimal getStopLossMinDistance() {
        return this.model.getStopLossMinDistance();
    }

    @Override
    public BigDecimal getStopEntryMinDistance() {
        return this.model.getStopEntryMinDistance();
    }

    @Override
    public BigDecimal getGSLOMinDistance() {
        return this.model.getGSLOMinDistance();
    }

    @Override
    public BigDecimal getGSLOPremium() {
        return this.model.getGSLOPremium();
    }
}
