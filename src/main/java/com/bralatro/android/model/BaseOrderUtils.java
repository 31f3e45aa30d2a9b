/*
 * Turns OrderProto messages into the app's open trade, open order, closed trade and cancelled
 * order objects, copies open orders, and formats order ids for display. Each static create or
 * duplicate method asks the shared instance for an empty object of the right kind through a
 * new...Instance hook, keyed by product code, then fills it field by field through setters. Open
 * trades and open orders share one fill routine; closed and cancelled orders each have a shorter
 * one that forces their state and order type. The shared instance must hold an object whose hooks
 * return non-null objects before any factory, duplicate or trading-type call.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.android.model.account.CancelledOrder;
import com.bralatro.android.model.account.ClosedTrade;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;
import com.squareup.wire.Wire;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Every hook here returns null, so the static methods work only when instance holds an object
 * overriding the hooks they reach.
 */
public class BaseOrderUtils {
    /**
     * Target of every static delegating call; it starts null, so getApplicationTradingType and the
     * create and duplicate methods throw NullPointerException until it is assigned.
     */
    protected static BaseOrderUtils instance = null;

    /**
     * Hook behind getApplicationTradingType; the base version returns null.
     */
    protected ApplicationTradingType getTradingType() {
        return null;
    }

    protected ProductModel getProductModel(ProductCode aProductCode) {
        return null;
    }

    public static ApplicationTradingType getApplicationTradingType() {
        return instance.getTradingType();
    }

    /**
     * True for null or a zero of any scale: signum() ignores scale, so 0.00 counts as invalid,
     * whereas equals(BigDecimal.ZERO) would be false for it.
     */
    public static boolean IsInvalidValue(BigDecimal value) {
        return value == null || value.signum() == 0;
    }

    /**
     * Plain product with no rounding, so the result's scale is the sum of the input scales; e.g.
     * price 1.25, 10 per point and multiplier 100 give 1250.00. A null argument throws
     * NullPointerException.
     */
    public static BigDecimal computeStakeValueFromPrice(BigDecimal price, BigDecimal amountPerPoint, BigDecimal pointMultiplier) {
        return price.multiply(amountPerPoint).multiply(pointMultiplier);
    }

    /**
     * Multiplies the four factors left to right with no rounding; e.g. 1000 units × 0.01 × 1.2 ×
     * 1.5 gives 18.0000.
     */
    public static BigDecimal computeAmountFromUnits(BigDecimal units, BigDecimal fractionalPartRatio, BigDecimal revalRate, BigDecimal price) {
        return units.multiply(fractionalPartRatio).multiply(revalRate).multiply(price);
    }

    // 31 December 9999 marks an order with no real expiry
    public static boolean inDistantFuture(Date expiry) {
        // Only year, month and day are compared, so any time of day on that date matches.
        Calendar cExpiry = new GregorianCalendar();
        cExpiry.setTime(expiry);
        // The date is read in the default time zone.
        return cExpiry.get(Calendar.YEAR) == 9999 && cExpiry.get(Calendar.MONTH) == Calendar.DECEMBER && cExpiry.get(Calendar.DAY_OF_MONTH) == 31;
    }

    /**
     * The private factories route through instance so that the overriding object decides the
     * concrete class for each product code.
     */
    private static OpenTrade newOpenTrade(ProductCode productCode) {
        return instance.newOpenTradeInstance(productCode);
    }

    protected OpenTrade newOpenTradeInstance(ProductCode productCode) {
        return null;
    }

    private static OpenOrder newOpenOrder(ProductCode productCode) {
        return instance.newOpenOrderInstance(productCode);
    }

    protected OpenOrder newOpenOrderInstance(ProductCode productCode) {
        return null;
    }

    private static ClosedTrade newClosedTrade(ProductCode productCode) {
        return instance.newClosedTradeInstance(productCode);
    }

    protected ClosedTrade newClosedTradeInstance(ProductCode productCode) {
        return null;
    }

    private static CancelledOrder newCancelledOrder(ProductCode productCode) {
        return instance.newCancelledOrderInstance(productCode);
    }

    protected CancelledOrder newCancelledOrderInstance(ProductCode productCode) {
        return null;
    }

    /**
     * The product code is decoded first because the hook needs it to build the object; the fill
     * routine is the one open orders use too.
     */
    public static OpenTrade createOpenTradeFromOrderProto(OrderProto orderProto) {
        ProductCode productCode = ProductCodeUtil.decodeProductCode(orderProto.productCode);
        OpenTrade openTrade = newOpenTrade(productCode);
        fillOpenOrderFromOrderProto(orderProto, openTrade);
        return openTrade;
    }

