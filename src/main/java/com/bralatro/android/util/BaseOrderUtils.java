/*
 * Converts order protobuf messages from the trading API into the app's order models (open trades,
 * open orders, closed trades and cancelled orders), copies open orders, and formats order IDs and
 * simple stake amounts. Each public create method asks the subclass held in the static instance
 * field for an empty model of the right product. A fill method then decodes the proto fields into
 * that model. Open trades and open orders share one detailed fill routine, while closed trades and
 * cancelled orders use shorter ones that force a fixed processing state and order type. The
 * instance field must be assigned before any factory, duplicate or trading-type call.
 */
package com.bralatro.android.util;

import com.bralatro.android.model.ApplicationTradingType;
import com.bralatro.android.model.OrderType;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.CancelledOrder;
import com.bralatro.android.model.account.ClosedTrade;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;
import com.bralatro.trading.usecase.PendingOrderDescriptorKt;
import com.squareup.wire.Wire;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Base class whose protected hooks all return null; the static methods dispatch through instance,
 * so a subclass overriding the new...Instance hooks and getTradingType has to be installed there
 * before use.
 */
public class BaseOrderUtils {

    /**
     * Shared by every static call in this class; while it is null, getApplicationTradingType and
     * every create and duplicate method throw NullPointerException.
     */
    public static BaseOrderUtils instance;

    /**
     * Gets the current {@link ApplicationTradingType} where the app is operating
     */
    public static ApplicationTradingType getApplicationTradingType() {
        // Returns whatever the installed subclass's getTradingType gives; the base implementation
        // gives null.
        return instance.getTradingType();
    }

    /**
     * Uses signum rather than equals(BigDecimal.ZERO) so that zero at any scale counts as invalid:
     * new BigDecimal("0.00") has signum 0 but is not equal to ZERO, whose scale is 0.
     */
    public static boolean IsInvalidValue(BigDecimal d) {
        return d == null || d.signum() == 0;
    }

    /**
     * Plain product of the three factors, with a scale equal to the sum of the operand scales;
     * e.g. price 1.25, units 10000 and multiplier 1 give 12500.00. Any null argument throws
     * NullPointerException.
     */
    public static BigDecimal computeStakeValueFromPrice(BigDecimal price, BigDecimal units, BigDecimal contractMultiplier) {
        return price.multiply(units).multiply(contractMultiplier);
    }

    /**
     * Same product as computeStakeValueFromPrice, then multiplied by fxScaling; e.g. 1.25 × 1000 ×
     * 1 × 0.8 gives 1000.000.
     */
    public static BigDecimal computeAmountFromUnits(BigDecimal price, BigDecimal units, BigDecimal contractMultiplier, BigDecimal fxScaling) {
        return price.multiply(units).multiply(contractMultiplier).multiply(fxScaling);
    }

