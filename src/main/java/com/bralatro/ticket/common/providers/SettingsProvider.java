/*
 * Declares read access to a user's order ticket settings: confirmation toggles, remembered
 * quantities, child order defaults, limit and stop-entry default expiry and distance, triggering
 * sides, boundaries, stop triggers and time zone. Most lookups take a product key, so values can
 * differ per product, while the speed bet related settings at the end take no arguments.
 */
package com.bralatro.ticket.common.providers;

import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.math.BigDecimal;

import com.bralatro.common.model.Direction;

public interface SettingsProvider {
	boolean isPlaceOrderConfirmEnabled();

	boolean isBinaryPlaceOrderConfirmEnabled();

	/**
	 * Paired with getRememberQuantityValueForProduct; both are keyed by product and quantity base,
	 * so one product can hold a separate remembered value for each base.
	 */
	boolean isRememberQuantityEnabledForProduct(String productKey, QuantityBase type);

	boolean isForwardsAutoRollEnabled();

	BigDecimal getRememberQuantityValueForProduct(String productKey, QuantityBase type);

	QuantityBase getQuantityBase();

	/**
	 * The enabled flag, base and value of a child order are three separate lookups that take the
	 * same type and product key.
	 */
	boolean isChildOrderEnabledForType(ChildOrderType type, String productKey);

	ChildOrderBaseID getChildOrderBaseForType(ChildOrderType type, String productKey);

	BigDecimal getChildOrderValueForType(ChildOrderType type, String productKey);

	Integer getLimitOrderDefaultExpiryDays(String productKey);

	BigDecimal getLimitOrderDefaultDistanceAsPercentageDecimal(String productKey);

	Integer getStopEntryOrderDefaultExpiryDays(String productKey);

	BigDecimal getStopEntryOrderDefaultDistanceAsPercentageDecimal(String productKey);

	/**
	 * Takes a direction, so buy and sell orders on the same product can resolve to different
	 * triggering sides.
	 */
	TriggeringSide getStopEntryOrderTriggeringSide(String productKey, Direction direction);

	BoundaryBase getBoundaryBaseForProduct(String productKey);

	BigDecimal getBoundaryValueForProduct(String productKey);

	TriggeringSide getStopLossOrderTriggeringSide(String productKey, Direction direction);

	boolean getStopTriggersEnabled();

	String getTimeZone();

	// Speed bet related
	boolean isBoundariesEnabled();

	boolean isSpeedBetPlaceOrderConfirmEnabled();

	/**
	 * Unlike the standard remembered quantity, the binary and speed bet ones are not keyed by
	 * product or quantity base.
	 */
	boolean isBinaryRememberQuantityEnabled();

	boolean isSpeedBetRememberQuantityEnabled();

	BigDecimal getBinaryRememberQuantityValue();

	BigDecimal getSpeedBetRememberQuantityValue();
}