    /**
     * Same path as createOpenTradeFromOrderProto, but the object comes from newOpenOrderInstance.
     */
    public static OpenOrder createOpenOrderFromOrderProto(OrderProto orderProto) {
        ProductCode productCode = ProductCodeUtil.decodeProductCode(orderProto.productCode);
        OpenOrder openOrder = newOpenOrder(productCode);
        fillOpenOrderFromOrderProto(orderProto, openOrder);
        return openOrder;
    }

    /**
     * Closed trades use their own shorter fill routine, which forces the state to CLOSED.
     */
    public static ClosedTrade createClosedTradeFromOrderProto(OrderProto orderProto) {
        ProductCode productCode = ProductCodeUtil.decodeProductCode(orderProto.productCode);
        ClosedTrade closedTrade = newClosedTrade(productCode);
        fillClosedTradeFromOrderProto(orderProto, closedTrade);
        return closedTrade;
    }

    public static CancelledOrder createCancelledOrderFromOrderProto(OrderProto orderProto) {
        ProductCode productCode = ProductCodeUtil.decodeProductCode(orderProto.productCode);
        CancelledOrder cancelledOrder = newCancelledOrder(productCode);
        fillCancelledOrderFromOrderProto(orderProto, cancelledOrder);
        return cancelledOrder;
    }

