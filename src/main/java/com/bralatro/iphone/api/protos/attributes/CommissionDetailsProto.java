/*
 * Immutable Wire message for commission settings: a required commission type plus an optional
 * minimum commission, commission amount, basis-point threshold amount, currency string and display
 * value. The nested Builder collects values, and build() checks that commissionType is set before
 * the private constructor copies every field by reference. equals and hashCode cover the same six
 * fields in tag order, with the hash cached in the inherited field once it comes out non-zero.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CommissionDetailsProto extends Message {

    /**
     * This option and the next two, like the one for commissionDisplayVal, attach both the
     * BigDecimal type name and a valueSetFlagType of useFlag through Ext_descriptor; no code in
     * this class reads them.
     */
    public static final FieldOptions FIELD_OPTIONS_MINIMUMCOMMISSION = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_COMMISSION = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_BIPSTHRESHOLDAMOUNT = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    /**
     * Unlike the decimal fields, commissionCurrency gets no type extension, and its
     * valueSetFlagType is skipWhenNull rather than useFlag.
     */
    public static final FieldOptions FIELD_OPTIONS_COMMISSIONCURRENCY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_COMMISSIONDISPLAYVAL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    /**
     * Declared defaults only; the constructor does not substitute them, so an unset
     * commissionCurrency stays null rather than taking DEFAULT_COMMISSIONCURRENCY.
     */
    public static final CommissionTypeProto DEFAULT_COMMISSIONTYPE = CommissionTypeProto.BASISPOINTS;
    public static final String DEFAULT_COMMISSIONCURRENCY = "";

    /**
     * The only REQUIRED field, so every other field may be null on a built message.
     */
    @ProtoField(tag = 1, label = REQUIRED, type = ENUM)
    public final CommissionTypeProto commissionType;

    /**
     * Optional decimals; in equals a null here differs from any DecimalProto value, including one
     * that represents zero.
     */
    @ProtoField(tag = 2)
    public final DecimalProto minimumCommission;

    @ProtoField(tag = 3)
    public final DecimalProto commission;

    @ProtoField(tag = 4)
    public final DecimalProto bipsThresholdAmount;

    @ProtoField(tag = 5, type = STRING)
    public final String commissionCurrency;

    @ProtoField(tag = 6)
    public final DecimalProto commissionDisplayVal;

    /**
     * References are copied straight from the builder, so the message and the builder share the
     * same DecimalProto instances.
     */
    private CommissionDetailsProto(Builder builder) {
        super(builder);
        this.commissionType = builder.commissionType;
        this.minimumCommission = builder.minimumCommission;
        this.commission = builder.commission;
        this.bipsThresholdAmount = builder.bipsThresholdAmount;
        this.commissionCurrency = builder.commissionCurrency;
        this.commissionDisplayVal = builder.commissionDisplayVal;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CommissionDetailsProto)) {
            return false;
        }
        CommissionDetailsProto o = (CommissionDetailsProto) other;
        // Comparison uses Message's null-safe helper for each field, so two messages with the same
        // fields left unset compare equal.
        return equals(commissionType, o.commissionType)
                && equals(minimumCommission, o.minimumCommission)
                && equals(commission, o.commission)
                && equals(bipsThresholdAmount, o.bipsThresholdAmount)
                && equals(commissionCurrency, o.commissionCurrency)
                && equals(commissionDisplayVal, o.commissionDisplayVal);
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as uncomputed. With commissionType hashing to t and all five
        // optional fields null, the result is t*37^5 = t*69343957, wrapped to int.
        int result = hashCode;
        if (result == 0) {
            result = commissionType != null ? commissionType.hashCode() : 0;
            result = result * 37 + (minimumCommission != null ? minimumCommission.hashCode() : 0);
            result = result * 37 + (commission != null ? commission.hashCode() : 0);
            result = result * 37 + (bipsThresholdAmount != null ? bipsThresholdAmount.hashCode() : 0);
            result = result * 37 + (commissionCurrency != null ? commissionCurrency.hashCode() : 0);
            result = result * 37 + (commissionDisplayVal != null ? commissionDisplayVal.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CommissionDetailsProto> {

        public CommissionTypeProto commissionType;
        public DecimalProto minimumCommission;
        public DecimalProto commission;
        public DecimalProto bipsThresholdAmount;
        public String commissionCurrency;
        public DecimalProto commissionDisplayVal;

        public Builder() {
        }

        /**
         * Copies an existing message's fields for editing; passing null gives an empty builder.
         */
        public Builder(CommissionDetailsProto message) {
            super(message);
            if (message == null) return;
            this.commissionType = message.commissionType;
            this.minimumCommission = message.minimumCommission;
            this.commission = message.commission;
            this.bipsThresholdAmount = message.bipsThresholdAmount;
            this.commissionCurrency = message.commissionCurrency;
            this.commissionDisplayVal = message.commissionDisplayVal;
        }

        /**
         * Each setter stores its argument, null included, and returns the builder so calls can be
         * chained.
         */
        public Builder commissionType(CommissionTypeProto commissionType) {
            this.commissionType = commissionType;
            return this;
        }

        public Builder minimumCommission(DecimalProto minimumCommission) {
            this.minimumCommission = minimumCommission;
            return this;
        }

        public Builder commission(DecimalProto commission) {
            this.commission = commission;
            return this;
        }

        public Builder bipsThresholdAmount(DecimalProto bipsThresholdAmount) {
            this.bipsThresholdAmount = bipsThresholdAmount;
            return this;
        }

        public Builder commissionCurrency(String commissionCurrency) {
            this.commissionCurrency = commissionCurrency;
            return this;
        }

        public Builder commissionDisplayVal(DecimalProto commissionDisplayVal) {
            this.commissionDisplayVal = commissionDisplayVal;
            return this;
        }

        @Override
        public CommissionDetailsProto build() {
            // Fails only when commissionType is null; the optional fields are neither required nor
            // checked against each other.
            checkRequiredFields();
            return new CommissionDetailsProto(this);
        }
    }
}
