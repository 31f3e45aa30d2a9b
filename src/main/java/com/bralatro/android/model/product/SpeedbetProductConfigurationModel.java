/*
 * Holds a product's speedbet configuration: tenor bounds, stake-size limits split into up/down and
 * individual/concurrent, cancel and manual-settle thresholds, a settlement description, a list of
 * common trade sizes and market trading hours. createFrom builds a new instance and passes it to
 * updateFrom, which overwrites every field it handles from a ProductSpeedbetConfigurationProto
 * instead of merging. Market times are never taken from the message. Callers attach them
 * afterwards through setMarketTimes, which returns this so it can be chained onto createFrom.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.ProductTradingHours;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.ProductSpeedbetConfigurationProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SpeedbetProductConfigurationModel extends AModelObject {
    private String settlementDescription;


    private Integer minTenor;
    private Integer maxTenor;

    private BigDecimal minStakeSize;
    private BigDecimal maxStakeSizeIndividualUp;
    private BigDecimal maxStakeSizeIndividualDown;
    private BigDecimal maxStakeSizeConcurrentUp;
    private BigDecimal maxStakeSizeConcurrentDown;
    private BigDecimal cancelPercentage;
    private BigDecimal manualSettlePercentage;
    private Integer manualSettleAbsolute;

    /**
     * Not touched by updateFrom, so it stays null until setMarketTimes is called.
     */
    private List<ProductTradingHours> marketTimes;
    /**
     * No setter exists, so only updateFrom fills this list.
     */
    private ArrayList<BigDecimal> commonTradeSizes;

    public static SpeedbetProductConfigurationModel createFrom(ProductSpeedbetConfigurationProto vo) {
        return (new SpeedbetProductConfigurationModel()).updateFrom(vo);
    }

    /**
     * Fields are assigned without null checks, so the message's values replace the current ones
     * outright. The tenors, manualSettleAbsolute and settlementDescription are copied as they are.
     * The stake fields and commonTradeSizes are dereferenced, so the message must carry them.
     */
    public SpeedbetProductConfigurationModel updateFrom(ProductSpeedbetConfigurationProto vo) {
        minTenor = vo.minTenor;
        maxTenor = vo.maxTenor;

        // Each stake limit is built from intValue(), so the stored BigDecimal is a whole number
        // with scale 0. For example, 250 is stored as 250, not 250.00. The cancel and
        // manual-settle percentages keep whatever scale decodeBigDecimal produces.
        minStakeSize = new BigDecimal(vo.minStakeSize.intValue());
        maxStakeSizeIndividualUp = new BigDecimal(vo.maxStakeSizeIndividualUp.intValue());
        maxStakeSizeIndividualDown = new BigDecimal(vo.maxStakeSizeIndividualDown.intValue());
        maxStakeSizeConcurrentUp = new BigDecimal(vo.maxStakeSizeConcurrentUp.intValue());
        maxStakeSizeConcurrentDown = new BigDecimal(vo.maxStakeSizeConcurrentDown.intValue());
        cancelPercentage = DecimalUtils.decodeBigDecimal(vo.cancelPercentage);
        manualSettlePercentage = DecimalUtils.decodeBigDecimal(vo.manualSettlePercentage);
        manualSettleAbsolute = vo.manualSettleAbsolute;
        settlementDescription = vo.settlementDescription;

        // A new list is built on every update, so sizes from an earlier message never linger. An
        // empty repeated field gives an empty list, not null.
        commonTradeSizes = new ArrayList<>();
        for (DecimalProto protoValue : vo.commonTradeSizes) {
            commonTradeSizes.add(DecimalUtils.decodeBigDecimal(protoValue));
        }
        return this;
    }

    public Integer getMinTenor() {
        return minTenor;
    }

    public void setMinTenor(Integer minTenor) {
        this.minTenor = minTenor;
    }

    public Integer getMaxTenor() {
        return maxTenor;
    }

    public void setMaxTenor(Integer maxTenor) {
        this.maxTenor = maxTenor;
    }

    public BigDecimal getMinStakeSize() {
        return minStakeSize;
    }

    public void setMinStakeSize(BigDecimal minStakeSize) {
        this.minStakeSize = minStakeSize;
    }

    public BigDecimal getMaxStakeSizeIndividualUp() {
        return maxStakeSizeIndividualUp;
    }

    public void setMaxStakeSizeIndividualUp(BigDecimal maxStakeSizeIndividualUp) {
        this.maxStakeSizeIndividualUp = maxStakeSizeIndividualUp;
    }

    public BigDecimal getMaxStakeSizeIndividualDown() {
        return maxStakeSizeIndividualDown;
    }

    public void setMaxStakeSizeIndividualDown(BigDecimal maxStakeSizeIndividualDown) {
        this.maxStakeSizeIndividualDown = maxStakeSizeIndividualDown;
    }

    public BigDecimal getMaxStakeSizeConcurrentUp() {
        return maxStakeSizeConcurrentUp;
    }

    public void setMaxStakeSizeConcurrentUp(BigDecimal maxStakeSizeConcurrentUp) {
        this.maxStakeSizeConcurrentUp = maxStakeSizeConcurrentUp;
    }

    public BigDecimal getMaxStakeSizeConcurrentDown() {
        return maxStakeSizeConcurrentDown;
    }

    public void setMaxStakeSizeConcurrentDown(BigDecimal maxStakeSizeConcurrentDown) {
        this.maxStakeSizeConcurrentDown = maxStakeSizeConcurrentDown;
    }

    public BigDecimal getCancelPercentage() {
        return cancelPercentage;
    }

    public void setCancelPercentage(BigDecimal cancelPercentage) {
        this.cancelPercentage = cancelPercentage;
    }

    public BigDecimal getManualSettlePercentage() {
        return manualSettlePercentage;
    }

    public void setManualSettlePercentage(BigDecimal manualSettlePercentage) {
        this.manualSettlePercentage = manualSettlePercentage;
    }

    public Integer getManualSettleAbsolute() {
        return manualSettleAbsolute;
    }

    public void setManualSettleAbsolute(Integer manualSettleAbsolute) {
        this.manualSettleAbsolute = manualSettleAbsolute;
    }

    public List<ProductTradingHours> getMarketTimes() {
        return marketTimes;
    }

    public SpeedbetProductConfigurationModel setMarketTimes(List<ProductTradingHours> marketTimes) {
        this.marketTimes = marketTimes;
        return this;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this model until the
     * next updateFrom replaces the list.
     */
    public ArrayList<BigDecimal> getCommonTradeSizes() {
        return commonTradeSizes;
    }

    public void setSettlementDescription(String settlementDescription) {
        this.settlementDescription = settlementDescription;
    }

    public String getSettlementDescription() {
        return settlementDescription;
    }
}
