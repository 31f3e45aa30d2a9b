/*
 * Immutable Wire protobuf message for a product's binary trading configuration. It holds four
 * required DecimalProto limits on stake size and exposure, two required integers, two repeated
 * lists and two optional strings. The nested Builder collects values through chained setters, and
 * build() runs checkRequiredFields before calling the private constructor. That constructor copies
 * scalars directly and takes unmodifiable copies of both lists. Going the other way,
 * Builder(message) takes fresh copies of the lists, so adding to or removing from a builder's list
 * never changes the message it came from. equals and hashCode cover all ten fields, and the hash
 * is cached after its first computation.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ProductBinaryConfigurationProto extends Message {
    
    /**
     * Fallbacks for fields left unset: both list defaults are empty immutable lists, and the
     * integer defaults are 0.
     */
    public static final List<ProductCodeProto> DEFAULT_RELATEDPRODUCTS = Collections.emptyList();
    
    public static final Integer DEFAULT_TRADINGEXCLUSIONPERIOD = 0;
    
    public static final String DEFAULT_SETTLEMENTDESCRIPTION = "";
    
    public static final Integer DEFAULT_STAKENUMBEROFDECIMALS = 0;
    
    public static final List<DecimalProto> DEFAULT_COMMONTRADESIZES = Collections.emptyList();
    
    public static final String DEFAULT_BINARYKEYINFORMATIONDOCURL = "";
    
    /**
     * Tags this DecimalProto field with the type extension "java.math.BigDecimal"; the same option
     * is attached to the other three limits and to commonTradeSizes.
     */
    public static final FieldOptions FIELD_OPTIONS_MINSTAKESIZE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    
    public static final FieldOptions FIELD_OPTIONS_MAXSTAKESIZE = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    
    public static final FieldOptions FIELD_OPTIONS_MAXSTAKESIZECONCURRENT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    
    public static final FieldOptions FIELD_OPTIONS_MAXEXPOSURELIMIT = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    
    /**
     * Sets useWrapper on this integer field; stakeNumberOfDecimals gets the same option.
     */
    public static final FieldOptions FIELD_OPTIONS_TRADINGEXCLUSIONPERIOD = new FieldOptions.Builder().setExtension(Ext_descriptor.useWrapper, true).build();
    
    public static final FieldOptions FIELD_OPTIONS_STAKENUMBEROFDECIMALS = new FieldOptions.Builder().setExtension(Ext_descriptor.useWrapper, true).build();
    
    public static final FieldOptions FIELD_OPTIONS_COMMONTRADESIZES = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    
    /**
     * Marks the optional URL with valueSetFlagType "skipWhenNull", as the factsheet message does
     * for its own URL.
     */
    public static final FieldOptions FIELD_OPTIONS_BINARYKEYINFORMATIONDOCURL = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final DecimalProto minStakeSize;
    
    @ProtoField(tag = 2, label = Label.REQUIRED)
    public final DecimalProto maxStakeSize;
    
    @ProtoField(tag = 3, label = Label.REQUIRED)
    public final DecimalProto maxStakeSizeConcurrent;
    
    @ProtoField(tag = 4, label = Label.REQUIRED)
    public final DecimalProto maxExposureLimit;
    
    /**
     * After build() this is an unmodifiable list, separate from the list object held by the
     * builder.
     */
    @ProtoField(tag = 5, label = Label.REPEATED)
    public final List<ProductCodeProto> relatedProducts;
    
    /**
     * Declared REQUIRED, so build() rejects null, but any Integer value, including 0 or a negative
     * one, passes since nothing here bounds the range.
     */
    @ProtoField(tag = 6, label = Label.REQUIRED, type = Datatype.INT32)
    public final Integer tradingExclusionPeriod;
    
    /**
     * Optional text; unlike the integers around it, build() does not require it.
     */
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String SettlementDescription;
    
    @ProtoField(tag = 8, label = Label.REQUIRED, type = Datatype.INT32)
    public final Integer stakeNumberOfDecimals;
    
    @ProtoField(tag = 9, label = Label.REPEATED)
    public final List<DecimalProto> commonTradeSizes;
    
    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String binaryKeyInformationDocURL;
    
    private ProductBinaryConfigurationProto(Builder builder) {
        super(builder);
        this.minStakeSize = builder.minStakeSize;
        this.maxStakeSize = builder.maxStakeSize;
        this.maxStakeSizeConcurrent = builder.maxStakeSizeConcurrent;
        this.maxExposureLimit = builder.maxExposureLimit;
        // immutableCopyOf detaches the message from the builder's list, so later changes to the
        // builder cannot alter a built message, and a null list becomes an empty one.
        this.relatedProducts = immutableCopyOf(builder.relatedProducts);
        this.tradingExclusionPeriod = builder.tradingExclusionPeriod;
        this.SettlementDescription = builder.SettlementDescription;
        this.stakeNumberOfDecimals = builder.stakeNumberOfDecimals;
        this.commonTradeSizes = immutableCopyOf(builder.commonTradeSizes);
        this.binaryKeyInformationDocURL = builder.binaryKeyInformationDocURL;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductBinaryConfigurationProto)) return false;
        ProductBinaryConfigurationProto o = (ProductBinaryConfigurationProto) other;
        // Lists compare element by element in order, so the same products listed in a different
        // order make two messages unequal.
        return equals(minStakeSize, o.minStakeSize)
                && equals(maxStakeSize, o.maxStakeSize)
                && equals(maxStakeSizeConcurrent, o.maxStakeSizeConcurrent)
                && equals(maxExposureLimit, o.maxExposureLimit)
                && equals(relatedProducts, o.relatedProducts)
                && equals(tradingExclusionPeriod, o.tradingExclusionPeriod)
                && equals(SettlementDescription, o.SettlementDescription)
                && equals(stakeNumberOfDecimals, o.stakeNumberOfDecimals)
                && equals(commonTradeSizes, o.commonTradeSizes)
                && equals(binaryKeyInformationDocURL, o.binaryKeyInformationDocURL);
    }
    
    @Override
    public int hashCode() {
        // A zero in the inherited cache means not yet computed. Example: two messages that differ
        // only in tradingExclusionPeriod, 1 versus 2, get hashes that differ by 37^4 = 1874161,
        // because that term is multiplied by 37 four more times, once for each of the four later
        // fields.
        int result = hashCode;
        if (result == 0) {
            result = minStakeSize != null ? minStakeSize.hashCode() : 0;
            result = result * 37 + (maxStakeSize != null ? maxStakeSize.hashCode() : 0);
            result = result * 37 + (maxStakeSizeConcurrent != null ? maxStakeSizeConcurrent.hashCode() : 0);
            result = result * 37 + (maxExposureLimit != null ? maxExposureLimit.hashCode() : 0);
            // A null list contributes 1, the same as an empty list, whose List.hashCode is 1, so
            // null and empty hash alike.
            result = result * 37 + (relatedProducts != null ? relatedProducts.hashCode() : 1);
            result = result * 37 + (tradingExclusionPeriod != null ? tradingExclusionPeriod.hashCode() : 0);
            result = result * 37 + (SettlementDescription != null ? SettlementDescription.hashCode() : 0);
            result = result * 37 + (stakeNumberOfDecimals != null ? stakeNumberOfDecimals.hashCode() : 0);
            result = result * 37 + (commonTradeSizes != null ? commonTradeSizes.hashCode() : 1);
            result = result * 37 + (binaryKeyInformationDocURL != null ? binaryKeyInformationDocURL.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ProductBinaryConfigurationProto> {
        
        public DecimalProto minStakeSize;
        
        public DecimalProto maxStakeSize;
        
        public DecimalProto maxStakeSizeConcurrent;
        
        public DecimalProto maxExposureLimit;
        
        /**
         * Builder lists are plain references set by the setters; the message copies them only when
         * build() runs.
         */
        public List<ProductCodeProto> relatedProducts;
        
        public Integer tradingExclusionPeriod;
        
        public String SettlementDescription;
        
        public Integer stakeNumberOfDecimals;
        
        public List<DecimalProto> commonTradeSizes;
        
        public String binaryKeyInformationDocURL;
        
        public Builder() {
        }
        
        /**
         * Copies an existing message for editing; copyOf gives the builder its own mutable lists,
         * and a null message yields a builder with every field null.
         */
        public Builder(ProductBinaryConfigurationProto message) {
            super(message);
            if (message == null) return;
            this.minStakeSize = message.minStakeSize;
            this.maxStakeSize = message.maxStakeSize;
            this.maxStakeSizeConcurrent = message.maxStakeSizeConcurrent;
            this.maxExposureLimit = message.maxExposureLimit;
            this.relatedProducts = copyOf(message.relatedProducts);
            this.tradingExclusionPeriod = message.tradingExclusionPeriod;
            this.SettlementDescription = message.SettlementDescription;
            this.stakeNumberOfDecimals = message.stakeNumberOfDecimals;
            this.commonTradeSizes = copyOf(message.commonTradeSizes);
            this.binaryKeyInformationDocURL = message.binaryKeyInformationDocURL;
        }
        
        public Builder minStakeSize(DecimalProto minStakeSize) {
            this.minStakeSize = minStakeSize;
            return this;
        }
        
        public Builder maxStakeSize(DecimalProto maxStakeSize) {
            this.maxStakeSize = maxStakeSize;
            return this;
        }
        
        public Builder maxStakeSizeConcurrent(DecimalProto maxStakeSizeConcurrent) {
            this.maxStakeSizeConcurrent = maxStakeSizeConcurrent;
            return this;
        }
        
        public Builder maxExposureLimit(DecimalProto maxExposureLimit) {
            this.maxExposureLimit = maxExposureLimit;
            return this;
        }
        
        public Builder relatedProducts(List<ProductCodeProto> relatedProducts) {
            // checkForNulls rejects a list that contains a null element, so a built message never
            // holds null entries; passing null itself is allowed and becomes an empty list at
            // build time.
            this.relatedProducts = checkForNulls(relatedProducts);
            return this;
        }
        
        public Builder tradingExclusionPeriod(Integer tradingExclusionPeriod) {
            this.tradingExclusionPeriod = tradingExclusionPeriod;
            return this;
        }
        
        public Builder SettlementDescription(String SettlementDescription) {
            this.SettlementDescription = SettlementDescription;
            return this;
        }
        
        public Builder stakeNumberOfDecimals(Integer stakeNumberOfDecimals) {
            this.stakeNumberOfDecimals = stakeNumberOfDecimals;
            return this;
        }
        
        public Builder commonTradeSizes(List<DecimalProto> commonTradeSizes) {
            // Same null-element check as relatedProducts.
            this.commonTradeSizes = checkForNulls(commonTradeSizes);
            return this;
        }
        
        public Builder binaryKeyInformationDocURL(String binaryKeyInformationDocURL) {
            this.binaryKeyInformationDocURL = binaryKeyInformationDocURL;
            return this;
        }
        
        @Override
        public ProductBinaryConfigurationProto build() {
            // Throws unless all four DecimalProto limits, tradingExclusionPeriod and
            // stakeNumberOfDecimals are set; the two lists and both strings may be absent.
            checkRequiredFields();
            return new ProductBinaryConfigurationProto(this);
        }
    }
}
