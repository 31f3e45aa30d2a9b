/*
 * Holds binary orders nested by expiry time, then instrument position, then position, then order.
 * Lookups and getIndexOf methods address each level by an expiry date and the key strings orders
 * carry. Counts are given in total and per expiry, instrument or product key. setPrice applies one
 * instrument's price update for an expiry key, with strike levels, decimal settings and suspension
 * and highlight flags. performHeartBeat takes a heartbeat count and delay for expiries.
 */
package com.bralatro.orders.binary.model;

import com.bralatro.common.model.IOrderModel;
import com.bralatro.ticket.binary.model.BinaryStrikePriceLevel;
import com.bralatro.ticket.binary.model.IBinaryOrderTicketModel;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface IBinaryOrderModel extends IOrderModel<IBinaryOrder>
{
    void setPendingSettlementStateWithExpiry(Date expiryTime);

    void setPrice(String instrumentID, Integer priceNumberOfDecimals, BigDecimal midPrice, Date expiryTimeKey, Integer priceHighlightedNumberOfDecimals, List<BinaryStrikePriceLevel> strikePriceLevels, boolean tradingSuspended, boolean highlightPrices);

    List<IBinaryPosition> getAllPositionsByExpiryTimeAndInstrument(Date expiryTimeKey, String instrumentID);

    List<Date> getAllExpiryTimes();

    List<IBinaryInstrumentPosition> getAllInstrumentPositionsByExpiryTime(Date expiryTime);

    int getTotalNumberOfPositions();

    int getTotalNumberOfPositionsByInstrument(String instrumentID);

    int getNumberOfPositionsByExpiryTime(Date expiryTime);

    int getNumberOfPositionsByProductKey(String binaryInstrumentKey);

    IBinaryPosition getPosition(IBinaryOrderTicketModel model);

    IBinaryInstrumentPosition getInstrumentPosition(Date expiryTime, String instrument);

    IBinaryPosition getPosition(Date expiryTime, String instrument, String binaryPositionKey);

    int getIndexOfExpiry(Date expiryTime);

    int getIndexOfInstrumentPositionInExpiry(Date expiryTime, String instrumentPositionKey);

    int getIndexOfPositionInInstrumentPosition(Date expiryTime, String instrumentPositionKey, String positionKey);

    int getIndexOfOrderInPosition(IBinaryOrder order);

    void performHeartBeat(int expiryHeartBeatCount, long expiryHeartBeatDelay);
}
