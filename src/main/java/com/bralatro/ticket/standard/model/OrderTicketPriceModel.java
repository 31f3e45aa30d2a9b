/*
 * Read-only price view for an order ticket. It exposes the price ladder, buy, sell and max-valid
 * prices by ladder level or for the current level, the mid price and spread, session
 * open/high/low/close, and the minimum distances for stop entry, stop loss and GSLO together with
 * the GSLO premium.
 */
package com.bralatro.ticket.standard.model;

import com.bralatro.ticket.common.model.CommonOrderTicketPriceModel;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.math.BigDecimal;
import java.util.List;

public interface OrderTicketPriceModel extends CommonOrderTicketPriceModel {

    List<PriceLevelProvider> getPriceLadder();

    BigDecimal getMaxValidBuyPrice(int level);

    BigDecimal getMaxValidSellPrice(int level);

    BigDecimal getBuyPrice(int level);

    BigDecimal getSellPrice(int level);

    BigDecimal getBuyPrice();

    BigDecimal getSellPrice();

    BigDecimal getMidPrice();

    int getBuyPriceLevel();

    int getSellPriceLevel();

    int getOppositePriceLevel();

    int getPriceLevel();

    BigDecimal getOpen();

    BigDecimal getHigh();

    BigDecimal getLow();

    BigDecimal getClose();

    BigDecimal getSpread();

    BigDecimal getStopEntryMinDistance();

    BigDecimal getStopLossMinDistance();

    BigDecimal getGSLOMinDistance();

    BigDecimal getGSLOPremium();
}
