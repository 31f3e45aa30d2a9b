/*
 * Gathers one account's positions, keyed by product code, and its open orders, kept in a sorted
 * set, and answers account-wide questions about them. Each add call also records the product code
 * in the tracking sets, so allProducts holds the codes of both positions and orders; no method
 * here removes entries. Profit and loss and positive capital gain come only from positions whose
 * product is priced and not suspended, while the margin totals cover every position plus the
 * independent margin given to the constructor. Designator lookups try the position's sample trade
 * first and then fall back to open orders on the same instrument.
 */
package com.bralatro.android.model.account;

import android.support.annotation.Nullable;
import android.util.Log;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.Designator;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.util.JavaUtilsKt;
import com.bralatro.common.BigDecimalExtensionsKt;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import kotlin.collections.CollectionsKt;

public class PositionsAndOpenOrders extends AModelObject {
    private BigDecimal independentMargin;
    /**
     * One position per product code; adding another for the same code replaces the earlier one.
     */
    private Map<ProductCode, Position> positionsForProducts;
    /**
     * Ordered by OpenOrder's natural ordering at the moment each order is inserted; see
     * sortPendingOrders.
     */
    private SortedSet<OpenOrder> openOrders;
    /**
     * Codes from open orders only; the getters below hand out these live sets rather than copies.
     */
    private Set<ProductCode> openProducts;
    /**
     * Codes from both positions and open orders.
     */
    private Set<ProductCode> allProducts;

    public PositionsAndOpenOrders (BigDecimal independentMargin) {
        super();
        this.independentMargin = independentMargin;
        this.positionsForProducts = new HashMap<ProductCode, Position>();
        this.openOrders = new TreeSet<OpenOrder>();
        this.openProducts = new HashSet<ProductCode>();
        this.allProducts = new HashSet<ProductCode>();
    }

    public PositionsAndOpenOrders setId (String id) {
        // Returns this so the id can be set in a chain right after construction.
        this.id = id;
        return this;
    }

    public Set<ProductCode> getProductsForPositions () {
        // A live view of the map's keys, so it grows as positions are added.
        return positionsForProducts.keySet();
    }

    public Set<ProductCode> getProductsForOpenOrders () {
        return openProducts;
    }

    public Set<ProductCode> getAllProducts () {
        return allProducts;
    }

    public SortedSet<OpenOrder> getOpenOrders () {
        return openOrders;
    }

    public void addOpenOrder (OpenOrder order) {
        openOrders.add(order);
        // The code is recorded even when the sorted set rejects the order as equal to one already
        // present.
        openProducts.add(order.getProductCode());
        allProducts.add(order.getProductCode());
    }

    public void sortPendingOrders () {
        // A tree set places each element only when it is added, so an order whose sort fields
        // changed later stays misplaced until it goes back in; orders that now compare as equal
        // collapse into one. Zero or one order is already in order.
        if (openOrders.size() > 1) {
            //re-insert all orders so the sorted set orders them again
            Object[] items = openOrders.toArray();
            // The snapshot is taken before clearing, since clearing empties the set the orders are
            // read back from.
            openOrders.clear();
            for (Object item : items) {
                openOrders.add((OpenOrder) item);
            }
        }
    }

    public Collection<Position> getPositions () {
        return positionsForProducts.values();
    }

    public void addPositionForProduct (ProductCode productCode, Position position) {
        // put replaces any earlier position for the same code, and the code stays in allProducts.
        positionsForProducts.put(productCode, position);
        allProducts.add(productCode);
    }

    public Position getPositionForProduct (ProductCode productCode) {
        return positionsForProducts.get(productCode);
    }

    public Position getPositionForProduct (ProductModel product) {
        // A null product yields null instead of a lookup.
        return product != null ? getPositionForProduct(product.getCode()) : null;
    }

    public boolean hasPosition () {
        return !positionsForProducts.isEmpty();
    }

    public boolean hasOpenOrder () {
        return !openOrders.isEmpty();
    }

    public boolean hasPositionOrOpenOrder () {
        return hasPosition() || hasOpenOrder();
    }

    public boolean hasPositionForProduct (ProductCode productCode) {
        return positionsForProducts.containsKey(productCode);
    }

    public boolean hasPositionForProduct (ProductModel product) {
        return product != null && hasPositionForProduct(product.getCode());
    }

    public BigDecimal getProfitLoss () {
        // Uses closing prices rather than mid prices.
        return getProfitLoss(false);
    }

