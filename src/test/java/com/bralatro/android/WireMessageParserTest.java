/*
 * Round-trips protocol messages through WireMessageParser and checks both success and failure. The
 * first test builds an order request with a nested product code, enums, a repeated list of split
 * quantities, encoded decimals and a timestamp. It serialises that request as the payload of one
 * message in a two-message packet. It then parses the packet and then the payload, and compares
 * both with the originals as a whole and field by field. The second test cuts bytes off the end of
 * an encoded message and expects the parser to reject it with InvalidWireProtocolBufferException.
 */
package com.bralatro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.PlaceOrderRequestProto;
import com.bralatro.iphone.api.protos.attributes.OrderTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductTypeProto;
import com.bralatro.iphone.api.protos.attributes.TradeSplitOrderQuantityProto;
import com.bralatro.iphone.transport.protos.iPhoneMessageProto;
import com.bralatro.iphone.transport.protos.iPhonePacketProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.squareup.wire.ByteString;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A packet as it travels between app and server, decoded the way ConnectionDispatcher and
 * ResponseMessageDecoder decode it: the packet, then each message's payload, through
 * WireMessageParser. (InjectedApplication is not in the build yet, so the plain Application.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WireMessageParserTest {

    @Test
    public void packetWithNestedRepeatedEnumDecimalAndDateFieldsRoundTrips() throws Exception {
        // The millisecond part is nonzero, so the later Date comparison shows that the date
        // translators keep millisecond precision.
        Date requested = new Date(1765700000123L);
        // The values exercise the decimal encoder: a negative quantity with one decimal place, a
        // five-place price, and a large price with a six-place fraction.
        PlaceOrderRequestProto order = new PlaceOrderRequestProto.Builder()
                .productCode(new ProductCodeProto.Builder().instrumentCode("X-EURUSD")
                        .productType(ProductTypeProto.FEED_SYMBOL).contractVersion(3).build())
                .requestedDesignator(7)
                .requestedQuantity(DecimalUtils.encodeBigDecimal(new BigDecimal("-12.5")))
                .requestedDirection(DirectionProto.SELL)
                .requestedTime(DateTimeTranslators.encodeDateTime(requested))
                .bidPrice(DecimalUtils.encodeBigDecimal(new BigDecimal("1.08765")))
                .askPrice(DecimalUtils.encodeBigDecimal(new BigDecimal("123456789012345.000001")))
                .orderType(OrderTypeProto.STOP_ENTRY)
                .tradeSplitQuantities(Arrays.asList(
                        split(11L, "100"), split(12L, "-0.25")))
                .build();
        // The second message has an empty payload, so the packet also carries a zero-length bytes
        // field; the session id includes a byte with its high bit set.
        iPhonePacketProto packet = new iPhonePacketProto.Builder()
                .sessionId(ByteString.of(new byte[] {1, 2, (byte) 0xFF}))
                .sentTime(new DateTimeProto.Builder().millisecondsSinceEpoch(5L).build())
                .messageList(Arrays.asList(
                        new iPhoneMessageProto.Builder().messageType(MessageType.PLACE_ORDER_REQUEST.getIntVal())
                                .messagePayloadVersion(1).messageId(41).payload(ByteString.of(order.toByteArray())).build(),
                        new iPhoneMessageProto.Builder().messageType(MessageType.KEEP_ALIVE.getIntVal())
                                .messagePayloadVersion(1).messageId(42).payload(ByteString.EMPTY).build()))
                .build();

        iPhonePacketProto packetBack = WireMessageParser.getInstance().parseFrom(packet.toByteArray(), iPhonePacketProto.class);
        // Wire's generated equals compares every field, so this single check covers the nested
        // message list and the payload bytes.
        assertEquals(packet, packetBack);
        assertEquals(2, packetBack.messageList.size());
        assertEquals(Integer.valueOf(42), packetBack.messageList.get(1).messageId);

        // At the packet level a payload is just bytes; decoding it takes a second parse, with the
        // target class given by the caller.
        PlaceOrderRequestProto back = WireMessageParser.getInstance()
                .parseFrom(packetBack.messageList.get(0).payload.toByteArray(), PlaceOrderRequestProto.class);
        assertEquals(order, back);
        assertEquals("X-EURUSD", back.productCode.instrumentCode);
        assertEquals(ProductTypeProto.FEED_SYMBOL, back.productCode.productType);
        // binaryType was never set, so it must come back null rather than as some default value.
        assertNull(back.productCode.binaryType);
        assertEquals(DirectionProto.SELL, back.requestedDirection);
        assertEquals(OrderTypeProto.STOP_ENTRY, back.orderType);
        // Date equality compares milliseconds, so any precision lost in encoding or decoding fails
        // here.
        assertEquals(requested, DateTimeTranslators.decodeDateTime(back.requestedTime));
        assertEquals(new BigDecimal("-12.5"), DecimalUtils.decodeBigDecimal(back.requestedQuantity));
        assertEquals(new BigDecimal("1.08765"), DecimalUtils.decodeBigDecimal(back.bidPrice));
        // Over 64 bits: all three words carry it, at the 8 places the encoder keeps for such values.
        assertEquals(new BigDecimal("123456789012345.00000100"), DecimalUtils.decodeBigDecimal(back.askPrice));
        assertEquals(Long.valueOf(12L), back.tradeSplitQuantities.get(1).tradingAccountId);
        // Split quantities were written with the V2 decimal encoding, so they are read back with
        // the matching V2 decoder, not the one used for the prices.
        assertEquals(new BigDecimal("-0.25"), DecimalUtils.decodeDecimalV2Proto(back.tradeSplitQuantities.get(1).quantity));
    }

    @Test
    public void truncatedBytesFailAsInvalidWireProtocolBuffer() {
        // A 20-byte payload makes the encoding long enough that five bytes can be dropped from its
        // end.
        byte[] whole = new iPhoneMessageProto.Builder().messageType(MessageType.KEEP_ALIVE.getIntVal())
                .messagePayloadVersion(1).messageId(1).payload(ByteString.of(new byte[20])).build().toByteArray();
        try {
            // Arrays.copyOf with a shorter length keeps only the first length minus five bytes.
            WireMessageParser.getInstance().parseFrom(Arrays.copyOf(whole, whole.length - 5), iPhoneMessageProto.class);
            // Reached only if parsing succeeded; fail throws an AssertionError, which the catch
            // below does not intercept.
            fail("a cut packet decoded");
        } catch (InvalidWireProtocolBufferException expected) {
        }
    }

    /**
     * Builds one split leg for a trading account; the quantity comes from a string, so its scale
     * is exact, for example "-0.25" has scale 2.
     */
    private static TradeSplitOrderQuantityProto split(long account, String quantity) {
        return new TradeSplitOrderQuantityProto.Builder().tradingAccountId(account)
                .quantity(DecimalUtils.encodeToDecimalV2Proto(new BigDecimal(quantity))).build();
    }
}
