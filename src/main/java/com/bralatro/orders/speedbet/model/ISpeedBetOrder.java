/*
 * Read-only view of a speed bet order: its timing, stake, open-bet strike, adjustment and payouts,
 * settlement data, live price and display flags. It binds IOrder's type parameters to the speed
 * bet model and to this interface, so orders compare with each other and listeners receive
 * ISpeedBetOrder.
 */
package com.bralatro.orders.speedbet.model;

import com.bralatro.orders.common.IOrder;
import com.bralatro.ticket.speedbet.providers.SpeedBetProductProvider;

import java.math.BigDecimal;
import java.util.Date;

public interface ISpeedBetOrder extends IOrder<ISpeedBetOrderModel, ISpeedBetOrder> {

    SpeedBetProductProvider getProductProvider();

    SpeedBetOrderState getPreviousState();

    SpeedBetOrderState getState();

    Integer getDuration();

    BigDecimal getStake();

    Date getOpenTime();

    BigDecimal getOpenBetStrikePrice();

    BigDecimal getOpenBetPriceAdjustment();

    BigDecimal getOpenBetWinPayout();

    BigDecimal getOpenBetDrawPayout();

    Date getSettleTime();

    BigDecimal getSettlePrice();

    BigDecimal getPrice();

    BigDecimal getPointsDifference();

    SpeedBetOrderResult getResult();

    boolean isModified();

    boolean isDisplayInPositions();

    boolean isSuspended();

    Integer getPriceNumberOfDecimals();
}
