/*
 * Holds an immutable Wire protobuf message with three required values: a DateRangeProto enum and
 * two DecimalProto values for performance and volatility. The nested Builder collects them; build
 * runs the inherited required-field check, and the private constructor then copies them onto final
 * fields. equals and hashCode cover all three fields, with hashCode cached in the inherited
 * hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ProductStatsProto extends Message {

    /**
     * Records DateRange.UNKNOWN as the defaultValue option for statDateRange.
     */
    public static final FieldOptions FIELD_OPTIONS_STATDATERANGE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.defaultValue, "DateRange.UNKNOWN")
        .build();
    /**
     * performance and volatility each carry both a BigDecimal.ZERO default option and the
     * java.math.BigDecimal type option.
     */
    public static final FieldOptions FIELD_OPTIONS_PERFORMANCE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue,"BigDecimal.ZERO")
            .setExtension(Ext_descriptor.type,"java.math.BigDecimal")
            .build();
    public static final FieldOptions FIELD_OPTIONS_VOLATILITY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue,"BigDecimal.ZERO")
            .setExtension(Ext_descriptor.type,"java.math.BigDecimal")
            .build();
    /**
     * The constructor never falls back to this value; because statDateRange is REQUIRED, the check
     * in build is what stops an unset value.
     */
    public static final DateRangeProto DEFAULT_STATDATERANGE = DateRangeProto.LIVE;

    @ProtoField(
            tag = 1,
            type = Message.Datatype.ENUM,
            label = Message.Label.REQUIRED
    )
    public final DateRangeProto statDateRange;
    @ProtoField(
            tag = 2,
            label = Message.Label.REQUIRED
    )
    public final DecimalProto performance;
    @ProtoField(
            tag = 3,
            label = Message.Label.REQUIRED
    )
    public final DecimalProto volatility;

    private ProductStatsProto(ProductStatsProto.Builder builder) {
        super(builder);
        this.statDateRange = builder.statDateRange;
        this.performance = builder.performance;
        this.volatility = builder.volatility;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductStatsProto)) {
            return false;
        }
        ProductStatsProto proto = (ProductStatsProto) o;
        return equals(this.statDateRange, proto.statDateRange) &&
                equals(this.performance, proto.performance) &&
                equals(this.volatility, proto.volatility);
    }

    /**
     * Cached in the inherited hashCode field, with 0 marking not yet computed. Example:
     * statDateRange with hash h and both decimals null gives (h*37 + 0)*37 + 0 = 1369h, wrapping
     * on int overflow. An enum constant's hash is identity-based, so the number can differ between
     * runs.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.statDateRange != null ? this.statDateRange.hashCode() : 0;
            result = result * 37 + (this.performance != null ? this.performance.hashCode() : 0);
            result = result * 37 + (this.volatility != null ? this.volatility.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ProductStatsProto> {
        public DateRangeProto statDateRange;
        public DecimalProto performance;
        public DecimalProto volatility;

        public Builder() {
        }

        public Builder(ProductStatsProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.statDateRange = message.statDateRange;
            this.performance = message.performance;
            this.volatility = message.volatility;
        }

        public Builder statDateRange(DateRangeProto statDateRange) {
            this.statDateRange = statDateRange;
            return this;
        }

        public Builder performance(DecimalProto performance) {
            this.performance = performance;
            return this;
        }

        public Builder volatility(DecimalProto volatility) {
            this.volatility = volatility;
            return this;
        }

        /**
         * Fails in checkRequiredFields if any of the three fields is unset, since all three are
         * REQUIRED.
         */
        public ProductStatsProto build() {
            checkRequiredFields();
            return new ProductStatsProto(this);
        }
    }
}
