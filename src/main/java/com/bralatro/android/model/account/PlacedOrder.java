/*
 * Models one order tied to a product and derives trading figures from that product's live price.
 * The product is fixed at construction and its code is cached from it, while every other value
 * comes from BaseOrder accessors. Profit and loss flow from getProfitLoss, which picks a closing
 * price and a revaluation rate, into calculatePnLFromPrice, and getCapitalGain adds accrued
 * turnover on top. compareTo orders by product name, direction, time and id. updateBestPrice
 * tracks the most favourable price seen for market orders, and populateOrder copies the order
 * fields into another instance that keeps its own product.
 */
package com.bralatro.android.model.account;

import android.support.annotation.Nullable;

import com.bralatro.android.model.ApplicationTradingType;
import com.bralatro.android.model.Designator;
import com.bralatro.android.model.OrderType;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.iphone.api.protos.attributes.OrderTradingScopeProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

public class PlacedOrder extends BaseOrder implements Comparable<PlacedOrder> {
    /**
     * Set once in the constructor; populateOrder never copies it, so a target keeps whatever
     * product it was built with.
     */
    private final ProductModel product;
    private final ProductCode  productCode;

    public PlacedOrder (ProductModel product) {
        this.product = product;
        // The code is read once here, so later calls return this cached value rather than asking
        // the product again.
        this.productCode = product.getCode();
    }

    public ProductModel getProduct () {
        return product;
    }

    public ProductCode getProductCode () {
        return productCode;
    }

    @Override
    public int compareTo (PlacedOrder another) {
        // Equal order ids return 0 before any product is read, so the same order always ties with
        // itself whatever its product looks like.
        if (this.getOrderId().equals(another.getOrderId())) {
            return 0;
        }

        ProductModel thisProduct = this.getProduct();
        ProductModel otherProduct = another.getProduct();

        // Names compare alphabetically, and a null name sorts before any non-null name; two null
        // names tie and fall through to direction.
        int result =
                (thisProduct.getName() == null
                                ? (otherProduct.getName() == null ? 0 : -1)
                                : (otherProduct.getName() == null ? 1 : thisProduct.getName().compareTo(otherProduct.getName())));
        if (result == 0) {
            if (this.getDirection() != another.getDirection()) {
                // With the same name, a SELL sorts after the other direction; e.g. a BUY and a
                // SELL on one product come out as BUY, then SELL.
                result = this.getDirection() == DirectionProto.SELL ? 1 : -1;
            } else {
                // Same name and direction: the earlier order time sorts first, and equal times
                // fall back to the order id as the last tiebreak.
                result = this.getOrderTime().compareTo(another.getOrderTime());
                if (result == 0) {
                    return this.getOrderId().compareTo(another.getOrderId());
                }
            }
        }

        return result;
    }

    @Override
    public boolean equals (Object obj) {
        // Only objects of exactly the same runtime class can be equal, so a subclass instance
        // never equals a plain PlacedOrder; equality then rests on getId, whereas compareTo keys
        // on getOrderId.
        if (!this.getClass().equals(obj.getClass())) {
            return false;
        }

        return this.getId().equals(((PlacedOrder) obj).getId());
    }

    public ApplicationTradingType getTradingType () {
        // Fixed to SB here, so calculatePnLFromPrice takes its quantity-and-point-multiplier
        // branch unless an override returns another type.
        return ApplicationTradingType.SB;
    }

    @Nullable
    public BigDecimal getProfitLoss (boolean midPrice) {
        ProductPriceModel price = getProduct().getPrice();
        if (price != null) {
            // A position closes on the opposite side: a BUY is valued at the product's sell price
            // and a SELL at its buy price, unless midPrice asks for the mid price for both.
            boolean isBuy = (getDirection() == DirectionProto.BUY);
            BigDecimal openPrice = getOpenPrice();

            BigDecimal transactionPrice;
            if (midPrice) {
                transactionPrice = price.getMidPrice();
            } else {
                transactionPrice = (isBuy) ? price.getSellPrice() : price.getBuyPrice();
            }

            // True for a BUY whose open price is below the closing price, or a SELL whose open
            // price is above it; false whenever either price is null. E.g. a BUY opened at 100
            // with a sell price of 105 gives true.
            boolean isAdverse = transactionPrice != null && openPrice != null && ((isBuy && openPrice.compareTo(transactionPrice) < 0) || (!isBuy && openPrice.compareTo(transactionPrice) > 0));

            BigDecimal revalRate;
            if (midPrice) {
                revalRate = price.getRevalRateMid();
            } else {
                // A true flag picks the sell revaluation rate and a false one the buy rate;
                // midPrice bypasses the flag and uses the mid rate.
                revalRate = isAdverse ? price.getRevalRateSell() : price.getRevalRateBuy();
            }

            // A null closing price or rate is passed on as is, and calculatePnLFromPrice then
            // turns the resulting exception into null.
            return calculatePnLFromPrice(transactionPrice, revalRate);
        }
        return null;
    }

