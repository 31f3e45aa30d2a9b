/*
 * Read-only view of an existing order that the ticket models take as input, as the roll ticket
 * does with its child orders and positions. It adds boundary, best, strike, stop, take-profit and
 * conditional prices, guaranteed-stop premium figures, trailing-stop details, triggering sides and
 * expiry settings to the common order provider. setOrderState is its only setter, and both
 * setOrderState and getProfitLoss are deprecated.
 */
package com.bralatro.ticket.standard.providers;

import com.bralatro.common.providers.OrderProvider;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.math.BigDecimal;
import java.util.Date;

public interface StandardOrderProvider extends OrderProvider {

	/**
	 * Returns an int, unlike the QuantityDesignator enum that ticket models are built with.
	 */
	int getDesignator();

	BigDecimal getBoundaryPrice();

	BigDecimal getBestPrice();

	BigDecimal getStrikePrice();

	boolean isGuarenteedStopLoss();

	boolean isTrailingStopLoss();

	BigDecimal getOpenTradeAmountInReportingCcy();

	BigDecimal getStopLoss();

	BigDecimal getTakeProfit();

	BigDecimal getPrice();

	BigDecimal getGsloPremiumAppToUnits();

	BigDecimal getGsloPremiumRefundPercentage();

	BigDecimal getGsloPremiumFxRevalRate();

	BigDecimal getGsloPremiumPerUnit();

	ParentOrderState getOrderState();
	
	@Deprecated
	void setOrderState(ParentOrderState orderState);

	boolean isForwardExpiry();

	boolean awaitingSalesTraderAction();

	Date getValidTill();

	BigDecimal getMarginFxRateBid();

	BigDecimal getMarginFxRateAsk();

	@Deprecated
	BigDecimal getProfitLoss();

	BigDecimal getStopLossTrailingBestPrice();
	
	Date getStopLossTrailingBestPriceTime();

	TriggeringSide getStopLossTriggeringSide();

	TriggeringSide getStopEntryTriggeringSide();

	boolean getMandatoryStopLoss();

	BigDecimal getActivationQuantity();
	
	ForwardExpiryType getForwardExpiryType();

	BigDecimal getConditionalPrice();
}
