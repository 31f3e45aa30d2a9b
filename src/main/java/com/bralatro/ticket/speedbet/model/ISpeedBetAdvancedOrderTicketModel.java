package com.bralatro.ticket.speedbet.model;

import java.math.BigDecimal;
import java.util.Map;

public interface ISpeedBetAdvancedOrderTicketModel extends ISpeedBetTicketModel {

    void setPriceDecimalPoints(Integer priceDecimalPoints);

    void setPriceStale(boolean isStale);

    /**
     * Sets the whole quote in one call: decimal places, bid and ask, tenors, group duration, and
     * the stale and paused flags.
     */
    void setPrice(Integer priceDecimalPoints, BigDecimal bidPrice, BigDecimal askPrice, Map<String, OrderTicketTenorModel> tenors, Integer groupDuration, boolean priceStale, boolean pricePaused);

}