    /**
     * Fields read without a null check (quantity, financing ratio, order time, order type) are
     * passed on unchecked; most others are decoded only when set and otherwise stored as null.
     */
    private static void fillOpenOrderFromOrderProto(OrderProto orderProto, PlacedOrder openOrder) {
        // Holds the decoded gsloPremiumAppToUnits; stays null when that field is absent.
        BigDecimal bigDecimal = null;
        openOrder.setOrderId(orderProto.orderId);
        openOrder.setDirection(orderProto.direction);
        openOrder.setQuantity(DecimalUtils.decodeBigDecimal(orderProto.quantity));
        openOrder.setDesignator(orderProto.designator);
        openOrder.setFinancingRatio(DecimalUtils.decodeBigDecimal(orderProto.financingRatio));
        openOrder.setOrderTime(DateTimeUtils.decodeDate(orderProto.orderTime));
        openOrder.setProcessingState(orderProto.state);
        openOrder.setMandatoryStopLoss(orderProto.mandatoryStopLoss);
        openOrder.setOpenPrice(orderProto.openPrice != null ? DecimalUtils.decodeBigDecimal(orderProto.openPrice) : null);
        // Cleared first so that only a fixed stop-loss price below leaves a value here; trailing
        // and guaranteed stops keep it null.
        openOrder.setStopLossPrice(null);
        // An absent or empty breach list leaves the object's cluster breaches as they were instead
        // of setting an empty list.
        int clusterBreachesCount;
        if (orderProto.clusterBreaches == null) {
            clusterBreachesCount = 0;
        } else {
            clusterBreachesCount = orderProto.clusterBreaches.size();
        }
        if (clusterBreachesCount > 0) {
            openOrder.setClusterBreaches(orderProto.clusterBreaches);
        }
        // Exactly one stop-loss kind is applied, in the priority fixed price, trailing distance,
        // guaranteed price. A fixed price sets stopLoss and stopLossPrice to the same value; a
        // trailing stop puts the distance into stopLoss instead. With none present, the trailing
        // and guaranteed flags are not set here.
        if (orderProto.stopLossPrice != null) {
            BigDecimal stopLossPrice = DecimalUtils.decodeBigDecimal(orderProto.stopLossPrice);
            openOrder.setStopLoss(stopLossPrice);
            openOrder.setStopLossPrice(stopLossPrice);
            openOrder.setIsTrailingStopLoss(false);
            openOrder.setIsGuaranteedStopLoss(false);
        } else if (orderProto.stopLossTrailingDistance != null) {
            openOrder.setStopLoss(DecimalUtils.decodeBigDecimal(orderProto.stopLossTrailingDistance));
            openOrder.setIsTrailingStopLoss(true);
            openOrder.setIsGuaranteedStopLoss(false);
            // The trailing best price is decoded twice, filling both the trailing best price and
            // the generic best price.
            openOrder.setStopLossTrailingBestPrice(DecimalUtils.decodeBigDecimal(orderProto.stopLossTrailingBestPrice));
            openOrder.setBestPrice(DecimalUtils.decodeBigDecimal(orderProto.stopLossTrailingBestPrice));
        } else if (orderProto.guaranteedStopLossPrice != null) {
            openOrder.setGuaranteedStopLossPrice(DecimalUtils.decodeBigDecimal(orderProto.guaranteedStopLossPrice));
            openOrder.setIsTrailingStopLoss(false);
            openOrder.setIsGuaranteedStopLoss(true);
        }
        openOrder.setTakeProfitPrice(orderProto.takeProfitPrice != null ? DecimalUtils.decodeBigDecimal(orderProto.takeProfitPrice) : null);
        // The limit price feeds conditionalPrice for every order type, not only limit orders.
        openOrder.setConditionalPrice(orderProto.limitPrice != null ? DecimalUtils.decodeBigDecimal(orderProto.limitPrice) : null);
        Date validTill = null;
        if (orderProto.validTill != null) {
            validTill = DateTimeUtils.decodeDate(orderProto.validTill);
            // An order sent with the marker date ends with validTill null, the same as one sent
            // without validTill.
            if (inDistantFuture(validTill)) {
                validTill = null;
            }
        }
        openOrder.setValidTill(validTill);
        openOrder.setStopLossTrailingDistance(orderProto.stopLossTrailingDistance != null ? DecimalUtils.decodeBigDecimal(orderProto.stopLossTrailingDistance) : null);
        // The best-price time reuses orderTime, the value already given to setOrderTime.
        openOrder.setStopLossTrailingBestPriceTime(orderProto.orderTime != null ? DateTimeUtils.decodeDate(orderProto.orderTime) : null);
        openOrder.setMarginFxRateBid(orderProto.marginFxRateBid != null ? DecimalUtils.decodeBigDecimal(orderProto.marginFxRateBid) : null);
        openOrder.setMarginFxRateAsk(orderProto.marginFxRateAsk != null ? DecimalUtils.decodeBigDecimal(orderProto.marginFxRateAsk) : null);
        openOrder.setOpenTradeAmountInReportingCcy(orderProto.openTradeAmountInReportingCcy != null ? DecimalUtils.decodeBigDecimal(orderProto.openTradeAmountInReportingCcy) : null);
        openOrder.setOpenTradeAmount(orderProto.openTradeAmount != null ? DecimalUtils.decodeBigDecimal(orderProto.openTradeAmount) : null);
        openOrder.setProductFinancingRatioMaximum(orderProto.productFinancingRatioMaximum != null ? DecimalUtils.decodeBigDecimal(orderProto.productFinancingRatioMaximum) : null);
        openOrder.setBoundaryPrice(orderProto.boundaryPrice != null ? DecimalUtils.decodeBigDecimal(orderProto.boundaryPrice) : null);
        // orderType must be non-null: a Java switch on a null enum throws NullPointerException.
        switch (orderProto.orderType) {
            // LIMIT and STOP_ENTRY share this branch: the type starts as limit and becomes
            // stop-entry only when isStopEntry, or the proto default when it is absent, is true,
            // so the orderType value alone does not decide it.
            case LIMIT:
            case STOP_ENTRY:
                openOrder.setType(OrderType.OrderTypeLimit);
                if (orderProto.limitPrice != null) {
                    openOrder.setPrice(DecimalUtils.decodeBigDecimal(orderProto.limitPrice));
                }
                if (Wire.get(orderProto.isStopEntry, OrderProto.DEFAULT_ISSTOPENTRY).booleanValue()) {
                    openOrder.setType(OrderType.OrderTypeStopEntry);
                    break;
                }
                break;
            case MARKET:
                openOrder.setType(OrderType.OrderTypeMarket);
                if (orderProto.openPrice != null) {
                    openOrder.setPrice(DecimalUtils.decodeBigDecimal(orderProto.openPrice));
                    break;
                }
                break;
            // Other order types get no type here, and a price only when there are cluster breaches
            // and an open price.
            default:
                if (orderProto.clusterBreaches != null && orderProto.clusterBreaches.size() > 0 && orderProto.openPrice != null) {
                    openOrder.setPrice(DecimalUtils.decodeBigDecimal(orderProto.openPrice));
                    break;
                }
        }
        // Only AUTO_ROLL and CASH_SETTLE are mapped; any other value, or null, leaves the expiry
        // type as the object had it.
        if (orderProto.expiryType != null) {
            switch (orderProto.expiryType) {
                case AUTO_ROLL:
                    openOrder.setExpiryType(ForwardExpiryType.AUTO_ROLL);
                    break;
                case CASH_SETTLE:
                    openOrder.setExpiryType(ForwardExpiryType.CASH_SETTLE);
                    break;
            }
        }
        // Wire.get substitutes the proto's declared default when the optional field is absent.
        openOrder.setIsForwardExpiry(Wire.get(orderProto.isForwardExpiry, OrderProto.DEFAULT_ISFORWARDEXPIRY).booleanValue());
        openOrder.setAwaitingSalesTraderAction(Wire.get(orderProto.awaitingSalesTraderAction, OrderProto.DEFAULT_AWAITINGSALESTRADERACTION).booleanValue());
        openOrder.setStopEntryTriggeringSide(Wire.get(orderProto.stopEntryTriggeringSide, OrderProto.DEFAULT_STOPENTRYTRIGGERINGSIDE));
        openOrder.setStopLossTriggeringSide(Wire.get(orderProto.stopLossTriggeringSide, OrderProto.DEFAULT_STOPLOSSTRIGGERINGSIDE));
        openOrder.setActivationQuantity(orderProto.activationQuantity != null ? DecimalUtils.decodeBigDecimal(orderProto.activationQuantity) : null);
        openOrder.setGsloPremiumPerUnit(orderProto.gsloPremiumPerUnit != null ? DecimalUtils.decodeBigDecimal(orderProto.gsloPremiumPerUnit) : null);
        // The FX revaluation rate falls back to 1 rather than null, so multiplying a premium by it
        // leaves the premium unchanged; the other premium fields fall back to null.
        openOrder.setGsloPremiumFxRevalRate(orderProto.gsloPremiumFxRevalRate != null ? DecimalUtils.decodeBigDecimal(orderProto.gsloPremiumFxRevalRate) : BigDecimal.ONE);
        openOrder.setGsloPremiumRefundPercentage(orderProto.gsloPremiumRefundPercentage != null ? DecimalUtils.decodeBigDecimal(orderProto.gsloPremiumRefundPercentage) : null);
        if (orderProto.gsloPremiumAppToUnits != null) {
            bigDecimal = DecimalUtils.decodeBigDecimal(orderProto.gsloPremiumAppToUnits);
        }
        openOrder.setGsloPremiumAppToUnits(bigDecimal);
        openOrder.setTradingScope(orderProto.tradingScope);
        // Tenor is read only together with a binary type.
        if (orderProto.binaryType != null) {
            openOrder.setBinaryType(BinaryTypeProtoUtil.fromProto(orderProto.binaryType));
            openOrder.setTenor(orderProto.tenor);
        }
        if (orderProto.strikePrice != null) {
            openOrder.setStrikePrice(DecimalUtils.decodeBigDecimal(orderProto.strikePrice));
        }
        // When both strikes are present, the additional one is written last and replaces
        // strikePrice.
        if (orderProto.strikePriceAdditional != null) {
            openOrder.setStrikePrice(DecimalUtils.decodeBigDecimal(orderProto.strikePriceAdditional));
        }
        // A missing flag counts as not settled.
        openOrder.setBinarySettled(orderProto.isBinarySettled != null && orderProto.isBinarySettled.booleanValue());
    }

