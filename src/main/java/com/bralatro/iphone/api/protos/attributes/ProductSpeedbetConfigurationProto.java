/*
 * Holds an immutable Wire protobuf message of fifteen fields: ten required values (seven int32
 * limits, two DecimalProto percentages and one int32 absolute), three repeated lists of
 * DateTimeProto or DecimalProto, and two optional strings. Values are gathered in the nested
 * Builder. Its build runs the inherited required-field check, then passes itself to the private
 * constructor, which copies each field across and passes the three lists through immutableCopyOf.
 * equals and hashCode both cover all fifteen fields, and hashCode caches its result in the
 * inherited hashCode field. The static FieldOptions constants attach per-field descriptor options
 * through Ext_descriptor extensions.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Declared final, so the instanceof test in equals can only match this exact class.
 */
public final class ProductSpeedbetConfigurationProto extends Message {

    /**
     * Empty-string defaults for the two optional string fields; the constructor does not apply
     * them, so a string left unset on the builder stays null on the built message.
     */
    public static final String DEFAULT_SETTLEMENTDESCRIPTION = "";
    public static final String DEFAULT_SPEEDBETKEYINFORMATIONDOCURL = "";
    /**
     * Sets the useWrapper extension to true for minStakeSize; the next four constants set the same
     * flag for the four maxStakeSize fields.
     */
    public static final FieldOptions FIELD_OPTIONS_MINSTAKESIZE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .build();
    public static final FieldOptions FIELD_OPTIONS_MAXSTAKESIZEINDIVIDUALUP = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .build();
    public static final FieldOptions FIELD_OPTIONS_MAXSTAKESIZEINDIVIDUALDOWN = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .build();
    public static final FieldOptions FIELD_OPTIONS_MAXSTAKESIZECONCURRENTUP = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .build();
    public static final FieldOptions FIELD_OPTIONS_MAXSTAKESIZECONCURRENTDOWN = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.useWrapper, true)
            .build();
    /**
     * Records java.math.BigDecimal as the type option for cancelPercentage; manualSettlePercentage
     * and commonTradeSizes get the same option below, and the two time lists get java.util.Date.
     */
    public static final FieldOptions FIELD_OPTIONS_CANCELPERCENTAGE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_MANUALSETTLEPERCENTAGE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_MARKETOPENTIMES = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    public static final FieldOptions FIELD_OPTIONS_MARKETCLOSETIMES = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    public static final FieldOptions FIELD_OPTIONS_COMMONTRADESIZES = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * Sets valueSetFlagType to skipWhenNull for the optional settlementDescription; the next
     * constant does the same for speedbetKeyInformationDocURL.
     */
    public static final FieldOptions FIELD_OPTIONS_SETTLEMENTDESCRIPTION = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_SPEEDBETKEYINFORMATIONDOCURL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    /**
     * The int32 fields all default to zero, and the three repeated fields default to
     * Collections.emptyList, which cannot be modified.
     */
    public static final Integer DEFAULT_MINTENOR = 0;
    public static final Integer DEFAULT_MAXTENOR = 0;
    public static final Integer DEFAULT_MINSTAKESIZE = 0;
    public static final Integer DEFAULT_MAXSTAKESIZEINDIVIDUALUP = 0;
    public static final Integer DEFAULT_MAXSTAKESIZEINDIVIDUALDOWN = 0;
    public static final Integer DEFAULT_MAXSTAKESIZECONCURRENTUP = 0;
    public static final Integer DEFAULT_MAXSTAKESIZECONCURRENTDOWN = 0;
    public static final Integer DEFAULT_MANUALSETTLEABSOLUTE = 0;
    public static final List<DateTimeProto> DEFAULT_MARKETOPENTIMES = Collections.emptyList();
    public static final List<DateTimeProto> DEFAULT_MARKETCLOSETIMES = Collections.emptyList();
    public static final List<DecimalProto> DEFAULT_COMMONTRADESIZES = Collections.emptyList();
    /**
     * Tags 1 to 10 are REQUIRED; the tag number, not the field name, identifies each value on the
     * wire, so changing a tag breaks compatibility with data already encoded.
     */
    @ProtoField(
            tag = 1,
            type = Message.Datatype.INT32,
            label = Message.Label.REQUIRED
    )
    public final Integer minTenor;
    @ProtoField(
            tag = 2,
            type = Message.Datatype.INT32,
            label = Message.Label.REQUIRED
    )
    public final Integer maxTenor;
    @ProtoField(
            tag = 3,
            type = Message.Datatype.INT32,
            label = Message.Label.REQUIRED
    )
    public final Integer minStakeSize;
    @ProtoField(
            tag = 4,
            type = Message.Datatype.INT32,
            label = Message.Label.REQUIRED
    )
    public final Integer maxStakeSizeIndividualUp;
    @ProtoField(
            tag = 5,
            type = Message.Datatype.INT32,
            label = Message.Label.REQUIRED
    )
    public final Integer maxStakeSizeIndividualDown;
    @ProtoField(
            tag = 6,
            type = Message.Datatype.INT32,
            label = Message.Label.REQUIRED
    )
    public final Integer maxStakeSizeConcurrentUp;
    @ProtoField(
            tag = 7,
            type = Message.Datatype.INT32,
            label = Message.Label.REQUIRED
    )
    public final Integer maxStakeSizeConcurrentDown;
    /**
     * Holds a nested DecimalProto message rather than an int32 like the seven fields before it.
     */
    @ProtoField(
            tag = 8,
            label = Message.Label.REQUIRED
    )
    public final DecimalProto cancelPercentage;
    @ProtoField(
            tag = 9,
            label = Message.Label.REQUIRED
    )
    public final DecimalProto manualSettlePercentage;
    @ProtoField(
            tag = 10,
            type = Message.Datatype.INT32,
            label = Message.Label.REQUIRED
    )
    public final Integer manualSettleAbsolute;
    /**
     * Tags 11 to 13 are REPEATED and may hold any number of entries, including none.
     */
    @ProtoField(
            tag = 11,
            label = Message.Label.REPEATED
    )
    public final List<DateTimeProto> marketOpenTimes;
    @ProtoField(
            tag = 12,
            label = Message.Label.REPEATED
    )
    public final List<DateTimeProto> marketCloseTimes;
    @ProtoField(
            tag = 13,
            label = Message.Label.REPEATED
    )
    public final List<DecimalProto> commonTradeSizes;
    /**
     * Tags 14 and 15 carry no REQUIRED label, so the required-field check in build does not cover
     * them and they may be null.
     */
    @ProtoField(
            tag = 14,
            type = Message.Datatype.STRING
    )
    public final String settlementDescription;
    @ProtoField(
            tag = 15,
            type = Message.Datatype.STRING
    )
    public final String speedbetKeyInformationDocURL;

    /**
     * Only reachable through Builder.build. Scalar and nested-message fields are assigned
     * directly, while the three lists go through immutableCopyOf.
     */
    private ProductSpeedbetConfigurationProto(ProductSpeedbetConfigurationProto.Builder builder) {
        super(builder);
        this.minTenor = builder.minTenor;
        this.maxTenor = builder.maxTenor;
        this.minStakeSize = builder.minStakeSize;
        this.maxStakeSizeIndividualUp = builder.maxStakeSizeIndividualUp;
        this.maxStakeSizeIndividualDown = builder.maxStakeSizeIndividualDown;
        this.maxStakeSizeConcurrentUp = builder.maxStakeSizeConcurrentUp;
        this.maxStakeSizeConcurrentDown = builder.maxStakeSizeConcurrentDown;
        this.cancelPercentage = builder.cancelPercentage;
        this.manualSettlePercentage = builder.manualSettlePercentage;
        this.manualSettleAbsolute = builder.manualSettleAbsolute;
        this.marketOpenTimes = immutableCopyOf(builder.marketOpenTimes);
        this.marketCloseTimes = immutableCopyOf(builder.marketCloseTimes);
        this.commonTradeSizes = immutableCopyOf(builder.commonTradeSizes);
        this.settlementDescription = builder.settlementDescription;
        this.speedbetKeyInformationDocURL = builder.speedbetKeyInformationDocURL;
    }

    /**
     * Equal only when all fifteen fields match under the inherited two-argument equals helper,
     * checked in declaration order; the && chain stops at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductSpeedbetConfigurationProto)) {
            return false;
        }
        ProductSpeedbetConfigurationProto proto = (ProductSpeedbetConfigurationProto) o;
        return equals(this.minTenor, proto.minTenor) &&
                equals(this.maxTenor, proto.maxTenor) &&
                equals(this.minStakeSize, proto.minStakeSize) &&
                equals(this.maxStakeSizeIndividualUp, proto.maxStakeSizeIndividualUp) &&
                equals(this.maxStakeSizeIndividualDown, proto.maxStakeSizeIndividualDown) &&
                equals(this.maxStakeSizeConcurrentUp, proto.maxStakeSizeConcurrentUp) &&
                equals(this.maxStakeSizeConcurrentDown, proto.maxStakeSizeConcurrentDown) &&
                equals(this.cancelPercentage, proto.cancelPercentage) &&
                equals(this.manualSettlePercentage, proto.manualSettlePercentage) &&
                equals(this.manualSettleAbsolute, proto.manualSettleAbsolute) &&
                equals(this.marketOpenTimes, proto.marketOpenTimes) &&
                equals(this.marketCloseTimes, proto.marketCloseTimes) &&
                equals(this.commonTradeSizes, proto.commonTradeSizes) &&
                equals(this.settlementDescription, proto.settlementDescription) &&
                equals(this.speedbetKeyInformationDocURL, proto.speedbetKeyInformationDocURL);
    }

    /**
     * The inherited hashCode field doubles as a cache in which zero means not yet computed, so a
     * message whose hash really is 0 is recomputed on every call. Each step multiplies by 37 and
     * adds the next field's hash, wrapping on int overflow. Example: with minTenor 2 and maxTenor
     * 5 the first two steps give 2*37 + 5 = 79, since an Integer's hash is its value.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.minTenor != null ? this.minTenor.hashCode() : 0;
            result = result * 37 + (this.maxTenor != null ? this.maxTenor.hashCode() : 0);
            result = result * 37 + (this.minStakeSize != null ? this.minStakeSize.hashCode() : 0);
            result = result * 37 + (this.maxStakeSizeIndividualUp != null ? this.maxStakeSizeIndividualUp.hashCode() : 0);
            result = result * 37 + (this.maxStakeSizeIndividualDown != null ? this.maxStakeSizeIndividualDown.hashCode() : 0);
            result = result * 37 + (this.maxStakeSizeConcurrentUp != null ? this.maxStakeSizeConcurrentUp.hashCode() : 0);
            result = result * 37 + (this.maxStakeSizeConcurrentDown != null ? this.maxStakeSizeConcurrentDown.hashCode() : 0);
            result = result * 37 + (this.cancelPercentage != null ? this.cancelPercentage.hashCode() : 0);
            result = result * 37 + (this.manualSettlePercentage != null ? this.manualSettlePercentage.hashCode() : 0);
            result = result * 37 + (this.manualSettleAbsolute != null ? this.manualSettleAbsolute.hashCode() : 0);
            // Null lists add 1 here, whereas null scalars above and below add 0.
            result = result * 37 + (this.marketOpenTimes != null ? this.marketOpenTimes.hashCode() : 1);
            result = result * 37 + (this.marketCloseTimes != null ? this.marketCloseTimes.hashCode() : 1);
            result = result * 37 + (this.commonTradeSizes != null ? this.commonTradeSizes.hashCode() : 1);
            result = result * 37 + (this.settlementDescription != null ? this.settlementDescription.hashCode() : 0);
            result = result * 37 + (this.speedbetKeyInformationDocURL != null ? this.speedbetKeyInformationDocURL.hashCode() : 0);
            // The cache write is not synchronized; concurrent callers may each compute and store
            // it, and since every field is final they all store the same number.
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Mutable, unsynchronized holder for the fields before build; its public fields can be set
     * directly or through the chained setters, each of which returns this.
     */
    public static final class Builder extends Message.Builder<ProductSpeedbetConfigurationProto> {
        public Integer minTenor;
        public Integer maxTenor;
        public Integer minStakeSize;
        public Integer maxStakeSizeIndividualUp;
        public Integer maxStakeSizeIndividualDown;
        public Integer maxStakeSizeConcurrentUp;
        public Integer maxStakeSizeConcurrentDown;
        public DecimalProto cancelPercentage;
        public DecimalProto manualSettlePercentage;
        public Integer manualSettleAbsolute;
        public List<DateTimeProto> marketOpenTimes;
        public List<DateTimeProto> marketCloseTimes;
        public List<DecimalProto> commonTradeSizes;
        public String settlementDescription;
        public String speedbetKeyInformationDocURL;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so it can be changed and rebuilt;
         * super(message) runs first, and a null message leaves every field null, as with the
         * no-argument constructor.
         */
        public Builder(ProductSpeedbetConfigurationProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.minTenor = message.minTenor;
            this.maxTenor = message.maxTenor;
            this.minStakeSize = message.minStakeSize;
            this.maxStakeSizeIndividualUp = message.maxStakeSizeIndividualUp;
            this.maxStakeSizeIndividualDown = message.maxStakeSizeIndividualDown;
            this.maxStakeSizeConcurrentUp = message.maxStakeSizeConcurrentUp;
            this.maxStakeSizeConcurrentDown = message.maxStakeSizeConcurrentDown;
            this.cancelPercentage = message.cancelPercentage;
            this.manualSettlePercentage = message.manualSettlePercentage;
            this.manualSettleAbsolute = message.manualSettleAbsolute;
            // Lists go through copyOf, while the other fields are assigned directly, so the nested
            // DecimalProto values are shared with the source message.
            this.marketOpenTimes = copyOf(message.marketOpenTimes);
            this.marketCloseTimes = copyOf(message.marketCloseTimes);
            this.commonTradeSizes = copyOf(message.commonTradeSizes);
            this.settlementDescription = message.settlementDescription;
            this.speedbetKeyInformationDocURL = message.speedbetKeyInformationDocURL;
        }

        public Builder minTenor(Integer minTenor) {
            this.minTenor = minTenor;
            return this;
        }

        public Builder maxTenor(Integer maxTenor) {
            this.maxTenor = maxTenor;
            return this;
        }

        public Builder minStakeSize(Integer minStakeSize) {
            this.minStakeSize = minStakeSize;
            return this;
        }

        public Builder maxStakeSizeIndividualUp(Integer maxStakeSizeIndividualUp) {
            this.maxStakeSizeIndividualUp = maxStakeSizeIndividualUp;
            return this;
        }

        public Builder maxStakeSizeIndividualDown(Integer maxStakeSizeIndividualDown) {
            this.maxStakeSizeIndividualDown = maxStakeSizeIndividualDown;
            return this;
        }

        public Builder maxStakeSizeConcurrentUp(Integer maxStakeSizeConcurrentUp) {
            this.maxStakeSizeConcurrentUp = maxStakeSizeConcurrentUp;
            return this;
        }

        public Builder maxStakeSizeConcurrentDown(Integer maxStakeSizeConcurrentDown) {
            this.maxStakeSizeConcurrentDown = maxStakeSizeConcurrentDown;
            return this;
        }

        public Builder cancelPercentage(DecimalProto cancelPercentage) {
            this.cancelPercentage = cancelPercentage;
            return this;
        }

        public Builder manualSettlePercentage(DecimalProto manualSettlePercentage) {
            this.manualSettlePercentage = manualSettlePercentage;
            return this;
        }

        public Builder manualSettleAbsolute(Integer manualSettleAbsolute) {
            this.manualSettleAbsolute = manualSettleAbsolute;
            return this;
        }

        /**
         * Unlike the scalar setters, each of the three list setters passes its argument through
         * checkForNulls, the base Builder's check on the list, before storing it; the other
         * setters accept any value, including null.
         */
        public Builder marketOpenTimes(List<DateTimeProto> marketOpenTimes) {
            this.marketOpenTimes = checkForNulls(marketOpenTimes);
            return this;
        }

        public Builder marketCloseTimes(List<DateTimeProto> marketCloseTimes) {
            this.marketCloseTimes = checkForNulls(marketCloseTimes);
            return this;
        }

        public Builder commonTradeSizes(List<DecimalProto> commonTradeSizes) {
            this.commonTradeSizes = checkForNulls(commonTradeSizes);
            return this;
        }

        public Builder settlementDescription(String settlementDescription) {
            this.settlementDescription = settlementDescription;
            return this;
        }

        public Builder speedbetKeyInformationDocURL(String speedbetKeyInformationDocURL) {
            this.speedbetKeyInformationDocURL = speedbetKeyInformationDocURL;
            return this;
        }

        /**
         * checkRequiredFields runs before construction, so a builder missing any of the ten
         * REQUIRED fields (tags 1 to 10) fails here instead of yielding a message with those
         * fields null; the lists and the two strings are not part of that check.
         */
        public ProductSpeedbetConfigurationProto build() {
            checkRequiredFields();
            return new ProductSpeedbetConfigurationProto(this);
        }
    }
}
