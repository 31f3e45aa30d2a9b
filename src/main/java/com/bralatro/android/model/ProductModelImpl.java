/*
 * Fills in the rollability check and price error messages that ProductModel leaves as defaults.
 * Rollability depends on the forwards configuration's tradability states. The two message methods
 * check the same five flags in the same order, returning a long or short StringLiterals text, or
 * an empty string when none is set.
 */
package com.bralatro.android.model;

import com.bralatro.iphone.api.protos.attributes.TradabilityStateProto;

public class ProductModelImpl extends ProductModel {

    /**
     * Rollable only for a forwards product with a next-expiry code whose current and next-expiry
     * tradability states are both TRADABLE_MANUAL_ROLL; a null state on either side gives false.
     */
    @Override
    public boolean isRollable() {
        boolean result = false;

        if (getIsForwardsProduct() && hasRollToProduct() && getForwardsConfiguration() != null) {
            TradabilityStateProto currentTradabilityState = getForwardsConfiguration().getTradabilityState();
            TradabilityStateProto nextExpiryTradabilityState = getForwardsConfiguration().getNextExpiryProductTradabilityState();
            if (currentTradabilityState != null && nextExpiryTradabilityState != null && currentTradabilityState.equals(TradabilityStateProto.TRADABLE_MANUAL_ROLL) && nextExpiryTradabilityState.equals(TradabilityStateProto.TRADABLE_MANUAL_ROLL)) {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * The first matching flag wins, e.g. a suspended product that is also restricted gets the
     * suspended message. These are the five flags isTradable checks, so an empty result means they
     * are all clear.
     */
    @Override
    public String getProductPriceErrorString() {
        String stringKey = "";

        if (this.getForwardsNotYetTradable()) {
            stringKey = StringLiterals.instance.PRICE_NOT_YET_TRADEABLE.toString();
        }
        else if (getForwardsNoLongerTradable()) {
            stringKey = StringLiterals.instance.PRICE_NO_LONGER_TRADEABLE.toString();
        }
        else if (getTradingSuspended()) {
            stringKey = StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString();
        }
        else if (getRestricted()) {
            stringKey = StringLiterals.instance.PRICE_IN_LIVE_ACCOUNT_ONLY.toString();
        }
        else if (getRequiresSubscriptionPlan()) {
            stringKey = StringLiterals.instance.PRICE_FOR_SUBSCRIBED_ONLY.toString();
        }

        return stringKey;
    }

    /**
     * Same order and flags as the long form, using the short texts.
     */
    @Override
    public String getProductPriceErrorShortString() {
        String stringKey = "";

        if (this.getForwardsNotYetTradable()) {
            stringKey = StringLiterals.instance.PRICE_NOT_YET_TRADEABLE_SHORT.toString();
        }
        else if (getForwardsNoLongerTradable()) {
            stringKey = StringLiterals.instance.PRICE_NO_LONGER_TRADEABLE_SHORT.toString();
        }
        else if (getTradingSuspended()) {
            stringKey = StringLiterals.instance.PRICE_TRADING_SUSPENDED_SHORT.toString();
        }
        else if (getRestricted()) {
            stringKey = StringLiterals.instance.PRICE_IN_LIVE_ACCOUNT_ONLY_SHORT.toString();
        }
        else if (getRequiresSubscriptionPlan()) {
            stringKey = StringLiterals.instance.PRICE_FOR_SUBSCRIBED_ONLY_SHORT.toString();
        }

        return stringKey;
    }
}
