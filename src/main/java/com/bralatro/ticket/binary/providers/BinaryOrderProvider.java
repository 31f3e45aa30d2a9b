/*
 * Extends the generic order provider with getters for an order's binary data: expiry time, tenor
 * name, binary type, settled flag, order state and both strike prices.
 */
package com.bralatro.ticket.binary.providers;

import com.bralatro.common.providers.OrderProvider;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.BinaryType;

import java.math.BigDecimal;
import java.util.Date;

public interface BinaryOrderProvider
        extends OrderProvider {

    Date getExpiryTime();

    String getTenorName();

    BinaryType getBinaryType();

    boolean isBinarySettled();

    BinaryOrderState getState();

    BigDecimal getStrikePrice();

    BigDecimal getStrikePriceAdditional();
}
