/*
 * Turns order-ticket models into the protocol-buffer requests that place, modify, roll over, close
 * and cancel orders, and that place and close binaries. Each static method reads the ticket and
 * fills a fresh builder. It sets the product code decoded from the ticket's key, the direction and
 * quantity, the quote id with bid and ask, any child-order prices present, and a request time
 * equal to the device clock plus a server offset in milliseconds. Most optional fields are set
 * only when the ticket holds a value. Private helpers map ticket enums to wire values and multiply
 * prices while letting nulls pass through.
 */
package com.bralatro.android.model.orderticket;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.Designator;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.util.helpers.TriggerArrowHelper;
import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.CancelOrderRequestProto;
import com.bralatro.iphone.api.protos.ClosePositionsRequestV2Proto;
import com.bralatro.iphone.api.protos.ModifyOrderRequestProto;
import com.bralatro.iphone.api.protos.OrderRolloverRequestProto;
import com.bralatro.iphone.api.protos.PlaceBinaryRequestProto;
import com.bralatro.iphone.api.protos.PlaceOrderRequestProto;
import com.bralatro.iphone.api.protos.attributes.ExpiryTypeProto;
import com.bralatro.iphone.api.protos.attributes.OrderRolloverEntryProto;
import com.bralatro.iphone.api.protos.attributes.OrderTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.ticket.binary.model.IBinaryAdvancedOrderTicketModel;
import com.bralatro.ticket.binary.model.IBinaryOrderTicketModel;
import com.bralatro.ticket.binary.providers.BinaryOrderProvider;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.RollProductType;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Convert an {@link IOrderTicketModel} to a set of proto buffer messages.
 */
public class AndroidOrderTicketMessageAdapter {

