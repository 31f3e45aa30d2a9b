/*
 * Holds a product's trading configuration decoded from a ProductFinancialConfigurationV6Proto:
 * currencies, precisions, quantity bounds, order permissions, GSLO and minimum-distance settings,
 * commission details and margin tiers. createFrom makes a fresh instance and hands it to
 * updateFrom. updateFrom copies plain values, decodes decimal fields through
 * DecimalUtils.decodeBigDecimal, and turns the proto's cumulative tier limits into per-tier sizes.
 * updateFrom can run again on an existing instance, but a missing bear-trading flag or missing
 * commission details keep the earlier value, and the stake and units precisions are never touched
 * by it. Most setters return this so an instance can be built or adjusted in one expression.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.ProductFinancialConfigurationV6Proto;
import com.bralatro.iphone.api.protos.attributes.TieredMarginRateProto;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field starts at its Java default (null, false or 0) until updateFrom or a setter writes
 * it.
 */
public class FinancialConfigurationModel extends AModelObject {

    private String priceCurrency;
    private String pairCurrency;
    /**
     * Set only through setStakeDecimalPoints and setUnitsDecimalPoints; updateFrom never writes
     * these two, so they survive a refresh from the proto.
     */
    private int stakeDecimalPoints;
    private int unitsDecimalPoints;
    /**
     * These three precisions come only from the proto and have no setters, so they stay 0 until
     * updateFrom runs.
     */
    private int amountNumberOfDecimals;
    private int pointsNumberOfDecimals;
    private int leverageNumberOfDecimals;

    private BigDecimal amountSmallestFraction;
    private BigDecimal fractionalPartRatio;
    private BigDecimal maxQuantity;
    private BigDecimal minQuantity;

    private boolean isShortingAvailable;
    /**
     * updateFrom leaves this flag unchanged when the proto sends no value for it, so a fresh
     * instance reports false in that case.
     */
    private boolean isBearTradingAvailable;
    private boolean isPositionIncreasingDisallowed;
    private boolean isStopEntryAllowed;

    private boolean isMarketOrderAllowed;
    private boolean isLimitOrderAllowed;
    private boolean isTakeProfitOrderAllowed;
    private boolean isRegularStopLossOrderAllowed;
    private boolean isTrailingStopLossOrderAllowed;
    private boolean isGuaranteedStopLossOrderAllowed;


    private boolean isManualProduct;

    private boolean applyGSLOMarginBuffer;
    private boolean applyLimitEntryMinDistance;
    private boolean applyStopEntryMinDistance;
    private boolean applyStopLossMinDistance;
    private boolean applyTakeProfitMinDistance;
    private BigDecimal gsloClusterLimit;
    private BigDecimal gsloMaxLongPositionSize;
    private BigDecimal gsloMaxShortPositionSize;
    private BigDecimal gsloPremiumRefund;

    private BigDecimal limitEntryMinDistance;
    private BigDecimal maxStrikePriceDistance;
    private BigDecimal takeProfitMinDistance;

    private CommissionDetailsModel commissionDetails;
    /**
     * Rebuilt from the lowest tier up on every updateFrom. A tier whose upper limit is null gets a
     * part of Long.MAX_VALUE, meaning no upper bound, and the last fallback tier has one too.
     */
    private List<TieredMarginRate> tieredMarginRates;

    private BigDecimal pointRoundingFactor;

