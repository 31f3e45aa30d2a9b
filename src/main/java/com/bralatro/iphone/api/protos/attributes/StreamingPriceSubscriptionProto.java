/*
 * Immutable Wire protobuf message reporting the outcome of a streaming price subscription for one
 * product code. The success flag and productCode are required. A fault code, currency, decimal
 * point count, point multiplier and access level are optional and may be null. The nested Builder
 * collects values, and build checks the required fields before passing itself to the private
 * constructor. FieldOptions constants tag fields with extension metadata such as a Java type, a
 * translator class or a value-set flag, and equals and a cached hashCode cover all seven fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StreamingPriceSubscriptionProto extends Message {

    /**
     * Defaults for the scalar fields. build leaves unset fields null and does not apply these.
     */
    public static final Boolean DEFAULT_SUCCESS = false;
    public static final String DEFAULT_CURRENCY = "";
    public static final Integer DEFAULT_DECIMALPOINTS = 0;
    public static final String DEFAULT_ACCESSLEVEL = "";

    /**
     * decimalPoints and faultCode use the useFlag value-set option, while currency, accessLevel
     * and pointMultiplier use skipWhenNull.
     */
    public static final FieldOptions FIELD_OPTIONS_DECIMALPOINTS = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    /**
     * faultCode is stored as a plain int32, but its options name the FaultCode enum as its Java
     * type and also name a translator class for the field.
     */
    public static final FieldOptions FIELD_OPTIONS_FAULTCODE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.FaultCode").setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.FaultCodeToIntTranslator").build();
    public static final FieldOptions FIELD_OPTIONS_ACCESSLEVEL = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * pointMultiplier is a DecimalProto on the wire, with java.math.BigDecimal recorded as its
     * Java type.
     */
    public static final FieldOptions FIELD_OPTIONS_POINTMULTIPLIER = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_CURRENCY = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * Default for the optional faultCode; like the other defaults, the builder does not apply it.
     */
    public static final Integer DEFAULT_FAULTCODE = 0;

    /**
     * success and productCode (tags 1 and 2) are the only REQUIRED fields. A result can therefore
     * be built with no fault code and no price details, whatever success holds.
     */
    @ProtoField(tag = 1, type = Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean success;

    @ProtoField(tag = 2, label = Label.REQUIRED)
    public final ProductCodeProto productCode;

    /**
     * Optional int32. When it is null the result carries no fault code at all, which differs from
     * a value of 0.
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer faultCode;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String currency;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer decimalPoints;

    @ProtoField(tag = 6)
    public final DecimalProto pointMultiplier;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String accessLevel;

    /**
     * Reached only through build. After super(builder), it copies the seven fields from the
     * builder.
     */
    private StreamingPriceSubscriptionProto(Builder builder) {
        super(builder);
        this.success = builder.success;
        this.productCode = builder.productCode;
        this.faultCode = builder.faultCode;
        this.currency = builder.currency;
        this.decimalPoints = builder.decimalPoints;
        this.pointMultiplier = builder.pointMultiplier;
        this.accessLevel = builder.accessLevel;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StreamingPriceSubscriptionProto)) return false;
        StreamingPriceSubscriptionProto o = (StreamingPriceSubscriptionProto) other;
        // Compares the fields in declaration order with the inherited null-safe helper.
        // productCode and pointMultiplier rely on their own equals.
        return equals(success, o.success)
                && equals(productCode, o.productCode)
                && equals(faultCode, o.faultCode)
                && equals(currency, o.currency)
                && equals(decimalPoints, o.decimalPoints)
                && equals(pointMultiplier, o.pointMultiplier)
                && equals(accessLevel, o.accessLevel);
    }

    @Override
    public int hashCode() {
        // The hash is computed lazily and cached in the inherited hashCode field, where 0 means
        // not yet computed. For example, success true (hash 1231) with every other field null
        // yields 1231 multiplied by 37 six times.
        int result = hashCode;
        if (result == 0) {
            result = success != null ? success.hashCode() : 0;
            result = result * 37 + (productCode != null ? productCode.hashCode() : 0);
            result = result * 37 + (faultCode != null ? faultCode.hashCode() : 0);
            result = result * 37 + (currency != null ? currency.hashCode() : 0);
            result = result * 37 + (decimalPoints != null ? decimalPoints.hashCode() : 0);
            result = result * 37 + (pointMultiplier != null ? pointMultiplier.hashCode() : 0);
            result = result * 37 + (accessLevel != null ? accessLevel.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StreamingPriceSubscriptionProto> {

        public Boolean success;
        public ProductCodeProto productCode;
        public Integer faultCode;
        public String currency;
        public Integer decimalPoints;
        public DecimalProto pointMultiplier;
        public String accessLevel;

        public Builder() {
            super();
        }

        /**
         * Copies a prior result into a new builder, for example to change faultCode and rebuild. A
         * null message leaves all fields null.
         */
        public Builder(StreamingPriceSubscriptionProto message) {
            super(message);
            if (message == null) return;
            this.success = message.success;
            this.productCode = message.productCode;
            this.faultCode = message.faultCode;
            this.currency = message.currency;
            this.decimalPoints = message.decimalPoints;
            this.pointMultiplier = message.pointMultiplier;
            this.accessLevel = message.accessLevel;
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder faultCode(Integer faultCode) {
            this.faultCode = faultCode;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder decimalPoints(Integer decimalPoints) {
            this.decimalPoints = decimalPoints;
            return this;
        }

        public Builder pointMultiplier(DecimalProto pointMultiplier) {
            this.pointMultiplier = pointMultiplier;
            return this;
        }

        public Builder accessLevel(String accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        @Override
        public StreamingPriceSubscriptionProto build() {
            // Rejects the builder if success or productCode is null, then constructs the immutable
            // message.
            checkRequiredFields();
            return new StreamingPriceSubscriptionProto(this);
        }
    }
}
