/*
 * Describes one binary order: its instrument, contract type, tenor, strikes, quantity, open,
 * settle and expiry times, live prices and result. Each order carries two key strings, set from
 * outside, naming its position and its instrument position. IBinaryPosition and
 * IBinaryInstrumentPosition expose getters of the same names. The order also extends the generic
 * order interface typed on IBinaryOrderModel and serves as a BinaryOrderProvider.
 */
package com.bralatro.orders.binary.model;

import com.bralatro.orders.binary.model.enums.BinaryResult;
import com.bralatro.orders.common.IOrder;
import com.bralatro.ticket.binary.model.enums.BinaryTradingStatus;
import com.bralatro.ticket.binary.providers.BinaryOrderProvider;
import com.bralatro.ticket.binary.providers.BinaryProductProvider;

import java.math.BigDecimal;
import java.util.Date;

public interface IBinaryOrder extends IOrder<IBinaryOrderModel, IBinaryOrder>, BinaryOrderProvider
{
    String getInstrument();

    BinaryOrderState getState();

    BigDecimal getQuantity();

    Date getTenorStartTime();

    BigDecimal getOpenPrice();

    BigDecimal getOpenInstrumentPrice();

    Date getSettleTime();

    Date getExpiryTime();

    BigDecimal getProfitLoss();

    String getTenorName();

    BinaryType getBinaryType();

    BigDecimal getStrikePrice();

    BigDecimal getStrikePriceAdditional();

    BinaryResult getResult();

    Integer getPriceNumberOfDecimals();

    Integer getPriceHighlightedNumberOfDecimals();

    BigDecimal getAskPrice();

    BigDecimal getBidPrice();

    BigDecimal getMidPrice();

    Date getOpenTime();

    String getBinaryPositionKeyStr();

    void setBinaryPositionKeyStr(String binaryPositionKeyStr);

    String getBinaryInstrumentPositionKeyStr();

    void setBinaryInstrumentPositionKeyStr(String binaryInstrumentPositionKeyStr);

    boolean isTradingSuspended();

    BinaryTradingStatus getTradingStatus();

    BinaryProductProvider getProductProvider();
}