    /**
     * Writes the id field inherited from AModelObject and returns this; updateFrom never sets the
     * id.
     */
    public FinancialConfigurationModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public FinancialConfigurationModel setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
        return this;
    }

    public String getPairCurrency() {
        return pairCurrency;
    }

    public FinancialConfigurationModel setPairCurrency(String pairCurrency) {
        this.pairCurrency = pairCurrency;
        return this;
    }

    public int getStakeDecimalPoints() {
        return stakeDecimalPoints;
    }

    public FinancialConfigurationModel setStakeDecimalPoints(int stakeDecimalPoints) {
        this.stakeDecimalPoints = stakeDecimalPoints;
        return this;
    }

    public int getUnitsDecimalPoints() {
        return unitsDecimalPoints;
    }

    public FinancialConfigurationModel setUnitsDecimalPoints(int unitsDecimalPoints) {
        this.unitsDecimalPoints = unitsDecimalPoints;
        return this;
    }

    public int getAmountNumberOfDecimals() {
        return amountNumberOfDecimals;
    }

    public int getPointsNumberOfDecimals() {
        return pointsNumberOfDecimals;
    }

    public int getLeverageNumberOfDecimals() {
        return leverageNumberOfDecimals;
    }

    public BigDecimal getAmountSmallestFraction() {
        return amountSmallestFraction;
    }

    public FinancialConfigurationModel setAmountSmallestFraction(BigDecimal amountSmallestFraction) {
        this.amountSmallestFraction = amountSmallestFraction;
        return this;
    }

    public BigDecimal getFractionalPartRatio() {
        return fractionalPartRatio;
    }

    public FinancialConfigurationModel setFractionalPartRatio(BigDecimal fractionalPartRatio) {
        this.fractionalPartRatio = fractionalPartRatio;
        return this;
    }

    /**
     * getIsShortingAvailable and isShortingAvailable below read the same field. The getApply and
     * isApply pairs, and both position-increasing getters, also read one shared field.
     */
    public boolean getIsShortingAvailable() {
        return isShortingAvailable;
    }

    public FinancialConfigurationModel setIsShortingAvailable(boolean shortingAvailable) {
        isShortingAvailable = shortingAvailable;
        return this;
    }

    public boolean getIsBearTradingAvailable() {
        return isBearTradingAvailable;
    }

    public FinancialConfigurationModel setIsBearTradingAvailable(boolean bearTradingAvailable) {
        isBearTradingAvailable = bearTradingAvailable;
        return this;
    }

    public boolean getIsPositionIncreasingDisallowed() {
        return isPositionIncreasingDisallowed;
    }

    public FinancialConfigurationModel setIsPositionIncreasingDisallowed(boolean positionIncreasingDisallowed) {
        isPositionIncreasingDisallowed = positionIncreasingDisallowed;
        return this;
    }

    public boolean isStopEntryAllowed() {
        return isStopEntryAllowed;
    }

    public FinancialConfigurationModel setStopEntryAllowed(boolean stopEntryAllowed) {
        isStopEntryAllowed = stopEntryAllowed;
        return this;
    }

    public boolean isMarketOrderAllowed() {
        return isMarketOrderAllowed;
    }

    public boolean isLimitOrderAllowed() {
        return isLimitOrderAllowed;
    }

    public boolean isTakeProfitOrderAllowed() {
        return isTakeProfitOrderAllowed;
    }

    public boolean isRegularStopLossOrderAllowed() {
        return isRegularStopLossOrderAllowed;
    }

    public boolean isTrailingStopLossOrderAllowed() {
        return isTrailingStopLossOrderAllowed;
    }

    public boolean isGuaranteedStopLossOrderAllowed() {
        return isGuaranteedStopLossOrderAllowed;
    }

    public boolean getIsManualProduct() {
        return isManualProduct;
    }

    public FinancialConfigurationModel setIsManualProduct(boolean manualProduct) {
        isManualProduct = manualProduct;
        return this;
    }

    public BigDecimal getMaxQuantity() {
        return maxQuantity;
    }

    public FinancialConfigurationModel setMaxQuantity(BigDecimal maxQuantity) {
        this.maxQuantity = maxQuantity;
        return this;
    }

    public BigDecimal getMinQuantity() {
        return minQuantity;
    }

    public FinancialConfigurationModel setMinQuantity(BigDecimal minQuantity) {
        this.minQuantity = minQuantity;
        return this;
    }

    /**
     * Returns the field itself, so a caller that edits the list changes this model's tiers until
     * the next updateFrom replaces the list.
     */
    public List<TieredMarginRate> getTieredMarginRates() {
        return tieredMarginRates;
    }

    public boolean getApplyGSLOMarginBuffer() {
        return applyGSLOMarginBuffer;
    }

    public boolean getApplyLimitEntryMinDistance() {
        return applyLimitEntryMinDistance;
    }

    public boolean getApplyStopEntryMinDistance() {
        return applyStopEntryMinDistance;
    }

    public boolean getApplyStopLossMinDistance() {
        return applyStopLossMinDistance;
    }

    public boolean getApplyTakeProfitMinDistance() {
        return applyTakeProfitMinDistance;
    }

    public BigDecimal getGsloClusterLimit() {
        return gsloClusterLimit;
    }

    public BigDecimal getGsloMaxLongPositionSize() {
        return gsloMaxLongPositionSize;
    }

    public BigDecimal getGsloMaxShortPositionSize() {
        return gsloMaxShortPositionSize;
    }

    public BigDecimal getGsloPremiumRefund() {
        return gsloPremiumRefund;
    }

    public BigDecimal getLimitEntryMinDistance() {
        return limitEntryMinDistance;
    }

    public BigDecimal getTakeProfitMinDistance() {
        return takeProfitMinDistance;
    }

    public boolean isShortingAvailable() {
        return isShortingAvailable;
    }

    public boolean isApplyGSLOMarginBuffer() {
        return applyGSLOMarginBuffer;
    }

    public boolean isApplyLimitEntryMinDistance() {
        return applyLimitEntryMinDistance;
    }

    public boolean isApplyStopEntryMinDistance() {
        return applyStopEntryMinDistance;
    }

    public boolean isApplyStopLossMinDistance() {
        return applyStopLossMinDistance;
    }

    public boolean isApplyTakeProfitMinDistance() {
        return applyTakeProfitMinDistance;
    }

    public boolean isPositionIncreasingDisallowed() {
        return isPositionIncreasingDisallowed;
    }

    /**
     * Because the instance is new, any field that updateFrom skips keeps its default, for example
     * false for the bear-trading flag when the proto omits it.
     */
    public static FinancialConfigurationModel createFrom(ProductFinancialConfigurationV6Proto proto) {
        FinancialConfigurationModel m = new FinancialConfigurationModel();
        return m.updateFrom(proto);
    }

    public CommissionDetailsModel getCommissionDetails() {
        return commissionDetails;
    }

    /**
     * Returns void, unlike most setters here. updateFrom overwrites this value only when the proto
     * carries commission details.
     */
    public void setCommissionDetails(CommissionDetailsModel commissionDetails) {
        this.commissionDetails = commissionDetails;
    }

    public BigDecimal getPointRoundingFactor() {
        return pointRoundingFactor;
    }

    public BigDecimal getMaxStrikePriceDistance(){ return maxStrikePriceDistance; }

    /**
     * Copies every proto-backed field onto this instance and returns it. Decimal values pass
     * through DecimalUtils.decodeBigDecimal, while ints and booleans are assigned directly.
     */
    public FinancialConfigurationModel updateFrom(ProductFinancialConfigurationV6Proto proto) {
        priceCurrency = proto.priceCurrency;
        pairCurrency = proto.pairCurrency;
        amountSmallestFraction = DecimalUtils.decodeBigDecimal(proto.amountSmallestFraction);
        fractionalPartRatio = DecimalUtils.decodeBigDecimal(proto.fractionalPartRatio);
        maxQuantity = DecimalUtils.decodeBigDecimal(proto.maxQuantity);
        minQuantity = DecimalUtils.decodeBigDecimal(proto.minQuantity);

        amountNumberOfDecimals = proto.amountNumberOfDecimals;
        pointsNumberOfDecimals = proto.pointsNumberOfDecimals;
        leverageNumberOfDecimals = proto.leverageNumberOfDecimals;

        pointRoundingFactor = DecimalUtils.decodeBigDecimal(proto.pointRoundingFactor);
	    maxStrikePriceDistance = DecimalUtils.decodeBigDecimal(proto.maxStrikePriceDistance);

        isShortingAvailable = proto.isShortingAvailable;
        isPositionIncreasingDisallowed = proto.isPositionIncreasingDisallowed;
        isManualProduct = proto.isManualProduct;
        // A missing flag keeps the current value instead of resetting it, so on a reused instance
        // an earlier true survives an update that leaves the flag out.
        if(proto.isBearTradingAvailable != null) {
            isBearTradingAvailable = proto.isBearTradingAvailable;
        }

        isMarketOrderAllowed = proto.isMarketOrderAllowed;
        isLimitOrderAllowed = proto.isLimitOrderAllowed;
        isStopEntryAllowed = proto.isStopEntryAllowed;
        isTakeProfitOrderAllowed = proto.isTakeProfitOrderAllowed;
        isRegularStopLossOrderAllowed = proto.isRegularStopLossOrderAllowed;
        isTrailingStopLossOrderAllowed = proto.isTrailingStopLossOrderAllowed;
        isGuaranteedStopLossOrderAllowed = proto.isGuaranteedStopLossOrderAllowed;

        applyGSLOMarginBuffer = proto.applyGSLOMarginBuffer;
        applyLimitEntryMinDistance = proto.applyLimitEntryMinDistance;
        applyStopEntryMinDistance = proto.applyStopEntryMinDistance;
        applyStopLossMinDistance = proto.applyStopLossMinDistance;
        applyTakeProfitMinDistance = proto.applyTakeProfitMinDistance;
        gsloClusterLimit = DecimalUtils.decodeBigDecimal(proto.gsloClusterLimit);
        gsloMaxLongPositionSize = DecimalUtils.decodeBigDecimal(proto.gsloMaxLongPositionSize);
        gsloMaxShortPositionSize = DecimalUtils.decodeBigDecimal(proto.gsloMaxShortPositionSize);
        gsloPremiumRefund = DecimalUtils.decodeBigDecimal(proto.gsloPremiumRefund);

        limitEntryMinDistance = DecimalUtils.decodeBigDecimal(proto.limitEntryMinDistance);
        takeProfitMinDistance = DecimalUtils.decodeBigDecimal(proto.TakeProfitMinDistance);
        // A fresh list each time, so tiers from an earlier update never mix with the current ones.
        // The loop below needs proto.tieredMarginRates to be non-null, since iterating over null
        // throws.
        tieredMarginRates = new ArrayList<>();
        // each tier's part is the distance from the previous upper limit; a tier without a limit ends the list
        BigDecimal runningLimit = BigDecimal.ZERO;
        // For limits 5, 50 and none, the parts come out as 5 - 0 = 5, 50 - 5 = 45 and
        // Long.MAX_VALUE. Any tier after the unlimited one is ignored. A part is positive only
        // when each limit is larger than the one before.
        for (TieredMarginRateProto p : proto.tieredMarginRates) {
            TieredMarginRate r = new TieredMarginRate();
            // The limit passes through intValue() before becoming a BigDecimal, so only its int
            // value is used for the subtraction.
            BigDecimal limit = p.upperLimitUnits != null ? BigDecimal.valueOf(p.upperLimitUnits.intValue()) : null;
            r.marginRate = DecimalUtils.decodeBigDecimal(p.marginRate);
            if (null == limit) {
                // runningLimit becomes null so the check after add stops the loop right after this
                // unbounded tier is stored.
                r.marginPart = BigDecimal.valueOf(Long.MAX_VALUE);
                runningLimit = null;
            } else {
                r.marginPart = limit.subtract(runningLimit);
                runningLimit = limit;
            }
            tieredMarginRates.add(r);
            //noinspection ConstantConditions
            if (null == runningLimit) break;
        }

        // Tests the proto's list, not the one just built, so the fallback applies only when the
        // proto sent no tiers at all.
        if (proto.tieredMarginRates.size() == 0) {
            // no tiers given: fall back to fixed 3%, 5% and 7% margin tiers
            TieredMarginRate r1 = new TieredMarginRate();
            // BigDecimal.valueOf(double) goes through Double.toString, so these rates are exactly
            // 0.03, 0.05 and 0.07. With parts 5, 45 and unbounded, the tiers cover units 0 to 5, 5
            // to 50 and everything above 50.
            r1.marginRate = BigDecimal.valueOf(0.03);
            r1.marginPart = BigDecimal.valueOf(5);
            tieredMarginRates.add(r1);

            TieredMarginRate r2 = new TieredMarginRate();
            r2.marginRate = BigDecimal.valueOf(0.05);
            r2.marginPart = BigDecimal.valueOf(45);
            tieredMarginRates.add(r2);

            TieredMarginRate r3 = new TieredMarginRate();
            r3.marginRate = BigDecimal.valueOf(0.07);
            r3.marginPart = BigDecimal.valueOf(Long.MAX_VALUE);
            tieredMarginRates.add(r3);
        }

        // Missing commission details keep whatever an earlier update stored; on a fresh instance
        // the field stays null.
        if (proto.commissionDetails != null) {
            commissionDetails = CommissionDetailsModel.createFrom(proto.commissionDetails);
        }
        return this;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing model and can
     * only be created through one, as updateFrom does.
     */
    public class TieredMarginRate {
        public BigDecimal marginPart; //size of this tier, Long.MAX_VALUE for the last one
        /**
         * Decoded from the proto tier's marginRate, or 0.03, 0.05 or 0.07 for the fallback tiers.
         */
        public BigDecimal marginRate;
    }

}
