/*
 * Read and control surface of a binary order ticket. It exposes ask, bid, mid and strike prices,
 * quote and expiry details, amount, profit figures, account balances and trading status, along
 * with quantity stepping and teardown. BinaryTicketModel implements it through
 * IBinaryAdvancedOrderTicketModel. There, prices and several amounts read as null once
 * setPendingSettlementState has run.
 */
package com.bralatro.ticket.binary.model;

import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.ticket.binary.model.enums.BinaryTradingStatus;
import com.bralatro.ticket.binary.providers.BinaryOrderProvider;
import com.bralatro.ticket.common.model.IBasicOrderTicketModel;

import java.math.BigDecimal;
import java.util.Date;

public interface IBinaryOrderTicketModel extends IBasicOrderTicketModel<BinaryOrderProvider> {
    void decrementQuantity();

    void destroy();

    BigDecimal getAmount();

    Integer getAmountNumberOfDecimals();

    BigDecimal getAskPrice();

    BigDecimal getAvailableEquity();

    BigDecimal getBidPrice();

    BinaryType getBinaryType();

    BigDecimal getCashBalance();

    String getClientStateParameterString();

    Date getExpiryTime();

    String getInstrumentId();

    BigDecimal getMaxProfit();

    BigDecimal getMidPrice();

    Integer getPriceNumberOfDecimals();

    BigDecimal getProfitLoss();

    Integer getQuantityNumberOfDecimals();

    Integer getQuoteId();

    BigDecimal getStrikePrice();

    BigDecimal getStrikePriceAdditional();

    String getTenorName();

    BinaryTradingStatus getTradingStatus();

    void incrementQuantity();

    boolean isMidPriceAboveStrikePrice();

    boolean isPlaceOrderConfirmEnabled();

    boolean isReducing();

    boolean isTradingSuspended();

    void setPendingSettlementState();
}
