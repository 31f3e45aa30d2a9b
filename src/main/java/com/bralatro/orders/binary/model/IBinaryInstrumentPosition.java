/*
 * Groups the binary positions on one instrument under one expiry key and exposes their shared
 * prices, state, profit or loss and timing. Orders come in through updateOrder and removeOrder. A
 * single position is found by its BinaryPositionKey, or by that key's string form for
 * getIndexOfPosition.
 */
package com.bralatro.orders.binary.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface IBinaryInstrumentPosition
{
    List<IBinaryPosition> getPositions();

    void removeOrder(IBinaryOrder order);

    BigDecimal getMidPrice();

    BigDecimal getBidPrice();

    BigDecimal getAskPrice();

    BinaryOrderState getState();

    BigDecimal getProfitLoss();

    Date getExpiryTime();

    int getTimerCountdownInSec();

    String getProductName();

    String getPriceSourceURL();

    String getPriceSourceName();

    void setExpiryTimeKey(Date expiryTimeKey);

    Date getExpiryTimeKey();

    void updateOrder(IBinaryOrder updateOrder);

    IBinaryPosition getPosition(BinaryPositionKey binaryPositionKey);

    Date getEarliestTenorStartTime();

    int getIndexOfPosition(String binaryPositionKeyStr);

    String getBinaryInstrumentPositionKeyStr();

    boolean isTradingSuspended();

    int getMidPriceHighlightedNumberOfDecimals();

    int getMidPriceNumberOfDecimals();
}