    /**
     * Closed trades keep identity, size, time, open price and binary fields; the state is always
     * CLOSED and the type always market, priced at the open price when one is present.
     */
    private static void fillClosedTradeFromOrderProto(OrderProto orderProto, ClosedTrade closedTrade) {
        closedTrade.setOrderId(orderProto.orderId);
        closedTrade.setDirection(orderProto.direction);
        closedTrade.setQuantity(DecimalUtils.decodeBigDecimal(orderProto.quantity));
        closedTrade.setDesignator(orderProto.designator);
        closedTrade.setFinancingRatio(DecimalUtils.decodeBigDecimal(orderProto.financingRatio));
        closedTrade.setOrderTime(DateTimeUtils.decodeDate(orderProto.orderTime));
        closedTrade.setProcessingState(OrderProcessingStateProto.CLOSED);
        closedTrade.setMandatoryStopLoss(orderProto.mandatoryStopLoss);
        closedTrade.setOpenPrice(orderProto.openPrice != null ? DecimalUtils.decodeBigDecimal(orderProto.openPrice) : null);
        closedTrade.setStopLossPrice(null);
        if (orderProto.clusterBreaches != null && orderProto.clusterBreaches.size() > 0) {
            closedTrade.setClusterBreaches(orderProto.clusterBreaches);
        }
        closedTrade.setType(OrderType.OrderTypeMarket);
        if (orderProto.openPrice != null) {
            closedTrade.setPrice(DecimalUtils.decodeBigDecimal(orderProto.openPrice));
        }
        if (orderProto.binaryType != null) {
            closedTrade.setBinaryType(BinaryTypeProtoUtil.fromProto(orderProto.binaryType));
            closedTrade.setTenor(orderProto.tenor);
        }
        if (orderProto.strikePrice != null) {
            closedTrade.setStrikePrice(DecimalUtils.decodeBigDecimal(orderProto.strikePrice));
        }
        if (orderProto.strikePriceAdditional != null) {
            closedTrade.setStrikePrice(DecimalUtils.decodeBigDecimal(orderProto.strikePriceAdditional));
        }
        closedTrade.setBinarySettled(orderProto.isBinarySettled != null && orderProto.isBinarySettled.booleanValue());
    }