    public BigDecimal getProfitLoss (boolean midPrice) {
        // Only priced, non-suspended positions take part; if the helper returns null instead of a
        // list, the total is null rather than a partial sum.
        List<BigDecimal> profitLosses = JavaUtilsKt.mapIfNoNullsExist(getPricedPositions(), position -> position.getProfitLoss(midPrice));
        if (profitLosses == null) {
            return null;
        }
        return BigDecimalExtensionsKt.sum(profitLosses);
    }

    private List<Position> getPricedPositions () {
        return CollectionsKt.filter(getPositions(),
                      position -> {
                          ProductModel product = position.getProduct();
                          // Positions with no product, no price or suspended trading are left out
                          // of the totals.
                          return product != null && product.hasPrice() && !product.getTradingSuspended();
                      });
    }

    public BigDecimal getIndependentMargin () {
        return independentMargin;
    }

    public BigDecimal getTieredMargin () {
        BigDecimal totalTierMargin = BigDecimal.ZERO;
        for (Position position : getPositions()) {
            // Sums with plain add, whereas getPrimeMargin goes through safeAdd.
            totalTierMargin = totalTierMargin.add(position.getTieredMargin());
        }
        return totalTierMargin;
    }

    public BigDecimal getPrimeMargin () {
        BigDecimal totalPrimeMargin = BigDecimal.ZERO;
        for (Position position : getPositions()) {
            totalPrimeMargin = NumberUtils.safeAdd(totalPrimeMargin, position.getPrimeMargin());
        }
        return totalPrimeMargin;
    }

    //includes Tiered + Independent + Prime
    public BigDecimal getTotalMargin () {
        BigDecimal totalMarginAmount = BigDecimal.ZERO;
        BigDecimal totalTieredMargin = getTieredMargin();
        BigDecimal totalPrimeMargin = getPrimeMargin();
        // The independent margin counts only when it is non-zero and non-null; e.g. independent
        // 50, tiered 100 and prime 20 give 170, and with an independent margin of 0 the total is
        // 120.
        BigDecimal totalIndependentMarginAmount = !NumberUtils.isZeroOrNull(independentMargin) ?
                NumberUtils.safeAdd(totalMarginAmount, independentMargin) :
                totalMarginAmount;
        return NumberUtils.safeAdd(NumberUtils.safeAdd(totalIndependentMarginAmount, totalTieredMargin), totalPrimeMargin);
    }

    public Integer getDesignatorForProduct (ProductModel product) {
        // A null product gives designator 0, the same value returned when nothing is found.
        return product != null ?
                getDesignatorForProduct(product.getCode()) :
                0;
    }

