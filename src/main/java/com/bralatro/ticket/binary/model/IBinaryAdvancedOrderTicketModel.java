/*
 * Adds the setters a price feed uses: a full quote in one call, the price decimals, and a
 * stale-price request.
 */
package com.bralatro.ticket.binary.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface IBinaryAdvancedOrderTicketModel extends IBinaryOrderTicketModel {
    void setPrice(Integer quoteId, BigDecimal midPrice, Date expiryTime, Integer numberDecimalPoints, List<BinaryStrikePriceLevel> levels, boolean priceStale, boolean tradingSuspended);

    void setPriceDecimalPoints(Integer numberDecimalPoints);

    void setPriceStale(boolean stale);
}
