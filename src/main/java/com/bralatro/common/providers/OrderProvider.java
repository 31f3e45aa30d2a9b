/*
 * Read-only view of one order: its id, Direction, product key, quantity, opening instrument and
 * order prices, opening time and traded amount.
 */
package com.bralatro.common.providers;

import com.bralatro.common.model.Direction;

import java.math.BigDecimal;
import java.util.Date;

public interface OrderProvider {
    String getOrderId();
    Direction getDirection();
    String getProductKey();
    BigDecimal getQuantity();

    BigDecimal getOpenInstrumentPrice();
    BigDecimal getOpenPrice();

    Date getOpenTime();
    BigDecimal getOpenTradeAmount();
}
