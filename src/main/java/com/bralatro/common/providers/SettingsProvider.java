/*
 * Read-only source of the user's trading settings. These cover account-wide switches and
 * per-product defaults for quantity, leverage, limit and stop-entry orders, triggering sides,
 * child orders and boundaries. There are also confirmation and remembered-quantity switches for
 * speed bets and binaries. Many lookups take a product key, so each product can hold its own
 * values.
 */
package com.bralatro.common.providers;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.math.BigDecimal;

public interface SettingsProvider {
    boolean isAccountNettingEnabled();
    boolean isForwardsAutoRollEnabled();
    QuantityBase getQuantityBase();
    boolean getStopTriggersEnabled();
    /**
     * Remembered quantities are keyed by both the product key and the QuantityBase, so one product
     * may hold a different flag and value for each base.
     */
    boolean isRememberQuantityEnabledForProduct(String productKey, QuantityBase base);
    BigDecimal getRememberQuantityValueForProduct(String productKey, QuantityBase base);

    LeverageBase getDefaultLeverageBase(String productKey);
    boolean isDefaultLeverageEnabled(String productKey);
    BigDecimal getDefaultLeverageValue(String productKey);

    BigDecimal getLimitOrderDefaultDistanceAsPercentageDecimal(final String productKey);
    Integer getLimitOrderDefaultExpiryDays(final String productKey);

    BigDecimal getStopEntryOrderDefaultDistanceAsPercentageDecimal(final String productKey);
    Integer getStopEntryOrderDefaultExpiryDays(final String productKey);
    /**
     * Triggering sides depend on the trade direction as well as the product, so BUY and SELL may
     * trigger on different sides.
     */
    TriggeringSide getStopEntryOrderTriggeringSide(final String productKey, final Direction direction);
    TriggeringSide getStopLossOrderTriggeringSide(final String productKey, final Direction direction);

    /**
     * The three child-order lookups share the same key pair of ChildOrderType and product key,
     * returning a flag, a base ID and a value.
     */
    boolean isChildOrderEnabledForType(ChildOrderType childOrderType, String productKey);
    ChildOrderBaseID getChildOrderBaseForType(ChildOrderType childOrderType, String productKey);
    BigDecimal getChildOrderValueForType(ChildOrderType childOrderType, String productKey);

    LeverageBase getDefaultStrikeListCurvePriority(String productKey);
    Integer getStepDeltaMultiplier(String productKey);
    boolean isBoundariesEnabled();
    BoundaryBase getBoundaryBaseForProduct(String productKey);
    BigDecimal getBoundaryValueForProduct(String productKey);

    boolean isPlaceOrderConfirmEnabled();
    String getTimeZone();
    /**
     * The speed bet and binary settings take no product key, so they apply across all products.
     */
    BigDecimal getSpeedBetRememberQuantityValue();
    boolean isSpeedBetRememberQuantityEnabled();
    boolean isBinaryRememberQuantityEnabled();
    BigDecimal getBinaryRememberQuantityValue();
    boolean isSpeedBetPlaceOrderConfirmEnabled();
    boolean isBinaryPlaceOrderConfirmEnabled();
}
