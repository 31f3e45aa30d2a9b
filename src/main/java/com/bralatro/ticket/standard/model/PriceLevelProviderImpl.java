/*
 * Holds one price level as a level number, a sell side and a buy side, each with a presence flag,
 * a volume and a price. Every value is fixed by the constructor and returned unchanged by the
 * PriceLevelProvider getters.
 */
package com.bralatro.ticket.standard.model;

import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.math.BigDecimal;

public class PriceLevelProviderImpl implements PriceLevelProvider {

    private final int level;
    private final boolean hasSellLevel;
    private final boolean hasBuyLevel;
    private final BigDecimal sellVolume;
    private final BigDecimal buyVolume;
    private final BigDecimal sellPrice;
    private final BigDecimal buyPrice;

    /**
     * Volumes come before prices in the argument list, unlike the getter order. Nothing is
     * checked: a side flagged absent may still carry values, and null volumes or prices are stored
     * and returned as given.
     */
    public PriceLevelProviderImpl(final int level,
                                  final boolean hasSellLevel,
                                  final boolean hasBuyLevel,
                                  final BigDecimal sellVolume,
                                  final BigDecimal buyVolume,
                                  final BigDecimal sellPrice,
                                  final BigDecimal buyPrice) {
        this.level = level;
        this.hasSellLevel = hasSellLevel;
        this.hasBuyLevel = hasBuyLevel;
        this.sellVolume = sellVolume;
        this.buyVolume = buyVolume;
        this.sellPrice = sellPrice;
        this.buyPrice = buyPrice;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public boolean hasSellLevel() {
        return hasSellLevel;
    }

    @Override
    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    @Override
    public BigDecimal getSellVolume() {
        return sellVolume;
    }

    @Override
    public boolean hasBuyLevel() {
        return hasBuyLevel;
    }

    @Override
    public BigDecimal getBuyPrice() {
        return buyPrice;
    }

    @Override
    public BigDecimal getBuyVolume() {
        return buyVolume;
    }
}