    /**
     * The state is set to EXECUTED whatever orderProto.state holds; the type starts as limit and
     * is raised to stop-entry by the isStopEntry flag, as in the open-order fill.
     */
    private static void fillCancelledOrderFromOrderProto(OrderProto orderProto, CancelledOrder cancelledOrder) {
        cancelledOrder.setOrderId(orderProto.orderId);
        cancelledOrder.setDirection(orderProto.direction);
        cancelledOrder.setDesignator(orderProto.designator);
        cancelledOrder.setQuantity(DecimalUtils.decodeBigDecimal(orderProto.quantity));
        cancelledOrder.setOrderTime(DateTimeUtils.decodeDate(orderProto.orderTime));
        cancelledOrder.setProcessingState(OrderProcessingStateProto.EXECUTED);
        if (orderProto.clusterBreaches != null && orderProto.clusterBreaches.size() > 0) {
            cancelledOrder.setClusterBreaches(orderProto.clusterBreaches);
        }
        cancelledOrder.setType(OrderType.OrderTypeLimit);
        if (orderProto.limitPrice != null) {
            cancelledOrder.setPrice(DecimalUtils.decodeBigDecimal(orderProto.limitPrice));
        }
        if (Wire.get(orderProto.isStopEntry, OrderProto.DEFAULT_ISSTOPENTRY).booleanValue()) {
            cancelledOrder.setType(OrderType.OrderTypeStopEntry);
        }
    }

    /**
     * Builds a new object for the same product code through the hook, then copies the source's
     * fields into it.
     */
    public static OpenTrade duplicateOpenTrade(OpenTrade inOpenTrade) {
        OpenTrade openTrade = newOpenTrade(inOpenTrade.getProductCode());
        fillDuplicatedOpenOrder(openTrade, inOpenTrade);
        return openTrade;
    }

    public static OpenOrder duplicateOpenOrder(OpenOrder inOpenTrade) {
        OpenOrder openTrade = newOpenOrder(inOpenTrade.getProductCode());
        fillDuplicatedOpenOrder(openTrade, inOpenTrade);
        return openTrade;
    }

