/*
 * Immutable Wire message for one account monitoring threshold: a required threshold type, a
 * required decimal value, and optional liquidation and margin types. The nested Builder collects
 * the four values, and build first runs checkRequiredFields, so a builder missing the type or the
 * value cannot produce a message. AccountLiquidationProto carries a repeated list of these in its
 * tag 4. equals and hashCode compare and hash all four fields, and the hash is cached after it is
 * first computed.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AccountMonitoringNotificationThresholdProto extends Message {

    /**
     * Ties the decimal value in tag 2 to java.math.BigDecimal as metadata; the field itself stays
     * a DecimalProto and no conversion happens here.
     */
    public static final FieldOptions FIELD_OPTIONS_THRESHOLDVALUE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .build();

    /**
     * The defaultValue option names the same STANDARD constant that DEFAULT_MARGINTYPE holds
     * below, so the two should change together.
     */
    public static final FieldOptions FIELD_OPTIONS_MARGINTYPE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.defaultValue, "AccountMonitoringNotificationMarginType.STANDARD")
        .build();

    /**
     * The constructor copies builder fields untouched, so these defaults reach a message only when
     * a caller sets them explicitly.
     */
    public static final AccountMonitoringNotificationThresholdTypeProto DEFAULT_THRESHOLDTYPE = AccountMonitoringNotificationThresholdTypeProto.WARNING;
    public static final AccountMonitoringNotificationLiquidationTypeProto DEFAULT_LIQUIDATIONTYPE = AccountMonitoringNotificationLiquidationTypeProto.LIQUIDATION_TYPE_PERCENTAGE;
    public static final AccountMonitoringNotificationMarginTypeProto DEFAULT_MARGINTYPE = AccountMonitoringNotificationMarginTypeProto.STANDARD;

    /**
     * The REQUIRED labels on tags 1 and 2 are what checkRequiredFields enforces in build.
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final AccountMonitoringNotificationThresholdTypeProto thresholdType;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final DecimalProto thresholdValue;

    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final AccountMonitoringNotificationLiquidationTypeProto liquidationType;

    @ProtoField(tag = 4, type = Message.Datatype.ENUM)
    public final AccountMonitoringNotificationMarginTypeProto marginType;

    private AccountMonitoringNotificationThresholdProto(Builder builder) {
        super(builder);
        this.thresholdType = builder.thresholdType;
        this.thresholdValue = builder.thresholdValue;
        this.liquidationType = builder.liquidationType;
        this.marginType = builder.marginType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AccountMonitoringNotificationThresholdProto)) {
            return false;
        }
        AccountMonitoringNotificationThresholdProto o = (AccountMonitoringNotificationThresholdProto) other;
        return equals(thresholdType, o.thresholdType)
                && equals(thresholdValue, o.thresholdValue)
                && equals(liquidationType, o.liquidationType)
                && equals(marginType, o.marginType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The enum and DecimalProto hashes are combined with multiplier 37, and each null
            // field adds 0; a result of 0 is not cached and is recomputed on the next call.
            result = thresholdType != null ? thresholdType.hashCode() : 0;
            result = result * 37 + (thresholdValue != null ? thresholdValue.hashCode() : 0);
            result = result * 37 + (liquidationType != null ? liquidationType.hashCode() : 0);
            result = result * 37 + (marginType != null ? marginType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AccountMonitoringNotificationThresholdProto> {

        public AccountMonitoringNotificationThresholdTypeProto thresholdType;
        public DecimalProto thresholdValue;
        public AccountMonitoringNotificationLiquidationTypeProto liquidationType;
        public AccountMonitoringNotificationMarginTypeProto marginType;

        public Builder() {
        }

        /**
         * Copies all four field references from the message; a null message leaves them unset, and
         * build would then fail its required-field check.
         */
        public Builder(AccountMonitoringNotificationThresholdProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.thresholdType = message.thresholdType;
            this.thresholdValue = message.thresholdValue;
            this.liquidationType = message.liquidationType;
            this.marginType = message.marginType;
        }

        public Builder thresholdType(AccountMonitoringNotificationThresholdTypeProto thresholdType) {
            this.thresholdType = thresholdType;
            return this;
        }

        public Builder thresholdValue(DecimalProto thresholdValue) {
            this.thresholdValue = thresholdValue;
            return this;
        }

        public Builder liquidationType(AccountMonitoringNotificationLiquidationTypeProto liquidationType) {
            this.liquidationType = liquidationType;
            return this;
        }

        public Builder marginType(AccountMonitoringNotificationMarginTypeProto marginType) {
            this.marginType = marginType;
            return this;
        }

        @Override
        public AccountMonitoringNotificationThresholdProto build() {
            // The required-field check runs before construction, so no message built this way has
            // a null thresholdType or thresholdValue.
            checkRequiredFields();
            return new AccountMonitoringNotificationThresholdProto(this);
        }
    }
}
