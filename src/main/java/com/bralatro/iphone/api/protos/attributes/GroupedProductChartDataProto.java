/*
 * A Wire message that pairs a REQUIRED ProductCodeProto with a repeated list of
 * GroupedProductChartDataPointsProto groups, plus three optional values: a DecimalV2Proto minimum
 * range, an integer fault code, and an access-level string under tag 14. Values go into the
 * Builder's public fields. build() checks required fields, of which only productCode is one, and
 * the private constructor stores the list through immutableCopyOf and the other fields by
 * reference. equals and hashCode cover all five fields, and the hash is cached in Message's
 * hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.model.attributes.DecimalV2Proto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupedProductChartDataProto extends Message {

    public static final String DEFAULT_ACCESSLEVEL = "";
    /**
     * The minValueRange options name DecimalV2Translator and java.math.BigDecimal with the
     * skipWhenNull policy. Those for faultCode name the FaultCode enum type,
     * FaultCodeToIntTranslator and the useFlag policy. accessLevel carries only skipWhenNull.
     */
    public static final FieldOptions FIELD_OPTIONS_MINVALUERANGE = new FieldOptions.Builder().setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DecimalV2Translator").setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_FAULTCODE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.FaultCode").setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.FaultCodeToIntTranslator").build();
    public static final FieldOptions FIELD_OPTIONS_ACCESSLEVEL = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final List<GroupedProductChartDataPointsProto> DEFAULT_GROUPEDPRODUCTCHARTDATAPOINTS = Collections.emptyList();
    /**
     * As with the other defaults here, the constructor does not apply this value, so a faultCode
     * that is never set stays null rather than becoming 0.
     */
    public static final Integer DEFAULT_FAULTCODE = 0;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final ProductCodeProto productCode;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<GroupedProductChartDataPointsProto> groupedProductChartDataPoints;

    @ProtoField(tag = 3)
    public final DecimalV2Proto minValueRange;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer faultCode;

    /**
     * Uses tag 14 rather than 5. In serialized data the tag identifies this field, not its place
     * in the declaration order.
     */
    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public final String accessLevel;

    private GroupedProductChartDataProto(Builder builder) {
        super(builder);
        this.productCode = builder.productCode;
        // Only this list goes through immutableCopyOf. The other four fields keep the exact
        // references held by the builder.
        this.groupedProductChartDataPoints = immutableCopyOf(builder.groupedProductChartDataPoints);
        this.minValueRange = builder.minValueRange;
        this.faultCode = builder.faultCode;
        this.accessLevel = builder.accessLevel;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupedProductChartDataProto)) {
            return false;
        }
        GroupedProductChartDataProto other = (GroupedProductChartDataProto) obj;
        return equals(this.productCode, other.productCode) && equals(this.groupedProductChartDataPoints, other.groupedProductChartDataPoints) && equals(this.minValueRange, other.minValueRange) && equals(this.faultCode, other.faultCode) && equals(this.accessLevel, other.accessLevel);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Same 37-multiplier fold as the other messages, except that a null list counts as 1
            // instead of 0. With every field null the steps are 37 * 0 + 1 = 1, then 37, then
            // 1369, then 50653, so the cached hash of an all-null message is 50653.
            result = (37 * ((37 * ((37 * ((37 * (this.productCode != null ? this.productCode.hashCode() : 0)) + (this.groupedProductChartDataPoints != null ? this.groupedProductChartDataPoints.hashCode() : 1))) + (this.minValueRange != null ? this.minValueRange.hashCode() : 0))) + (this.faultCode != null ? this.faultCode.hashCode() : 0))) + (this.accessLevel != null ? this.accessLevel.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GroupedProductChartDataProto> {
        public ProductCodeProto productCode;
        public List<GroupedProductChartDataPointsProto> groupedProductChartDataPoints;
        public DecimalV2Proto minValueRange;
        public Integer faultCode;
        public String accessLevel;

        public Builder() {
        }

        public Builder(GroupedProductChartDataProto message) {
            super(message);
            if (message != null) {
                this.productCode = message.productCode;
                this.groupedProductChartDataPoints = GroupedProductChartDataProto.copyOf(message.groupedProductChartDataPoints);
                this.minValueRange = message.minValueRange;
                this.faultCode = message.faultCode;
                this.accessLevel = message.accessLevel;
            }
        }

        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder groupedProductChartDataPoints(List<GroupedProductChartDataPointsProto> groupedProductChartDataPoints) {
            // checkForNulls from the Wire base is applied to the list before it is stored; the
            // other setters store their argument unchanged.
            this.groupedProductChartDataPoints = checkForNulls(groupedProductChartDataPoints);
            return this;
        }

        public Builder minValueRange(DecimalV2Proto minValueRange) {
            this.minValueRange = minValueRange;
            return this;
        }

        public Builder faultCode(Integer faultCode) {
            this.faultCode = faultCode;
            return this;
        }

        public Builder accessLevel(String accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        @Override
        public GroupedProductChartDataProto build() {
            // Of the five fields, only productCode carries REQUIRED, so it is the only one this
            // check can reject for being null.
            checkRequiredFields();
            return new GroupedProductChartDataProto(this);
        }
    }
}
