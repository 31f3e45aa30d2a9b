/*
 * Groups a list of open trades into one net position and derives signed and absolute quantities,
 * direction, a quantity-weighted average price, profit/loss and margin from it, taking product,
 * prices and configuration from the first trade. Profit/loss and tiered margin are cached per
 * instance and recomputed when that product's last price update time changes or is zero. Static
 * helpers forecast the tiered and prime (guaranteed stop) margin change an order ticket would
 * cause when opening, modifying, reducing or rolling, plus guaranteed-stop premium refunds. The
 * class-wide tradingType picks the spread-bet or CFD formula. getTotalMargin only combines values
 * left by earlier getTieredMargin and getPrimeMargin calls.
 */
package com.bralatro.android.model.account;

import android.support.annotation.Nullable;

import com.bralatro.android.model.BaseOrderComparator;
import com.bralatro.android.model.Designator;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.FinancialConfigurationModel;
import com.bralatro.android.util.JavaUtilsKt;
import com.bralatro.common.BigDecimalExtensionsKt;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.api.protos.attributes.MinPrimeMarginTypeProto;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class Position extends BasePosition {
    /**
     * Class-wide, not per position: every margin, prime margin and refund formula here branches on
     * it, SB using the price's point multiplier and CFD the configuration's fractional part ratio;
     * any other value, null included, leaves those factors at each method's default.
     */
    public static TradingTypeProto tradingType;
    /**
     * Price update time of the product when tieredMargin was last computed; 0 means none was seen,
     * which forces a recompute on every read.
     */
    private long lastPriceUpdateTimeMillisTieredMargin = 0;
    private long lastPriceUpdateTimeMillisPrimeMargin = 0;
    /**
     * Pairs with activePositionsProfitLoss, while the next stamp pairs with the mid-price sum, so
     * the two profit/loss flavours are cached and invalidated independently.
     */
    private long lastPriceUpdateTimeMillisProfitLoss = 0;
    private long lastPriceUpdateTimeMillisMidPriceProfitLoss = 0;
    /**
     * Cached non-prime tiered margin, also read by getTotalMargin; null until getTieredMargin has
     * run.
     */
    private BigDecimal tieredMargin;
    /**
     * Written only by a getPrimeMargin call that finds product data, so getTotalMargin sees the
     * value from the last such call.
     */
    private BigDecimal primeMargin;
    /**
     * Holds the last value built by getTotalMargin; the getter rebuilds it on each call.
     */
    private BigDecimal totalMargin;
    private BigDecimal activePositionsProfitLoss;
    private BigDecimal activePositionsMidPriceProfitLoss;
    private BigDecimal nonPrimeQuantity;

    /**
     * All caches start null so the first getter call computes them; the trade list starts empty
     * rather than null.
     */
    public Position() {
        tieredMargin = null;
        primeMargin = null;
        totalMargin = null;
        activePositionsProfitLoss = null;
        activePositionsMidPriceProfitLoss = null;
        openTrades = new ArrayList<>();
    }

    /**
     * Tells a cache whether its stored stamp is stale: missing product, configuration or price, a
     * zero update time, or any update time different from the stored one all count as modified.
     * Example: stored 1000 and price now reporting 1000 gives false; 1005 or 0 gives true.
     */
    private boolean wasProductModified(final ProductModel product, final long priceUpdateTimeStamp) {
        if (product == null || product.getConfiguration() == null || product.getPrice() == null) {
            return true;
        }
        long updatePriceTimestamp = product.getPrice().getLastPriceUpdateTimeMillis();
        if (updatePriceTimestamp == 0 || updatePriceTimestamp != priceUpdateTimeStamp) {
            return true;
        }
        return false;
    }

    /**
     * Stamp to store after a recompute, using the same missing-data rule as wasProductModified;
     * returning 0 guarantees the next read recomputes.
     */
    private long getPriceUpdateTimeStamp(final ProductModel product) {
        if (product == null || product.getConfiguration() == null || product.getPrice() == null) {
            return 0;
        } else {
            return product.getPrice().getLastPriceUpdateTimeMillis();
        }
    }

    /**
     * Uses the trades' standard, not mid-price, profit/loss and its matching cache.
     */
    public BigDecimal getProfitLoss() {
        return getProfitLoss(false);
    }

    /**
     * Sums every open trade's profit/loss, reusing the cached sum of the chosen flavour while the
     * first trade's product price stamp is unchanged.
     */
    public BigDecimal getProfitLoss(final boolean isMidPrice) {
        ProductModel product = getProduct();
        BigDecimal activeProducts = isMidPrice ? activePositionsMidPriceProfitLoss : activePositionsProfitLoss;
        long timeStamp = isMidPrice ? lastPriceUpdateTimeMillisMidPriceProfitLoss : lastPriceUpdateTimeMillisProfitLoss;
        if (activeProducts == null || wasProductModified(product, timeStamp)) {
            // Stamp is taken before the loop so the cache records the price the sum was built
            // from.
            long updatePriceTimestamp = getPriceUpdateTimeStamp(product);
            activeProducts = BigDecimal.ZERO;
            for (OpenTrade trade : getOpenTrades()) {
                BigDecimal profitLoss = trade.getProfitLoss(isMidPrice);
                // One unavailable trade value makes the whole total unavailable; returning here
                // leaves the previous cache and stamp untouched.
                if (profitLoss == null) {
                    return null;
                }
                activeProducts = activeProducts.add(profitLoss);
            }
            // Only a complete sum is cached, in the field pair of the requested flavour.
            if (isMidPrice) {
                activePositionsMidPriceProfitLoss = activeProducts;
                lastPriceUpdateTimeMillisMidPriceProfitLoss = updatePriceTimestamp;
            } else {
                activePositionsProfitLoss = activeProducts;
                lastPriceUpdateTimeMillisProfitLoss = updatePriceTimestamp;
            }
        }
        return activeProducts;
    }

    /**
     * Rate for the current net absolute quantity and first trade's product; see the static
     * overload.
     */
    public BigDecimal getBlendedMarginRate() {
        return getBlendedMarginRate(getQuantity(), getProduct());
    }

    /**
     * Weighted average margin rate across the product's tiers: each tier absorbs up to its
     * marginPart of the quantity at its marginRate, and the sum is divided by the whole quantity.
     * Example: tiers (100 at 0.05) and (200 at 0.10) with quantity 250 give 100 × 0.05 + 150 ×
     * 0.10 = 20, and 20 / 250 = 0.08. Returns null when quantity, product or configuration is
     * missing.
     */
    public static BigDecimal getBlendedMarginRate(final BigDecimal quantity, final ProductModel product) {
        BigDecimal blendedMarginRate = BigDecimal.ZERO;

        if (quantity == null || product == null) {
            return null;
        }

        FinancialConfigurationModel financialConfiguration = product.getConfiguration();
        if (financialConfiguration == null) {
            return null;
        }
        BigDecimal quantityRemaining = quantity;

        // Tiers are consumed in the order the configuration lists them, so that list has to run
        // from the first band upward.
        for (FinancialConfigurationModel.TieredMarginRate tier : financialConfiguration
                .getTieredMarginRates()) {
            BigDecimal quantityInRange;
            if (quantityRemaining.compareTo(tier.marginPart) >= 0) {
                quantityInRange = tier.marginPart;
            } else {
                quantityInRange = quantityRemaining;
            }
            BigDecimal blendedMarginRateInRange = quantityInRange.multiply(tier.marginRate);
            blendedMarginRate = blendedMarginRate.add(blendedMarginRateInRange);
            quantityRemaining = quantityRemaining.subtract(quantityInRange);
            // Stops once the quantity is used up so later tiers add nothing.
            if (quantityRemaining.compareTo(BigDecimal.ZERO) <= 0) {
                break;
            }
        }
        return NumberUtils.safeDivide(blendedMarginRate, quantity);
    }

    /**
     * Margin change from oldMargin to the tiered margin at quantity; a null quantity yields zero.
     * Example: new tiered margin 2000 against an old 1500 gives 500.
     */
    private static BigDecimal getAnticipatedMarginForProduct(final ProductModel product,
                                                            final BigDecimal quantity, final BigDecimal oldMargin) {
        if (quantity == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal blendedMarginRate = getBlendedMarginRate(quantity, product);
        BigDecimal currentMargin = oldMargin == null ? BigDecimal.ZERO : oldMargin;
        BigDecimal tieredMargin = getTieredMarginForMarginRate(blendedMarginRate, product, quantity);
        return tieredMargin.subtract(currentMargin);
    }

    /**
     * Forecasts the tiered margin change if an order of orderQuantity in orderDirection hit
     * position, sizing on the position's full net quantity rather than its non-prime part. With no
     * position, its quantity is zero and its direction copies the order's, so the result is simply
     * the margin of the order quantity. Any missing input gives zero.
     */
    public static BigDecimal getAnticipatedMargin(final BigDecimal orderQuantity,
                                                  final DirectionProto orderDirection,
                                                  final ProductModel product,
                                                  final Position position) {
        BigDecimal positionQuantity = position != null ? position.getQuantity() : BigDecimal.ZERO;
        DirectionProto positionDirection = position != null ? position.getDirection() : orderDirection;
        if (positionQuantity == null || orderQuantity == null || product == null || positionDirection == null
                || orderDirection == null) {
            return BigDecimal.ZERO;
        }

        BigDecimal oldMargin = BigDecimal.ZERO;
        BigDecimal oldBlendedMarginRate;
        // Old margin is recomputed from scratch for the position rather than read from its
        // tieredMargin cache.
        if (position != null) {
            oldBlendedMarginRate = getBlendedMarginRate(positionQuantity, product);
            oldMargin = getTieredMarginForMarginRate(oldBlendedMarginRate, product, positionQuantity);
        }
        BigDecimal newQuantity;
        // Example: long 10 with a buy of 4 gives 14; with a sell of 4 gives 6; with a sell of 15
        // the position reverses and the new size is |10 − 15| = 5.
        if (orderDirection == positionDirection) {
            // when order direction is the same as position direction, aggregate quantities
            newQuantity = positionQuantity.add(orderQuantity);
        } else {
            // when order direction is opposite to the position one, subtract quantities
            newQuantity = positionQuantity.subtract(orderQuantity).abs();
        }
        return getAnticipatedMarginForProduct(product, newQuantity, oldMargin);
    }

    /**
     * Convenience overload taking quantity and direction from an open order.
     */
    public static BigDecimal getAnticipatedMargin(final OpenOrder openOrder, final ProductModel product,
                                                  final Position position) {
        BigDecimal anticipatedMargin = Position.getAnticipatedMargin(openOrder.getQuantity(),
                                                                     openOrder.getDirection(),
                                                                     product,
                                                                     position);
        return anticipatedMargin;
    }

    /**
     * Cached tiered margin sized on the non-prime quantity only, so trades with guaranteed stops
     * add nothing to it; recomputed when the cache is empty or the first trade's product price
     * stamp changed.
     */
    public BigDecimal getTieredMargin() {
        ProductModel product = getProduct();
        if (tieredMargin == null || wasProductModified(product, this.lastPriceUpdateTimeMillisTieredMargin)) {
            BigDecimal quantity = getNonPrimeQuantity();
            // Stamp is stored before the margin is built; later reads compare against it.
            this.lastPriceUpdateTimeMillisTieredMargin = getPriceUpdateTimeStamp(product);
            this.tieredMargin = getTieredMarginForMarginRate(getBlendedMarginRate(quantity, product), product, getNonPrimeQuantity());

        }
        return this.tieredMargin;
    }

    /**
     * Turns a rate into money: quantity × rate × fraction part × mid price × mid revaluation FX
     * rate × point multiplier. SB uses the price's point multiplier with fraction 1, CFD uses the
     * configuration's fractional part ratio with multiplier 1, other trading types use 1 for both.
     * Example CFD: 250 × 0.08 × 1 × 100 × 1 × 1 = 2000. Missing product price, rate, fraction, mid
     * price or FX rate yields zero instead of null.
     */
    private static BigDecimal getTieredMarginForMarginRate(final BigDecimal blendedMarginRate,
                                                          final ProductModel product,
                                                          final BigDecimal quantity) {
        BigDecimal tieredMarg = BigDecimal.ZERO;
        BigDecimal fractionPart = BigDecimal.ONE;
        BigDecimal pointMultiplier = BigDecimal.ONE;
        if (tradingType == TradingTypeProto.SB) {
            pointMultiplier = product != null && product.hasPrice() ? product.getPrice().getPointMultiplier() : pointMultiplier;
        } else if (tradingType == TradingTypeProto.CFD) {
            fractionPart = product.getConfiguration() == null ? null : product.getConfiguration().getFractionalPartRatio();
        }

        // A CFD product without configuration or ratio leaves fractionPart null, which lands here
        // and returns zero.
        if (product == null || product.getPrice() == null || blendedMarginRate == null || fractionPart == null) {
            return tieredMarg;
        }
        BigDecimal midPrice = product.getPrice().getMidPrice();
        BigDecimal fxMid = product.getPrice().getRevalRateMid();
        if (fxMid != null && fractionPart != null && midPrice != null && fxMid != null && pointMultiplier != null) {
            tieredMarg = quantity.multiply(blendedMarginRate)
                    .multiply(fractionPart)
                    .multiply(midPrice)
                    .multiply(fxMid)
                    .multiply(pointMultiplier);
        }
        return tieredMarg;
    }

    /**
     * Sums the prime margin of each guaranteed-stop trade at the product's current mid price and
     * stores the total for getTotalMargin; nothing is cached, so each call recomputes. Returns
     * null and keeps the stored value when product, price or configuration is missing; no
     * guaranteed-stop trades give zero.
     */
    public BigDecimal getPrimeMargin() {
        BigDecimal posPrimeMargin = BigDecimal.ZERO;
        ProductModel product = getProduct();
        if (product == null || product.getPrice() == null || product.getConfiguration() == null) {
            return null;
        }

        for (OpenTrade trade : getOpenTrades()) {
            if (trade.isGuaranteedStopLoss()) {
                BigDecimal primeMarg = Position.primeMarginForOrder(trade, product);
                posPrimeMargin = NumberUtils.safeAdd(posPrimeMargin, primeMarg);
            }
        }
        this.primeMargin = posPrimeMargin;
        return posPrimeMargin;
    }

    /**
     * Prime margin of one trade valued with this position's product; zero for a trade without a
     * guaranteed stop, null when product data is missing. The trade is not checked against this
     * position's own trades.
     */
    public BigDecimal getPrimeMarginFor(final OpenTrade trade) {
        BigDecimal primeMargin = BigDecimal.ZERO;
        ProductModel product = getProduct();
        if (product == null || product.getPrice() == null || product.getConfiguration() == null) {
            return null;
        }

        if (trade.isGuaranteedStopLoss()) {
            primeMargin = NumberUtils.safeAdd(primeMargin, Position.primeMarginForOrder(trade, product));
        }
        return primeMargin;
    }

    /**
     * Adds the cached tiered and prime margins without refreshing either, so call getTieredMargin
     * and getPrimeMargin first for current figures. Only tiered gives tiered, only prime gives
     * prime, neither gives null.
     */
    public BigDecimal getTotalMargin() {
        if (tieredMargin != null && primeMargin != null) {
            totalMargin = tieredMargin.add(primeMargin);
        }
        else if (tieredMargin != null) {
            totalMargin = tieredMargin;
        }
        else {
            totalMargin = primeMargin;
        }
        return totalMargin;
    }

    /**
     * Net size without sign; example: buy 5 and sell 3 give 2.
     */
    public BigDecimal getQuantity() {
        return getLongShortQuantity().abs();
    }

    /**
     * Signed net quantity: buys add and every other direction subtracts. Example: buy 5 and sell 3
     * give +2; sell 5 and buy 3 give −2. No trades give zero; any trade with a null quantity makes
     * the result null.
     */
    public BigDecimal getLongShortQuantity() {
        BigDecimal positionQuantity = BigDecimal.ZERO;
        for (OpenTrade trade : getOpenTrades()) {
            BigDecimal quantity = trade.getQuantity();
            if (quantity == null) {
                return null;
            }
            if (trade.getDirection().equals(DirectionProto.BUY)) {
                positionQuantity = positionQuantity.add(quantity);
            }
            else {
                positionQuantity = positionQuantity.subtract(quantity);
            }
        }
        return positionQuantity;
    }

    public BigDecimal getQuantityAmount() {
        return getLongShortQuantityAmount().abs();
    }

    /**
     * Same netting as getLongShortQuantity but over each trade's quantity amount; getPositionSize
     * uses it for the CFD amount designator.
     */
    public BigDecimal getLongShortQuantityAmount() {
        BigDecimal positionQuantityAmount = BigDecimal.ZERO;
        for (OpenTrade trade : getOpenTrades()) {
            BigDecimal quantityAmount = trade.getQuantityAmount();
            if (quantityAmount == null) {
                return null;
            }
            if (trade.getDirection().equals(DirectionProto.BUY)) {
                positionQuantityAmount = positionQuantityAmount.add(quantityAmount);
            }
            else {
                positionQuantityAmount = positionQuantityAmount.subtract(quantityAmount);
            }
        }
        return positionQuantityAmount;
    }

    public BigDecimal getQuantityUnits() {
        return getLongShortQuantityUnits().abs();
    }

    /**
     * Nets the same trade quantity as getLongShortQuantity, so both return equal values;
     * getPositionSize uses this one for the CFD units designator.
     */
    public BigDecimal getLongShortQuantityUnits() {
        BigDecimal positionQuantityUnits = BigDecimal.ZERO;
        for (OpenTrade trade : getOpenTrades()) {
            BigDecimal quantity = trade.getQuantity();
            if (quantity == null) {
                return null;
            }
            if (trade.getDirection().equals(DirectionProto.BUY)) {
                positionQuantityUnits = positionQuantityUnits.add(quantity);
            }
            else {
                positionQuantityUnits = positionQuantityUnits.subtract(quantity);
            }
        }
        return positionQuantityUnits;
    }

    /**
     * Number of open trades, zero when the list is null.
     */
    public int count() {
        int count = 0;
        List<OpenTrade> tradesForPosition = getOpenTrades();
        if (tradesForPosition != null) {
            count = tradesForPosition.size();
        }
        return count;
    }

    /**
     * Counts stop-loss levels and guaranteed flags separately, so one trade with a stop loss set
     * and the guaranteed flag counts twice, and a guaranteed trade without a stop value counts
     * once.
     */
    public int getPositionStopLossCount() {
        int positionStopLossCount = 0;
        for (OpenTrade trade : getOpenTrades()) {
            if (trade.getStopLoss() != null) {
                positionStopLossCount++;
            }
            if (trade.isGuaranteedStopLoss()) {
                positionStopLossCount++;
            }
        }
        return positionStopLossCount;
    }

    /**
     * Number of trades with a take-profit level set.
     */
    public int getPositionTakeProfitCount() {
        int positionTakeProfitCount = 0;
        for (OpenTrade trade : getOpenTrades()) {
            if (trade.getTakeProfit() != null) {
                positionTakeProfitCount++;
            }
        }
        return positionTakeProfitCount;
    }

    /**
     * Returns the first open trade, or null when there are no open trades.
     */
    public OpenTrade anyOpenTrade() {
        List<OpenTrade> trades = getOpenTrades();
        return trades.isEmpty() ? null : trades.get(0);
    }

    /**
     * First buy trade in list order, or null; anyOpenSellTrade below mirrors this for sells.
     */
    public OpenTrade anyOpenBuyTrade() {
        for (OpenTrade trade : getOpenTrades()) {
            if (trade.getDirection().equals(DirectionProto.BUY)) {
                return trade;
            }
        }
        return null;
    }

    public OpenTrade anyOpenSellTrade() {
        for (OpenTrade trade : getOpenTrades()) {
            if (trade.getDirection().equals(DirectionProto.SELL)) {
                return trade;
            }
        }
        return null;
    }

    /**
     * Product of the first open trade; null without trades, which makes the cached getters treat
     * the product as modified and recompute.
     */
    public ProductModel getProduct() {
        ProductModel product = null;
        OpenTrade trade = this.anyOpenTrade();
        if (trade != null) {
            product = trade.getProduct();
        }
        return product;
    }

    /**
     * Code of the first open trade, null without trades.
     */
    public ProductCode getProductCode() {
        ProductCode productCode = null;
        OpenTrade trade = anyOpenTrade();
        if (trade != null) {
            productCode = trade.getProductCode();
        }
        return productCode;
    }

    /**
     * Quantity-weighted average open price. Example: 2 at 100 and 3 at 110 give (200 + 330) / 5 =
     * 106. Any missing quantity or price among several trades gives null.
     */
    @Override
    public BigDecimal getPrice() {
        List<OpenTrade> openTrades = getOpenTrades();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal quantity = BigDecimal.ZERO;
        // A single trade skips the division, so its own price comes back as is, even when null.
        if (openTrades.size() == 1) {
            return openTrades.get(0).getPrice();
        }
        for (OpenTrade trade : openTrades) {
            BigDecimal quantityLoop = trade.getQuantity();
            if ((quantityLoop == null) || (trade.getPrice() == null)) {
                return null;
            }
            quantity = quantity.add(quantityLoop);
            if (quantity == null) {
                return null;
            }
            total = total.add(trade.getPrice().multiply(quantityLoop));
            if (total == null) {
                return null;
            }
        }
        // An empty list reaches here with zero total and zero quantity, left to safeDivide.
        return NumberUtils.safeDivide(total, quantity);
    }

    /**
     * True as soon as a trade's direction differs from the one before it; zero or one trade gives
     * false.
     */
    @Override
    public boolean hasOpenLongAndShortTrades() {
        DirectionProto prevTradeDirection = null;
        boolean bLongAndShort = false;
        for (OpenTrade trade: getOpenTrades()) {
            if (prevTradeDirection != null &&
                !trade.getDirection().equals(prevTradeDirection)) {
                bLongAndShort = true;
                break;
            }
            prevTradeDirection = trade.getDirection();
        }
        return bLongAndShort;
    }

    /**
     * Null for no trades; one-sided positions report the first trade's direction, mixed ones the
     * sign of the net size, exactly flat counting as BUY. Example: buy 5 and sell 3 in lots net to
     * +2, so BUY.
     */
    public DirectionProto getDirection() {
        if (openTrades == null || openTrades.size() == 0) {
            return null;
        }
        if (hasOpenLongAndShortTrades()) {
            return getPositionSize().compareTo(BigDecimal.ZERO) >= 0 ? DirectionProto.BUY : DirectionProto.SELL;
        }
        return openTrades.get(0).getDirection();
    }

    /**
     * Direction of the sub-position of trades without guaranteed stops.
     */
    public DirectionProto getNonPrimeDirection() {
        return SubPosition.subPositionByFilteringPosition(this, false).getDirection();
    }

    /**
     * Net signed size in the unit named by the first trade's designator: lots use the plain
     * quantity, CFD amounts the quantity amount, CFD units the unit quantity. Any other designator
     * or no trades gives null.
     */
    public BigDecimal getPositionSize() {
        OpenTrade trade = this.anyOpenTrade();
        if (trade == null) {
            return null;
        }

        // designator: 2 - lots, 4 - amount, 3 - units
        BigDecimal positionSize = null;
        if (trade.getDesignator() == Designator.SBAmountPerPoint) {
            positionSize = this.getLongShortQuantity();
        }
        else if (trade.getDesignator() == Designator.CFDAmount) {
            positionSize = this.getLongShortQuantityAmount();
        }
        else if (trade.getDesignator() == Designator.CFDUnits) {
            positionSize = this.getLongShortQuantityUnits();
        }
        return positionSize;
    }

    /**
     * Needs a non-null getPositionSize, meaning at least one trade with one of the three
     * designators; the two following checks share this rule.
     */
    public boolean isPositionNetFlat() {
        return this.getPositionSize().compareTo(BigDecimal.ZERO) == 0;
    }

    public boolean isPositionNetLong() {
        return this.getPositionSize().compareTo(BigDecimal.ZERO) > 0;
    }

    public boolean isPositionNetShort() {
        return this.getPositionSize().compareTo(BigDecimal.ZERO) < 0;
    }

    /**
     * More than one trade whose net does not cancel out; example: buy 5 and sell 3 are partially
     * netted, buy 5 and sell 5 are not.
     */
    public boolean isPartiallyNetted() {
        return this.getOpenTrades().size() > 1 && !this.isPositionNetFlat();
    }

    /**
     * @return "true" if any of the open trades has guaranteed stop loss order
     * AND any of the open trades has non guaranteed stop loss order. Otherwise returns "false".
     */
    public boolean hasMixedStopLoss() {
        // A trade counts as non-guaranteed whenever its guaranteed flag is off, even with no stop
        // loss at all; the loop returns at the first trade that completes the pair.
        boolean hasGuaranteedStopLoss = false;
        boolean hasNonGuaranteedStopLoss = false;

        for (final OpenTrade trade: getOpenTrades()) {
            if (trade.isGuaranteedStopLoss()) {
                hasGuaranteedStopLoss = true;
            } else {
                hasNonGuaranteedStopLoss = true;
            }
            if (hasGuaranteedStopLoss && hasNonGuaranteedStopLoss) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forecasts the guaranteed-stop premium refund from an order closing opposite-side trades:
     * opposite trades without guaranteed stops absorb the order first, and only the excess reaches
     * guaranteed trades, taken in getSortedOpenTrades(true) order. Example: order 10, opposite
     * non-guaranteed quantity 4, guaranteed trades of 5 and 3: remainder 6 takes all 5, then 1 of
     * the 3. Null when no guaranteed trade is reached or none exists; position and its product
     * must be non-null.
     */
    public static BigDecimal anticipatedGSLORefundByPlacingGSLOOrder(final BigDecimal orderQuantity, final Direction orderDirection, final Position position) {

        BigDecimal positionMultiplier = BigDecimal.ZERO;
        // Multiplier is the SB point multiplier or CFD fractional ratio; other trading types keep
        // zero, which makes every trade refund zero.
        if (tradingType == TradingTypeProto.SB) {
            positionMultiplier = position.getProduct().getPrice().getPointMultiplier();
        } else if (tradingType == TradingTypeProto.CFD) {
            positionMultiplier = position.getProduct().getConfiguration().getFractionalPartRatio();
        }

        // Trades the order would close lie on the side opposite the order's direction.
        Direction oppositeDirection = orderDirection.equals(Direction.BUY)
                ? Direction.SELL
                : Direction.BUY;
        SubPosition nonGSLOSubPosition = SubPosition.subPositionByFilteringPosition(position, false, oppositeDirection);
        SubPosition GSLOSubPosition = SubPosition.subPositionByFilteringPosition(position, true, oppositeDirection);
        BigDecimal oppositeNonPrimeQuantity = nonGSLOSubPosition.getQuantity();
        // Non-guaranteed opposite trades absorb the whole order, so nothing reaches a guaranteed
        // trade.
        if (oppositeNonPrimeQuantity.compareTo(orderQuantity) >= 0) {
            return null;
        }

        if (NumberUtils.isZeroOrNull(GSLOSubPosition.getQuantity())) {
            return null;
        }

        BigDecimal refundPremium = BigDecimal.ZERO;

        BigDecimal orderRemainderQuantity = orderQuantity.subtract(oppositeNonPrimeQuantity);
        BigDecimal orderProcessedQuantity;

        for (OpenTrade opentrade : GSLOSubPosition.getSortedOpenTrades(true)) {
            if (opentrade.getQuantity().compareTo(orderRemainderQuantity) <= 0) {
                orderProcessedQuantity = opentrade.getQuantity();
                orderRemainderQuantity = orderRemainderQuantity.subtract(orderProcessedQuantity);
            } else {
                orderProcessedQuantity = orderRemainderQuantity;
                orderRemainderQuantity = BigDecimal.ZERO;
            }

            // Refund for the part of this trade the order closes.
            BigDecimal tradeRefund = anticipatedGSLORefundForOrder(opentrade.getQuantity(),
                    orderProcessedQuantity,
                    opentrade.getActivationQuantity(),
                    opentrade.getGsloPremiumRefundPercentage(),
                    opentrade.getGsloPremiumPerUnit(),
                    opentrade.getGsloPremiumFxRevalRate(),
                    positionMultiplier);
            refundPremium = NumberUtils.safeAdd(refundPremium,tradeRefund);

            // Remaining guaranteed trades stay untouched once the order is used up.
            if (orderRemainderQuantity.compareTo(BigDecimal.ZERO) == 0) {
                break;
            }
        }

        return refundPremium;
    }

    /**
     * Refund for closing a guaranteed-stop order in full: its quantity is both trade and processed
     * quantity, so the result is refund per unit × order quantity.
     */
    public static BigDecimal anticipatedGSLORefundByClosingGSLOOrder(final StandardOrderProvider gsloOrderToClose, final Position position) {

        BigDecimal positionMultiplier = BigDecimal.ZERO;
        if (tradingType == TradingTypeProto.SB) {
            positionMultiplier = position.getProduct().getPrice().getPointMultiplier();
        } else if (tradingType == TradingTypeProto.CFD) {
            positionMultiplier = position.getProduct().getConfiguration().getFractionalPartRatio();
        }

        BigDecimal refund = Position.anticipatedGSLORefundForOrder(gsloOrderToClose.getQuantity(),
                gsloOrderToClose.getQuantity(),
                gsloOrderToClose.getActivationQuantity(),
                gsloOrderToClose.getGsloPremiumRefundPercentage(),
                gsloOrderToClose.getGsloPremiumPerUnit(),
                gsloOrderToClose.getGsloPremiumFxRevalRate(),
                positionMultiplier);

        return refund;
    }

    /**
     * Refund when the guaranteed stop is removed from an order covering positionQuantity; that
     * quantity stands for both trade and processed quantity, while premium data comes from the
     * order.
     */
    public static BigDecimal anticipatedGSLORefundRemovingGSLOFromOrder(final StandardOrderProvider gsloOrder, final BigDecimal positionQuantity, final Position position) {

        BigDecimal positionMultiplier = BigDecimal.ZERO;
        if (tradingType == TradingTypeProto.SB) {
            positionMultiplier = position.getProduct().getPrice().getPointMultiplier();
        } else if (tradingType == TradingTypeProto.CFD) {
            positionMultiplier = position.getProduct().getConfiguration().getFractionalPartRatio();
        }

        BigDecimal refund = Position.anticipatedGSLORefundForOrder(positionQuantity,
                positionQuantity,
                gsloOrder.getActivationQuantity(),
                gsloOrder.getGsloPremiumRefundPercentage(),
                gsloOrder.getGsloPremiumPerUnit(),
                gsloOrder.getGsloPremiumFxRevalRate(),
                positionMultiplier);

        return refund;
    }

    /**
     * Refund for closing orderProcessedQuantity of a trade of tradeQuantity carrying
     * activationQuantity of premium. Refund per unit is premiumPerUnit × positionMultiplier ×
     * fxRate, rounded to 8 places, times refundPercentage. The two activation terms differ by
     * exactly orderProcessedQuantity, so the result equals refund per unit × processed quantity.
     * Example: premium 0.5, multiplier 1, fx 1, percentage 0.8 give 0.4 per unit; activation 10,
     * trade 8, processed 3 give 0.4 × 5 − 0.4 × 2 = 1.2.
     */
    public static BigDecimal anticipatedGSLORefundForOrder(final BigDecimal tradeQuantity,
                                                           final BigDecimal orderProcessedQuantity,
                                                           final BigDecimal activationQuantity,
                                                           final BigDecimal refundPercentage,
                                                           final BigDecimal premiumPerUnit,
                                                           final BigDecimal fxRate,
                                                           final BigDecimal positionMultiplier) {

        // Zero activation means no premium was charged and also keeps the division below from
        // dividing by zero.
        if (activationQuantity.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }  // case when no activation quantity

        // activation quantity after applying the order
        BigDecimal activationRemainderQuantity = activationQuantity.subtract(tradeQuantity.subtract(orderProcessedQuantity));

        // activation quantity before applying the order (after placing new GSLO order)
        BigDecimal activationProcessedQuantity = activationQuantity.subtract(tradeQuantity);

        //  Premium refund per unit: (activation_quantity * (premium_per_unit * position_multiplier) * fx_rate) / activation_quantity * refund_percentage

        BigDecimal pricePerUnit = premiumPerUnit.multiply(positionMultiplier);

        BigDecimal totalPremium = activationQuantity.multiply(pricePerUnit).multiply(fxRate);

        // Multiplying by activationQuantity and dividing back leaves price per unit times FX,
        // rounded HALF_UP to 8 decimals.
        BigDecimal premiumPerActivationUnit = totalPremium.divide(activationQuantity, 8, RoundingMode.HALF_UP);

        BigDecimal refund = premiumPerActivationUnit.multiply(refundPercentage);

        return refund.multiply(activationRemainderQuantity).subtract(refund.multiply(activationProcessedQuantity));
    }

    /**
     * Trades whose order id matches an entry of orderIds, in position order; a trade is added once
     * per matching entry, so repeated ids repeat it.
     */
    List<OpenTrade> getOpenTradesForIds(final List<String> orderIds) {
        List<OpenTrade> openTrades = new ArrayList<>();
        for (OpenTrade trade: getOpenTrades()) {
            for (String orderOrProposalId: orderIds) {
                if (trade.getOrderId().equals(orderOrProposalId)) {
                    openTrades.add(trade);
                }
            }
        }
        return openTrades;
    }

    /**
     * First trade with the given order id, or null.
     */
    OpenTrade getOpenTradeForId(final String orderOrProposalId) {
        for (OpenTrade trade : getOpenTrades()) {
            if (trade.getOrderId().equals(orderOrProposalId)) {
                return trade;
            }
        }
        return null;
    }

    /**
     * Unsigned and signed quantities of the sub-position without guaranteed stops; tiered margin
     * and the ticket forecasts are sized from these.
     */
    public BigDecimal getNonPrimeQuantity() {
        return SubPosition.subPositionByFilteringPosition(this, false).getQuantity();
    }

    public BigDecimal getNonPrimeQuantityWithSign() {
        return SubPosition.subPositionByFilteringPosition(this, false).getLongShortQuantity();
    }

    /**
     * Forecasts the margin change of a new order as position (tiered) and prime parts. Three
     * cases: netting against an opposite position, a standalone guaranteed-stop order, or a plain
     * order that extends or reduces the non-prime quantity. Null for a missing or zero ticket
     * quantity.
     */
    public static Margin anticipatedMarginForOpeningOrder(IOrderTicketModel model,
                                                          ProductModel product,
                                                          Position position,
                                                          boolean isNetting) {
        if (model.getQuantity() == null || model.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
            return null;
        }

        BigDecimal primeMargin = BigDecimal.ZERO;
        BigDecimal positionMargin = BigDecimal.ZERO;

        // Directions are compared by enum name because the position and ticket use different
        // direction types; netting applies only when they differ.
        if (isNetting && (position != null) && !position.getDirection().name().equals(model.getDirection().name())) {

            SubPosition nonPrimeSubPosition = SubPosition.subPositionByFilteringPosition(position, false);
            List<OpenTrade> survivedPositionsNetting = new ArrayList<>();
            //With Netting
            BigDecimal quantityAfterNetting = reversingOpenTradeQuantityAfterNetting(model.getQuantity(), model.getDirection(), position, survivedPositionsNetting);

            BigDecimal positionQuantity;

            // A plain order outliving all opposite trades opens a new non-prime position of the
            // leftover size. Otherwise the non-prime quantity loses the non-guaranteed trades
            // netted off. Example: non-prime long 10 and a plain sell of 4 consume 4 and leave 6.
            if (!model.hasGuaranteedStopLoss() && quantityAfterNetting.compareTo(BigDecimal.ZERO) > 0) {
                positionQuantity = quantityAfterNetting;
            } else {
                positionQuantity = nonPrimeSubPosition.getQuantity().abs();
                for (OpenTrade openTrade: survivedPositionsNetting) {
                    if (!openTrade.isGuaranteedStopLoss()) {
                        positionQuantity = positionQuantity.subtract(openTrade.getQuantity());
                    }
                }
            }

            positionMargin = anticipatedPositionMarginDiffForQuantity(positionQuantity, model, product, position);
            // Only a guaranteed-stop order's leftover opens new prime margin; prime margin of
            // netted guaranteed trades is subtracted inside
            // anticipatedPrimeMarginDiffAfterNetting.
            BigDecimal primeMarginQuantity = !model.hasGuaranteedStopLoss() || quantityAfterNetting.compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : quantityAfterNetting;
            primeMargin = anticipatedPrimeMarginDiffAfterNetting(primeMarginQuantity, model, product, survivedPositionsNetting);
        } else if (model.hasGuaranteedStopLoss()) {
            // If Simple Order
            primeMargin = anticipatedPrimeMarginForQuantity(model.getQuantity(), model, model.getGuaranteedStopLoss().getPrice(), product);
        } else {
            // A guaranteed-stop order without netting, handled just above, keeps position margin
            // at zero and prices the full quantity as prime margin. Here a plain order in the
            // non-prime direction adds to that quantity, otherwise the size becomes the absolute
            // difference. Example: non-prime long 10 with a buy of 3 gives 13, with a sell of 13
            // gives 3.
            BigDecimal quantity;
            if (position != null) {
                SubPosition nonPrimeSubPosition = SubPosition.subPositionByFilteringPosition(position, false);
                BigDecimal currentNPQuantity = nonPrimeSubPosition.getQuantity();
                quantity = nonPrimeSubPosition.getDirection() != null && model.getDirection().name().equals(nonPrimeSubPosition.getDirection().name()) ? NumberUtils.safeAdd(currentNPQuantity, model.getQuantity()) : NumberUtils.safeSubtract(currentNPQuantity, model.getQuantity()).abs();
            } else {
                quantity = model.getQuantity();
            }
            positionMargin = anticipatedPositionMarginDiffForQuantity(quantity, model, product, position);
        }

        Margin margin = new Margin();
        margin.setPositionMargin(positionMargin);
        margin.setPrimeMargin(primeMargin);
        return margin;
    }

    /**
     * Forecasts the margin change of editing an existing trade; only the MARKET parent state is
     * priced, any other state returns zero diffs. The edited trade is looked up by the original
     * order's id.
     */
    public static Margin anticipatedMarginForModifyingOrder(IOrderTicketModel model,
                                                            ProductModel product,
                                                            Position position,
                                                            StandardOrderProvider originalOrderProvider) {
        BigDecimal positionMargin = BigDecimal.ZERO;
        BigDecimal previousPrimeMargin = BigDecimal.ZERO;
        BigDecimal primeMargin = BigDecimal.ZERO;
        OpenTrade originalTrade = position.getOpenTradeForId(originalOrderProvider.getOrderId());
        if (model.getParentOrderState().equals(ParentOrderState.MARKET)) {
            SubPosition nonPrimeSubPosition = SubPosition.subPositionByFilteringPosition(position, false);

            //For a modified Market order - Non-Prime Position Margin

            if (model.hasGuaranteedStopLoss() != originalTrade.isGuaranteedStopLoss()) {
                // Guarantee flag toggled: the trade leaves the non-prime quantity when gaining a
                // guarantee and rejoins it when losing one, using signed quantities. Example:
                // non-prime +10 and a buy of 4 gaining a guarantee give |10 − 4| = 6.
                BigDecimal newQuantity = model.getQuantity();
                BigDecimal positionDirectionQuantity = nonPrimeSubPosition.getLongShortQuantity();
                if (model.getDirection().equals(Direction.SELL)) {
                    newQuantity = newQuantity.negate();
                }
                positionMargin = anticipatedPositionMarginDiffForQuantity(
                        (model.hasGuaranteedStopLoss() ?
                                positionDirectionQuantity.subtract(newQuantity) : positionDirectionQuantity.add(newQuantity)).abs(),
                        model, product, position);
            }

            //For a modified Market order - Prime Position Margin
            if (model.hasGuaranteedStopLoss() != originalTrade.isGuaranteedStopLoss() || (model.hasGuaranteedStopLoss() && model.getStopLoss().getPrice() != originalTrade.getStopLoss())) {
                //Previous Margin (GSL to Normal, Normal changed stop loss to different price)
                if (originalTrade.isGuaranteedStopLoss()) {
                    // Old trade's prime margin, valued at the product's current mid price, is
                    // released.
                    previousPrimeMargin = primeMarginForOrder(originalTrade, product);
                }
                //New Margin (Normal to GSL, GSL changed stop loss to different price)

                if (model.hasGuaranteedStopLoss()) {
                    // New prime margin for the ticket quantity at the ticket's derived mid price.
                    primeMargin = anticipatedPrimeMarginForQuantity(model.getQuantity(), model, model.getGuaranteedStopLoss().getPrice(), product);
                }
            }
        }
        Margin margin = new Margin();
        margin.setPositionMargin(positionMargin);
        // Prime result is new minus old, so losing the guarantee gives a negative diff.
        margin.setPrimeMargin(primeMargin.subtract(previousPrimeMargin));
        return margin;
    }

    /**
     * Both public entry points reduce their orders or trades to order ids and share the internal
     * calculation.
     */
    public static Margin anticipatedMarginForReducingOrderForOrderProviders(IOrderTicketModel model,
                                                                            ProductModel product,
                                                                            Position position,
                                                                            List<StandardOrderProvider> reducingOpenOrders) {
        List<String> reducingProposalOrOrderIds = new ArrayList<>();
        for (StandardOrderProvider orderProvider: reducingOpenOrders) {
            reducingProposalOrOrderIds.add(orderProvider.getOrderId());
        }
        return anticipatedMarginForReducingOrderInternal(model, product, position, reducingProposalOrOrderIds);
    }

    public static Margin anticipatedMarginForReducingOrderForOrderTrades(IOrderTicketModel model,
                                                                            ProductModel product,
                                                                            Position position,
                                                                         List<OpenTrade> reducingTrades) {
        List<String> reducingProposalOrOrderIds = new ArrayList<>();
        for (OpenTrade reducingTrade: reducingTrades) {
            reducingProposalOrOrderIds.add(reducingTrade.getOrderId());
        }
        return anticipatedMarginForReducingOrderInternal(model, product, position, reducingProposalOrOrderIds);
    }

    /**
     * Forecasts the margin change of closing or reducing named trades. When the named trades do
     * not add up to the ticket quantity, only the ticket quantity is taken from them in closeout
     * order. Guaranteed trades release prime margin, returned negated; non-guaranteed quantity
     * comes off the signed non-prime quantity and the tiered margin diff is recomputed.
     */
    private static Margin anticipatedMarginForReducingOrderInternal(IOrderTicketModel model,
                                                                            ProductModel product,
                                                                            Position position,
                                                                            List <String> reducingProposalOrOrderIds) {
        SubPosition nonPrimeSubPosition = SubPosition.subPositionByFilteringPosition(position, false);
        List<OpenTrade> reducedOrClosedTrades = Collections.emptyList();
        if (position != null) {
            reducedOrClosedTrades = position.getOpenTradesForIds(reducingProposalOrOrderIds);
        }
        BigDecimal sumTradeQuantity = BigDecimal.ZERO;
        for (OpenTrade tempTrade : reducedOrClosedTrades) {
            sumTradeQuantity = sumTradeQuantity.add(tempTrade.getQuantity());
        }

        // Example: named trades 3 (plain) and 4 (guaranteed) with a ticket of 5 close all 3 and a
        // 2-unit copy of the 4.
        if (sumTradeQuantity.compareTo(model.getQuantity()) != 0) {
            reducedOrClosedTrades = reducedOrClosedTradesForPartialClose(model.getQuantity(), reducedOrClosedTrades);
        }

        BigDecimal primeMarginDiff = BigDecimal.ZERO;
        BigDecimal positionMarginDiff = BigDecimal.ZERO;
        BigDecimal quantityNonGSLODiff = BigDecimal.ZERO;

        for (OpenTrade survivingTrade : reducedOrClosedTrades) {
            if (survivingTrade.isGuaranteedStopLoss()) {
                // Released prime margin is valued at the ticket's derived mid price, not the
                // product's live one.
                BigDecimal tempPrimeMargin = anticipatedPrimeMarginForQuantity(survivingTrade.getQuantity(), model, survivingTrade.getGuaranteedStopLossPrice(), product);
                primeMarginDiff = NumberUtils.safeAdd(primeMarginDiff, tempPrimeMargin);
            } else {
                quantityNonGSLODiff = quantityNonGSLODiff.add(survivingTrade.getQuantity());
            }
        }

        if (quantityNonGSLODiff.compareTo(BigDecimal.ZERO) != 0) {
            // Closing with a sell lowers a long non-prime quantity, so the diff is signed by
            // ticket direction. Example: non-prime +10 and a sell closing 4 give |10 − 4| = 6.
            BigDecimal signedQuantityNonGSLODiff = model.getDirection().equals(Direction.SELL) ? quantityNonGSLODiff.negate() : quantityNonGSLODiff;
            BigDecimal positionNewMargin = anticipatedPositionMarginDiffForQuantity(nonPrimeSubPosition.getLongShortQuantity().add(signedQuantityNonGSLODiff).abs(), model, product, position);
            positionMarginDiff = positionNewMargin;
        }

        Margin margin = new Margin();
        margin.setPositionMargin(positionMarginDiff);
        // Closed guaranteed trades free prime margin, hence the negative sign.
        margin.setPrimeMargin(primeMarginDiff.negate());
        return margin;
    }

    /**
     * Nets an order against position trades on the opposite side in closeout order, appending each
     * consumed trade to survivedPositionsNetting (a copy trimmed to what is left when the last one
     * is only partly used) and returning the unmatched rest. Example: buy 10 against sells 4
     * (plain) and 8 (guaranteed): the 4 goes whole, a 6-unit copy of the 8 follows, rest zero.
     * With no opposite trades the full quantity comes back.
     */
    private static BigDecimal reversingOpenTradeQuantityAfterNetting(final BigDecimal quantity, final Direction side, final Position position, final List<OpenTrade> survivedPositionsNetting) {
        BigDecimal quantityDiff = quantity;
        BigDecimal remainingQuantity = quantity;
        DirectionProto oppositeDirection = side.equals(Direction.BUY) ? DirectionProto.SELL : DirectionProto.BUY;
        List<OpenTrade> trades = oppositeDirection.equals(DirectionProto.BUY) ? position.getOpenBuyTrades() : position.getOpenSellTrades();
        List<OpenTrade> listOpenTrades = openTradesInCloseoutOrder(trades);
        if (listOpenTrades.size() > 0) {
            int i = 0;
            while (remainingQuantity.compareTo(BigDecimal.ZERO) > 0 && i < listOpenTrades.size()) {
                OpenTrade openTrade = listOpenTrades.get(i);
                if (openTrade.getQuantity().compareTo(remainingQuantity) > 0) {
                    // The copy records only the consumed part and leaves the position's own trade
                    // untouched.
                    OpenTrade newOpenTrade = new OpenTrade(openTrade.getProduct());
                    openTrade.populateOrder(newOpenTrade);
                    newOpenTrade.setQuantity(remainingQuantity);
                    survivedPositionsNetting.add(newOpenTrade);
                } else {
                    survivedPositionsNetting.add(openTrade);
                }
                // Subtracting the full trade quantity can drive the rest negative; that ends the
                // loop and is clamped to zero below.
                remainingQuantity = remainingQuantity.subtract(openTrade.getQuantity());
                i++;
            }
            quantityDiff = (remainingQuantity.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ZERO : remainingQuantity;
        }
        return quantityDiff;
    }

    /**
     * Position margin diff for a ticket, measured against the position's cached tiered margin, or
     * zero without a position.
     */
    private static BigDecimal anticipatedPositionMarginDiffForQuantity(BigDecimal quantity,
                                                                       IOrderTicketModel model,
                                                                       ProductModel product,
                                                                       Position position) {
        BigDecimal positionMarginDiff = anticipatedPositionMarginDiffForProduct(product,
                                                                                    quantity,
                                                                                    position != null ? position.getTieredMargin() : BigDecimal.ZERO,
                                                                                    midPriceForProduct(product, model.getParentOrderState(), model.getTicketPrice(), model.getTriggeringSide()));
        return positionMarginDiff;
    }

    /**
     * Estimates position margin diff for a given quantity and current margin
     *
     * @param product      Product to lookup tiered margin rates
     * @param quantity     Estimated future quantity
     * @param currMargin   Current position margin
     * @return Expected position margin (tiered margin rate per product).
     * In case of not flat position the returned value can be negative or positive.
     */
    private static BigDecimal anticipatedPositionMarginDiffForProduct(final ProductModel product,
            final BigDecimal quantity, final BigDecimal currMargin, final BigDecimal midPrice) {
        // A null or non-positive quantity means the position margin vanishes, so the result is
        // minus the current margin. Example: current 1500 and new quantity 0 give −1500.
        BigDecimal newMargin;
        if (quantity == null || quantity.compareTo(BigDecimal.ZERO) <= 0) {
            newMargin = BigDecimal.ZERO;
        } else {
            BigDecimal blendedMarginRate = getBlendedMarginRate(quantity, product);
            newMargin = getTieredMarginForMarginRate(blendedMarginRate, product, quantity);
        }
        return newMargin.subtract(currMargin);
    }


    /**
     * Mid price used for forecasts: limit and stop-entry tickets shift the ticket price by half
     * the spread (ask-triggered down, bid-triggered up, otherwise unchanged); every other state
     * uses the product's live mid price. Example: ticket 101 with spread 2 gives 100 on the ask
     * side and 102 on the bid side.
     */
    private static BigDecimal midPriceForProduct(ProductModel product, ParentOrderState parentOrderState, BigDecimal ticketPrice, TriggeringSide triggeringSide) {
        BigDecimal midPrice;
        if (parentOrderState.equals(ParentOrderState.LIMIT) || parentOrderState.equals(ParentOrderState.STOP_ENTRY)) {
            if (triggeringSide != null) {
                switch (triggeringSide) {
                    case ASK:
                        midPrice = ticketPrice.subtract(product.getPrice().getSpread().multiply(new BigDecimal("0.5")));
                        break;
                    case BID:
                        midPrice = ticketPrice.add(product.getPrice().getSpread().multiply(new BigDecimal("0.5")));
                        break;
                    default:
                        midPrice = ticketPrice;
                        break;
                }
            } else {
                midPrice = ticketPrice;
            }
        } else {
            // Market ticket case. Use midPrice instead of ticketPrice
            midPrice = product.getPrice().getMidPrice();
        }
        return midPrice;
    }

    /**
     * Prime margin change when a guaranteed order nets: new prime margin for the leftover quantity
     * minus the current prime margin of netted guaranteed trades at the product's live mid. A
     * missing ticket amount or non-positive leftover gives just minus the released margin.
     */
    private static BigDecimal anticipatedPrimeMarginDiffAfterNetting(BigDecimal quantity, IOrderTicketModel model, ProductModel product, List<OpenTrade> survivedPositionsNetting) {
        BigDecimal newPrimeMargin;
        BigDecimal currentPrimeMargin = BigDecimal.ZERO;
        for (OpenTrade tempTrade : survivedPositionsNetting) {
            if (tempTrade.isGuaranteedStopLoss()) {
                currentPrimeMargin = currentPrimeMargin.add(primeMarginForOrder(tempTrade, product));
            }
        }
        if (model.getAmount() == null || quantity == null || quantity.compareTo(BigDecimal.ZERO) <= 0) {
            newPrimeMargin = BigDecimal.ZERO;
        } else {
            newPrimeMargin = anticipatedPrimeMarginForQuantity(quantity, model, model.getGuaranteedStopLoss().getPrice(), product);
        }
        return newPrimeMargin.subtract(currentPrimeMargin);
    }

    /**
     * Ticket variant: values the stop distance from the ticket's derived mid price, and returns
     * null rather than zero when quantity, stop price or a priced product is missing.
     */
    private static BigDecimal anticipatedPrimeMarginForQuantity(final BigDecimal quantity, final IOrderTicketModel model, final BigDecimal guaranteedStopLossPrice, final ProductModel product) {
        BigDecimal primeMargin = null;
        if (quantity != null &&
            guaranteedStopLossPrice != null &&
            product != null &&
            product.isPriced()) {
            BigDecimal midPrice = midPriceForProduct(product, model.getParentOrderState(), model.getTicketPrice(), model.getTriggeringSide());
            primeMargin = anticipatedPrimeMarginForQuantity(quantity, midPrice, guaranteedStopLossPrice, product);
        }
        return primeMargin;
    }

    /**
     * Prime margin = quantity × |openPrice − guaranteed stop| scaled by the point multiplier for
     * SB, or by fractional ratio and mid revaluation rate for CFD; other trading types stay zero.
     * The buffer multiplier then applies, then the minimum prime margin floor. Example CFD: 10 ×
     * |100 − 95| × 1 × 1 = 50, and a buffer of 1.2 gives 60.
     */
    private static BigDecimal anticipatedPrimeMarginForQuantity(final BigDecimal quantity, final BigDecimal openPrice, final BigDecimal guaranteedStopLossPrice, final ProductModel product) {
        BigDecimal primeMargin = BigDecimal.ZERO;
        if (quantity == null || guaranteedStopLossPrice == null || product == null || !product.isPriced()) {
            return primeMargin;
        }
        BigDecimal priceDiff = openPrice.subtract(guaranteedStopLossPrice).abs();
        BigDecimal pointMultiplier;
        BigDecimal revalRateMid = BigDecimal.ONE;
        BigDecimal fractionPart = BigDecimal.ONE;

        if (tradingType == TradingTypeProto.SB) {
            pointMultiplier = product != null && product.hasPrice() ? product.getPrice().getPointMultiplier() : BigDecimal.ONE;
            primeMargin = quantity.multiply(priceDiff).multiply(pointMultiplier);
        } else if (tradingType == TradingTypeProto.CFD) {
            fractionPart = product.getConfiguration() == null ? null : product.getConfiguration().getFractionalPartRatio();
            revalRateMid = product.getPrice().getRevalRateMid();
            primeMargin = quantity.multiply(priceDiff).multiply(fractionPart).multiply(revalRateMid);
        }

        // Buffer applies only when the product configuration enables it and the class-wide
        // multiplier is set.
        boolean applyGSLOMarginBuffer = product.getConfiguration().getApplyGSLOMarginBuffer();
        if (primeMarginBufferMultiplier != null && applyGSLOMarginBuffer) {
            primeMargin = primeMargin.multiply(primeMarginBufferMultiplier);
        }

        if (minPrimeMarginType != MinPrimeMarginTypeProto.MIN_PRIME_MARGIN_NONE) {
            primeMargin = adjustForMinPrimeMargin(primeMargin, product, quantity);
        }
        return primeMargin;
    }

    /**
     * The floor is a tiered-style margin at one rate, so it scales with quantity, mid price and FX
     * like position margin. Example CFD: fixed rate 0.1, quantity 10, mid 100, ratio 1, FX 1 give
     * 100, which replaces a prime margin of 60. Any other type, or TIER1 with no tiers, keeps a
     * zero floor and leaves a positive prime margin as is.
     */
    private static BigDecimal adjustForMinPrimeMargin(final BigDecimal primeMargin,
                                                             final ProductModel product,
                                                             final BigDecimal quantity) {

        // calculate minimum margin value: the tiered margin for the quantity at either the fixed
        // minimum rate or the first tier's rate, depending on the minimum prime margin type.
        BigDecimal minMargin = BigDecimal.ZERO;
        if (minPrimeMarginType == MinPrimeMarginTypeProto.MIN_PRIME_MARGIN_FIXED_PERCENTAGE) {
            minMargin = getTieredMarginForMarginRate(minPrimeMarginValue, product, quantity);
        } else if (minPrimeMarginType == MinPrimeMarginTypeProto.MIN_PRIME_MARGIN_TIER1) {
            FinancialConfigurationModel financialConfiguration = product.getConfiguration();
            if (financialConfiguration != null && financialConfiguration.getTieredMarginRates() != null && !financialConfiguration.getTieredMarginRates().isEmpty()) {
                BigDecimal rate1 = financialConfiguration.getTieredMarginRates().get(0).marginRate;
                minMargin = getTieredMarginForMarginRate(rate1, product, quantity);
            }
        }

        // apply the larger of prime margin and minMargin
        return primeMargin.compareTo(minMargin) <= 0 ? minMargin : primeMargin;
    }

    /**
     * Non-guaranteed trades come before guaranteed ones, each group sorted by
     * BaseOrderComparator(true); a new list is returned and the input keeps its order. The netting
     * and partial-close routines here walk trades in this order.
     */
    private static List<OpenTrade> openTradesInCloseoutOrder(List<OpenTrade> trades) {
        List<OpenTrade> openTradesNoGSL = new ArrayList<>();
        List<OpenTrade> openTradesGSL = new ArrayList<>();
        for (OpenTrade openTrade : trades) {
            if (openTrade.isGuaranteedStopLoss()) {
                openTradesGSL.add(openTrade);
            } else {
                openTradesNoGSL.add(openTrade);
            }
        }
        Collections.sort(openTradesGSL, new BaseOrderComparator(true));
        Collections.sort(openTradesNoGSL, new BaseOrderComparator(true));

        List<OpenTrade> listOpenTrades = new ArrayList<>();
        listOpenTrades.addAll(openTradesNoGSL);
        listOpenTrades.addAll(openTradesGSL);
        return listOpenTrades;
    }

    /**
     * Picks trades to close for closeQuantity in closeout order: whole trades until the quantity
     * runs out, then a copy of the next trimmed to what is left. Example: closing 5 from plain 3
     * and guaranteed 4 gives the 3 and a 2-unit copy of the 4.
     */
    private static List<OpenTrade> reducedOrClosedTradesForPartialClose(final BigDecimal closeQuantity, List<OpenTrade> trades) {
        List<OpenTrade> survivedPositionsNetting = new ArrayList<>();

        BigDecimal remainingQuantity = closeQuantity;
        List<OpenTrade> listOpenTrades = openTradesInCloseoutOrder(trades);

        if (listOpenTrades.size() > 0) {
            int i = 0;
            while (remainingQuantity.compareTo(BigDecimal.ZERO) > 0 && i < listOpenTrades.size()) {
                OpenTrade openTrade = listOpenTrades.get(i);
                if (openTrade.getQuantity().compareTo(remainingQuantity) > 0) {
                    OpenTrade newOpenTrade = new OpenTrade(openTrade.getProduct());
                    openTrade.populateOrder(newOpenTrade);
                    newOpenTrade.setQuantity(remainingQuantity);
                    survivedPositionsNetting.add(newOpenTrade);
                } else {
                    survivedPositionsNetting.add(openTrade);
                }
                remainingQuantity = remainingQuantity.subtract(openTrade.getQuantity());
                i++;
            }
        }
        return survivedPositionsNetting;
    }

    /**
     * Prime margin of an existing guaranteed trade at the product's live mid: quantity × |mid −
     * stop| × revaluation rate × divisor, where divisor is the CFD fractional ratio or SB point
     * multiplier and revaluation rate is 1 outside CFD; buffer and floor then apply as for
     * tickets. Example SB: 2 × |100 − 90| × 1 × point multiplier 10 = 200. Missing product data
     * gives zero.
     */
    private static BigDecimal primeMarginForOrder(OpenTrade orderOrProposal, ProductModel product) {
        BigDecimal primeMargin = BigDecimal.ZERO;
        if (product == null || !product.hasPrice() || product.getConfiguration() == null) {
            return primeMargin;
        }
        BigDecimal divisor = BigDecimal.ONE;
        BigDecimal revalRate = BigDecimal.ONE;
        if (tradingType == TradingTypeProto.CFD) {
            divisor = product.getConfiguration().getFractionalPartRatio();
            revalRate = product.getPrice().getRevalRateMid();
        } else if (tradingType == TradingTypeProto.SB) {
            divisor = product.getPrice().getPointMultiplier();
        }

        BigDecimal midPrice = product.getPrice().getMidPrice();
        BigDecimal priceDiff = midPrice.subtract(orderOrProposal.getGuaranteedStopLossPrice()).abs();
        primeMargin = orderOrProposal.getQuantity().multiply(priceDiff).multiply(revalRate).multiply(divisor);

        // Take into account gslOrderMarginBuffer contained in product configuration settings.
        boolean applyGSLOMarginBuffer = product.getConfiguration().getApplyGSLOMarginBuffer();
        if (primeMarginBufferMultiplier != null && applyGSLOMarginBuffer) {
            primeMargin = primeMargin.multiply(primeMarginBufferMultiplier);
        }

        // Apply minimum prime margin, if necessary
        if (minPrimeMarginType != MinPrimeMarginTypeProto.MIN_PRIME_MARGIN_NONE) {
            primeMargin = adjustForMinPrimeMargin(primeMargin, product, orderOrProposal.getQuantity());
        }

        return primeMargin;
    }

    /**
     * Closing leg of a roll: the ticket's own orders are the trades being reduced.
     */
    public static Margin anticipatedMarginForClosingRoll(IOrderTicketModel model,
                                                          ProductModel product,
                                                          Position position) {
        return anticipatedMarginForReducingOrderForOrderProviders(model, product, position, model.getOrders());
    }

    /**
     * Opening leg: nets when newPosition exists and points the other way from the ticket,
     * otherwise extends. newPosition's quantity and margins are offset; position supplies the
     * rolled trades and the old product's mid price.
     */
    public static Margin anticipatedMarginForOpeningRoll(IOrderTicketModel model, ProductModel product,
                                                         Position newPosition, Position position,
                                                         boolean isNetting) {

        if (isNetting && (newPosition != null) && !newPosition.getDirection().name().equals(model.getDirection().name())) {
            return anticipatedMarginForOpeningRollNetting(model, product, newPosition, position);
        } else {
            return anticipatedMarginForOpeningRollExtending(model, product, newPosition, position);
        }
    }

    /**
     * Three cases by ticket quantity against newPosition's: equal releases all its prime and
     * tiered margin; smaller is a partial close of its trades; larger reverses it, with the rolled
     * trades recreated on the new product.
     */
    public static Margin anticipatedMarginForOpeningRollNetting(IOrderTicketModel model, ProductModel product,
                                                                Position newPosition, Position position) {
        Margin margin = new Margin();
        if (model.getQuantity().compareTo(newPosition.getQuantity()) == 0) {
            margin.setPrimeMargin(newPosition.getPrimeMargin().negate());
            margin.setPositionMargin(newPosition.getTieredMargin().negate());
        } else if (model.getQuantity().compareTo(newPosition.getQuantity()) < 0) {
            //Partial Closure
            margin = anticipatedMarginForReducingOrderForOrderTrades(model, product, newPosition, newPosition.getOpenTrades());
        } else {
            //Reversal With Netting
            List<OpenTrade> tempTrades = new ArrayList<>();
            List<String> orderIds = new ArrayList<>();
            for (StandardOrderProvider orderProvider: model.getOrders()) {
                orderIds.add(orderProvider.getOrderId());
                orderProvider.getProductKey();
            }
            List<OpenTrade> previousTrades = position.getOpenTradesForIds(orderIds);
            ProductModel oldProduct = position.getProduct();
            // Stop levels are shifted by the mid-price gap between products so they keep their
            // distance. Example: old mid 100, new mid 102, stop 95 becomes 97.
            BigDecimal midPriceDiff = NumberUtils.safeSubtract(product.getPrice().getMidPrice(), oldProduct.getPrice().getMidPrice());
            for (OpenTrade prevTrade : previousTrades) {
                OpenTrade newTrade = new OpenTrade(product);
                prevTrade.populateOrder(newTrade);
                newTrade.setStopLoss(NumberUtils.safeAdd(prevTrade.getStopLoss(), midPriceDiff));
                newTrade.setGuaranteedStopLossPrice(NumberUtils.safeAdd(prevTrade.getGuaranteedStopLossPrice(), midPriceDiff));
                tempTrades.add(newTrade);
            }
            // newPosition's quantity is netted away from the rolled trades; what remains is the
            // reversed position.
            List<OpenTrade> survivedTradesNetting = survivingOpeningRollTradesAfterNetting(newPosition.getQuantity(), tempTrades);

            BigDecimal currentPrimeMargin = BigDecimal.ZERO;
            BigDecimal currentNPQuantity = BigDecimal.ZERO;
            for (OpenTrade tempTrade : survivedTradesNetting) {
                if (tempTrade.isGuaranteedStopLoss()) {
                    currentPrimeMargin = NumberUtils.safeAdd(currentPrimeMargin, anticipatedPrimeMarginForQuantity(tempTrade.getQuantity(), product.getPrice().getMidPrice(), tempTrade.getGuaranteedStopLossPrice(), product));
                } else {
                    currentNPQuantity = NumberUtils.safeAdd(currentNPQuantity, tempTrade.getQuantity());
                }
            }
            // Prime result replaces newPosition's current prime margin with that of surviving
            // guaranteed trades valued at the new mid price.
            margin.setPrimeMargin(NumberUtils.safeSubtract(currentPrimeMargin, newPosition.getPrimeMargin()));

            margin.setPositionMargin(anticipatedPositionMarginDiffForQuantity(currentNPQuantity,
                                                                              product.getPrice().getMidPrice(),
                                                                              product,
                                                                              newPosition));
        }
        return margin;
    }

    /**
     * Rolled trades add to newPosition: guaranteed ones contribute prime margin at the new mid
     * with stops shifted by the mid-price gap; non-guaranteed ones are summed, signed by ticket
     * direction and added to newPosition's signed non-prime quantity for a tiered margin diff.
     * Example: plain 5 sold into non-prime +8 gives |−5 + 8| = 3.
     */
    public static Margin anticipatedMarginForOpeningRollExtending(IOrderTicketModel model, ProductModel product,
                                                                  Position newPosition, Position position) {
        List<String> orderIds = new ArrayList<>();

        for (StandardOrderProvider orderProvider: model.getOrders()) {
            orderIds.add(orderProvider.getOrderId());
            orderProvider.getProductKey();
        }

        BigDecimal primeMarginDiff = BigDecimal.ZERO;
        BigDecimal nonPrimeMarginQuantity = BigDecimal.ZERO;

        List<OpenTrade> tempTrades = position.getOpenTradesForIds(orderIds);

        for (OpenTrade tempTrade: tempTrades) {
            if (tempTrade.isGuaranteedStopLoss()) {
                BigDecimal midPriceDiff = NumberUtils.safeSubtract(product.getPrice().getMidPrice(), position.getProduct().getPrice().getMidPrice());
                BigDecimal tempPrimeMargin = anticipatedPrimeMarginForQuantity(tempTrade.getQuantity(), product.getPrice().getMidPrice(), NumberUtils.safeAdd(tempTrade.getGuaranteedStopLossPrice(), midPriceDiff), product);
                primeMarginDiff =  NumberUtils.safeAdd(primeMarginDiff, tempPrimeMargin);
            } else {
                nonPrimeMarginQuantity =  NumberUtils.safeAdd(nonPrimeMarginQuantity, tempTrade.getQuantity());
            }
        }

        BigDecimal positionQuantityDiff = BigDecimal.ZERO;
        // Without non-guaranteed quantity the position margin diff stays zero.
        if (!NumberUtils.isZeroOrNull(nonPrimeMarginQuantity)) {
            BigDecimal newQuantityWithSign = nonPrimeMarginQuantity;

            if (model.getDirection().equals(Direction.SELL)) {
                newQuantityWithSign = newQuantityWithSign.negate();
            }

            if (newPosition != null) {
                newQuantityWithSign = NumberUtils.safeAdd(newQuantityWithSign, newPosition.getNonPrimeQuantityWithSign());
            }

            positionQuantityDiff = anticipatedPositionMarginDiffForQuantity(newQuantityWithSign.abs(),
                                                                            product.getPrice().getMidPrice(),
                                                                            product,
                                                                            newPosition);
        }

        Margin margin = new Margin();
        margin.setPositionMargin(positionQuantityDiff);
        margin.setPrimeMargin(primeMarginDiff);
        return margin;
    }

    /**
     * Same as the ticket overload, but with the mid price supplied by the roll.
     */
    private static BigDecimal anticipatedPositionMarginDiffForQuantity(BigDecimal quantity, BigDecimal midPrice,
                                                                       ProductModel product, Position position) {

        BigDecimal positionMarginDiff = anticipatedPositionMarginDiffForProduct(product,
                quantity,
                position != null ? position.getTieredMargin() : BigDecimal.ZERO,
                midPrice);
        return positionMarginDiff;
    }

    /**
     * Inverse of reducedOrClosedTradesForPartialClose: the first closeQuantity in closeout order
     * is netted away and the rest survives. A trade straddling the boundary survives as a copy
     * holding its excess; one ending exactly on it leaves nothing. Example: closing 5 from 3, 4
     * and 6 drops the 3, keeps a 2-unit copy of the 4 and the whole 6.
     */
    private static List<OpenTrade> survivingOpeningRollTradesAfterNetting(BigDecimal closeQuantity, List<OpenTrade> trades) {
        List<OpenTrade> survivingTrades = new ArrayList<>();
        BigDecimal remainingQuantity = closeQuantity;

        List<OpenTrade> listOpenTrades = openTradesInCloseoutOrder(trades);

        if (listOpenTrades.size() > 0) {
            for (int i = 0; i < listOpenTrades.size(); i++) {
                OpenTrade openTrade = listOpenTrades.get(i);
                if (remainingQuantity.compareTo(BigDecimal.ZERO) <= 0) {
                    survivingTrades.add(openTrade);
                } else {
                    if (openTrade.getQuantity().compareTo(remainingQuantity) > 0) {
                        OpenTrade newOpenTrade = new OpenTrade(openTrade.getProduct());
                        openTrade.populateOrder(newOpenTrade);
                        newOpenTrade.setQuantity(NumberUtils.safeSubtract(openTrade.getQuantity(), remainingQuantity));
                        survivingTrades.add(newOpenTrade);
                    }
                }
                // The rest turns negative after the boundary trade, so every later trade takes the
                // keep-whole branch.
                remainingQuantity = NumberUtils.safeSubtract(remainingQuantity, openTrade.getQuantity());
            }
        }
        return survivingTrades;
    }

    /**
     * True when any trade lacks a guaranteed stop; hasGSLOTrades below is the converse check.
     */
    public boolean hasNonGSLOTrades() {
        for (OpenTrade openTrade: getOpenTrades()) {
            if (!openTrade.isGuaranteedStopLoss()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasGSLOTrades() {
        for (OpenTrade openTrade: getOpenTrades()) {
            if (openTrade.isGuaranteedStopLoss()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums only gains above zero; losses are dropped rather than netted. Example: gains 5, −3 and
     * 2 give 7. Returns null when the mapping helper returns null for the trades' capital gains.
     */
    @Nullable
    public BigDecimal getPositiveCapitalGain(boolean isForecastPrice) {
        List<BigDecimal> capitalGains = JavaUtilsKt.mapIfNoNullsExist(
            getOpenTrades(),
            openTrade -> openTrade.getCapitalGain(isForecastPrice)
        );
        if (capitalGains == null) {
            return null;
        } else {
            return BigDecimalExtensionsKt.sum(CollectionsKt.filter(
                capitalGains,
                capitalGain -> capitalGain.compareTo(BigDecimal.ZERO) > 0
            ));
        }
    }
}
