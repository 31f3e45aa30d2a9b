/*
 * Holds a Wire protobuf message with a product's fundamentals: a report-available flag, decimal
 * figures such as market cap, last close and fair value plus several scores, and two text ratings.
 * The nested Builder collects values through chained setters or by copying an existing message.
 * build then passes the builder to the private constructor, which copies the nine fields. Unset
 * fields stay null. equals and hashCode cover all nine fields, and the hash is cached in the
 * inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ProductFundamentalsProto
extends Message {

    /**
     * Published defaults for the two string fields, and below, false for isReportAvailable. The
     * constructor does not apply them, so unset fields stay null.
     */
    public static final String DEFAULT_LIQUIDITY = "";
    public static final String DEFAULT_VALUATIONRATING = "";
    /**
     * Every FieldOptions constant here sets valueSetFlagType to skipWhenNull. The six decimal
     * fields also map to java.math.BigDecimal through the type extension, while the two string
     * fields get only the flag. The class itself never reads these constants.
     */
    public static final FieldOptions FIELD_OPTIONS_MARKETCAP = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_LASTCLOSEPRICE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_VALUATIONRATING = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_VALUATIONSCORE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_FAIRVALUE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_FAIRVALUESCORE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_LIQUIDITY = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final FieldOptions FIELD_OPTIONS_LIQUIDITYSCORE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();
    public static final Boolean DEFAULT_ISREPORTAVAILABLE = false;
    /**
     * Tags 1 to 9 identify the fields on the wire. The decimal figures use the DecimalProto
     * message type rather than a scalar datatype.
     */
    @ProtoField(tag=1, type=Message.Datatype.BOOL)
    public final Boolean isReportAvailable;
    @ProtoField(tag=2)
    public final DecimalProto marketCap;
    @ProtoField(tag=3)
    public final DecimalProto lastClosePrice;
    @ProtoField(tag=4, type=Message.Datatype.STRING)
    public final String valuationRating;
    @ProtoField(tag=5)
    public final DecimalProto valuationScore;
    @ProtoField(tag=6)
    public final DecimalProto fairValue;
    @ProtoField(tag=7)
    public final DecimalProto fairValueScore;
    @ProtoField(tag=8, type=Message.Datatype.STRING)
    public final String liquidity;
    @ProtoField(tag=9)
    public final DecimalProto liquidityScore;

    /**
     * Calls super(builder) before copying the nine fields by reference. Nothing is copied deeply,
     * so the DecimalProto values are shared with the builder.
     */
    private ProductFundamentalsProto(Builder builder) {
        super(builder);
        this.isReportAvailable = builder.isReportAvailable;
        this.marketCap = builder.marketCap;
        this.lastClosePrice = builder.lastClosePrice;
        this.valuationRating = builder.valuationRating;
        this.valuationScore = builder.valuationScore;
        this.fairValue = builder.fairValue;
        this.fairValueScore = builder.fairValueScore;
        this.liquidity = builder.liquidity;
        this.liquidityScore = builder.liquidityScore;
    }

    /**
     * Equal only when all nine fields match through the inherited two-argument equals helper. Any
     * mismatch makes the negated chain return false.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ProductFundamentalsProto)) {
            return false;
        }
        ProductFundamentalsProto other = (ProductFundamentalsProto)object;
        return !(!equals(this.isReportAvailable, other.isReportAvailable) || !equals(this.marketCap, other.marketCap) || !equals(this.lastClosePrice, other.lastClosePrice) || !equals(this.valuationRating, other.valuationRating) || !equals(this.valuationScore, other.valuationScore) || !equals(this.fairValue, other.fairValue) || !equals(this.fairValueScore, other.fairValueScore) || !equals(this.liquidity, other.liquidity) || !equals(this.liquidityScore, other.liquidityScore)) ? true : false;
    }

    /**
     * Folds the nine field hashes in declaration order, multiplying by 37 before each addition and
     * using 0 for null. Example: a message with every field null hashes to 0, which is also the
     * not-yet-computed marker, so that hash is recomputed on each call instead of being cached.
     * With only isReportAvailable set to true, the 1231 from Boolean.hashCode is multiplied by 37
     * eight times, overflowing int along the way.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = ((((((((this.isReportAvailable != null ? this.isReportAvailable.hashCode() : 0) * 37 + (this.marketCap != null ? this.marketCap.hashCode() : 0)) * 37 + (this.lastClosePrice != null ? this.lastClosePrice.hashCode() : 0)) * 37 + (this.valuationRating != null ? this.valuationRating.hashCode() : 0)) * 37 + (this.valuationScore != null ? this.valuationScore.hashCode() : 0)) * 37 + (this.fairValue != null ? this.fairValue.hashCode() : 0)) * 37 + (this.fairValueScore != null ? this.fairValueScore.hashCode() : 0)) * 37 + (this.liquidity != null ? this.liquidity.hashCode() : 0)) * 37 + (this.liquidityScore != null ? this.liquidityScore.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Builder whose public fields can be assigned directly or through setters. Each setter stores
     * its argument, null included, and returns this for chaining.
     */
    public static final class Builder
    extends Message.Builder<ProductFundamentalsProto> {
        public Boolean isReportAvailable;
        public DecimalProto marketCap;
        public DecimalProto lastClosePrice;
        public String valuationRating;
        public DecimalProto valuationScore;
        public DecimalProto fairValue;
        public DecimalProto fairValueScore;
        public String liquidity;
        public DecimalProto liquidityScore;

        public Builder() {
        }

        /**
         * Copies every field from an existing message so a few can be changed before rebuilding. A
         * null message leaves all fields null once super(message) has run.
         */
        public Builder(ProductFundamentalsProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.isReportAvailable = message.isReportAvailable;
            this.marketCap = message.marketCap;
            this.lastClosePrice = message.lastClosePrice;
            this.valuationRating = message.valuationRating;
            this.valuationScore = message.valuationScore;
            this.fairValue = message.fairValue;
            this.fairValueScore = message.fairValueScore;
            this.liquidity = message.liquidity;
            this.liquidityScore = message.liquidityScore;
        }

        public Builder isReportAvailable(Boolean isReportAvailable) {
            this.isReportAvailable = isReportAvailable;
            return this;
        }

        public Builder marketCap(DecimalProto marketCap) {
            this.marketCap = marketCap;
            return this;
        }

        public Builder lastClosePrice(DecimalProto lastClosePrice) {
            this.lastClosePrice = lastClosePrice;
            return this;
        }

        public Builder valuationRating(String valuationRating) {
            this.valuationRating = valuationRating;
            return this;
        }

        public Builder valuationScore(DecimalProto valuationScore) {
            this.valuationScore = valuationScore;
            return this;
        }

        public Builder fairValue(DecimalProto fairValue) {
            this.fairValue = fairValue;
            return this;
        }

        public Builder fairValueScore(DecimalProto fairValueScore) {
            this.fairValueScore = fairValueScore;
            return this;
        }

        public Builder liquidity(String liquidity) {
            this.liquidity = liquidity;
            return this;
        }

        public Builder liquidityScore(DecimalProto liquidityScore) {
            this.liquidityScore = liquidityScore;
            return this;
        }

        /**
         * Later changes to this builder do not alter the returned message, whose final fields are
         * set in the constructor, though nested DecimalProto objects remain shared.
         */
        public ProductFundamentalsProto build() {
            return new ProductFundamentalsProto(this);
        }
    }

}
