package com.bralatro.android.mvp.customhome.controls.orderstile.item;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.bralatro.trading.api3.protos.TriggeringSideProto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 *
 * Helper class for open order drawing and comparing with price.
 * - distance to order's target price
 * - price formatting.
 */
public class OpenOrderHelper {

    /**
     * A clone, because getFormattedPrice changes rounding and fraction digits on every call and
     * must not alter the shared formatter. NumberFormat is not synchronized, so one helper should
     * not format from several threads at once.
     */
    private final NumberFormat formatter;

    public OpenOrderHelper(final NumberUtils numberUtils) {
        this.formatter = (NumberFormat) numberUtils.getNumberFormatter().clone();
    }

    /**
     * Use this method to make sure price updates happen
     * (for triggerDistance strings etc).
     * @param order - openOrder to act on
     * @return true if the product is tradable and its price is valid with a
     * point multiplier, false otherwise
     */
    public boolean isPriceReady(final OpenOrder order) {
        // The order and its product must be non-null. A missing price model just makes the price
        // not ready.
        final ProductModel product
                = order.getProduct();
        final ProductPriceModel productPrice
                = product.getPrice();
        return (productPrice != null
                && product.isTradable()
                && productPrice.isPriceValid()
                && productPrice.getPointMultiplier() != null);
    }

    /**
     * Calculates in adjusted points distance to price if our order is triggered.
     * Uses trigger sides (bid/ask) and actual product price to get the
     * magnitude of the distance
     * @param order - The openOrder to act upon
     * @return - Distance to order's target price in adjusted points
     */
    public BigDecimal getTriggerDistanceInPoints(final OpenOrder order) {
        // A null result makes the comparator sort this order first.
        if (!isPriceReady(order)) {
            return null;
        }
        Pair<BigDecimal, TriggeringSideProto> marketValueForOrder
                = this.getMarketValueForOrder(order);
        final BigDecimal price = marketValueForOrder.first;
        final BigDecimal stepSize = order.getProduct().getPrice().getPointMultiplier();

        // For example, an order at 1.2050, a market at 1.2000 and a multiplier of 10000 give
        // 0.0050 × 10000 = 50 points.
        return order.getPrice().subtract(price).multiply(stepSize).abs();
    }

    /**
     * Calculates in percent distance to price if our order is triggered.
     * Uses trigger sides (bid/ask) and actual product price to get the
     * magnitude of the distance
     * @param order - The openOrder to act upon
     * @return - Distance to order's target price in percent
     */
    public BigDecimal getTriggerDistanceInPercent(final OpenOrder order) {
        if (!isPriceReady(order)) {
            return null;
        }
        Pair<BigDecimal, TriggeringSideProto> marketValueForOrder
                = this.getMarketValueForOrder(order);
        final BigDecimal price = marketValueForOrder.first;

        // The quotient is rounded to 4 places before scaling. For example, 105 against 100 gives
        // 0.0500, then 5.00. A gap of a third gives 0.3333, then 33.33. A zero market price makes
        // divide throw ArithmeticException.
        return order.getPrice().subtract(price)
                .divide(price, 4, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(100))
                .setScale(2, RoundingMode.HALF_UP)
                .abs();
    }

    /**
     * Higher level method that gets a direction that the trader
     * needs the price to move in, to trigger the order
     * @param order the order to check
     * @return +1 when an up move is required, -1 when a down move is needed,
     * 0 when the market is at the order price
     */
    public int getDirectionMarketNeedsToMoveToReachOrderPrice(final OpenOrder order) {
        // Unlike the distance methods, there is no isPriceReady check. The product must already
        // have a price model.
        Pair<BigDecimal, TriggeringSideProto> marketValueForOrder
                = this.getMarketValueForOrder(order);
        final BigDecimal price = marketValueForOrder.first;
        // +1 means the order price is above the market, -1 below, and 0 equal.
        return order.getPrice().subtract(price).signum();
    }

    /**
     * Provides the correct ask/bid/mid value to compare our order's trigger
     * price to, depending on the order's stop entry triggering side
     * @param order open order to check
     * @return market value and the side it was taken from
     */
    public Pair<BigDecimal, TriggeringSideProto> getMarketValueForOrder(final OpenOrder order) {

        //we need to work out what value to use based on the side that triggers the order
        final boolean isBuyOrder = order.getDirection() == DirectionProto.BUY;
        final ProductPriceModel priceModel = order.getProduct().getPrice();
        BigDecimal price = BigDecimal.ZERO;
        TriggeringSideProto tradeSide = null;


        // A null triggering side makes the switch throw NullPointerException. Note that the
        // reported side is the opposite of the triggering side for BID and ASK.
        switch (order.getStopEntryTriggeringSide()) {
            case BID:
                tradeSide = TriggeringSideProto.ASK;
                price = priceModel.getSellPrice();
                break;
            case ASK:
                tradeSide = TriggeringSideProto.BID;
                price = priceModel.getBuyPrice();
                break;
            case NONE:
                // With no stop-entry side, buy orders compare against the buy price and sell
                // orders against the sell price.
                tradeSide = isBuyOrder ? TriggeringSideProto.BID : TriggeringSideProto.ASK;
                price = isBuyOrder ? priceModel.getBuyPrice() : priceModel.getSellPrice();
                break;
            case MID:
                tradeSide = TriggeringSideProto.MID;
                price = priceModel.getMidPrice();
                break;
        }
        return new Pair<>(price, tradeSide);
    }


