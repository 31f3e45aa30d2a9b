/*
 * Immutable Wire message that pairs a range filter code and a date range code with lower and upper
 * decimal bounds, and all four fields are required. Callers set the nested Builder's public
 * fields, directly or through its chaining setters, then call build(). build() checks that the
 * required fields are present before the private constructor moves the four references into final
 * fields. equals compares all four fields, and hashCode combines them with a multiplier of 37 and
 * caches the result in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class RangeFilterCriteriaV3Proto extends Message {
    /**
     * Each FIELD_OPTIONS constant attaches a fully qualified Java type name to one field under the
     * Ext_descriptor.type extension; both bound fields name BigDecimal although their wire type is
     * DecimalProto.
     */
    public static final FieldOptions FIELD_OPTIONS_RANGEFILTERCODE =
            new FieldOptions.Builder()
                    .setExtension(
                            Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.RangeFilterCode")
                    .build();
    public static final FieldOptions FIELD_OPTIONS_MINCRITERIA =
            new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_MAXCRITERIA =
            new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").build();
    public static final FieldOptions FIELD_OPTIONS_RANGECODE =
            new FieldOptions.Builder()
                    .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.DateRange")
                    .build();
    /**
     * Nothing in this class applies these defaults, so a builder field left unset stays null and
     * is rejected by build().
     */
    public static final RangeFilterCodeProto DEFAULT_RANGEFILTERCODE =
            RangeFilterCodeProto.RISK_SCALE;

    public static final DateRangeProto DEFAULT_RANGECODE = DateRangeProto.LIVE;

    @ProtoField(label = REQUIRED, tag = 1, type = Message.Datatype.ENUM)
    public final RangeFilterCodeProto rangeFilterCode;

    @ProtoField(label = REQUIRED, tag = 2)
    public final DecimalProto minCriteria;

    @ProtoField(label = REQUIRED, tag = 3)
    public final DecimalProto maxCriteria;

    @ProtoField(label = REQUIRED, tag = 4, type = Message.Datatype.ENUM)
    public final DateRangeProto rangeCode;

    /**
     * Reachable only through Builder.build(), so every instance has passed the required-field
     * check; each field holds the same reference the builder held.
     */
    private RangeFilterCriteriaV3Proto(final Builder builder) {
        super(builder);

        this.rangeFilterCode = builder.rangeFilterCode;
        this.minCriteria = builder.minCriteria;
        this.maxCriteria = builder.maxCriteria;
        this.rangeCode = builder.rangeCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RangeFilterCriteriaV3Proto)) {
            return false;
        }
        final RangeFilterCriteriaV3Proto other = (RangeFilterCriteriaV3Proto) o;
        // Fields are compared in declaration order; the instanceof test above makes a null
        // argument, or any other class, unequal.
        return equals(this.rangeFilterCode, other.rangeFilterCode)
                && equals(this.minCriteria, other.minCriteria)
                && equals(this.maxCriteria, other.maxCriteria)
                && equals(this.rangeCode, other.rangeCode);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose real hash is 0 recomputes on each
        // call. Example with only rangeFilterCode and rangeCode hashing to a and d: ((a*37 + 0)*37
        // + 0)*37 + d. Enum hashes are identity-based in Java, so values differ between JVM runs.
        int result = hashCode;
        if (result == 0) {
            result = rangeFilterCode != null ? rangeFilterCode.hashCode() : 0;
            result = result * 37 + (minCriteria != null ? minCriteria.hashCode() : 0);
            result = result * 37 + (maxCriteria != null ? maxCriteria.hashCode() : 0);
            result = result * 37 + (rangeCode != null ? rangeCode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<
                    com.bralatro.iphone.api.protos.attributes.RangeFilterCriteriaV3Proto> {
        public RangeFilterCodeProto rangeFilterCode;
        public DecimalProto minCriteria;
        public DecimalProto maxCriteria;
        public DateRangeProto rangeCode;

        public Builder() {}

        /**
         * Seeds a builder from an existing message so fields can be changed before building again;
         * a null message leaves all four fields null.
         */
        public Builder(
                final com.bralatro.iphone.api.protos.attributes.RangeFilterCriteriaV3Proto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.rangeFilterCode = message.rangeFilterCode;
            this.minCriteria = message.minCriteria;
            this.maxCriteria = message.maxCriteria;
            this.rangeCode = message.rangeCode;
        }

        /**
         * Setters assign without validation and return this for chaining; a null set here surfaces
         * only when build() runs.
         */
        public final com.bralatro.iphone.api.protos.attributes.RangeFilterCriteriaV3Proto.Builder
                rangeFilterCode(final RangeFilterCodeProto rangeFilterCode) {
            this.rangeFilterCode = rangeFilterCode;
            return this;
        }

        public final com.bralatro.iphone.api.protos.attributes.RangeFilterCriteriaV3Proto.Builder
                minCriteria(final DecimalProto minCriteria) {
            this.minCriteria = minCriteria;
            return this;
        }

        public final com.bralatro.iphone.api.protos.attributes.RangeFilterCriteriaV3Proto.Builder
                maxCriteria(final DecimalProto maxCriteria) {
            this.maxCriteria = maxCriteria;
            return this;
        }

        public final com.bralatro.iphone.api.protos.attributes.RangeFilterCriteriaV3Proto.Builder
                rangeCode(final DateRangeProto rangeCode) {
            this.rangeCode = rangeCode;
            return this;
        }

        @Override
        public final RangeFilterCriteriaV3Proto build() {
            // Runs before construction so that no message is created with a required field
            // missing; it checks presence only, not how minCriteria relates to maxCriteria.
            this.checkRequiredFields();
            return new RangeFilterCriteriaV3Proto(this);
        }
    }
}
