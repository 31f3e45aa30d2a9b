/*
 * Turns server order events into an OrderTicketResultModel for the order ticket. Each public
 * overload creates a new result model and copies any fault details into it first, then any order
 * data. Placed, modified, closed and cancelled events fill the standard result model, while a
 * forward roll event fills the roll result model. An event that carries both a fault and an order
 * produces a result holding both. For standard events, copying the fault also collects the order's
 * cluster breaches.
 */
package com.bralatro.android.model.orderticket;

import com.bralatro.android.events.server.Fault;
import com.bralatro.android.events.server.ForwardOrderWasRolledEvent;
import com.bralatro.android.events.server.OrderWasCancelledEvent;
import com.bralatro.android.events.server.OrderWasClosedEvent;
import com.bralatro.android.events.server.OrderWasModifiedEvent;
import com.bralatro.android.events.server.OrderWasPlacedEvent;
import com.bralatro.android.util.BaseOrderUtils;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.api.protos.attributes.ClusterBreachProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.iphone.api.protos.attributes.OrderRolloverSummaryProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;
import com.bralatro.ticket.standard.model.results.OrderTicketRollResultModel;
import com.bralatro.ticket.standard.model.results.OrderTicketStandardResultModel;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.Date;

import static com.bralatro.legacy.DecimalUtils.decodeBigDecimal;

/**
 * Android Order Ticket Adapter to convert from event format to result order ticket model
 */
public class AndroidOrderTicketResultAdapter {
    /**
     * populate result model from server event
     */
    public static OrderTicketResultModel populateResultModel(OrderWasPlacedEvent event) {
        // The four standard overloads share this sequence; the fault and the order both write into
        // the same standard result model obtained from this object, so neither step overwrites the
        // other's fields.
        OrderTicketResultModel resultModel = new OrderTicketResultModel();
        if (event.getFault() != null) {
            // The order is passed along with the fault so its cluster breaches can be attached to
            // the fault details; populateFault handles a null order by skipping the breaches.
            populateFault(resultModel, event.getFault(), event.order);
        }
        if (event.order != null) {
            populateOrder(resultModel, event.order);
        }
        return resultModel;
    }

    /**
     * populate result model from server event
     */
    public static OrderTicketResultModel populateResultModel(OrderWasModifiedEvent event) {
        OrderTicketResultModel resultModel = new OrderTicketResultModel();
        if (event.getFault() != null) {
            populateFault(resultModel, event.getFault(), event.order);
        }
        if (event.order != null) {
            populateOrder(resultModel, event.order);
        }
        return resultModel;
    }

    /**
     * populate result model from server event
     */
    public static OrderTicketResultModel populateResultModel(OrderWasClosedEvent event) {
        OrderTicketResultModel resultModel = new OrderTicketResultModel();
        if (event.getFault() != null) {
            populateFault(resultModel, event.getFault(), event.order);
        }
        if (event.order != null) {
            populateOrder(resultModel, event.order);
        }
        return resultModel;
    }

    /**
     * populate result model from server event
     */
    public static OrderTicketResultModel populateResultModel(OrderWasCancelledEvent event) {
        OrderTicketResultModel resultModel = new OrderTicketResultModel();
        if (event.getFault() != null) {
            populateFault(resultModel, event.getFault(), event.order);
        }
        if (event.order != null) {
            populateOrder(resultModel, event.order);
        }
        return resultModel;
    }

    /**
     * populate result model from server roll event
     */
    public static OrderTicketResultModel populateResultModel(ForwardOrderWasRolledEvent event) {
        OrderTicketResultModel resultModel = new OrderTicketResultModel();
        if (event.getFault() != null) {
            // Roll faults carry only a code and message; unlike standard faults, no cluster
            // breaches are collected.
            populateRollFault(resultModel, event.getFault());
        }
        // Both summaries are required; if the event has only one, neither is stored and the roll
        // model keeps whatever it held.
        if ((event.fromOrderSummary != null) && (event.toOrderSummary != null)) {
            populateRollOrder(resultModel, event.fromOrderSummary, event.toOrderSummary);
        }
        return resultModel;
    }

