package com.bralatro.ticket.common.providers;

import com.bralatro.ticket.speedbet.model.OrderTicketTenorModel;
import com.bralatro.ticket.standard.model.enums.CommissionCurrencyType;
import com.bralatro.ticket.standard.model.enums.CommissionType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Read-only view of one product's trading rules, quantity and stake limits, and display precision.
 */
public interface ProductProvider {
	String getAbbreviatedName();

	BigDecimal getCommission();

	boolean isCurrencyTrade();

	boolean isRegularStopLossOrderAllowed();

	boolean isTrailingStopLossOrderAllowed();

	boolean isGuaranteedStopLossOrderAllowed();

	boolean isTakeProfitOrderAllowed();

	BigDecimal getGSLOPremium();

	BigDecimal getGSLOMinDistance();

	BigDecimal getTakeProfitMinDistance();

	BigDecimal getStopLossMinDistance();

	BigDecimal getStopEntryMinDistance();

	/**
	 * A bound on quantity; how it relates to getMinStakeSize and the binary limits is up to the
	 * implementation.
	 */
	BigDecimal getMinimumQuantity();

	BigDecimal getMaximumQuantity();

	BigDecimal getFractionalPartRatio();

	BigDecimal getMinimumCommission();

	/**
	 * When ManualLimitPriceValidator gets zero or less as limitEntryMinDistance, it skips its
	 * distance check. getStopEntryMinDistance behaves the same way for
	 * ManualStopEntryPriceValidator.
	 */
	BigDecimal getLimitEntryMinDistance();

	BigDecimal getMinStakeSize();

	BigDecimal getMaxStakeSizeIndividualUp();

	BigDecimal getMaxStakeSizeIndividualDown();

	BigDecimal getMaxStakeSizeConcurrentUp();

	BigDecimal getMaxStakeSizeConcurrentDown();

	String priceCurrency();

	int getTimerCountDownInSec();

	String pairCurrency();

	/**
	 * The decimal counts are boxed Integer, so null is possible by type. Unboxing a null into an
	 * int throws NullPointerException.
	 */
	Integer getPriceNumberOfDecimal();

	Integer getPointsNumberOfDecimals();

	Integer getAmountNumberOfDecimals();

	Integer getQuantityNumberOfDecimals(); // Quantity

	Integer getBinaryMidPriceHighlightedNumberOfDecimals();

	Integer getBinaryMidPriceNumberOfDecimals();

	boolean isRollable();

	boolean isMarketClosed();

	boolean isPositionIncreasingDisallowed();

	boolean isShortingAvailable();

	boolean getTradingSuspended();

	boolean isManualProduct();

	String getProductKey();

	int getTenorDisplayOrder();

	Map<String, OrderTicketTenorModel> getTenors();

	boolean isMarketOrderAllowed();

	boolean isLimitOrderAllowed();

	boolean isStopEntryAllowed();

	/**
	 * Function returning if the product is still not yet tradable for the product
	 *
	 * @return true if the product is still not yet tradable by the customer
	 */
	boolean isNotYetTradable();

	/**
	 * Function returning if the product is already not tradable anymore for the product
	 *
	 * @return true if the product is already not tradable for the customer
	 */
	boolean isNoLongerTradable();

	/**
	 * Check if the product is used as the primary currency
	 *
	 * @return true if it is used as the primary currency
	 */
	boolean isPrimaryCurrency();

	boolean isGuaranteedStopLossOrderMandatory();

	CommissionCurrencyType getCommissionCurrencyType();

	CommissionType getCommissionType();

	BigDecimal getCommissionThresholdAmount();

	String getInstrumentId();

	String getProductName();

	/**
	 * Check if the product is a forward expiry product
	 *
	 * @return true if it is a forward expiry product
	 */
	Boolean isForwardExpiry();

	/**
	 * Check if the product is the last roll over date
	 *
	 * @return true if it is the product passed the last roll over date
	 */
	boolean isLastRollOverPassed();

	// Speed bet related

	BigDecimal getBinaryMinStakeSize();

	BigDecimal getBinaryMaxStakeSize();

	BigDecimal getBinaryMaxTradeSizeProportion();

	/**
	 * List values are trade sizes in BigDecimal. Compare them with compareTo, since equals also
	 * compares scale.
	 */
	List<BigDecimal> getBinaryCommonTradeSizes();

	List<BigDecimal> getSpeedBetCommonTradeSizes();

	Integer getBinaryPriceNumberOfDecimals();

	Integer getBinaryQuantityNumberOfDecimals();

	Integer getSpeedBetQuantityNumberOfDecimals();
}