    /**
     * @param otm the order ticket to generate the proto buffer for
     * @return a proto buffer of place order
     */
    public static PlaceOrderRequestProto createPlaceOrderRequest(IOrderTicketModel otm, long timeDiffInMs) {
        // The ticket, its price model, direction and parent order state are dereferenced without
        // checks, so all of them must be non-null.
        PlaceOrderRequestProto.Builder placeOrderRequestProto = new PlaceOrderRequestProto.Builder();
        placeOrderRequestProto.productCode = ProductCodeUtil.decodeProductCode(otm.getProductKey())
                .buildProductCodeProto()
                .build();

        // This is null when the parent state is not MARKET, LIMIT or STOP_ENTRY.
        placeOrderRequestProto.orderType = populateOrderType(otm);
        placeOrderRequestProto.requestedDirection = DirectionProto.valueOf((otm.getDirection().name()));
        placeOrderRequestProto.requestedDesignator = populateRequestedDesignator(otm);
        placeOrderRequestProto.requestedQuantity = DecimalUtils.encodeBigDecimal(otm.getQuantity());
        DateTimeProto.Builder requestedTime = new DateTimeProto.Builder();
        // The offset moves the device clock toward server time: a device time of 1,000,000 ms with
        // an offset of -250 sends 999,750.
        requestedTime.millisecondsSinceEpoch = System.currentTimeMillis() + timeDiffInMs;
        placeOrderRequestProto.requestedTime = requestedTime.build();

        // A multiplier of one sends prices unchanged. Going through safeMultiply still turns a
        // missing price into null instead of throwing.
        BigDecimal priceMultiplier = BigDecimal.ONE;

        placeOrderRequestProto.priceQuoteId = otm.getPrice().getQuoteId();
        // The level-0 sell and buy prices become bid and ask and are always sent.
        placeOrderRequestProto.bidPrice = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getSellPrice(0), priceMultiplier));
        placeOrderRequestProto.askPrice = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getBuyPrice(0), priceMultiplier));

        // Second-level prices are sent only when the model reports a level above zero. They use
        // the no-argument getters, which return the price at that current level.
        if (otm.getPrice().getBuyPriceLevel() > 0) {
            placeOrderRequestProto.askPriceLevel2 = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getBuyPrice(), priceMultiplier));
        }

        if (otm.getPrice().getSellPriceLevel() > 0) {
            placeOrderRequestProto.bidPriceLevel2 = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getSellPrice(), priceMultiplier));
        }

        // Strike price is encoded unconditionally here, whereas createModifyOrderRequest encodes
        // it only when non-null.
        placeOrderRequestProto.strikePrice = DecimalUtils.encodeBigDecimal(otm.getStrikePrice());

        // Limit and stop-entry orders both send the ticket price as limitPrice; a market order
        // sends none.
        if (otm.getParentOrderState().equals(ParentOrderState.LIMIT)) {
            placeOrderRequestProto.limitPrice = DecimalUtils.encodeBigDecimal(otm.getTicketPrice());
        } else if (otm.getParentOrderState().equals(ParentOrderState.STOP_ENTRY)) {
            placeOrderRequestProto.limitPrice = DecimalUtils.encodeBigDecimal(otm.getTicketPrice());
        }
        if (otm.getBoundaryPrice() != null) {
            placeOrderRequestProto.boundaryPrice = DecimalUtils.encodeBigDecimal(otm.getBoundaryPrice());
        }

        // Each child order contributes its price only when it is present on the ticket.
        IChildOrderModel takeProfitOM = otm.getTakeProfit();
        if (takeProfitOM != null) {
            placeOrderRequestProto.takeProfitPrice = DecimalUtils.encodeBigDecimal(takeProfitOM.getPrice());
        }

        IChildOrderModel slOM = otm.getStandardStopLoss();
        if (slOM != null) {
            placeOrderRequestProto.stopLossPrice = DecimalUtils.encodeBigDecimal(slOM.getPrice());
        }

        IChildOrderModel trailingStopLoss = otm.getTrailingStopLoss();
        if (trailingStopLoss != null) {
            // The trailing distance is sent as points divided by the ticket's point multiplier: 50
            // points with a multiplier of 100 sends 0.5. This is the reverse of the scaling in
            // AndroidOrderProvider.getStopLoss.
            placeOrderRequestProto.stopLossTrailingDistance = DecimalUtils.encodeBigDecimal(NumberUtils.safeDivide(trailingStopLoss.getPoints(), otm.getPointMultiplier()));
        }
        // The stop-entry triggering side is set for every order type.
        placeOrderRequestProto.stopEntryTriggeringSide(TriggerArrowHelper.getStopEntryTriggerDirectionForOrderTicket(otm));

        final IChildOrderModel guaranteedStopLoss = otm.getGuaranteedStopLoss();
        if (guaranteedStopLoss != null) {
            placeOrderRequestProto.guaranteedStopLossPrice = DecimalUtils.encodeBigDecimal(guaranteedStopLoss.getPrice());
        }
        // A stop-loss triggering side is sent only for a non-guaranteed stop; a guaranteed stop
        // carries just its price.
        if (otm.hasStopLoss() && guaranteedStopLoss == null) {
            placeOrderRequestProto.stopLossTriggeringSide(TriggerArrowHelper.getStopLossTriggerDirectionForOrderTicket(otm));
        }

        // Validity is sent only for pending order types, so a market order ignores any expiry date
        // on the ticket.
        if (!otm.getParentOrderState().equals(ParentOrderState.MARKET) && otm.getExpiryDate() != null) {
            placeOrderRequestProto.requestedValidTill = DateTimeTranslators.encodeDate(otm.getExpiryDate());
        }

        // An expiry type applies only to forward-expiry products. A type other than cash settle or
        // auto roll leaves the field unset.
        if (otm.getProductProvider().isForwardExpiry() && otm.getForwardExpiryType() != null) {
            if (otm.getForwardExpiryType().equals(ForwardExpiryType.CASH_SETTLE)) {
                placeOrderRequestProto.expiryType = ExpiryTypeProto.CASH_SETTLE;
            } else if (otm.getForwardExpiryType().equals(ForwardExpiryType.AUTO_ROLL)) {
                placeOrderRequestProto.expiryType = ExpiryTypeProto.AUTO_ROLL;
            }
        }

        placeOrderRequestProto.clientStateParameterInfo = otm.getClientStateParameterString();

        return placeOrderRequestProto.build();
    }

    /**
     * Builds one rollover entry per order of the ticket for RollProductType.CURRENT, which is
     * derived from the child-most ticket. Every entry shares the product code passed in, not one
     * decoded from the ticket key, and uses the same quote id and the same bid and ask at the
     * current price level. The request is returned as an unbuilt builder, so the caller must call
     * build.
     */
    public static OrderRolloverRequestProto.Builder createRolloverRequestProto(ProductCode productCode, IOrderTicketModel childMostOrderTicketModel) {
        IOrderTicketModel otm = childMostOrderTicketModel.getTicketModelForRollProductType(RollProductType.CURRENT);
        OrderTicketPriceModel priceModel = otm.getPrice();

        OrderRolloverRequestProto.Builder orderRolloverRequestProto = new OrderRolloverRequestProto.Builder();
        // An empty order list yields a request with no entries.
        orderRolloverRequestProto.rolloverEntries = new ArrayList<>();
        for (StandardOrderProvider orderModel : otm.getOrders()) {
            OrderRolloverEntryProto.Builder orderRolloverEntryProtoBuilder = new OrderRolloverEntryProto.Builder();
            orderRolloverEntryProtoBuilder.productCode = productCode.buildProductCodeProto().build();
            orderRolloverEntryProtoBuilder.orderId = orderModel.getOrderId();
            orderRolloverEntryProtoBuilder.bidPrice = DecimalUtils.encodeBigDecimal(priceModel.getSellPrice());
            orderRolloverEntryProtoBuilder.askPrice = DecimalUtils.encodeBigDecimal(priceModel.getBuyPrice());
            orderRolloverEntryProtoBuilder.priceQuoteId = otm.getPrice().getQuoteId();
            OrderRolloverEntryProto entry = orderRolloverEntryProtoBuilder.build();
            orderRolloverRequestProto.rolloverEntries.add(entry);
        }

        return orderRolloverRequestProto;
    }

    public static ModifyOrderRequestProto createModifyOrderRequest(IOrderTicketModel otm, long timeDiffInMs) {
        // With no orders there is nothing to modify, so the method returns null instead of a
        // request. Callers must check for null.
        if (otm.getOrders() == null || otm.getOrders().isEmpty()) {
            //Bad modify oder request.
            return null;
        }

        ModifyOrderRequestProto.Builder modifyOrderRequestProto = new ModifyOrderRequestProto.Builder();
        // Only the first order's id is sent; any further orders on the ticket are ignored.
        StandardOrderProvider orderModel = otm.getOrders().get(0);
        DateTimeProto.Builder requestedTime = new DateTimeProto.Builder();

        modifyOrderRequestProto.productCode = ProductCodeUtil.decodeProductCode(otm.getProductKey()).buildProductCodeProto().build();
        modifyOrderRequestProto.requestedDirection = DirectionProto.valueOf((otm.getDirection().name()));
        modifyOrderRequestProto.requestedDesignator = populateRequestedDesignator(otm);
        modifyOrderRequestProto.requestedQuantity = DecimalUtils.encodeBigDecimal(otm.getQuantity());
        modifyOrderRequestProto.orderId = orderModel.getOrderId();
        // The request time follows the same rule as placing: device clock plus timeDiffInMs.
        requestedTime.millisecondsSinceEpoch = System.currentTimeMillis() + timeDiffInMs;
        modifyOrderRequestProto.requestedTime = requestedTime.build();

        BigDecimal priceMultiplier = BigDecimal.ONE;

        // Price fields follow the same rules as createPlaceOrderRequest: level-0 prices always,
        // second-level prices only when the level is above zero.
        modifyOrderRequestProto.priceQuoteId = otm.getPrice().getQuoteId();
        modifyOrderRequestProto.bidPrice = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getSellPrice(0), priceMultiplier));
        modifyOrderRequestProto.askPrice = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getBuyPrice(0), priceMultiplier));

        if (otm.getPrice().getBuyPriceLevel() > 0) {
            modifyOrderRequestProto.askPriceLevel2 = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getBuyPrice(), priceMultiplier));
        }

        if (otm.getPrice().getSellPriceLevel() > 0) {
            modifyOrderRequestProto.bidPriceLevel2 = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getSellPrice(), priceMultiplier));
        }

        IChildOrderModel takeProfitOM = otm.getTakeProfit();
        if (takeProfitOM != null) {
            modifyOrderRequestProto.takeProfitPrice = DecimalUtils.encodeBigDecimal(takeProfitOM.getPrice());
        }

        IChildOrderModel slOM = otm.getStandardStopLoss();
        if (slOM != null) {
            modifyOrderRequestProto.stopLossPrice = DecimalUtils.encodeBigDecimal(slOM.getPrice());
            //A stop loss price is sent, so the server must apply it
            modifyOrderRequestProto.doNothingToSL = false;
        }

        // This block runs after the standard-stop block, so a trailing stop overrides
        // doNothingToSL: the flag becomes true when the stop loss was not modified.
        IChildOrderModel trailingStopLoss = otm.getTrailingStopLoss();
        if (trailingStopLoss != null) {
            modifyOrderRequestProto.stopLossTrailingDistance = DecimalUtils.encodeBigDecimal(NumberUtils.safeDivide(trailingStopLoss.getPoints(), otm.getPointMultiplier()));
            //Leave the stop loss untouched unless it was modified

            modifyOrderRequestProto.doNothingToSL = !otm.isStopLossModified();

        }

        // Pending types send the ticket price with original state PENDING, and market orders are
        // described as EXECUTED with no limit price. Any other state leaves order type and
        // original state unset.
        switch (otm.getParentOrderState()) {
            case LIMIT:
                modifyOrderRequestProto.orderType = OrderTypeProto.LIMIT;
                modifyOrderRequestProto.originalState =  OrderProcessingStateProto.PENDING;
                modifyOrderRequestProto.limitPrice = DecimalUtils.encodeBigDecimal(otm.getTicketPrice());
                if (otm.getExpiryDate() != null) {
                    // The requestedTime builder is reused here after the request time has already
                    // been built. The expiry goes out as raw epoch milliseconds with no server
                    // offset applied.
                    requestedTime.millisecondsSinceEpoch = otm.getExpiryDate().getTime();
                    modifyOrderRequestProto.requestedValidTill = requestedTime.build();
                }
                break;
            case MARKET:
                modifyOrderRequestProto.orderType = OrderTypeProto.MARKET;
                modifyOrderRequestProto.originalState =  OrderProcessingStateProto.EXECUTED;
                break;
            case STOP_ENTRY:
                modifyOrderRequestProto.orderType = OrderTypeProto.STOP_ENTRY;
                modifyOrderRequestProto.originalState =  OrderProcessingStateProto.PENDING;
                modifyOrderRequestProto.limitPrice = DecimalUtils.encodeBigDecimal(otm.getTicketPrice());
                if (otm.getExpiryDate() != null) {
                    requestedTime.millisecondsSinceEpoch = otm.getExpiryDate().getTime();
                    modifyOrderRequestProto.requestedValidTill = requestedTime.build();
                }
                break;
        }
        if (otm.getBoundaryPrice() != null) {
            modifyOrderRequestProto.boundaryPrice = DecimalUtils.encodeBigDecimal(otm.getBoundaryPrice());
        }

        // Expiry type follows the same rule as placing: only for forward-expiry products, and only
        // for cash settle or auto roll.
        if (otm.getProductProvider().isForwardExpiry() && otm.getForwardExpiryType() != null) {
            if (otm.getForwardExpiryType().equals(ForwardExpiryType.CASH_SETTLE)) {
                modifyOrderRequestProto.expiryType = ExpiryTypeProto.CASH_SETTLE;
            } else if (otm.getForwardExpiryType().equals(ForwardExpiryType.AUTO_ROLL)) {
                modifyOrderRequestProto.expiryType = ExpiryTypeProto.AUTO_ROLL;
            }
        }
        modifyOrderRequestProto.stopEntryTriggeringSide(TriggerArrowHelper.getStopEntryTriggerDirectionForOrderTicket(otm));

        // The stop-loss triggering side is sent only when a stop exists and it is not guaranteed.
        final IChildOrderModel guaranteedStopLoss = otm.getGuaranteedStopLoss();
        if (guaranteedStopLoss != null) {
            modifyOrderRequestProto.guaranteedStopLossPrice = DecimalUtils.encodeBigDecimal(guaranteedStopLoss.getPrice());
        }
        if (otm.hasStopLoss() && guaranteedStopLoss == null) {
            modifyOrderRequestProto.stopLossTriggeringSide(TriggerArrowHelper.getStopLossTriggerDirectionForOrderTicket(otm));
        }

        // This repeats the trailing-stop rule keyed on hasTrailingStopLoss. Because it comes last,
        // it decides doNothingToSL whenever the ticket has a trailing stop.
        if (otm.hasTrailingStopLoss()) {
            modifyOrderRequestProto.doNothingToSL = !otm.isStopLossModified();
        }

        // Unlike placing, the strike price is sent only when present.
        if (otm.getStrikePrice() != null) {
            modifyOrderRequestProto.strikePrice = DecimalUtils.encodeBigDecimal(otm.getStrikePrice());
        }
        return modifyOrderRequestProto.build();
    }


    /**
     * @param otm the order ticket to generate the proto buffer for
     * @return a proto buffer of close order
     */
    public static ClosePositionsRequestV2Proto createCloseOrderRequest(IOrderTicketModel otm, long timeDiffInMs) {
        // Collects every order id and sums the order quantities: orders of 3 and 2 give a total of
        // 5. The order list must be non-null.
        List<String> orderIds = new ArrayList<>();
        BigDecimal totalOrderQuantity = BigDecimal.ZERO;
        for (StandardOrderProvider order : otm.getOrders()) {
            orderIds.add(order.getOrderId());
            totalOrderQuantity = totalOrderQuantity.add(order.getQuantity());
        }

        ClosePositionsRequestV2Proto.Builder closePositionsRequestv2Proto = new ClosePositionsRequestV2Proto.Builder();

        closePositionsRequestv2Proto.productCode = ProductCodeUtil.decodeProductCode(otm.getProductKey()).buildProductCodeProto().build();
        closePositionsRequestv2Proto.orderIds = orderIds;
        //Only a partial close sends the quantity to reduce by
        if (otm.getQuantity().compareTo(totalOrderQuantity) < 0) {
            // With a total of 5, a ticket quantity of 4 sends quantityToReduceBy 4. A quantity of
            // 5 or more leaves it unset, so the listed orders close in full.
            closePositionsRequestv2Proto.quantityToReduceBy = DecimalUtils.encodeBigDecimal(otm.getQuantity());
        }

        BigDecimal priceMultiplier = BigDecimal.ONE;

        // Client state is set only when present.
        if (otm.getClientStateParameterString() != null) {
            closePositionsRequestv2Proto.clientStateParameterInfo = otm.getClientStateParameterString();
        }
        closePositionsRequestv2Proto.priceQuoteId = otm.getPrice().getQuoteId();
        // Bid, ask and second-level prices use the same rules as placing an order.
        closePositionsRequestv2Proto.bidPrice = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getSellPrice(0), priceMultiplier));
        closePositionsRequestv2Proto.askPrice = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getBuyPrice(0), priceMultiplier));

        if (otm.getPrice().getBuyPriceLevel() > 0) {
            closePositionsRequestv2Proto.askPriceLevel2 = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getBuyPrice(), priceMultiplier));
        }

        if (otm.getPrice().getSellPriceLevel() > 0) {
            closePositionsRequestv2Proto.bidPriceLevel2 = DecimalUtils.encodeBigDecimal(safeMultiply(otm.getPrice().getSellPrice(), priceMultiplier));
        }

        DateTimeProto.Builder requestedTime = new DateTimeProto.Builder();
        // The request time is the device clock plus timeDiffInMs.
        requestedTime.millisecondsSinceEpoch = System.currentTimeMillis() + timeDiffInMs;
        closePositionsRequestv2Proto.requestTime = requestedTime.build();

        return closePositionsRequestv2Proto.build();
    }

    /**
     * Place request for a binary: the ticket's product, direction, strike(s), stake, settle time
     * and the bid and ask of its quote, stamped with the server time.
     */
    public static PlaceBinaryRequestProto.Builder createPlaceBinaryRequestProto(IBinaryAdvancedOrderTicketModel otm) {
        PlaceBinaryRequestProto.Builder builder = new PlaceBinaryRequestProto.Builder();
        builder.productCode = ProductCodeUtil.decodeProductCode(otm.getProductKey()).buildProductCodeProto().build();
        builder.requestedDirection = DirectionProto.valueOf(otm.getDirection().name());
        builder.strikePrice = DecimalUtils.encodeBigDecimal(otm.getStrikePrice());
        builder.strikePriceAdditional = DecimalUtils.encodeBigDecimal(otm.getStrikePriceAdditional());
        builder.stake = DecimalUtils.encodeBigDecimal(otm.getQuantity());
        DateTimeProto.Builder requestedTime = new DateTimeProto.Builder();
        // Unlike the other builders, this one takes the server-time offset from AppModel rather
        // than from a parameter.
        requestedTime.millisecondsSinceEpoch = System.currentTimeMillis() + AppModel.instance.getServerTimeDifference();
        builder.requestedTime = requestedTime.build();
        // The settle time is the ticket's expiry time.
        builder.settleTime = DateTimeTranslators.encodeDateTime(otm.getExpiryTime());
        builder.bidPrice = DecimalUtils.encodeBigDecimal(otm.getBidPrice());
        builder.askPrice = DecimalUtils.encodeBigDecimal(otm.getAskPrice());
        builder.priceQuoteId = otm.getQuoteId();
        // A missing client state string is sent as an empty string instead of being left null.
        builder.clientStateParameterInfo = otm.getClientStateParameterString() != null ? otm.getClientStateParameterString() : "";
        // The request is returned as a builder, so the caller must call build.
        return builder;
    }

    /**
     * Closes the orders of a binary ticket, or reduces them by its quantity, at its current bid and ask.
     */
    public static ClosePositionsRequestV2Proto createCloseOrderRequest(IBinaryOrderTicketModel otm, long timeDiffInMs) {
        List<String> orderIds = new ArrayList<>();
        // Every order id is included. Quantities are not summed here; the ticket itself decides
        // through isReducing whether this is a partial close.
        for (BinaryOrderProvider order : otm.getOrders()) {
            orderIds.add(order.getOrderId());
        }

        ClosePositionsRequestV2Proto.Builder closePositionsRequestv2Proto = new ClosePositionsRequestV2Proto.Builder();
        closePositionsRequestv2Proto.productCode = ProductCodeUtil.decodeProductCode(otm.getProductKey()).buildProductCodeProto().build();
        closePositionsRequestv2Proto.orderIds = orderIds;
        // Only a partial close sends the quantity to reduce by
        if (otm.isReducing()) {
            closePositionsRequestv2Proto.quantityToReduceBy = DecimalUtils.encodeBigDecimal(otm.getQuantity());
        }
        if (otm.getClientStateParameterString() != null) {
            closePositionsRequestv2Proto.clientStateParameterInfo = otm.getClientStateParameterString();
        }
        closePositionsRequestv2Proto.priceQuoteId = otm.getQuoteId();
        // Only the ticket's bid and ask are sent; binary closes carry no second-level prices.
        closePositionsRequestv2Proto.bidPrice = DecimalUtils.encodeBigDecimal(otm.getBidPrice());
        closePositionsRequestv2Proto.askPrice = DecimalUtils.encodeBigDecimal(otm.getAskPrice());

        DateTimeProto.Builder requestedTime = new DateTimeProto.Builder();
        // The request time is the device clock plus timeDiffInMs.
        requestedTime.millisecondsSinceEpoch = System.currentTimeMillis() + timeDiffInMs;
        closePositionsRequestv2Proto.requestTime = requestedTime.build();

        return closePositionsRequestv2Proto.build();
    }

    public static CancelOrderRequestProto createCancelOrderRequest(IOrderTicketModel otm, long timeDiffInMs) {
        CancelOrderRequestProto.Builder cancelOrderRequest = new CancelOrderRequestProto.Builder();
        cancelOrderRequest.productCode = ProductCodeUtil.decodeProductCode(otm.getProductKey()).buildProductCodeProto().build();

        // Only the first order is cancelled. An empty order list leaves orderId unset, so only the
        // product code is sent.
        if (!otm.getOrders().isEmpty()) {
            cancelOrderRequest.orderId = otm.getOrders().get(0).getOrderId();
        }

        return cancelOrderRequest.build();
    }

    /**
     * Returns null for any other parent state, and callers put that result straight into the
     * request.
     */
    private static OrderTypeProto populateOrderType(IOrderTicketModel otm) {
        switch (otm.getParentOrderState()) {
            case MARKET:
                return OrderTypeProto.MARKET;
            case LIMIT:
                return OrderTypeProto.LIMIT;
            case STOP_ENTRY:
                return OrderTypeProto.STOP_ENTRY;
        }
        return null;
    }

    private static Integer populateRequestedDesignator(IOrderTicketModel otm) {
        int designator;
        // Amount-per-point and units map to their Designator codes; any other designator becomes
        // NoDesignatorFound.
        switch (otm.getDesignator()) {
            case AMOUNT_PER_POINT:
                designator = Designator.SBAmountPerPoint;
                break;
            case UNITS:
                designator = Designator.CFDUnits;
                break;
            default:
                designator = Designator.NoDesignatorFound;
                break;
        }
        return designator;
    }

    private static BigDecimal safeMultiply(BigDecimal value1, BigDecimal value2) {
        // Returns null if either operand is null, so a missing price yields a null field instead
        // of a NullPointerException.
        if (value1 == null || value2 == null) {
            return null;
        }
        return value1.multiply(value2);
    }
}
