/*
 * Holds one level of a binary strike price ladder. Instances start from the proto's default bid,
 * ask, status and ladder flag, and then updateFrom merges a proto message, changing only the
 * fields that message carries. The copy overload and clone copy every field from another model,
 * nulls included.
 */
package com.bralatro.android.model.product;

import com.bralatro.iphone.api.protos.attributes.BinaryStrikePriceLadderProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTradingStatusProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;

import java.math.BigDecimal;

public class BinaryStrikePriceLadderModel {

    private BigDecimal strikePrice;
    private BigDecimal strikePriceAdditional;
    private BigDecimal askPrice;
    private BigDecimal bidPrice;
    private BinaryTradingStatusProto tradingStatus;
    private boolean includeInLadder;


    /**
     * Strike prices start null until a message supplies them; the other four fields take the
     * proto's default values.
     */
    public BinaryStrikePriceLadderModel() {
        askPrice = new BigDecimal(BinaryStrikePriceLadderProto.DEFAULT_ASKPRICE.intValue());
        bidPrice = new BigDecimal(BinaryStrikePriceLadderProto.DEFAULT_BIDPRICE.intValue());
        tradingStatus = BinaryStrikePriceLadderProto.DEFAULT_TRADINGSTATUS;
        includeInLadder = BinaryStrikePriceLadderProto.DEFAULT_INCLUDEINLADDER;
        strikePrice = null;
        strikePriceAdditional = null;
    }

    public static BinaryStrikePriceLadderModel createFrom(final BinaryStrikePriceLadderProto dto) {
        final BinaryStrikePriceLadderModel vo = new BinaryStrikePriceLadderModel();
        vo.updateFrom(dto);
        return vo;
    }

    public void updateFrom(final BinaryStrikePriceLadderProto dto) {
        if (dto.strikePrice != null) {
            strikePrice = DecimalUtils.decodeBigDecimal(dto.strikePrice);
        }

        if (dto.strikePriceAdditional != null) {
            strikePriceAdditional = DecimalUtils.decodeBigDecimal(dto.strikePriceAdditional);
        }

        // Bid and ask arrive as integer hundredths
        if (dto.bidPrice != null) {
            // A bidPrice of 57 becomes 0.57, and 100 becomes 1.00; the ask price is scaled the
            // same way.
            bidPrice = new BigDecimal(dto.bidPrice.intValue()).movePointLeft(2);
        }
        if (dto.askPrice != null) {
            askPrice = new BigDecimal(dto.askPrice.intValue()).movePointLeft(2);
        }

        if (dto.tradingStatus != null) {
            tradingStatus = dto.tradingStatus;
        }

        // This flag decides whether BinaryProductPrice puts the level in its visible ladder.
        if (dto.includeInLadder != null) {
            includeInLadder = dto.includeInLadder;
        }

    }

    /**
     * Unlike the proto overload, copies every field unconditionally, so null strike prices in the
     * source overwrite values that are set. BigDecimal values are shared rather than copied;
     * BigDecimal is immutable, so neither model can change the other's values through them.
     */
    public void updateFrom(final BinaryStrikePriceLadderModel  dto) {

        strikePrice = dto.strikePrice;
        strikePriceAdditional = dto.strikePriceAdditional;
        bidPrice = dto.bidPrice;
        askPrice = dto.askPrice;
        tradingStatus = dto.tradingStatus;
        includeInLadder = dto.includeInLadder;

    }

    public BigDecimal getStrikePrice() {
        return strikePrice;
    }

    public BigDecimal getStrikePriceAdditional() {
        return strikePriceAdditional;
    }

    public BigDecimal getAskPrice() {
        return askPrice;
    }

    public BigDecimal getBidPrice() {
        return bidPrice;
    }

    public BinaryTradingStatusProto getTradingStatus() {
        return tradingStatus;
    }

    public boolean getIncludeInLadder() {
        return includeInLadder;
    }

    /**
     * Builds a new model through the copy overload instead of Object.clone, so no Cloneable
     * support is needed.
     */
    @Override
    public BinaryStrikePriceLadderModel clone(){
        BinaryStrikePriceLadderModel returnable = new BinaryStrikePriceLadderModel();
        returnable.updateFrom(this);
        return returnable;
    }
}
