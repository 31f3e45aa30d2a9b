/*
 * Extends the ticket model with methods that feed it prices. The single-argument setPrice takes a
 * whole Price. The deprecated overloads pass quote id, price ladder, rates, decimal points,
 * staleness, minimum distances and suspension separately, or set decimal points, staleness or
 * revaluation rates alone.
 */
package com.bralatro.ticket.standard.model;

import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.math.BigDecimal;
import java.util.List;

public interface IAdvancedOrderTicketModel extends IOrderTicketModel {

	void setPrice(Price price);

	@Deprecated
	void setPrice(Integer quoteId, List<PriceLevelProvider> priceLadder);

	@Deprecated
	void setPrice(Integer quoteId, List<PriceLevelProvider> priceLadder, BigDecimal askRate, BigDecimal midRate, BigDecimal bidRate, Integer decimalPoints, Boolean isStale, BigDecimal stopEntryMinDistance, BigDecimal stopLossMinDistance, boolean isTradingSuspended);

	@Deprecated
	void setPriceDecimalPoints(Integer decimalPoints);

	@Deprecated
	void setPriceStale(boolean priceStale);

	@Deprecated
	void setRevaluationRate(BigDecimal currencyRate, BigDecimal buyRevaluationRate, BigDecimal sellRevaluationRate);

}