    /**
     * Returns formatted mid price value and the direction of change
     * @param referringSideValue valueFromReferringSide
     * @param priceDecimalPlaces decimal places
     * @param productMaximumSize productMaxiumSize
     *                           used to calculate and display headless price
     * @param lastDisplayedSideValue   price side being changed from
     * @return formatted price and direction, or "-" when values are missing
     */
    public Pair<CharSequence, Integer> getMidPriceValueAndDirection(BigDecimal referringSideValue,
                                            int priceDecimalPlaces,
                                            final BigDecimal productMaximumSize,
                                            BigDecimal lastDisplayedSideValue) {
        if (referringSideValue == null || productMaximumSize == null) {
            // The direction is null both here and when there is no previous value to compare with.
            return new Pair<>("-", null);
        }


        Integer direction = null;
        if (lastDisplayedSideValue != null) {
            // compareTo gives -1, 0 or 1 for down, unchanged or up.
            direction = referringSideValue.compareTo(lastDisplayedSideValue);
        }
        // The mid price shows one decimal place more than bid and ask (1 extra versus 0).
        return new Pair<CharSequence, Integer>(this.getFormattedPrice(referringSideValue, priceDecimalPlaces, 1, productMaximumSize), direction);
    }

    /**
     * Returns Bid/ask price display value and direction
     * @param referringSideValue valueFromReferringSide
     * @param priceDecimalPlaces decimal places
     * @param productMaximumSize productMaxiumSize
     * @param lastDisplayedSideValue price being changed from
     * @return formatted price and direction, or "-" when values are missing
     */
    public Pair<CharSequence, Integer> getAskBidPriceValueAndDirection(BigDecimal referringSideValue,
                                            int priceDecimalPlaces,
                                            final BigDecimal productMaximumSize,
                                            BigDecimal lastDisplayedSideValue) {
        if (referringSideValue == null || productMaximumSize == null) {
            return new Pair<>("-", null);
        }

        Integer direction = null;
        if (lastDisplayedSideValue != null) {
            direction = referringSideValue.compareTo(lastDisplayedSideValue);
        }
        return new Pair<CharSequence, Integer>(this.getFormattedPrice(referringSideValue, priceDecimalPlaces, 0, productMaximumSize), direction);
    }

    /**
     * This method formats a passed in value price according to its maximum size and the preferred number of decimal places
     * @param price price to format
     * @param numberOfDp decimal places
     * @param additionalDecimalPlaces extra decimal places
     * @param productMaximumSize product maximum size
     * @return formatted price with the digits beyond the headless part shrunk
     */
    private SpannableStringBuilder getFormattedPrice(BigDecimal price, int numberOfDp, int additionalDecimalPlaces, final BigDecimal productMaximumSize) {
        // fill missing sizeDigits from price.
        int declaredSizeDigits = (int) (Math.log10(productMaximumSize.intValue()) + 0.5);

        // display price (!). Not truncated, but formatted
        this.formatter.setRoundingMode(RoundingMode.FLOOR);
        // FLOOR rounding: 1.23456 with 4 places shows as "1.2345", never rounded up.
        this.formatter.setMinimumFractionDigits(numberOfDp + additionalDecimalPlaces);
        this.formatter.setMaximumFractionDigits(numberOfDp + additionalDecimalPlaces);

        String priceWithoutHeadlessValue = this.formatter.format(price);

        // display headless price. Not truncated, but formatted.

        this.formatter.setRoundingMode(RoundingMode.FLOOR);
        // declaredSizeDigits is log10 of the integer maximum size, rounded to nearest: 1000 gives
        // 3 and 500 gives 3. A maximum below 1 gives log10(0), which is negative infinity, and the
        // cast yields Integer.MIN_VALUE, which NumberFormat treats as zero digits.
        this.formatter.setMinimumFractionDigits(declaredSizeDigits);
        this.formatter.setMaximumFractionDigits(declaredSizeDigits);

        // With the same price and 3 digits this gives "1.234", so the trailing "5" of "1.2345" is
        // the part that gets shrunk.
        String head = this.formatter.format(price);
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceWithoutHeadlessValue);

        // Shrinking applies only when the head string is shorter and differs from the full price.
        if (!priceWithoutHeadlessValue.equals(head) && head.length() < ssb.length()) {
            ssb.setSpan(new RelativeSizeSpan(0.8f), head.length(), ssb.length(), 0);
        } else {
            // A zero-length span at the end, so nothing is shrunk.
            ssb.setSpan(new RelativeSizeSpan(0.8f), ssb.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }
}
