/*
 * Product data that the standard ticket reads on top of the common product provider: common trade
 * sizes by amount and by quantity, leverage bounds, commission value with its type, threshold,
 * currency type and minimum, pending-order cluster range with its unit, the maximum strike
 * distance, and tradability and rollover flags.
 */
package com.bralatro.ticket.standard.providers;

import com.bralatro.common.providers.ProductProvider;
import com.bralatro.ticket.common.model.enums.ClusterRangeUnit;
import com.bralatro.ticket.standard.model.enums.CommissionCurrencyType;
import com.bralatro.ticket.standard.model.enums.CommissionType;

import java.math.BigDecimal;
import java.util.List;

public interface StandardProductProvider extends ProductProvider {

    List<BigDecimal> getCommonAmountTradeSizes();

    List<BigDecimal> getCommonQuantityTradeSizes();

	BigDecimal getMinimumLeverage();

	BigDecimal getMaximumLeverage();

	BigDecimal getCommission();

	CommissionType getCommissionType();

	BigDecimal getCommissionThresholdAmount();

	CommissionCurrencyType getCommissionCurrencyType();

	BigDecimal getMinimumCommission();

	/**
	 * Returns a boxed Boolean, while the other flags are primitive booleans.
	 */
	Boolean isForwardExpiry();

    boolean isLastRollOverPassed();

    boolean isRollable();

    BigDecimal getPendingOrderClusterRange();

    ClusterRangeUnit getPendingOrderClusterRangeUnit();

    boolean isNotYetTradable();

    boolean isNoLongerTradable();
    
    BigDecimal getMaximumStrikePriceDistance();
}
