/*
 * Turns a binary OrderProto into an IBinaryOrder. It looks up the product model in AppModel by the
 * proto's product code and wraps it in a provider for the new order. It then decodes and sets each
 * proto field that is present, so absent fields leave the order's own defaults. Decimals go
 * through DecimalUtils and times through DateTimeTranslators, and two private switches map the
 * processing-state and result enums. The method is static and keeps no state between calls.
 */
package com.bralatro.android.model.speedbet;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.orderticket.AndroidProductProvider;
import com.bralatro.android.model.orderticket.AndroidSettingsProvider;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.api.protos.attributes.BinaryResultProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.iphone.utils.EnumConvertToUtils;
import com.bralatro.orders.binary.model.BinaryOrder;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.binary.model.enums.BinaryResult;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;

/**
 * Handles converting from Proto to ViewModel for binary order messages.
 */
public class BinariesAdaptor {
    public static IBinaryOrder orderFromProto(OrderProto proto) {
        ProductModel product = AppModel.instance.getProductModel(proto.productCode);
        AndroidProductProvider productProvider = new AndroidProductProvider(product);
        BinaryOrder order = new BinaryOrder(proto.orderId, productProvider, new AndroidSettingsProvider());

        // The product key is set only when the wrapper code is present, and the instrument only
        // when the instrument code is. A product code with just one of them set fills just that
        // part.
        if (proto.productCode != null && proto.productCode.productWrapperCode != null) {
            // The key is the string form of the product code, as AndroidProductProvider gives it.
            order.setProductKey(ProductCodeUtil.toProductCode(proto.productCode).toString());
        }
        if (proto.productCode != null && proto.productCode.instrumentCode != null) {
            order.setInstrument(proto.productCode.instrumentCode);
        }
        if (proto.direction != null) {
            // Only BUY maps to BUY; any other proto direction becomes SELL.
            order.setDirection(proto.direction == DirectionProto.BUY ? Direction.BUY : Direction.SELL);
        }
        if (proto.binaryType != null) {
            order.setType(EnumConvertToUtils.convertTo(proto.binaryType));
        }
        if (proto.tenor != null) {
            order.setTenorName(proto.tenor);
        }
        // The order's quantity is the open trade quantity, decoded from its proto decimal form.
        if (proto.openTradeQuantity != null) {
            order.setQuantity(DecimalUtils.decodeBigDecimal(proto.openTradeQuantity));
        }
        if (proto.state != null) {
            order.setState(getOrderState(proto.state));
        }
        // Both the expiry time and the settle time are decoded from the proto's settleTime, so the
        // two hold equal times.
        if (proto.settleTime != null) {
            order.setExpiryTime(DateTimeTranslators.decodeDateTime(proto.settleTime));
        }
        if (proto.settleTime != null) {
            order.setSettleTime(DateTimeTranslators.decodeDateTime(proto.settleTime));
        }

        if (proto.tenorStartTime != null) {
            order.setTenorStartTime(DateTimeTranslators.decodeDateTime(proto.tenorStartTime));
        }

        if (proto.orderTime != null) {
            order.setOpenTime(DateTimeTranslators.decodeDateTime(proto.orderTime));
        }
        if (proto.openPrice != null) {
            order.setOpenPrice(DecimalUtils.decodeBigDecimal(proto.openPrice));
        }
        if (proto.openingTradeInstrumentPrice != null) {
            order.setOpenInstrumentPrice(DecimalUtils.decodeBigDecimal(proto.openingTradeInstrumentPrice));
        }

        if (proto.strikePrice != null) {
            order.setStrikePrice(DecimalUtils.decodeBigDecimal(proto.strikePrice));
        }

        if (proto.strikePriceAdditional != null) {
            order.setStrikePriceAdditional(DecimalUtils.decodeBigDecimal(proto.strikePriceAdditional));
        }

        // A missing flag counts as not settled, so the setter always gets a plain true or false.
        order.setBinarySettled(proto.isBinarySettled != null && proto.isBinarySettled);

        if(proto.binaryResult != null) {
            order.setResult(getBinaryResult(proto.binaryResult));
        }
        return order;
    }



    // Private -------------------------------------------------------------------------------------------------
    private static BinaryResult getBinaryResult (BinaryResultProto binaryResultType) {
        BinaryResult result;
        switch (binaryResultType) {
            case BINARY_RESULT_WIN: // Binary Result win
                result = BinaryResult.WIN;
                break;

            case BINARY_RESULT_LOSE: // Binary Result Loss
                result = BinaryResult.LOSE;
                break;

            default: // Binary Result None
                result = BinaryResult.NONE;
                break;
        }

        return result;
    }

    /**
     * Only EXECUTED maps to open. CLOSED and every other processing state map to settled, so an
     * order in any state the switch does not name shows as settled.
     */
    private static BinaryOrderState getOrderState(OrderProcessingStateProto protoValue) {
        BinaryOrderState value;
        switch (protoValue) {
            case EXECUTED:
                value = BinaryOrderState.STATE_OPEN;
                break;
            case CLOSED:
                value = BinaryOrderState.STATE_SETTLED;
                break;
            default:
                value = BinaryOrderState.STATE_SETTLED;
                break;
        }
        return value;
    }
}
