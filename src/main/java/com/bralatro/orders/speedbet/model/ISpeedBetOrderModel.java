/*
 * Contract for the speed bet order model. It counts positions per product, either overall or for
 * one tenor, and accepts price updates that carry strike, tenor data, precision and modified or
 * suspended flags. It also takes heartbeats identified by an id and a timestamp.
 */
package com.bralatro.orders.speedbet.model;

import com.bralatro.common.model.IOrderModel;
import com.bralatro.ticket.speedbet.model.OrderTicketTenorModel;

import java.math.BigDecimal;
import java.util.Map;

public interface ISpeedBetOrderModel extends IOrderModel<ISpeedBetOrder> {

    int getNumberOfPositionsForDuration(String productKey, Integer tenor);

    int getTotalNumberOfPositions(String productKey);

    void setPrice(String productKey,
                  Integer duration,
                  BigDecimal price,
                  BigDecimal strikePrice,
                  Map<String, OrderTicketTenorModel> tenors,
                  Integer numberOfDecimals,
                  boolean isModified,
                  boolean isSuspended);

    void performHeartBeat(int heartBeatId, long timestamp);
}
