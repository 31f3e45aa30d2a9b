/*
 * Turns either a binary-order placement reply or a closed-order event into one flat event. Its
 * public fields hold the order's product code parts, direction, decoded decimal amounts and dates.
 * Both buildFrom methods fill those fields the same way and return this, so the caller gets back
 * the instance it called on. They differ only in how order and isCloseOrder are set.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.PlaceBinaryResponseProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.Date;

@ServerEventMessageType(messageType = MessageType.PLACE_BINARY_RESPONSE, proto = PlaceBinaryResponseProto.class)
public class BinariesOrderWasPlacedEvent
extends AServerReplyEvent {

    public BigDecimal amount;
    public Date settleDate;
    public BigDecimal openTradeAmount;
    public BigDecimal openingPrice;
    public BigDecimal quantity;
    public BigDecimal strikePrice;
    public BigDecimal strikePriceAdditional;
    public BinaryTypeProto binaryType;
    public boolean isCloseOrder;
    public DirectionProto direction;
    public boolean order;
    public DateTimeProto validTill;
    public String instrumentCode;
    public String orderId;
    public String tenorName;

    @EventBuilder
    public BinariesOrderWasPlacedEvent buildFrom(PlaceBinaryResponseProto proto) {
        // order carries the reply's success flag; when it is false, no order field is assigned, so
        // those fields keep whatever values this instance already held.
        order = proto.success;
        if (order) {
            binaryType = proto.order.productCode.binaryType;
            tenorName = proto.order.productCode.tenorName;
            instrumentCode = proto.order.productCode.instrumentCode;
            // Decimal fields come through DecimalUtils from their encoded proto form; dates go
            // through DateTimeTranslators.
            quantity = DecimalUtils.decodeBigDecimal(proto.order.quantity);
            direction = proto.order.direction;
            openingPrice = DecimalUtils.decodeBigDecimal(proto.order.openPrice);
            strikePrice = DecimalUtils.decodeBigDecimal(proto.order.strikePrice);
            strikePriceAdditional = DecimalUtils.decodeBigDecimal(proto.order.strikePriceAdditional);
            openTradeAmount = DecimalUtils.decodeBigDecimal(proto.order.openTradeAmount);
            validTill = proto.order.validTill;
            orderId = proto.order.orderId;
            settleDate = DateTimeTranslators.decodeDate(proto.order.settleTime);
            amount = DecimalUtils.decodeBigDecimal(proto.order.bookingAmount);
            // A placement reply always yields isCloseOrder false, whatever the order contains.
            isCloseOrder = false;
            order = proto.success;
        }

        return this;
    }

    @EventBuilder
    public BinariesOrderWasPlacedEvent buildFrom(OrderWasClosedEvent event) {
        // order is forced to true without checking anything on the closed-order event, unlike the
        // reply builder, which takes it from success.
        order = true;
        binaryType = event.order.productCode.binaryType;
        tenorName = event.order.productCode.tenorName;
        instrumentCode = event.order.productCode.instrumentCode;
        quantity = DecimalUtils.decodeBigDecimal(event.order.quantity);
        direction = event.order.direction;
        openingPrice = DecimalUtils.decodeBigDecimal(event.order.openPrice);
        strikePrice = DecimalUtils.decodeBigDecimal(event.order.strikePrice);
        strikePriceAdditional = DecimalUtils.decodeBigDecimal(event.order.strikePriceAdditional);
        openTradeAmount = DecimalUtils.decodeBigDecimal(event.order.openTradeAmount);
        validTill = event.order.validTill;
        orderId = event.order.orderId;

        settleDate = DateTimeTranslators.decodeDate(event.order.settleTime);
        amount = DecimalUtils.decodeBigDecimal(event.order.bookingAmount);
        // allClosed from the closing event becomes isCloseOrder, so listeners can tell this path
        // apart from a fresh placement.
        isCloseOrder = event.allClosed;
        return this;
    }
}