    public Integer getDesignatorForProduct (ProductCode productCode) {
        Integer designator = 0;
        try {
            // Only the position held for this product code supplies a designator.
            Position position = getPositionForProduct(productCode);
            // The position's designator comes from one sample trade returned by anyOpenTrade.
            if (position != null && position.count() > 0) {
                OpenTrade trade = position.anyOpenTrade();
                if (trade != null) {
                    designator = trade.getDesignator();
                }
            }

            // Orders are consulted only when the position gave 0; they match on instrument code
            // alone, and since the loop never stops early, the last matching order in sort order
            // wins.
            if (designator == 0) {
                SortedSet<OpenOrder> orders = getOpenOrders();
                if (orders != null && orders.size() > 0) {
                    for (OpenOrder order : orders) {
                        if (order.getProductCode().getInstrumentCode().equals(productCode.getInstrumentCode())) {
                            designator = order.getDesignator();
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            // A null met along the way is logged, and whatever designator was found up to then is
            // returned.
            Log.w("", "Problem getting designator: " + e.getMessage());
            e.printStackTrace();
        }

        return designator;
    }

    public boolean hasOpenOrderOrPositionForProductCode (ProductCode productCode) {
        // True when either lookup gave a non-zero designator, so a match whose designator is 0
        // does not count.
        return getDesignatorForProduct(productCode) != 0;
    }

    /**
     * True when the product's position's sample trade has designator 4. Failing that, true when an open
     * order on the same instrument has designator 4.
     */
    public boolean hasOpenAmountTradeForProductCode (ProductCode productCode) {

        boolean openAmountCorrespondingOrder = false;
        Integer designator = 0;
        try {
            Position position = getPositionForProduct(productCode);
            if (position != null && position.count() > 0) {
                OpenTrade trade = position.anyOpenTrade();
                if (trade != null && trade.getDesignator() == Designator.CFDAmount) {
                    openAmountCorrespondingOrder = true;
                }
            }

            // Orders are scanned only when the sample trade was not amount-designated, matching on
            // instrument code alone.
            if (!openAmountCorrespondingOrder && designator == 0) {
                SortedSet<OpenOrder> orders = getOpenOrders();
                if (orders != null && orders.size() > 0) {
                    for (OpenOrder order : orders) {
                        if (order.getProductCode().getInstrumentCode().equals(productCode.getInstrumentCode()) && order.getDesignator() == Designator.CFDAmount) {
                            openAmountCorrespondingOrder = true;
                        }
                    }
                    // Returns once a non-empty order set has been scanned, whether or not any
                    // order matched.
                    return openAmountCorrespondingOrder;
                }
            }

        } catch (NullPointerException e) {
            // A null met during the lookup is logged, and the flag found up to then is returned.
            Log.w("", "Problem getting designator: " + e.getMessage());
            e.printStackTrace();
        }

        return openAmountCorrespondingOrder;
    }

    /**
     * Checks every open order and one sample trade per position without stopping early; true if
     * any of them has forward expiry.
     */
    public boolean hasForwardsOpenOrdersOrPositions () {
        boolean value = false;
        if (hasOpenOrder()) {
            for (OpenOrder openOrder : getOpenOrders()) {
                if (openOrder.getIsForwardExpiry()) {
                    value = true;
                }
            }
        }

        if (hasPosition()) {
            for (Position position : getPositions()) {
                OpenTrade trade = position.anyOpenTrade();
                if (trade != null && trade.getIsForwardExpiry()) {
                    value = true;
                }
            }
        }

        return value;
    }

    public boolean getTradingSuspendedOnOpenPosition () {
        boolean tradingSuspended = false;
        if (hasPosition()) {
            for (Position pos : getPositions()) {
                ProductModel product = pos.getProduct();
                if (product != null && product.getTradingSuspended()) {
                    tradingSuspended = true;
                    break;
                }
            }
        }
        return tradingSuspended;
    }

    public boolean getTradingSuspendedOnPlacedOrder () {
        boolean tradingSuspended = false;
        if (hasOpenOrder()) {
            for (OpenOrder pos : getOpenOrders()) {
                ProductModel product = pos.getProduct();
                if (product != null && product.getTradingSuspended()) {
                    tradingSuspended = true;
                    break;
                }
            }
        }
        // True when any open order's product is suspended, or failing that, when any position's
        // product is.
        return tradingSuspended || getTradingSuspendedOnOpenPosition();
    }

    /**
     * False as soon as any order or position has a product that is not suspended; an empty
     * account, or one whose items all lack a product, gives true.
     */
    public boolean getTradingSuspendedOnAllPlacedOrders () {
        if (hasOpenOrder()) {
            for (OpenOrder pos : getOpenOrders()) {
                ProductModel product = pos.getProduct();
                if (product != null && !product.getTradingSuspended()) {
                    return false;
                }
            }
        }
        if (hasPosition()) {
            for (Position pos : getPositions()) {
                ProductModel product = pos.getProduct();
                if (product != null && !product.getTradingSuspended()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True unless some order or position has a priced product, so an empty account also gives
     * true.
     */
    public boolean getNoPlacedOrdersPriced () {
        if (hasOpenOrder()) {
            for (OpenOrder pos : getOpenOrders()) {
                ProductModel product = pos.getProduct();
                if (product != null && product.hasPrice()) {
                    return false;
                }
            }
        }

        if (hasPosition()) {
            for (Position pos : getPositions()) {
                ProductModel product = pos.getProduct();
                if (product != null && product.hasPrice()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean hasOpenLongAndShortPositions () {
        if (hasPosition()) {
            for (Position position : getPositions()) {
                // True on the first position that reports both directions; the next two checks
                // follow the same pattern for GSLO and non-GSLO trades.
                if (position.hasOpenLongAndShortTrades()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasNonGSLOTrades () {
        if (hasPosition()) {
            for (Position position : getPositions()) {
                if (position.hasNonGSLOTrades()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasGSLOTrades () {
        if (hasPosition()) {
            for (Position position : getPositions()) {
                if (position.hasGSLOTrades()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    public BigDecimal getPositiveCapitalGainSum (boolean useMidPrice) {
        // Same filtering and null rule as getProfitLoss, but sums each position's positive capital
        // gain.
        List<BigDecimal> capitalGains = JavaUtilsKt.mapIfNoNullsExist(getPricedPositions(), position -> position.getPositiveCapitalGain(useMidPrice));
        if (capitalGains == null) {
            return null;
        }
        return BigDecimalExtensionsKt.sum(capitalGains);
    }
}
