/*
 * Immutable Wire message holding two required decimals, a carry-cost offset threshold and a
 * carry-cost offset rate. The nested Builder sets them, build checks that both are present, and
 * the private constructor copies them into final fields. equals and hashCode compare and hash only
 * these two values, and the hash is cached in the base class after the first call.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CarryCostOffsetDetailsProto extends Message {

    /**
     * Both option constants use the type extension to tag their DecimalProto field as
     * java.math.BigDecimal; this class does not read them.
     */
    public static final FieldOptions FIELD_OPTIONS_CARRYCOSTOFFSETTHRESHHOLD = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();

    public static final FieldOptions FIELD_OPTIONS_CARRYCOSTOFFSETRATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .build();
    /**
     * Both fields are REQUIRED, so build never produces a message in which either one is null.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final DecimalProto carryCostOffsetThreshhold;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final DecimalProto carryCostOffsetRate;

    private CarryCostOffsetDetailsProto(Builder builder) {
        super(builder);
        this.carryCostOffsetThreshhold = builder.carryCostOffsetThreshhold;
        this.carryCostOffsetRate = builder.carryCostOffsetRate;
    }

    @Override
    public boolean equals(Object other) {
        // Null-safe comparison of the two decimals; any other Message subclass compares unequal.
        return other == this
                || other instanceof CarryCostOffsetDetailsProto
                        && equals(this.carryCostOffsetThreshhold, ((CarryCostOffsetDetailsProto) other).carryCostOffsetThreshhold)
                        && equals(this.carryCostOffsetRate, ((CarryCostOffsetDetailsProto) other).carryCostOffsetRate);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Example: a threshold hash of 5 and a rate hash of 2 give 5 * 37 + 2 = 187. A result of
        // exactly 0 counts as not cached and is recomputed on each call.
        if (result == 0) {
            result = this.carryCostOffsetThreshhold != null ? this.carryCostOffsetThreshhold.hashCode() : 0;
            result = result * 37 + (this.carryCostOffsetRate != null ? this.carryCostOffsetRate.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CarryCostOffsetDetailsProto> {

        public DecimalProto carryCostOffsetThreshhold;
        public DecimalProto carryCostOffsetRate;

        public Builder() {
        }

        /**
         * Copies both references from an existing message; a null message leaves an empty builder.
         */
        public Builder(CarryCostOffsetDetailsProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.carryCostOffsetThreshhold = message.carryCostOffsetThreshhold;
            this.carryCostOffsetRate = message.carryCostOffsetRate;
        }

        public Builder carryCostOffsetThreshhold(DecimalProto carryCostOffsetThreshhold) {
            this.carryCostOffsetThreshhold = carryCostOffsetThreshhold;
            return this;
        }

        public Builder carryCostOffsetRate(DecimalProto carryCostOffsetRate) {
            this.carryCostOffsetRate = carryCostOffsetRate;
            return this;
        }

        @Override
        public CarryCostOffsetDetailsProto build() {
            // Throws unless both decimals have been set.
            checkRequiredFields();
            return new CarryCostOffsetDetailsProto(this);
        }

    }

}