    /**
     * Used by fillOpenOrderFromOrderProto to turn an expiry on the good-till-cancelled marker day
     * into a null validTill.
     */
    public static boolean inDistantFuture(Date date) {
        // true when the date falls on the same day as the good-till-cancelled marker date
        Calendar distantFutureCalendar = new GregorianCalendar();
        // A fresh GregorianCalendar uses the default time zone, so day boundaries for the argument
        // follow that zone; hours, minutes and seconds play no part in the comparison below.
        distantFutureCalendar.setTime(date);
        Calendar gtcCalendar = PendingOrderDescriptorKt.getGTC_CALENDAR();
        return distantFutureCalendar.get(Calendar.YEAR) == gtcCalendar.get(Calendar.YEAR) &&
                distantFutureCalendar.get(Calendar.MONTH) == gtcCalendar.get(Calendar.MONTH) &&
                distantFutureCalendar.get(Calendar.DAY_OF_MONTH) == gtcCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The four private factories delegate to the installed subclass, so the concrete model classes
     * and any product-specific setup come from there; the base hooks return null.
     */
    private static OpenTrade newOpenTrade(ProductCode productCode) {
        return instance.newOpenTradeInstance(productCode);
    }

    private static OpenOrder newOpenOrder(ProductCode productCode) {
        return instance.newOpenOrderInstance(productCode);
    }

    private static ClosedTrade newClosedTrade(ProductCode productCode) {
        return instance.newClosedTradeInstance(productCode);
    }

    private static CancelledOrder newCancelledOrder(ProductCode productCode) {
        return instance.newCancelledOrderInstance(productCode);
    }

    /**
     * Open trades and open orders go through the same fill routine, since both are filled as
     * PlacedOrder; the product code is translated first so the factory can build a model for that
     * product.
     */
    public static OpenTrade createOpenTradeFromOrderProto(OrderProto orderProto) {
        OpenTrade openTrade = newOpenTrade(ProductCodeUtil.toProductCode(orderProto.productCode));
        fillOpenOrderFromOrderProto(orderProto, openTrade);
        return openTrade;
    }

    public static OpenOrder createOpenOrderFromOrderProto(OrderProto orderProto) {
        OpenOrder openOrder = newOpenOrder(ProductCodeUtil.toProductCode(orderProto.productCode));
        fillOpenOrderFromOrderProto(orderProto, openOrder);
        return openOrder;
    }

    /**
     * Unlike open trades, uses a short fill that keeps only identity, opening and price fields and
     * marks the trade closed.
     */
    public static ClosedTrade createClosedTradeFromOrderProto(OrderProto orderProto) {
        ClosedTrade closedTrade = newClosedTrade(ProductCodeUtil.toProductCode(orderProto.productCode));
        fillClosedTradeFromOrderProto(orderProto, closedTrade);
        return closedTrade;
    }

    /**
     * Uses its own short fill that sets a fixed processing state and a limit or stop-entry type.
     */
    public static CancelledOrder createCancelledOrderFromOrderProto(OrderProto orderProto) {
        CancelledOrder cancelledOrder = newCancelledOrder(ProductCodeUtil.toProductCode(orderProto.productCode));
        fillCancelledOrderFromOrderProto(orderProto, cancelledOrder);
        return cancelledOrder;
    }

    /**
     * Maps every proto field that open positions and working orders use. Decimal and time fields
     * are decoded through DecimalUtils and DateTimeTranslators, and most optional fields are set
     * to null when absent rather than keeping an earlier value.
     */
    private static void fillOpenOrderFromOrderProto(OrderProto orderProto, PlacedOrder placedOrder) {
        placedOrder.setOrderId(orderProto.orderId);
        placedOrder.setDirection(orderProto.direction);
        placedOrder.setQuantity(DecimalUtils.decodeBigDecimal(orderProto.quantity));
        placedOrder.setDesignator(orderProto.designator);

        placedOrder.setFinancingRatio(DecimalUtils.decodeBigDecimal(orderProto.financingRatio));
        placedOrder.setOrderTime(DateTimeTranslators.decodeDate(orderProto.orderTime));

        // The state is copied as sent, unlike the closed and cancelled fills, which force their
        // own state.
        placedOrder.setProcessingState(orderProto.state);
        placedOrder.setMandatoryStopLoss(orderProto.mandatoryStopLoss);
        placedOrder.setOpenPrice(null != orderProto.openPrice ? DecimalUtils.decodeBigDecimal(orderProto.openPrice) : null);
        placedOrder.setOpenInstrumentPrice(null != orderProto.openingTradeInstrumentPrice ? DecimalUtils.decodeBigDecimal(orderProto.openingTradeInstrumentPrice) : null);
        // Cleared first so that stopLossPrice stays null unless the fixed-price branch below sets
        // it; the trailing and guaranteed branches leave it null.
        placedOrder.setStopLossPrice(null);

        // An empty or missing list leaves clusterBreaches untouched, so the model keeps whatever
        // its factory gave it.
        if ((orderProto.clusterBreaches == null ? 0 : orderProto.clusterBreaches.size()) > 0) {
            placedOrder.setClusterBreaches(orderProto.clusterBreaches);
        }

        // The three stop kinds are checked in the order fixed price, trailing distance, guaranteed
        // price, and only the first one present is used. For example, a proto with both
        // stopLossPrice and guaranteedStopLossPrice yields a non-guaranteed stop at stopLossPrice.
        // If none is present, the trailing and guaranteed flags are not set here.
        if (null != orderProto.stopLossPrice) {

            BigDecimal stopLossPrice = DecimalUtils.decodeBigDecimal(orderProto.stopLossPrice);
            placedOrder.setStopLoss(stopLossPrice);
            placedOrder.setStopLossPrice(stopLossPrice);
            placedOrder.setIsTrailingStopLoss(false);
            placedOrder.setIsGuaranteedStopLoss(false);

        } else if (null != orderProto.stopLossTrailingDistance) {

            // For a trailing stop, the generic stopLoss holds the distance, not a price, and the
            // best price is stored twice, under stopLossTrailingBestPrice and bestPrice.
            BigDecimal stopLossTrailingDistance = DecimalUtils.decodeBigDecimal(orderProto.stopLossTrailingDistance);
            placedOrder.setStopLoss(stopLossTrailingDistance);
            placedOrder.setIsTrailingStopLoss(true);
            placedOrder.setIsGuaranteedStopLoss(false);
            placedOrder.setStopLossTrailingBestPrice(DecimalUtils.decodeBigDecimal(orderProto.stopLossTrailingBestPrice));
            placedOrder.setBestPrice(DecimalUtils.decodeBigDecimal(orderProto.stopLossTrailingBestPrice));

        } else if (null != orderProto.guaranteedStopLossPrice) {

            // The guaranteed stop goes into its own field; stopLoss and stopLossPrice are not set
            // in this branch.
            placedOrder.setGuaranteedStopLossPrice(DecimalUtils.decodeBigDecimal(orderProto.guaranteedStopLossPrice));
            placedOrder.setIsTrailingStopLoss(false);
            placedOrder.setIsGuaranteedStopLoss(true);

        }

        placedOrder.setTakeProfitPrice(null != orderProto.takeProfitPrice ? DecimalUtils.decodeBigDecimal(orderProto.takeProfitPrice) : null);
        // The conditional price is taken from limitPrice, the same field the LIMIT case below uses
        // as the order price.
        placedOrder.setConditionalPrice(null != orderProto.limitPrice ? DecimalUtils.decodeBigDecimal(orderProto.limitPrice) : null);

        final Date validTill;
        // The decoded date is assigned inside the condition, and && short-circuits, so decoding
        // only happens when validTill is present. A date on the good-till-cancelled marker day is
        // stored as null, the same as no expiry.
        if (orderProto.validTill != null && !inDistantFuture(validTill = DateTimeTranslators.decodeDate(orderProto.validTill))) {
            placedOrder.setValidTill(validTill);
        } else {
            placedOrder.setValidTill(null);
        }

        // Set even when a fixed stop price won above, so this field mirrors the proto
        // independently of the branch chosen.
        placedOrder.setStopLossTrailingDistance(null != orderProto.stopLossTrailingDistance ? DecimalUtils.decodeBigDecimal(orderProto.stopLossTrailingDistance) : null);
        // The trailing best-price time is taken from the order time, not from a separate proto
        // field.
        placedOrder.setStopLossTrailingBestPriceTime(null != orderProto.orderTime ? DateTimeTranslators.decodeDate(orderProto.orderTime) : null);

        placedOrder.setMarginFxRateBid(null != orderProto.marginFxRateBid ? DecimalUtils.decodeBigDecimal(orderProto.marginFxRateBid) : null);
        placedOrder.setMarginFxRateAsk(null != orderProto.marginFxRateAsk ? DecimalUtils.decodeBigDecimal(orderProto.marginFxRateAsk) : null);

        placedOrder.setOpenTradeAmountInReportingCcy(null != orderProto.openTradeAmountInReportingCcy ? DecimalUtils.decodeBigDecimal(orderProto.openTradeAmountInReportingCcy) : null);
        placedOrder.setOpenTradeAmount(null != orderProto.openTradeAmount ? DecimalUtils.decodeBigDecimal(orderProto.openTradeAmount) : null);

        placedOrder.setProductFinancingRatioMaximum(null != orderProto.productFinancingRatioMaximum ? DecimalUtils.decodeBigDecimal(orderProto.productFinancingRatioMaximum) : null);
        placedOrder.setBoundaryPrice(null != orderProto.boundaryPrice ? DecimalUtils.decodeBigDecimal(orderProto.boundaryPrice) : null);

        // MARKET uses openPrice as the price. LIMIT and STOP_ENTRY both start as limit orders
        // priced from limitPrice and become stop entry only when isStopEntry is true. A STOP_ENTRY
        // type with that flag unset or false therefore stays a limit order.
        switch (orderProto.orderType) {
            case MARKET: {
                placedOrder.setType(OrderType.OrderTypeMarket);
                if (null != orderProto.openPrice) {
                    placedOrder.setPrice(DecimalUtils.decodeBigDecimal(orderProto.openPrice));
                }
                break;
            }
            case LIMIT:
            case STOP_ENTRY: {
                placedOrder.setType(OrderType.OrderTypeLimit);
                if (orderProto.limitPrice != null) {
                    placedOrder.setPrice(DecimalUtils.decodeBigDecimal(orderProto.limitPrice));
                }
                if (Wire.get(orderProto.isStopEntry, OrderProto.DEFAULT_ISSTOPENTRY)) {
                    placedOrder.setType(OrderType.OrderTypeStopEntry);
                }
                break;
            }
            // Other types leave the model type unset, and the price is taken from openPrice only
            // when cluster breaches are present.
            default: {
                if (orderProto.clusterBreaches != null && orderProto.clusterBreaches.size() > 0) {
                    if (orderProto.openPrice != null) {
                        placedOrder.setPrice(DecimalUtils.decodeBigDecimal(orderProto.openPrice));
                    }
                }
                break;
            }
        }

        // Only AUTO_ROLL and CASH_SETTLE are mapped; a missing or other expiry type leaves the
        // model's expiry type as it was.
        if (orderProto.expiryType != null) {
            switch (orderProto.expiryType) {
                case AUTO_ROLL: {
                    placedOrder.setExpiryType(ForwardExpiryType.AUTO_ROLL);
                    break;
                }
                case CASH_SETTLE: {
                    placedOrder.setExpiryType(ForwardExpiryType.CASH_SETTLE);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        // Wire.get substitutes the proto's declared default when an optional field is absent, so
        // these flags are never left null.
        placedOrder.setIsForwardExpiry(Wire.get(orderProto.isForwardExpiry, OrderProto.DEFAULT_ISFORWARDEXPIRY));

        placedOrder.setAwaitingSalesTraderAction(Wire.get(orderProto.awaitingSalesTraderAction, OrderProto.DEFAULT_AWAITINGSALESTRADERACTION));

        placedOrder.setStopEntryTriggeringSide(Wire.get(orderProto.stopEntryTriggeringSide, OrderProto.DEFAULT_STOPENTRYTRIGGERINGSIDE));

        placedOrder.setStopLossTriggeringSide(Wire.get(orderProto.stopLossTriggeringSide, OrderProto.DEFAULT_STOPLOSSTRIGGERINGSIDE));

        placedOrder.setActivationQuantity(null != orderProto.activationQuantity ? DecimalUtils.decodeBigDecimal(orderProto.activationQuantity) : null);

        placedOrder.setGsloPremiumPerUnit(
                null != orderProto.gsloPremiumPerUnit
                        ? DecimalUtils.decodeBigDecimal(orderProto.gsloPremiumPerUnit)
                        : null);
        // Unlike the other premium fields, a missing FX revaluation rate defaults to ONE instead
        // of null.
        placedOrder.setGsloPremiumFxRevalRate(
                null != orderProto.gsloPremiumFxRevalRate
                        ? DecimalUtils.decodeBigDecimal(orderProto.gsloPremiumFxRevalRate)
                        : BigDecimal.ONE);
        placedOrder.setGsloPremiumRefundPercentage(
                null != orderProto.gsloPremiumRefundPercentage
                        ? DecimalUtils.decodeBigDecimal(orderProto.gsloPremiumRefundPercentage)
                        : null);
        placedOrder.setGsloPremiumAppToUnits(
                null != orderProto.gsloPremiumAppToUnits
                        ? DecimalUtils.decodeBigDecimal(orderProto.gsloPremiumAppToUnits)
                        : null);

        placedOrder.setTradingScope(orderProto.tradingScope);

        // This field goes through the V2 decimal decoder rather than decodeBigDecimal like the
        // fields above.
        placedOrder.setOpenAccruedTurnoverInAccountCurrency(DecimalUtils.decodeDecimalV2Proto(orderProto.openAccruedTurnoverInAccountCurrency));
    }

    /**
     * Closed trades always get state CLOSED and the market type, whatever the proto says; no stop,
     * take-profit, expiry or premium fields are copied.
     */
    private static void fillClosedTradeFromOrderProto(OrderProto orderProto, ClosedTrade closedTrade) {
        closedTrade.setOrderId(orderProto.orderId);
        closedTrade.setDirection(orderProto.direction);
        closedTrade.setQuantity(DecimalUtils.decodeBigDecimal(orderProto.quantity));
        closedTrade.setDesignator(orderProto.designator);
        closedTrade.setFinancingRatio(DecimalUtils.decodeBigDecimal(orderProto.financingRatio));
        closedTrade.setOrderTime(DateTimeTranslators.decodeDate(orderProto.orderTime));

        closedTrade.setProcessingState(OrderProcessingStateProto.CLOSED);
        closedTrade.setMandatoryStopLoss(orderProto.mandatoryStopLoss);
        closedTrade.setOpenPrice(null != orderProto.openPrice ? DecimalUtils.decodeBigDecimal(orderProto.openPrice) : null);
        closedTrade.setOpenInstrumentPrice(null != orderProto.openingTradeInstrumentPrice ? DecimalUtils.decodeBigDecimal(orderProto.openingTradeInstrumentPrice) : null);
        closedTrade.setStopLossPrice(null);

        if (orderProto.clusterBreaches != null && orderProto.clusterBreaches.size() > 0) {
            closedTrade.setClusterBreaches(orderProto.clusterBreaches);
        }

        // The price comes from openPrice and is left unset when that is absent.
        closedTrade.setType(OrderType.OrderTypeMarket);
        if (null != orderProto.openPrice) {
            closedTrade.setPrice(DecimalUtils.decodeBigDecimal(orderProto.openPrice));
        }

        closedTrade.setOpenAccruedTurnoverInAccountCurrency(DecimalUtils.decodeDecimalV2Proto(orderProto.openAccruedTurnoverInAccountCurrency));
    }

    /**
     * Cancelled orders are given state EXECUTED rather than the proto's state, and no financing
     * ratio or opening price is copied. The type is limit, or stop entry when isStopEntry is true,
     * and limitPrice is the price.
     */
    private static void fillCancelledOrderFromOrderProto(OrderProto orderProto, CancelledOrder cancelledOrder) {
        cancelledOrder.setOrderId(orderProto.orderId);
        cancelledOrder.setDirection(orderProto.direction);
        cancelledOrder.setDesignator(orderProto.designator);
        cancelledOrder.setQuantity(DecimalUtils.decodeBigDecimal(orderProto.quantity));
        cancelledOrder.setOrderTime(DateTimeTranslators.decodeDate(orderProto.orderTime));

        cancelledOrder.setProcessingState(OrderProcessingStateProto.EXECUTED);

        if (orderProto.clusterBreaches != null && orderProto.clusterBreaches.size() > 0) {
            cancelledOrder.setClusterBreaches(orderProto.clusterBreaches);
        }

        cancelledOrder.setType(OrderType.OrderTypeLimit);
        if (orderProto.limitPrice != null) {
            cancelledOrder.setPrice(DecimalUtils.decodeBigDecimal(orderProto.limitPrice));
        }
        if (Wire.get(orderProto.isStopEntry, OrderProto.DEFAULT_ISSTOPENTRY)) {
            cancelledOrder.setType(OrderType.OrderTypeStopEntry);
        }
    }

    /**
     * Builds a fresh model for the same product through the installed factory and copies field
     * values from the origin through its getters; duplicateOpenOrder does the same for open
     * orders.
     */
    public static OpenTrade duplicateOpenTrade(OpenTrade originOpenTrade) {
        OpenTrade openTrade = newOpenTrade(originOpenTrade.getProductCode());
        fillDuplicatedOpenOrder(openTrade, originOpenTrade);
        return openTrade;
    }

    public static OpenOrder duplicateOpenOrder(OpenOrder originOpenOrder) {
        OpenOrder openOrder = newOpenOrder(originOpenOrder.getProductCode());
        fillDuplicatedOpenOrder(openOrder, originOpenOrder);
        return openOrder;
    }

    /**
     * Field-by-field copy through getters and setters. clusterBreaches, the generic stopLoss value
     * and tradingScope are not among the copied fields, so the copy keeps whatever its factory set
     * for those. A field added to PlacedOrder has to be added here to be carried over.
     */
    private static void fillDuplicatedOpenOrder(PlacedOrder newOrder, PlacedOrder originOrder) {
        newOrder.setOrderId(originOrder.getOrderId());
        newOrder.setDirection(originOrder.getDirection());
        newOrder.setQuantity(originOrder.getQuantity());
        newOrder.setDesignator(originOrder.getDesignator());
        newOrder.setBoundaryPrice(originOrder.getBoundaryPrice());
        newOrder.setConditionalPrice(originOrder.getConditionalPrice());
        newOrder.setValidTill(originOrder.getValidTill());
        newOrder.setFinancingRatio(originOrder.getFinancingRatio());
        newOrder.setStopLossPrice(originOrder.getStopLossPrice());
        newOrder.setStopLossTrailingDistance(originOrder.getStopLossTrailingDistance());
        newOrder.setIsTrailingStopLoss(originOrder.getIsTrailingStopLoss());
        newOrder.setBestPrice(originOrder.getBestPrice());
        newOrder.setStopLossTrailingBestPrice(originOrder.getStopLossTrailingBestPrice());
        newOrder.setStopLossTrailingBestPriceTime(originOrder.getStopLossTrailingBestPriceTime());
        newOrder.setMandatoryStopLoss(originOrder.getMandatoryStopLoss());
        newOrder.setTakeProfitPrice(originOrder.getTakeProfitPrice());
        newOrder.setMarginFxRateBid(originOrder.getMarginFxRateBid());
        newOrder.setMarginFxRateAsk(originOrder.getMarginFxRateAsk());
        newOrder.setOpenTradeAmountInReportingCcy(originOrder.getOpenTradeAmountInReportingCcy());
        newOrder.setOpenTradeAmount(originOrder.getOpenTradeAmount());
        newOrder.setProductFinancingRatioMaximum(originOrder.getProductFinancingRatioMaximum());
        newOrder.setOpenPrice(originOrder.getOpenPrice());
        newOrder.setOpenInstrumentPrice(originOrder.getOpenInstrumentPrice());
        newOrder.setOrderTime(originOrder.getOrderTime());
        newOrder.setProcessingState(originOrder.getProcessingState());
        newOrder.setPrice(originOrder.getPrice());
        newOrder.setType(originOrder.getType());
        newOrder.setIsForwardExpiry(originOrder.getIsForwardExpiry());
        newOrder.setExpiryType(originOrder.getExpiryType());
        newOrder.setAwaitingSalesTraderAction(originOrder.getAwaitingSalesTraderAction());
        newOrder.setStopEntryTriggeringSide(originOrder.getStopEntryTriggeringSide());
        newOrder.setStopLossTriggeringSide(originOrder.getStopLossTriggeringSide());
        newOrder.setActivationQuantity(originOrder.getActivationQuantity());
        newOrder.setGsloPremiumAppToUnits(originOrder.getGsloPremiumAppToUnits());
        newOrder.setGsloPremiumFxRevalRate(originOrder.getGsloPremiumFxRevalRate());
        newOrder.setGsloPremiumPerUnit(originOrder.getGsloPremiumPerUnit());
        newOrder.setGsloPremiumRefundPercentage(originOrder.getGsloPremiumRefundPercentage());
        newOrder.setIsGuaranteedStopLoss(originOrder.isGuaranteedStopLoss());
        newOrder.setGuaranteedStopLossPrice(originOrder.getGuaranteedStopLossPrice());
        newOrder.setOpenAccruedTurnoverInAccountCurrency(originOrder.getOpenAccruedTurnoverInAccountCurrency());
    }

    /**
     * The base version returns null for every product code.
     */
    protected ProductModel getProductModel(ProductCode productCode) {
        return null;
    }

    /**
     * The base version gives null, so getApplicationTradingType returns null until a subclass
     * overrides this.
     */
    protected ApplicationTradingType getTradingType() {
        return null;
    }

    /**
     * The base versions of these four factories return null. Without an override, the create and
     * duplicate methods pass null to their fill routines, which throw NullPointerException on the
     * first setter.
     */
    protected OpenTrade newOpenTradeInstance(ProductCode productCode) {
        return null;
    }

    protected OpenOrder newOpenOrderInstance(ProductCode productCode) {
        return null;
    }

    protected ClosedTrade newClosedTradeInstance(ProductCode productCode) {
        return null;
    }

    protected CancelledOrder newCancelledOrderInstance(ProductCode productCode) {
        return null;
    }

    /**
     * A missing order is shown as "{noOrder}"; otherwise formatting depends on the ID string
     * alone.
     */
    public static String getDisplayOrderId(final PlacedOrder order) {

        if (order == null) {
            return "{noOrder}";
        }

        return getDisplayOrderId(order.getOrderId());

    }

    public static String getDisplayOrderId(final String orderId) {

        // A null ID gives an empty string, unlike a null order, which gives "{noOrder}".
        if (orderId == null) {
            return "";
        }
        // Only an OrderID of 20 characters is split into segments;
        // any other one is wrapped in braces
        if (orderId.length() != 20) {
            return "{" + orderId + '}';
        }

        // The "#" prefix shifts the ID by one. Inserting at 4 puts a dash after the first 3 ID
        // characters, and inserting at 9, counted after the first dash, puts one after the next 4,
        // giving segments of 3, 4 and 13 characters.
        StringBuffer orderIdString = new StringBuffer("#").append(orderId);

        orderIdString.insert(4, "-");

        orderIdString.insert(9, "-");

        // strip leading zeroes from each segment
        boolean skippingLeadingZeroes = true;
        // Scanning starts at index 2, so the first character after "#" is never removed. For
        // example, "01200340000000000567" becomes "#012-0034-0000000000567", and then
        // "#012-34-567".
        int i = 2;
        while (i < orderIdString.length()) {
            char currentDigit = orderIdString.charAt(i);
            if (skippingLeadingZeroes) {
                if (currentDigit == '0') {
                    // Removing the character shifts the rest left, so i stays where it is to
                    // examine the next one.
                    orderIdString.replace(i, i + 1, "");
                } else {
                    // non-zero digit found so stop suppressing zeroes
                    skippingLeadingZeroes = false;
                    ++i;
                }
            } else {
                if (currentDigit == '-') {
                    // at the beginning of a new segment so start suppressing zeroes
                    skippingLeadingZeroes = true;
                }
                ++i;
            }
        }
        return orderIdString.toString();
    }
}
