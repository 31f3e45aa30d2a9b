/*
 * Holds the static binary product limits and lists decoded from a configuration proto. createFrom
 * builds a fresh model, and updateFrom overwrites every decoded field, so a second call replaces
 * the values rather than merging them. Market times are not read from the proto and are supplied
 * separately through setMarketTimes.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductTradingHours;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.ProductBinaryConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BinaryProductConfigurationModel extends AModelObject {

    private BigDecimal maxExposureLimit;
    private BigDecimal maxStakeSize;
    private BigDecimal maxStakeSizeConcurrent;
    private BigDecimal minStakeSize;

    private List<ProductTradingHours> marketTimes;
    private List<ProductCode> relatedProducts;
    private ArrayList<BigDecimal> commonTradeSizes;

    private Integer tradeExclusionPeriod;
    private String settleDesciption;
    private Integer stakeNumberOfDecimals;

    public static BinaryProductConfigurationModel createFrom(final ProductBinaryConfigurationProto vo) {
        return new BinaryProductConfigurationModel().updateFrom(vo);
    }

    /**
     * Returns this so createFrom can chain it. Each call reassigns all scalar fields with no null
     * checks and builds new lists, so lists handed out earlier keep their old contents.
     */
    public BinaryProductConfigurationModel updateFrom(final ProductBinaryConfigurationProto vo) {
        maxExposureLimit = DecimalUtils.decodeBigDecimal(vo.maxExposureLimit);
        maxStakeSize = DecimalUtils.decodeBigDecimal(vo.maxStakeSize);
        maxStakeSizeConcurrent = DecimalUtils.decodeBigDecimal(vo.maxStakeSizeConcurrent);
        minStakeSize = DecimalUtils.decodeBigDecimal(vo.minStakeSize);
        tradeExclusionPeriod = vo.tradingExclusionPeriod;
        settleDesciption = vo.SettlementDescription;
        stakeNumberOfDecimals = vo.stakeNumberOfDecimals;
        relatedProducts = new ArrayList<>();
        for (ProductCodeProto vo2 : vo.relatedProducts) {
            relatedProducts.add(ProductCode.createFrom(vo2));
        }
        // Trade sizes keep the proto's order.
        commonTradeSizes = new ArrayList<>();
        for (DecimalProto vo2 : vo.commonTradeSizes) {
            commonTradeSizes.add(DecimalUtils.decodeBigDecimal(vo2));
        }
        return this;
    }

    /**
     * Stored as given; updateFrom never touches it, so it survives later configuration updates.
     */
    public void setMarketTimes(List<ProductTradingHours> marketTimes) {
        this.marketTimes = marketTimes;
    }

    public BigDecimal getMaxExposureLimit() {
        return maxExposureLimit;
    }

    public BigDecimal getMaxStakeSize() {
        return maxStakeSize;
    }

    public BigDecimal getMaxStakeSizeConcurrent() {
        return maxStakeSizeConcurrent;
    }

    public BigDecimal getMinStakeSize() {
        return minStakeSize;
    }

    public List<ProductTradingHours> getMarketTimes() {
        return marketTimes;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this model.
     */
    public List<ProductCode> getRelatedProducts() {
        return relatedProducts;
    }

    public Integer getTradeExclusionPeriod() {
        return tradeExclusionPeriod;
    }

    public String getSettleDesciption() {
        return settleDesciption;
    }

    public Integer getStakeNumberOfDecimals() {
        return stakeNumberOfDecimals;
    }

    /**
     * The same list object is returned; the next updateFrom replaces it rather than altering it.
     */
    public ArrayList<BigDecimal> getCommonTradeSizes() {
        return commonTradeSizes;
    }

}
