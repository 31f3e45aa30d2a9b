/*
 * Read-only model of one binary trade history entry, filled from a BinaryHistoryDetailProto.
 * createFrom makes an empty instance and passes it to updateFrom. updateFrom decodes the proto's
 * decimal fields with DecimalUtils, its time fields with DateTimeTranslators and its binary type
 * through BinaryTypeProtoUtil, and copies strings as they are. No other method here assigns the
 * fields, so every value comes from the last proto applied.
 */
package com.bralatro.android.model.account;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.BinaryHistoryDetailProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.orders.binary.model.BinaryType;

import java.math.BigDecimal;
import java.util.Date;

public class BinaryHistoryDetailsModel extends AModelObject {

    private BinaryType binaryType;
    private String tenor;
    private BigDecimal strikePrice;
    private BigDecimal strikePriceAdditional;
    private Date settleTime;
    private BigDecimal tradeInstrumentPrice;
    private BigDecimal tradeProfitLoss;
    private Date openTradeTime;
    private String openingTradeId;
    private String openTradeDirection;
    private BigDecimal openingTradeQuantity;
    private BigDecimal openingTradePrice;
    private Date tenorStartTime;
    private BigDecimal openingTradeInstrumentPrice;

    public BinaryType getBinaryType() {
        return binaryType;
    }

    public String getTenor() {
        return tenor;
    }

    public BigDecimal getStrikePrice() {
        return strikePrice;
    }

    public BigDecimal getStrikePriceAdditional() {
        return strikePriceAdditional;
    }

    public Date getSettleTime() {
        return settleTime;
    }

    public BigDecimal getTradeInstrumentPrice() {
        return tradeInstrumentPrice;
    }

    public BigDecimal getTradeProfitLoss() {
        return tradeProfitLoss;
    }

    public Date getOpenTradeTime() {
        return openTradeTime;
    }

    public String getOpeningTradeId() {
        return openingTradeId;
    }

    public String getOpenTradeDirection() {
        return openTradeDirection;
    }

    public BigDecimal getOpeningTradeQuantity() {
        return openingTradeQuantity;
    }

    public BigDecimal getOpeningTradePrice() {
        return openingTradePrice;
    }

    public Date getTenorStartTime() {
        return tenorStartTime;
    }

    public BigDecimal getOpeningTradeInstrumentPrice() {
        return openingTradeInstrumentPrice;
    }

    /**
     * Same as calling updateFrom on a fresh instance, and returns that instance.
     */
    public static BinaryHistoryDetailsModel createFrom(BinaryHistoryDetailProto vo) {
        BinaryHistoryDetailsModel model = new BinaryHistoryDetailsModel();
        return model.updateFrom(vo);
    }

    /**
     * Overwrites all fourteen fields from vo on every call, so reusing a model replaces each value
     * instead of merging. vo must not be null because its fields are read directly. Returns this
     * so calls can be chained.
     */
    public BinaryHistoryDetailsModel updateFrom(BinaryHistoryDetailProto vo) {
        this.binaryType = BinaryTypeProtoUtil.fromProto(vo.binaryType);
        this.tenor = vo.tenor;
        this.strikePrice = DecimalUtils.decodeBigDecimal(vo.strikePrice);
        this.strikePriceAdditional = DecimalUtils.decodeBigDecimal(vo.strikePriceAdditional);
        this.settleTime = DateTimeTranslators.decodeDateTime(vo.settleTime);
        this.tradeInstrumentPrice = DecimalUtils.decodeBigDecimal(vo.tradeInstrumentPrice);
        this.tradeProfitLoss = DecimalUtils.decodeBigDecimal(vo.tradeProfitLoss);
        // The proto's openingTradeTime and openingTradeDirection fill fields named openTradeTime
        // and openTradeDirection, so a search for the proto names will not find these getters.
        this.openTradeTime = DateTimeTranslators.decodeDateTime(vo.openingTradeTime);
        this.openingTradeId = vo.openingTradeId;
        this.openTradeDirection = vo.openingTradeDirection;
        this.openingTradeQuantity = DecimalUtils.decodeBigDecimal(vo.openingTradeQuantity);
        this.openingTradePrice = DecimalUtils.decodeBigDecimal(vo.openingTradePrice);
        this.tenorStartTime = DateTimeTranslators.decodeDateTime(vo.tenorStartTime);
        this.openingTradeInstrumentPrice = DecimalUtils.decodeBigDecimal(vo.openingTradeInstrumentPrice);
        return this;
    }
}