    /**
     * Takes the signed gap between the closing price and getPrice (closing minus order price for a
     * BUY, the reverse otherwise) and scales it by size, revaluation rate and point size. E.g. a
     * BUY at 100 closing at 105, quantity 2, rate 1 and multiplier 1 gives 10; the same figures as
     * a SELL give -10.
     */
    private BigDecimal calculatePnLFromPrice (BigDecimal transactionPrice, BigDecimal revalRate) {
        ProductModel product = getProduct();
        try {
            BigDecimal contractSizeOrFractionalRatio;
            BigDecimal pointSize;

            if (getTradingType() == ApplicationTradingType.SB) {
                contractSizeOrFractionalRatio = getQuantity();
                pointSize = product.getPrice().getPointMultiplier();
            } else {
                contractSizeOrFractionalRatio = getQuantityUnits();
                pointSize = product.getConfiguration().getFractionalPartRatio();
            }

            return (getDirection() == DirectionProto.BUY ? transactionPrice.subtract(getPrice()) : getPrice().subtract(transactionPrice))
                    .multiply(contractSizeOrFractionalRatio)
                    .multiply(revalRate)
                    .multiply(pointSize);
        } catch (Exception e) {
            // Any failure, such as a null price, quantity, rate or product price, yields null
            // rather than a partial figure.
            return null;
        }
    }

    protected BigDecimal getMarginRatio () {
        // The complement of the financing ratio; e.g. a financing ratio of 0.8 gives a margin
        // ratio of 0.2.
        return BigDecimal.ONE.subtract(this.getFinancingRatio());
    }

    /**
     * Unit-designated orders already hold their size in units, amount-designated ones are
     * converted, and any other designator gives null.
     */
    public BigDecimal getQuantityUnits () {
        if (getDesignator() == Designator.CFDUnits) //if designator is contract size
        {
            return getQuantity();
        } else if (getDesignator() == Designator.CFDAmount) //if designator is amount
        {
            ProductModel product = getProduct();
            if (product == null || product.getConfiguration() == null || product.getConfiguration().getFractionalPartRatio() == null || getPrice() == null || getQuantity() == null) {
                //no way to work out the units if any of these is not available
                return null;
            }
            // Without a current product price the units are reported as unknown.
            if (!product.hasPrice()) {
                return null;
            }
            BigDecimal fractionalPartRatio = product.getConfiguration().getFractionalPartRatio();
            if (product.getConfiguration().getPairCurrency() == null || product.getConfiguration().getPairCurrency().length() == 0) {
                //no pair currency reported: scale the ratio by the price
                fractionalPartRatio = fractionalPartRatio.multiply(getPrice());
            }
            // A zero or null divisor gives null instead of a division.
            if (NumberUtils.isZeroOrNull(fractionalPartRatio)) {
                return null;
            }
            // E.g. an open trade amount of 1000, a ratio of 0.01, an order price of 50 and no pair
            // currency make a divisor of 0.5, which safeDivide turns into 2000 units.
            return NumberUtils.safeDivide(getOpenTradeAmount(), fractionalPartRatio);
        } else {
            return null;
        }
    }

    public BigDecimal getQuantityAmount () {
        //if designator is amount, get amount directly from order, but otherwise get amount based on quantity
        return getDesignator() == Designator.CFDAmount ? getQuantity() : getOpenTradeAmountInReportingCcy();
    }

