/*
 * One position: a list of orders with an aggregate direction, quantity, average open price, profit
 * or loss, trading status and strike details with their display decimals. updateOrder and
 * removeOrder change that list, and getIndexOfOrder gives an order's place in it. The two key
 * strings match those on its orders.
 */
package com.bralatro.orders.binary.model;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.binary.model.enums.BinaryTradingStatus;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface IBinaryPosition
{
    List<IBinaryOrder> getOrders();

    void removeOrder(IBinaryOrder order);

    Direction getDirection();

    Date getExpiryTime();

    BigDecimal getQuantity();

    BinaryOrderState getState();

    BigDecimal getBidPrice();

    BigDecimal getAskPrice();

    BigDecimal getAvgOpenPrice();

    BinaryType getType();

    BinaryTradingStatus getTradingStatus();

    void updateOrder(IBinaryOrder updateOrder);

    boolean isTradingSuspended();

    int getStrikePriceNumberOfDecimals();

    int getStrikePriceHighlightedNumberOfDecimals();

    BigDecimal getStrikePrice();

    BigDecimal getProfitLoss();

    String getProductKey();

    BigDecimal getStrikePriceAdditional();

    String getTenorName();

    int getIndexOfOrder(IBinaryOrder order);

    String getBinaryPositionKeyStr();

    String getBinaryInstrumentPositionKeyStr();
}
