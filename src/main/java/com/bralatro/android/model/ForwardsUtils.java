/*
 * Static helpers that classify a forwards product's tradability and format spread figures for
 * order tickets. Tradability checks read the TradabilityStateProto from the product's forwards
 * configuration and compare its numeric value against TRADABLE_MANUAL_ROLL or SETTLED, falling
 * back to the product's own flags when no state is available. Spread helpers halve the ticket
 * price spread, add half the provider product's spread, and format the result at a scale derived
 * from the price's decimal points and the point multiplier, showing one extra rounded place when
 * digits would otherwise be lost.
 */
package com.bralatro.android.model;

import android.util.Log;

import com.bralatro.iphone.api.protos.attributes.TradabilityStateProto;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ForwardsUtils {

    /**
     * Yields null for a non-forwards product or one without a configuration, which makes the
     * callers below use the product's own flags.
     */
    public static TradabilityStateProto getForwardsTradabilityState(ProductModel product) {
        if (product.getIsForwardsProduct()) {
            ForwardsConfigurationDetails forwardConfig = product.getForwardsConfiguration();
            if (forwardConfig != null)
                return forwardConfig.getTradabilityState();
        }
        return null;
    }

    /**
     * Unlike the other helpers, this tolerates a null product and does not check
     * getIsForwardsProduct.
     */
    public static ProductCode getForwardsNextProductCode(ProductModel product) {

        ProductCode nextProductCode = null;

        if (product != null && product.getForwardsConfiguration() != null) {
            nextProductCode = product.getForwardsConfiguration().getNextExpiryProductCode();
        }

        return nextProductCode;
    }

    public static boolean isLastRollOverPassed(ProductModel product) {
        boolean lastRollOverPassed = false;

        if (product.getIsForwardsProduct()) {
            TradabilityStateProto tradabilityState = getForwardsTradabilityState(product);
            // Any state ordered after TRADABLE_MANUAL_ROLL counts as past the last rollover;
            // non-forwards products always give false.
            if (tradabilityState != null)
                lastRollOverPassed = tradabilityState.getValue() > TradabilityStateProto.TRADABLE_MANUAL_ROLL.getValue();
            else
                lastRollOverPassed = product.getForwardsNoLongerTradable();
        }

        return lastRollOverPassed;
    }

    /**
     * With a state, a product is tradable when TRADABLE_MANUAL_ROLL <= state < SETTLED;
     * non-forwards products always count as tradable.
     */
    public static boolean forwardIsTradable(ProductModel product) {
        return !forwardNotYetTradable(product) && !expiryPassedSettlementDate(product);
    }

    public static boolean forwardNotYetTradable(ProductModel product) {
        boolean forwardNotYetTradable = false;

        if (product.getIsForwardsProduct()) {
            TradabilityStateProto tradabilityState = getForwardsTradabilityState(product);
            // States ordered before TRADABLE_MANUAL_ROLL mean trading has not opened yet.
            if (tradabilityState != null)
                forwardNotYetTradable = tradabilityState.getValue() < TradabilityStateProto.TRADABLE_MANUAL_ROLL.getValue();
            else
                forwardNotYetTradable = product.getForwardsNotYetTradable();
        }

        return forwardNotYetTradable;
    }

    /**
     * True only for a not-yet-tradable forward that already has a valid price.
     */
    public static boolean isForwardNotYetTradableAndPriced(ProductModel product) {
        boolean isPriced = false;
        if (forwardNotYetTradable(product)) {
            if (product.getPrice() != null) {
                isPriced = product.getPrice().isValid();
            }
        }
        return isPriced;

    }

    /**
     * A null state never equals PRE_SETTLEMENT, so a product without a configuration gives false.
     */
    public static boolean forwardOnlyAllowsPositionReduction(ProductModel product) {
        return product.getIsForwardsProduct() &&
                getForwardsTradabilityState(product) == TradabilityStateProto.PRE_SETTLEMENT;
    }

    public static boolean expiryPassedSettlementDate(ProductModel product) {
        boolean expiryPassedSettlementDate = false;

        if (product.getIsForwardsProduct()) {
            TradabilityStateProto tradabilityState = getForwardsTradabilityState(product);
            if (tradabilityState != null)
                expiryPassedSettlementDate = tradabilityState.getValue() >= TradabilityStateProto.SETTLED.getValue();
            else
                expiryPassedSettlementDate = product.getForwardsNoLongerTradable();
        }

        return expiryPassedSettlementDate;
    }

    /**
     * Half the ticket price spread, e.g. a spread of 0.6 gives 0.3.
     */
    public static BigDecimal getForwardsRollSpread(IOrderTicketModel model) {
        return NumberUtils.safeDivide(model.getPrice().getSpread(), BigDecimal.valueOf(2));
    }

    public static String getForwardsRollSpreadValue(IOrderTicketModel model) {
        // Decimal points minus the whole part of log10 of the point multiplier, e.g. 5 decimal
        // points with a multiplier of 10000 gives 5 - 4 = 1.
        final int scale = model.getPrice().getDecimalPoints().intValue() - (int) Math.log10(model.getPointMultiplier().doubleValue());
        BigDecimal rollSpread = getForwardsRollSpread(model);
        // Example at scale 1: 0.15 becomes 1.5, which is not whole, so two places with rounding;
        // 0.2 becomes 2 and stays at one place unrounded.
        int roundedPlaces = scale;
        boolean round = false;

        // if digits would be lost at this scale, show one more decimal place and let NumberUtils round
        if (!isBigDecimalWholeNumber(rollSpread.multiply(new BigDecimal(10).pow(scale)))) {
            round = true;
            roundedPlaces = scale + 1;
        }

        return NumberUtils.instance.stringFromNumber(rollSpread, roundedPlaces, round);
    }

    public static BigDecimal getForwardsNormalSpread(StandardProductProvider productProvider, IOrderTicketModel model) {
        BigDecimal normalSpread = null;

        // A NullPointerException anywhere in this chain, such as a missing product model, price or
        // spread, is logged and leaves the result null.
        try {
            // Half the provider product spread plus half the ticket spread, e.g.
            // 0.3 + 0.3 = 0.6.
            BigDecimal nearSpread = NumberUtils.safeDivide(AppModel.instance.getProductModel(productProvider.getProductKey()).getPrice().getSpread(), BigDecimal.valueOf(2));
            BigDecimal farSpread = getForwardsRollSpread(model);
            normalSpread = nearSpread.add(farSpread);
        } catch (NullPointerException e) {
            Log.w("", "Problem with forwards product: " + e.getMessage());
        }

        return normalSpread;
    }

    /**
     * Gives an empty string when the normal spread cannot be computed; otherwise it uses the same
     * scale and extra-place rule as the roll spread value.
     */
    public static String getForwardsNormalSpreadValue(IOrderTicketModel model) {
        BigDecimal normalSpread = getForwardsNormalSpread(model.getProductProvider(), model);

        String value = "";

        if (normalSpread != null) {
            final int scale = model.getPrice().getDecimalPoints().intValue() - (int) Math.log10(model.getPointMultiplier().doubleValue());
            int roundedPlaces = scale;
            boolean round = false;

            // if digits would be lost at this scale, show one more decimal place and let NumberUtils round
            if (!isBigDecimalWholeNumber(normalSpread.multiply(new BigDecimal(10).pow(scale)))) {
                round = true;
                roundedPlaces = scale + 1;
            }

            value = NumberUtils.instance.stringFromNumber(normalSpread, roundedPlaces, round);
        }

        return value;
    }
    
    /**
     * Quantity times half the provider product's spread, e.g. quantity 10 with spread 0.6 gives 10
     * × 0.3 = 3.0; null when the ticket price is missing or invalid or the quantity is null.
     */
    public static BigDecimal getForwardsRollSaving(StandardProductProvider productProvider, IOrderTicketModel model) {
        BigDecimal rollSaving = null;
        final OrderTicketPriceModel orderTicketPrice = model.getPrice();
        if (orderTicketPrice == null || !model.getPrice().isValid()) {
            Log.w("", "Couldn't get price for ForwardsRollSaving calculation");
        } else {
            BigDecimal nearSpread = NumberUtils.safeDivide(AppModel.instance.getProductModel(productProvider.getProductKey()).getPrice().getSpread(), BigDecimal.valueOf(2));
            BigDecimal quantity = model.getQuantity();
            if (quantity != null)
                rollSaving = quantity.multiply(nearSpread);
        }
        return rollSaving;
    }

    public static String getForwardsRollSavingValue(TradingTypeProto tradingType, IOrderTicketModel model) {
        BigDecimal rollSaving = getForwardsRollSaving(model.getProductProvider(), model);

        String value = "";

        if (rollSaving != null) {
            // rollSaving converted with the fractional ratio and the reval ask rate
            BigDecimal converted = rollSaving.multiply(model.getFractionalRatio()).multiply(model.getRevalRate().getAskRate());

            // Only SB trading also multiplies by the point multiplier; other trading types keep
            // the converted amount as is.
            if (tradingType == TradingTypeProto.SB)
                converted = converted.multiply(model.getPointMultiplier());

            value = NumberUtils.instance.cashFromNumber(converted);
        }

        return value;
    }

    public static boolean isBigDecimalWholeNumber(BigDecimal decimal) {
        // a whole number is unchanged by truncating it to scale 0
        try {
            // compareTo ignores scale, so 2.00 matches its truncation 2 and counts as whole, while
            // 1.50 truncates to 1 and does not.
            return decimal.setScale(0, RoundingMode.DOWN).compareTo(decimal) == 0;
        } catch (ArithmeticException ex) {
            return false;
        }
    }

}