    /**
     * Returns true only when a new best price was stored; non-market orders and missing or invalid
     * product prices leave it unchanged and return false.
     */
    public boolean updateBestPrice () {
        if (getType() != OrderType.OrderTypeMarket) {
            return false;
        }

        if (product.getPrice() == null) {
            return false;
        }

        if (!product.getPrice().isValid()) {
            return false;
        }

        BigDecimal orderBestPrice = getBestPrice();
        if (getDirection() == DirectionProto.BUY) {
            BigDecimal beatPrice = product.getPrice().getSellPrice();
            // A BUY keeps the highest sell price seen: with a best price of 100, a sell price of
            // 101 replaces it and 99 does not. A null sell price is stored only when no best price
            // exists yet.
            if ((orderBestPrice == null) || (beatPrice != null && (orderBestPrice.compareTo(beatPrice) < 0))) {
                setBestPrice(beatPrice);
            } else {
                return false;
            }
        } else {
            BigDecimal beatPrice = product.getPrice().getBuyPrice();
            // For a sell, the best price only moves down to a lower buy price. A null buy price is
            // stored only when no best price was set yet.
            if ((orderBestPrice == null) || (beatPrice != null && (orderBestPrice.compareTo(beatPrice) > 0))) {
                setBestPrice(beatPrice);
            } else {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public BigDecimal getCapitalGain (boolean midPrice) {
        // A null P&L makes the whole result null, while a null turnover leaves the P&L as is; e.g.
        // turnover -3 and P&L 10 give 7.
        BigDecimal unrealisedState = getOpenAccruedTurnoverInAccountCurrency();
        BigDecimal currentPL = getProfitLoss(midPrice);
        if (currentPL == null) {
            return null;
        }
        return unrealisedState != null ? unrealisedState.add(currentPL) : currentPL;
    }

    public boolean isManagedTrade () {
        // Calling equals on the constant makes a null trading scope give false instead of
        // throwing.
        return OrderTradingScopeProto.MANAGED.equals(getTradingScope());
    }

    /**
     * Copies the order fields below onto orderTo and returns it for chaining; the target's product
     * and product code stay as its own constructor set them, since both are final.
     */
    public PlacedOrder populateOrder (PlacedOrder orderTo) {
        orderTo.setOrderId(getOrderId());
        orderTo.setDirection(getDirection());
        orderTo.setQuantity(getQuantity());
        orderTo.setDesignator(getDesignator());
        orderTo.setFinancingRatio(getFinancingRatio());
        orderTo.setOpenPrice(getOpenPrice());
        orderTo.setOpenInstrumentPrice(getOpenInstrumentPrice());
        orderTo.setOrderTime(getOrderTime());
        orderTo.setProcessingState(getProcessingState());
        orderTo.setStopLossPrice(getStopLossPrice());
        orderTo.setTakeProfitPrice(getTakeProfitPrice());
        orderTo.setConditionalPrice(getConditionalPrice());
        orderTo.setValidTill(getValidTill());
        orderTo.setStopLossTrailingDistance(getStopLossTrailingDistance());
        orderTo.setStopLossTrailingBestPrice(getStopLossTrailingBestPrice());
        orderTo.setStopLossTrailingBestPriceTime(getStopLossTrailingBestPriceTime());
        orderTo.setMandatoryStopLoss(getMandatoryStopLoss());
        orderTo.setMarginFxRateBid(getMarginFxRateBid());
        orderTo.setMarginFxRateAsk(getMarginFxRateAsk());
        orderTo.setOpenTradeAmountInReportingCcy(getOpenTradeAmountInReportingCcy());
        orderTo.setOpenTradeAmount(getOpenTradeAmount());
        orderTo.setProductFinancingRatioMaximum(getProductFinancingRatioMaximum());
        orderTo.setPrice(getPrice());
        orderTo.setBoundaryPrice(getBoundaryPrice());
        orderTo.setType(getType());
        orderTo.setDate(getDate());
        orderTo.setStopLoss(getStopLoss());
        orderTo.setTakeProfit(getTakeProfit());
        orderTo.setBestPrice(getBestPrice());
        orderTo.setIsTrailingStopLoss(getIsTrailingStopLoss());
        orderTo.setExpiryType(getExpiryType());
        orderTo.setClusterBreaches(getClusterBreaches());
        orderTo.setIsForwardExpiry(getIsForwardExpiry());
        orderTo.setAwaitingSalesTraderAction(getAwaitingSalesTraderAction());
        orderTo.setStopEntryTriggeringSide(getStopEntryTriggeringSide());
        orderTo.setStopLossTriggeringSide(getStopLossTriggeringSide());
        orderTo.setActivationQuantity(getActivationQuantity());
        orderTo.setGsloPremiumAppToUnits(getGsloPremiumAppToUnits());
        orderTo.setGsloPremiumPerUnit(getGsloPremiumPerUnit());
        orderTo.setGsloPremiumFxRevalRate(getGsloPremiumFxRevalRate());
        orderTo.setGsloPremiumRefundPercentage(getGsloPremiumRefundPercentage());
        orderTo.setGuaranteedStopLossPrice(getGuaranteedStopLossPrice());
        orderTo.setIsGuaranteedStopLoss(isGuaranteedStopLoss());
        orderTo.setTradingScope(getTradingScope());
        orderTo.setOpenAccruedTurnoverInAccountCurrency(getOpenAccruedTurnoverInAccountCurrency());
        return orderTo;
    }
}