    /**
     * populate order attribute of the result model
     */
    private static void populateOrder(OrderTicketResultModel result, OrderProto order) {
        // The standard model is owned by the result and is changed in place.
        OrderTicketStandardResultModel model = result.getStandardResultModel();

        model.setOrderId(order.orderId);
        model.setQuantity(decodeBigDecimal(order.quantity));
        model.setAmount(decodeBigDecimal(order.openTradeAmountInReportingCcy));
        model.setStrikePrice(decodeBigDecimal(order.strikePrice));
        model.setLeverage(decodeBigDecimal(order.leverage));
        model.setStrikePrice(order.strikePrice != null ? decodeBigDecimal(order.strikePrice) : null);

        // A null or NONE direction leaves the direction unset; every other value that is not BUY
        // maps to SELL.
        if (order.direction != null && order.direction != DirectionProto.NONE) {
            model.setDirection(order.direction == DirectionProto.BUY ? Direction.BUY : Direction.SELL);
        }
        if (order.boundaryPrice != null) {
            model.setBoundaryPrice(decodeBigDecimal(order.boundaryPrice));
        }
        // The displayed price is the limit price when the order has one; otherwise it falls back
        // to the open price.
        if (order.limitPrice != null) {
            model.setPrice(decodeBigDecimal(order.limitPrice));
        } else {
            model.setPrice(decodeBigDecimal(order.openPrice));
        }
        model.setTakeProfitPrice(order.takeProfitPrice != null ? decodeBigDecimal(order.takeProfitPrice) : null);
        // A plain stop-loss price takes precedence: if both it and a guaranteed stop price are
        // present, the guaranteed one is ignored and the type is STOP_LOSS.
        if (order.stopLossPrice != null) {
            model.setStopLossPrice(decodeBigDecimal(order.stopLossPrice));
            model.setStopLossType(ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS);
        } else if (order.guaranteedStopLossPrice != null) {
            model.setStopLossPrice(decodeBigDecimal(order.guaranteedStopLossPrice));
            model.setStopLossType(ChildOrderType.CHILD_ORDER_TYPE_GSLO);
        }
        // Stop-loss points are always written, so they are cleared to null when the order has no
        // trailing distance.
        model.setStopLossPoints(order.stopLossTrailingDistance != null ? decodeBigDecimal(order.stopLossTrailingDistance) : null);
        // The trailing check runs after the stop-price branch and overrides its type; for example,
        // an order with a stopLossPrice and a trailing distance keeps that price but ends with
        // type TRAILING_STOP_LOSS.
        if (model.getStopLossPoints() != null) {
            model.setStopLossType(ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS);
        }
        if (order.validTill != null) {
            Date dateDecoded = DateTimeTranslators.decodeDate(order.validTill);
            // A validity date that BaseOrderUtils treats as distant future is not stored, so the
            // model shows no expiry date for it.
            if (!BaseOrderUtils.inDistantFuture(dateDecoded)) {
                model.setExpiryDate(dateDecoded);
            }
        }
    }

    /**
     * populate roll order to the model
     */
    private static void populateRollOrder(OrderTicketResultModel result,
                                          OrderRolloverSummaryProto fromOrderSummary,
                                          OrderRolloverSummaryProto toOrderSummary) {
        // The roll model keeps the summary protos as given, without converting them.
        OrderTicketRollResultModel rollResultModel = result.getRollResultModel();
        rollResultModel.setFromOrderSummary(fromOrderSummary);
        rollResultModel.setToOrderSummary(toOrderSummary);
    }

    /**
     * populate fault attribute of the result model
     */
    private static void populateFault(OrderTicketResultModel result, Fault fault, OrderProto order) {
        OrderTicketStandardResultModel model = result.getStandardResultModel();
        model.setFaultCode(fault.faultId);
        model.setFaultMessage(fault.localisedErrorText);
        // Breaches are appended to the list returned by getClusterBreaches, which must already
        // exist; an order without breaches leaves that list unchanged.
        if (order != null && order.clusterBreaches != null && !order.clusterBreaches.isEmpty()) {
            for (ClusterBreachProto clusterBreach : order.clusterBreaches) {
                model.getClusterBreaches().add(clusterBreach);
            }
        }
    }

    /**
     * populate fault attribute of the result roll model
     */
    private static void populateRollFault(OrderTicketResultModel result, Fault fault) {
        OrderTicketRollResultModel rollResultModel = result.getRollResultModel();
        rollResultModel.setFaultCode(fault.faultId);
        rollResultModel.setFaultMessage(fault.localisedErrorText);
    }
}
