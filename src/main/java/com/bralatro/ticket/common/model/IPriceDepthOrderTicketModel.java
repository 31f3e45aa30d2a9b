/*
 * Adds price access to the basic ticket model, typed by the order provider T: the price model, bid
 * and ask, market and opposite market prices, and their level-one variants.
 */
package com.bralatro.ticket.common.model;

import com.bralatro.common.providers.OrderProvider;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;

import java.math.BigDecimal;

public interface IPriceDepthOrderTicketModel<T extends OrderProvider> extends IBasicOrderTicketModel<T> {

    OrderTicketPriceModel getPrice();

    BigDecimal getBidPrice();
    BigDecimal getAskPrice();
    BigDecimal getMarketPrice();
    BigDecimal getOppositeMarketPrice();

    BigDecimal getMarketPriceLevel1();
    BigDecimal getOppositeMarketPriceLevel1();
}