    /**
     * Copies the open-order fields by getter and setter, except stopLoss, cluster breaches,
     * trading scope and the binary fields (binary type, tenor, strike price, settled flag); for
     * those the copy keeps whatever the new instance starts with.
     */
    private static void fillDuplicatedOpenOrder(PlacedOrder outOpenOrder, PlacedOrder inOpenOrder) {
        outOpenOrder.setOrderId(inOpenOrder.getOrderId());
        outOpenOrder.setDirection(inOpenOrder.getDirection());
        outOpenOrder.setQuantity(inOpenOrder.getQuantity());
        outOpenOrder.setDesignator(inOpenOrder.getDesignator());
        outOpenOrder.setBoundaryPrice(inOpenOrder.getBoundaryPrice());
        outOpenOrder.setConditionalPrice(inOpenOrder.getConditionalPrice());
        outOpenOrder.setValidTill(inOpenOrder.getValidTill());
        outOpenOrder.setFinancingRatio(inOpenOrder.getFinancingRatio());
        outOpenOrder.setStopLossPrice(inOpenOrder.getStopLossPrice());
        outOpenOrder.setStopLossTrailingDistance(inOpenOrder.getStopLossTrailingDistance());
        outOpenOrder.setIsTrailingStopLoss(inOpenOrder.getIsTrailingStopLoss());
        outOpenOrder.setBestPrice(inOpenOrder.getBestPrice());
        outOpenOrder.setStopLossTrailingBestPrice(inOpenOrder.getStopLossTrailingBestPrice());
        outOpenOrder.setStopLossTrailingBestPriceTime(inOpenOrder.getStopLossTrailingBestPriceTime());
        outOpenOrder.setMandatoryStopLoss(inOpenOrder.getMandatoryStopLoss());
        outOpenOrder.setTakeProfitPrice(inOpenOrder.getTakeProfitPrice());
        outOpenOrder.setMarginFxRateBid(inOpenOrder.getMarginFxRateBid());
        outOpenOrder.setMarginFxRateAsk(inOpenOrder.getMarginFxRateAsk());
        outOpenOrder.setOpenTradeAmountInReportingCcy(inOpenOrder.getOpenTradeAmountInReportingCcy());
        outOpenOrder.setOpenTradeAmount(inOpenOrder.getOpenTradeAmount());
        outOpenOrder.setProductFinancingRatioMaximum(inOpenOrder.getProductFinancingRatioMaximum());
        outOpenOrder.setOpenPrice(inOpenOrder.getOpenPrice());
        outOpenOrder.setOrderTime(inOpenOrder.getOrderTime());
        outOpenOrder.setProcessingState(inOpenOrder.getProcessingState());
        outOpenOrder.setPrice(inOpenOrder.getPrice());
        outOpenOrder.setType(inOpenOrder.getType());
        outOpenOrder.setIsForwardExpiry(inOpenOrder.getIsForwardExpiry());
        outOpenOrder.setExpiryType(inOpenOrder.getExpiryType());
        outOpenOrder.setAwaitingSalesTraderAction(inOpenOrder.getAwaitingSalesTraderAction());
        outOpenOrder.setStopEntryTriggeringSide(inOpenOrder.getStopEntryTriggeringSide());
        outOpenOrder.setStopLossTriggeringSide(inOpenOrder.getStopLossTriggeringSide());
        outOpenOrder.setActivationQuantity(inOpenOrder.getActivationQuantity());
        outOpenOrder.setGsloPremiumAppToUnits(inOpenOrder.getGsloPremiumAppToUnits());
        outOpenOrder.setGsloPremiumFxRevalRate(inOpenOrder.getGsloPremiumFxRevalRate());
        outOpenOrder.setGsloPremiumPerUnit(inOpenOrder.getGsloPremiumPerUnit());
        outOpenOrder.setGsloPremiumRefundPercentage(inOpenOrder.getGsloPremiumRefundPercentage());
        outOpenOrder.setIsGuaranteedStopLoss(inOpenOrder.getIsGuaranteedStopLoss());
        outOpenOrder.setGuaranteedStopLossPrice(inOpenOrder.getGuaranteedStopLossPrice());
    }

    /**
     * A null order shows as {noOrder}; otherwise the result depends only on the order id.
     */
    public static String getDisplayOrderId(PlacedOrder order) {
        return order == null ? "{noOrder}" : getDisplayOrderId(order.getOrderId());
    }

    /**
     * Ids of exactly 20 characters become '#' plus dash-separated groups of 3, 4 and 13
     * characters, with leading zeros dropped from the second and third groups; e.g.
     * 12300450000000000789 becomes #123-45-789. A null id gives an empty string, and any other
     * length is shown in braces.
     */
    public static String getDisplayOrderId(String orderId) {
        if (orderId == null) {
            return "";
        }
        if (orderId.length() != 20) {
            return "{" + orderId + "}";
        }
        StringBuffer condensedId = new StringBuffer("#");
        condensedId.append(orderId);
        boolean killZeros = false;
        // Offsets count the leading '#': the first dash lands after three id characters, and the
        // second, inserted after the first has shifted everything right, after four more.
        condensedId.insert(4, "-");
        condensedId.insert(9, "-");
        // Strip the leading zeros of every dash-separated group after the first
        int i = 2;
        while (i < condensedId.length()) {
            char nextChar = condensedId.charAt(i);
            if (killZeros) {
                if (nextChar == '0') {
                    // Deleting shifts the rest left, so i stays put to examine the character that
                    // moved into place.
                    condensedId.replace(i, i + 1, "");
                } else {
                    killZeros = false;
                    i++;
                }
            } else {
                if (nextChar == '-') {
                    killZeros = true;
                }
                i++;
            }
        }
        return condensedId.toString();
    }
}
