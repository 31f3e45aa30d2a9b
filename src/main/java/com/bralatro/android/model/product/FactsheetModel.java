/*
 * Holds a product's factsheet data: type, country, currency, position and quantity limits,
 * pending-order cluster settings, carry and borrow rates, trading hours and a key information
 * document reference. updateFrom copies seventeen fields from a ProductFactsheetV7Proto and
 * overwrites earlier values even when the proto field is null. The remaining fields are set only
 * through setters that return this, so they can be chained. getKeyInformationDocDataSource derives
 * a non-null source when the proto supplied none.
 */
package com.bralatro.android.model.product;

import android.support.annotation.NonNull;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.ProductTradingHours;
import com.bralatro.iphone.api.protos.attributes.KeyInformationDocDataSourceProto;
import com.bralatro.iphone.api.protos.attributes.ProductFactsheetV7Proto;
import com.bralatro.iphone.api.protos.attributes.ValueTypeProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class FactsheetModel extends AModelObject {

    private String type;
    private String subType;
    private String country;
    /**
     * maxPositionSizeShort, maxPositionSizeLong, pendingOrderClusterRange and
     * pendingOrderClusterLimit are never touched by updateFrom; only their setters assign them, so
     * they keep their values across proto updates.
     */
    private BigDecimal maxPositionSizeShort;
    private BigDecimal maxPositionSizeLong;
    private BigDecimal maxQuantity;
    private String currency;
    private BigDecimal pendingOrderClusterRange;
    private ValueTypeProto pendingOrderClusterRangeType;
    private BigDecimal pendingOrderClusterLimit;
    private boolean applyCarryCost;
    private String commissionDetailStr1;
    private String commissionDetailStr2;
    private BigDecimal carryRateBid;
    private BigDecimal carryRateOffer;
    private Date carryRateDate;
    private BigDecimal borrowCostRate;
    private BigDecimal carryRateBidPointsAdjustment;
    private BigDecimal carryRateOfferPointsAdjustment;
    /**
     * Filled only by setMarketTimes, which stores the reference it is given; updateFrom leaves it
     * unchanged.
     */
    private List<ProductTradingHours> marketTimes;
    private String keyInformationDocURL;
    /**
     * May hold null after an update; callers should read it through
     * getKeyInformationDocDataSource, which replaces null with a derived value.
     */
    private KeyInformationDocDataSourceProto keyInformationDocDataSource;

    public FactsheetModel() {
        super();
    }

    /**
     * Writes the id field inherited from AModelObject and returns this so it chains with the other
     * setters.
     */
    public FactsheetModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getType() {
        return type;
    }

    public FactsheetModel setType(String type) {
        this.type = type;
        return this;
    }

    public String getSubType() {
        return subType;
    }

    public String getCountry() {
        return country;
    }

    public FactsheetModel setCountry(String country) {
        this.country = country;
        return this;
    }

    public BigDecimal getMaxQuantity() {
        return maxQuantity;
    }

    public List<ProductTradingHours> getMarketTimes() {
        return marketTimes;
    }

    public FactsheetModel setMarketTimes(List<ProductTradingHours> marketTimes) {
        this.marketTimes = marketTimes;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public FactsheetModel setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public boolean getApplyCarryCost() {
        return applyCarryCost;
    }

    public String getCommissionDetailStr1() {
        return commissionDetailStr1;
    }

    public String getCommissionDetailStr2() {
        return commissionDetailStr2;
    }

    public BigDecimal getPendingOrderClusterRange() {
        return pendingOrderClusterRange;
    }

    public FactsheetModel setPendingOrderClusterRange(BigDecimal pendingOrderClusterRange) {
        this.pendingOrderClusterRange = pendingOrderClusterRange;
        return this;
    }

    public ValueTypeProto getPendingOrderClusterRangeType() {
        return pendingOrderClusterRangeType;
    }

    public BigDecimal getPendingOrderClusterLimit() {
        return pendingOrderClusterLimit;
    }

    public FactsheetModel setPendingOrderClusterLimit(BigDecimal pendingOrderClusterLimit) {
        this.pendingOrderClusterLimit = pendingOrderClusterLimit;
        return this;
    }

    public BigDecimal getMaxPositionSizeShort() {
        return maxPositionSizeShort;
    }

    public FactsheetModel setMaxPositionSizeShort(BigDecimal maxPositionSizeShort) {
        this.maxPositionSizeShort = maxPositionSizeShort;
        return this;
    }

    public BigDecimal getMaxPositionSizeLong() {
        return maxPositionSizeLong;
    }

    public FactsheetModel setMaxPositionSizeLong(BigDecimal maxPositionSizeLong) {
        this.maxPositionSizeLong = maxPositionSizeLong;
        return this;
    }

    public BigDecimal getCarryRateBid() {
        return carryRateBid;
    }

    public BigDecimal getCarryRateOffer() {
        return carryRateOffer;
    }

    public BigDecimal getBorrowCostRate() {
        return borrowCostRate;
    }

    public Date getCarryRateDate() {
        return carryRateDate;
    }

    public BigDecimal getCarryRateBidPointsAdjustment() {
        return carryRateBidPointsAdjustment;
    }

    public BigDecimal getCarryRateOfferPointsAdjustment() {
        return carryRateOfferPointsAdjustment;
    }

    public String getKeyInformationDocURL() {
        return keyInformationDocURL;
    }

    @NonNull
    public KeyInformationDocDataSourceProto getKeyInformationDocDataSource() {
        // With no source from the proto, the URL decides: a null URL gives DOCUMENT_NOT_AVAILABLE
        // and any non-null URL gives HTTP_PDF_BYTES, so the method never returns null.
        if (keyInformationDocDataSource == null) {
            return keyInformationDocURL == null ? KeyInformationDocDataSourceProto.DOCUMENT_NOT_AVAILABLE
                    : KeyInformationDocDataSourceProto.HTTP_PDF_BYTES;
        }
        return keyInformationDocDataSource;
    }

    public static FactsheetModel createFrom(ProductFactsheetV7Proto protoMessage) {
        // Fields that updateFrom does not assign stay at their defaults on this fresh instance
        // until a setter is called.
        return new FactsheetModel().updateFrom(protoMessage);
    }

    /**
     * Updates the FactsheetModel object with data retrieved from a factsheet
     *
     * @param protoMessage the proto factsheet
     * @return this factsheet model
     */
    public FactsheetModel updateFrom(ProductFactsheetV7Proto protoMessage) {
        // These assignments are unconditional, so a reused model takes the proto's nulls and loses
        // its earlier values for these fields.
        type = protoMessage.type;
        subType = protoMessage.subType;
        country = protoMessage.country;
        maxQuantity = DecimalUtils.decodeBigDecimal(protoMessage.maxQuantity);
        currency = protoMessage.currency;
        applyCarryCost = protoMessage.applyCarryCost;
        commissionDetailStr1 = protoMessage.commissionDetailStr1;
        commissionDetailStr2 = protoMessage.commissionDetailStr2;
        pendingOrderClusterRangeType = protoMessage.pendingOrderClusterRangeType;
        // Each optional value is decoded only when present and is otherwise set to null, which
        // clears any value from a previous update.
        carryRateBid = null == protoMessage.carryRateBid ? null : DecimalUtils.decodeBigDecimal(protoMessage.carryRateBid);
        carryRateOffer = null == protoMessage.carryRateOffer ? null : DecimalUtils.decodeBigDecimal(protoMessage.carryRateOffer);
        // The date goes through DateTimeTranslators rather than DecimalUtils, unlike the
        // neighbouring rate fields.
        carryRateDate = null == protoMessage.carryRateDate ? null : DateTimeTranslators.decodeDateTime(protoMessage.carryRateDate);
        borrowCostRate = null == protoMessage.borrowCostRate ? null : DecimalUtils.decodeBigDecimal(protoMessage.borrowCostRate);
        carryRateBidPointsAdjustment = null == protoMessage.carryRateBidPointsAdjustment ? null : DecimalUtils.decodeBigDecimal(protoMessage.carryRateBidPointsAdjustment);
        carryRateOfferPointsAdjustment = null == protoMessage.carryRateOfferPointsAdjustment ? null : DecimalUtils.decodeBigDecimal(protoMessage.carryRateOfferPointsAdjustment);
        keyInformationDocURL = protoMessage.keyInformationDocURL;
        // Stored exactly as received, including null; the getter above supplies the fallback.
        keyInformationDocDataSource = protoMessage.keyInformationDocDataSource;
        // Returns this so createFrom can construct and fill the model in one expression.
        return this;
    }
}
