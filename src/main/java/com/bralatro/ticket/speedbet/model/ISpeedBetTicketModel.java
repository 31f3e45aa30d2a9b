/*
 * Extends the basic order ticket, typed with SpeedBetOrderProvider, with SpeedBet expiry handling,
 * a tenor map keyed by string, payout amounts and percentages, price adjustment, tradable and
 * suspended flags, and access to the current price and product provider.
 */
package com.bralatro.ticket.speedbet.model;

import com.bralatro.ticket.common.model.IBasicOrderTicketModel;
import com.bralatro.ticket.common.model.enums.DurationUnit;
import com.bralatro.ticket.speedbet.providers.SpeedBetOrderProvider;
import com.bralatro.ticket.speedbet.providers.SpeedBetProductProvider;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Defines common properties used by all SpeedBet order tickets.
 */
public interface ISpeedBetTicketModel extends IBasicOrderTicketModel<SpeedBetOrderProvider> {
    void destroy();

    @Override
    BigDecimal getStrikePrice();

    void setExpiry(Integer expiry);

    void setTenorActivatedStateParameter();

    Map<String, OrderTicketTenorModel> getAvailableTenors();

    @Override
    String getClientStateParameterString();

    Integer getExpiry();

    /**
     * This takes an index, while setExpiry takes an expiry value itself.
     */
    void initialiseExpiry(Integer expiryIndex);

    Integer getDefaultChartInterval();

    BigDecimal getPriceAdjustment();

    BigDecimal getWinPayout();

    BigDecimal getDrawPayout();

    boolean isTradable();

    boolean isSuspended();

    DurationUnit getDisplayUnit();

    SpeedBetOrderTicketPriceModel getPrice();

    SpeedBetProductProvider getProductProvider();

    BigDecimal getWinPayoutPercentage();

    BigDecimal getDrawPayoutPercentage();
}
