// Stand-in trading server (the real trading host cannot be had here): placing a binary
// (PlaceBinariesOrderRequestEvent; the reply becomes BinariesOrderWasPlacedEvent).
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.PlaceBinaryRequestProto;
import com.bralatro.iphone.api.protos.PlaceBinaryResponseProto;
import com.bralatro.iphone.api.protos.attributes.BinaryResultProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.iphone.api.protos.attributes.OrderTypeProto;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;
import com.squareup.wire.Message;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.atomic.AtomicInteger;

final class BinaryHandlers {

    private final AtomicInteger nextOrderId = new AtomicInteger(1);

    void register(Dispatcher d) {
        d.on(MessageType.PLACE_BINARY_REQUEST, MessageType.PLACE_BINARY_RESPONSE, this::place);
    }

    /**
     * Books the binary at the mid of the quoted bid and ask, for the requested stake, strike(s)
     * and settle time.
     */
    private Message place(Request r) throws StubFault {
        PlaceBinaryRequestProto q = r.parse(PlaceBinaryRequestProto.class);
        BigDecimal mid = DecimalUtils.decodeBigDecimal(q.bidPrice).add(DecimalUtils.decodeBigDecimal(q.askPrice))
                .divide(BigDecimal.valueOf(2), 4, RoundingMode.HALF_UP);
        OrderProto order = new OrderProto.Builder()
                .orderId("B" + nextOrderId.getAndIncrement())
                .productCode(q.productCode)
                .direction(q.requestedDirection)
                .quantity(q.stake)
                .designator(0)
                .financingRatio(LoginHandlers.decimal(BigDecimal.ZERO))
                .openPrice(LoginHandlers.decimal(mid))
                .orderTime(new DateTimeProto.Builder().millisecondsSinceEpoch(System.currentTimeMillis()).build())
                .state(OrderProcessingStateProto.EXECUTED)
                .mandatoryStopLoss(false)
                .openTradeMarginInReportingCcy(q.stake)
                .orderType(OrderTypeProto.MARKET)
                .binaryType(q.productCode.binaryType)
                .tenor(q.productCode.tenorName)
                .settleTime(q.settleTime)
                .strikePrice(q.strikePrice)
                .strikePriceAdditional(q.strikePriceAdditional)
                .openTradeAmount(q.stake)
                .bookingAmount(q.stake)
                .isBinarySettled(false)
                .binaryResult(BinaryResultProto.BINARY_RESULT_NONE)
                .build();
        return new PlaceBinaryResponseProto.Builder().success(true).order(order).build();
    }
}
