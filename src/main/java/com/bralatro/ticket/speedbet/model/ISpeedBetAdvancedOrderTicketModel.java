package com.bralatro.ticket.speedbet.model;

import java.math.BigDecimal;
import java.util.Map;

public interface ISpeedBetAdvancedOrderTicketModel extends ISpeedBetTicketModel {

    void setPriceDecimalPoints(Integer priceDecimalPoints);

    void setPriceStale(boolean isStale);

    /**
     * Sets the whole quote in one call: quote id, price value, tenors, decimal places, and the
     * stale and suspended flags.
     */
    void setPrice(Integer quoteId, BigDecimal priceValue, BigDecimal unusedValue, Map<String, OrderTicketTenorModel> tenors, Integer decimalPoints, boolean stale, boolean suspended);

}
