/*
 * Model of a tenor offset read from a TenorOffsetProto: win payout, draw payout and price
 * adjustment decoded to BigDecimal, plus tenor duration and tradability. tenorOffsetWithProto
 * creates a new instance, while updateWithProto patches an existing one. Both copy only the proto
 * fields that are non-null, so absent fields keep their current value.
 */
package com.bralatro.android.model;

import com.bralatro.iphone.api.protos.attributes.TenorOffsetProto;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;

public class TenorOffset {

    private BigDecimal winPayout;
    private BigDecimal drawPayout;
    private BigDecimal priceAdjustment;
    private Integer tenorDuration;
    /**
     * Primitive, so it reads false until a proto supplies a value.
     */
    private boolean isTradable;

    /**
     * Fields missing from the proto stay null, or false for isTradable.
     */
    public static TenorOffset tenorOffsetWithProto(TenorOffsetProto proto) {
        TenorOffset model = new TenorOffset();
        if (proto.winPayout != null)
            model.winPayout = DecimalUtils.decodeBigDecimal(proto.winPayout);
        if (proto.drawPayout != null)
            model.drawPayout = DecimalUtils.decodeBigDecimal(proto.drawPayout);
        if (proto.priceAdjustment != null)
            model.priceAdjustment = DecimalUtils.decodeBigDecimal(proto.priceAdjustment);
        if (proto.tenorDuration != null)
            model.tenorDuration = proto.tenorDuration;
        if (proto.isTradable != null)
            model.isTradable = proto.isTradable;
        return model;
    }

    /**
     * Partial update: a proto carrying only winPayout changes that field and keeps the other four.
     */
    public void updateWithProto(TenorOffsetProto proto) {
        if (proto.winPayout != null)
            winPayout = DecimalUtils.decodeBigDecimal(proto.winPayout);
        if (proto.drawPayout != null)
            drawPayout = DecimalUtils.decodeBigDecimal(proto.drawPayout);
        if (proto.priceAdjustment != null)
            priceAdjustment = DecimalUtils.decodeBigDecimal(proto.priceAdjustment);
        if (proto.tenorDuration != null)
            tenorDuration = proto.tenorDuration;
        if (proto.isTradable != null)
            isTradable = proto.isTradable;
    }

    public BigDecimal getWinPayout() {
        return winPayout;
    }

    public BigDecimal getDrawPayout() {
        return drawPayout;
    }

    public BigDecimal getPriceAdjustment() {
        return priceAdjustment;
    }

    public Integer getTenorDuration() {
        return tenorDuration;
    }

    public boolean isTradable() {
        return isTradable;
    }
}
