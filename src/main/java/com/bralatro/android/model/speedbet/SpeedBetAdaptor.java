/*
 * Builds an ISpeedBetOrder from a SpeedbetProto. It looks up the product model in AppModel by the
 * proto's product code and wraps it in a provider for the new order. It then decodes and sets
 * every field the proto carries, leaving absent fields at the order's defaults. State and result
 * enums are mapped by explicit switches, decimals by DecimalUtils and times by
 * DateTimeTranslators. The single static method keeps no shared state.
 */
package com.bralatro.android.model.speedbet;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.orderticket.AndroidProductProvider;
import com.bralatro.android.model.orderticket.AndroidSettingsProvider;
import com.bralatro.iphone.api.protos.attributes.BetDirectionProto;
import com.bralatro.iphone.api.protos.attributes.SpeedbetProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.SpeedBetOrder;
import com.bralatro.orders.speedbet.model.SpeedBetOrderResult;
import com.bralatro.orders.speedbet.model.SpeedBetOrderState;

import java.math.BigDecimal;

import com.bralatro.common.model.Direction;

/**
 * Handles converting from Proto to ViewModel for speed bet order messages.
 */
public class SpeedBetAdaptor {
    public static ISpeedBetOrder orderFromProto(SpeedbetProto proto) {
        ProductModel product = AppModel.instance.getProductModel(proto.productCode);
        AndroidProductProvider productProvider = new AndroidProductProvider(product);
        SpeedBetOrder order = new SpeedBetOrder(proto.betId, productProvider, new AndroidSettingsProvider());

        if (proto.betDirection != null) {
            // Only UP maps to BUY; any other bet direction becomes SELL.
            order.setDirection(proto.betDirection == BetDirectionProto.UP ? Direction.BUY : Direction.SELL);
        }
        if (proto.productCode != null) {
            // The order keys its product by the string form of the converted product code.
            ProductCode productCode = ProductCodeUtil.toProductCode(proto.productCode);
            order.setProductKey(productCode.toString());
        }
        // Each of the five named states maps to its own order state. A value outside them hits the
        // empty default and leaves the order's state untouched.
        if (proto.betState != null) {
            switch (proto.betState) {
                case STATE_OPEN:
                    order.setState(SpeedBetOrderState.STATE_OPEN);
                    break;
                case STATE_SETTLED:
                    order.setState(SpeedBetOrderState.STATE_SETTLED);
                    break;
                case STATE_SETTLEMENTPENDING:
                    order.setState(SpeedBetOrderState.STATE_SETTLEMENT_PENDING);
                    break;
                case STATE_CANCELLED:
                    order.setState(SpeedBetOrderState.STATE_CANCELLED);
                    break;
                case STATE_REFUSED:
                    order.setState(SpeedBetOrderState.STATE_REFUSED);
                    break;
                default:
                    break;
            }
        }
        if (proto.tenorDuration != null) {
            // The tenor duration is copied as given, with no unit conversion.
            order.setDuration(proto.tenorDuration);
        }
        if (proto.openBetTime != null) {
            order.setOpenTime(DateTimeTranslators.decodeDateTime(proto.openBetTime));
        }
        // Results map one to one, draw included. An unnamed value also leaves the result
        // untouched.
        if (proto.betResult != null) {
            switch (proto.betResult) {
                case RESULT_NONE:
                    order.setResult(SpeedBetOrderResult.RESULT_NONE);
                    break;
                case RESULT_WIN:
                    order.setResult(SpeedBetOrderResult.RESULT_WIN);
                    break;
                case RESULT_DRAW:
                    order.setResult(SpeedBetOrderResult.RESULT_DRAW);
                    break;
                case RESULT_LOSE:
                    order.setResult(SpeedBetOrderResult.RESULT_LOSE);
                    break;
                default:
                    break;
            }
        }
        // The stake and the open-bet payouts, strike price and price adjustment are each decoded
        // from their proto decimals only when present.
        if (proto.stake != null) {
            order.setStake(DecimalUtils.decodeBigDecimal(proto.stake));
        }
        if (proto.openBetWinPayout != null) {
            order.setOpenBetWinPayout(DecimalUtils.decodeBigDecimal(proto.openBetWinPayout));
        }
        if (proto.openBetDrawPayout != null) {
            order.setOpenBetDrawPayout(DecimalUtils.decodeBigDecimal(proto.openBetDrawPayout));
        }
        if (proto.openBetStrikePrice != null) {
            order.setOpenBetStrikePrice(DecimalUtils.decodeBigDecimal(proto.openBetStrikePrice));
        }
        if (proto.openBetPriceAdjustment != null) {
            order.setOpenBetPriceAdjustment(DecimalUtils.decodeBigDecimal(proto.openBetPriceAdjustment));
        }
        if (proto.settleTime != null) {
            order.setSettleTime(DateTimeTranslators.decodeDateTime(proto.settleTime));
        }
        // The settle price is set only when the proto carries one; otherwise the order's default
        // stays.
        if (proto.settlePrice != null) {
            BigDecimal outcome = DecimalUtils.decodeBigDecimal(proto.settlePrice);
            order.setSettlePrice(outcome);
        }
        return order;
    }
}
