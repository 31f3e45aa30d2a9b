/*
 * Builds the place-speed-bet request from a ticket, copying product code, direction, quote id,
 * stake, prices, tenor and payouts field by field. Decimal values are encoded through
 * DecimalUtils, and the request time is stamped last. One static call does the whole build and
 * keeps no state.
 */
package com.bralatro.android.model.speedbet;

import com.bralatro.iphone.api.protos.PlaceSpeedbetRequestProto;
import com.bralatro.iphone.api.protos.attributes.BetDirectionProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeProtoUtil;
import com.bralatro.ticket.speedbet.model.ISpeedBetTicketModel;

import java.util.Date;

import com.bralatro.common.model.Direction;

/**
 * Handles translating between ViewModel and Proto for making order placement message requests.
 */
public class AndroidSpeedBetOrderTicketMessageAdapter {
    public static PlaceSpeedbetRequestProto createPlaceOrderRequest(ISpeedBetTicketModel ticket, long serverTimeDifference) {
        PlaceSpeedbetRequestProto.Builder builder = new PlaceSpeedbetRequestProto.Builder();
        // The ticket's product key string is decoded back into the proto product code.
        builder.productCode = ProductCodeProtoUtil.decodeProductCodeProto(ticket.getProductKey());
        // Only BUY maps to UP; any other direction is sent as DOWN.
        builder.betDirection = ticket.getDirection().equals(Direction.BUY) ? BetDirectionProto.UP : BetDirectionProto.DOWN;
        builder.priceQuoteId = ticket.getPrice().getQuoteId();
        builder.stake = DecimalUtils.encodeBigDecimal(ticket.getQuantity());
        builder.midPrice = DecimalUtils.encodeBigDecimal(ticket.getPrice().getPriceValue());
        builder.strikePrice = DecimalUtils.encodeBigDecimal(ticket.getStrikePrice());
        builder.tenorDuration = ticket.getExpiry();
        // The wire's tenor offset carries the ticket's price adjustment.
        builder.tenorOffset = DecimalUtils.encodeBigDecimal(ticket.getPriceAdjustment());
        builder.winPayout = DecimalUtils.encodeBigDecimal(ticket.getWinPayout());
        builder.drawPayout = DecimalUtils.encodeBigDecimal(ticket.getDrawPayout());

        builder.clientStateParameterInfo = ticket.getClientStateParameterString();

        // Stamped with the device clock, adjusted to server time, at the moment the request is built.
        builder.requestedTime = DateTimeTranslators.encodeDateTime(new Date(System.currentTimeMillis() + serverTimeDifference));
        return builder.build();
    }
}
