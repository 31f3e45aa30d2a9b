/*
 * Holds a product's binary trading settings taken from a DynamicProductBinaryConfigurationProto:
 * findable and tradeable flags, a decimal-place count, three proportion limits and a mid-quote
 * precision flag. createFrom builds a fresh instance and hands it to updateFrom, which copies only
 * the fields the message carries. Because of that, one instance can be refreshed by a series of
 * partial messages. Setters and getters give direct access to the other fields, but the precision
 * flag can only change through updateFrom.
 */
package com.bralatro.android.model.product;

import com.bralatro.iphone.api.protos.attributes.DynamicProductBinaryConfigurationProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;

import java.math.BigDecimal;

public class DynamicProductBinaryConfigurationModel {

    private boolean findable;

    private boolean tradeable;
    private int decimalPoint;

    private BigDecimal maxTradeSizeProportion;
    private BigDecimal maxConcurrentTradeSizeProportion;
    private BigDecimal maxExposureProportion;
    /**
     * No setter exists for this flag, so updateFrom is the only way it moves from its default of
     * false.
     */
    private boolean quoteMidToExtraPrecision;

    public void setFindable(boolean findable) {
        this.findable = findable;
    }

    public void setTradeable(boolean tradeable) {
        this.tradeable = tradeable;
    }

    public void setDecimalPoint(int decimalPoint) {
        this.decimalPoint = decimalPoint;
    }

    public void setMaxTradeSizeProportion(BigDecimal maxTradeSizeProportion) {
        this.maxTradeSizeProportion = maxTradeSizeProportion;
    }

    public void setMaxConcurrentTradeSizeProportion(BigDecimal maxConcurrentTradeSizeProportion) {
        this.maxConcurrentTradeSizeProportion = maxConcurrentTradeSizeProportion;
    }

    public void setMaxExposureProportion(BigDecimal maxExposureProportion) {
        this.maxExposureProportion = maxExposureProportion;
    }

    public BigDecimal getMaxExposureProportion() {
        return maxExposureProportion;
    }

    public boolean isFindable() {
        return findable;
    }

    public boolean isTradeable() {
        return tradeable;
    }

    public int getDecimalPoint() {
        return decimalPoint;
    }

    public BigDecimal getMaxTradeSizeProportion() {
        return maxTradeSizeProportion;
    }

    public BigDecimal getMaxConcurrentTradeSizeProportion() {
        return maxConcurrentTradeSizeProportion;
    }

    public boolean isQuoteMidToExtraPrecision() {
        return quoteMidToExtraPrecision;
    }

    public static DynamicProductBinaryConfigurationModel createFrom(DynamicProductBinaryConfigurationProto vo) {
        return (new DynamicProductBinaryConfigurationModel()).updateFrom(vo);
    }

    /**
     * Each proto field is checked for null before it is copied, so a field the message leaves out
     * keeps its current value rather than being cleared. On a fresh instance that means false, 0
     * or null. Example: a message with only tradable set to true flips tradeable and leaves the
     * three proportions and decimalPoint as they were. Returns this so createFrom can chain it.
     */
    public DynamicProductBinaryConfigurationModel updateFrom(DynamicProductBinaryConfigurationProto vo) {
        if (vo.findable != null) findable = vo.findable;
        if (vo.tradable != null) tradeable = vo.tradable;
        if (vo.decimalPoints != null) decimalPoint = vo.decimalPoints;
        if (vo.maxTradeSizeProportion != null) maxTradeSizeProportion = DecimalUtils.decodeBigDecimal(vo.maxTradeSizeProportion);
        if (vo.maxConcurrentTradeSizeProportion != null) maxConcurrentTradeSizeProportion = DecimalUtils.decodeBigDecimal(vo.maxConcurrentTradeSizeProportion);
        if (vo.maxExposureProportion != null) maxExposureProportion = DecimalUtils.decodeBigDecimal(vo.maxExposureProportion);
        if (vo.quoteMidToExtraPrecision != null) quoteMidToExtraPrecision = vo.quoteMidToExtraPrecision;
        return this;
    }
}
