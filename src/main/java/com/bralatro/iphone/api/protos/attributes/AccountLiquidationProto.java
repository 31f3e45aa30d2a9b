/*
 * Immutable Wire protobuf message that says how an account is liquidated: a method enum, a
 * time-dependent flag and period, and a repeated list of monitoring thresholds. Callers fill the
 * public fields of the nested Builder, directly or through its chained setters, then call build,
 * whose private constructor copies those fields into final ones. The constructor does not apply
 * the DEFAULT_ constants, so unset fields stay null, and the constants are there for callers that
 * want a fallback. equals and hashCode compare and hash all four fields, and the hash is cached
 * after first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AccountLiquidationProto extends Message {

    /**
     * Custom field options attached to tags 2 and 3; they are metadata only and nothing in this
     * class reads them.
     */
    public static final FieldOptions FIELD_OPTIONS_TIMEDEPENDENTLIQUIDATION = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.useWrapper, true)
        .build();

    public static final FieldOptions FIELD_OPTIONS_TIMEDEPENDENTLIQUIDATIONPERIOD = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.useWrapper, true)
        .build();

    /**
     * Names a Java model type and a translator class for tag 4; as with the other options, these
     * strings are not used in this class.
     */
    public static final FieldOptions FIELD_OPTIONS_MONITORINGTHRESHOLDS = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.attributes.AccountMonitoringNotificationThresholdVO")
        .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.AccountMonitoringNotificationThresholdVOTranslator")
        .build();

    public static final AccountLiquidationMethodProto DEFAULT_LIQUIDATIONMETHOD = AccountLiquidationMethodProto.FULL_CLOSURE;
    public static final Boolean DEFAULT_TIMEDEPENDENTLIQUIDATION = false;
    public static final Long DEFAULT_TIMEDEPENDENTLIQUIDATIONPERIOD = 0L;
    public static final List<AccountMonitoringNotificationThresholdProto> DEFAULT_MONITORINGTHRESHOLDS = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final AccountLiquidationMethodProto liquidationMethod;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean timeDependentLiquidation;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long timeDependentLiquidationPeriod;

    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public final List<AccountMonitoringNotificationThresholdProto> monitoringThresholds;

    private AccountLiquidationProto(Builder builder) {
        super(builder);
        this.liquidationMethod = builder.liquidationMethod;
        this.timeDependentLiquidation = builder.timeDependentLiquidation;
        this.timeDependentLiquidationPeriod = builder.timeDependentLiquidationPeriod;
        // The list is stored through Wire's immutableCopyOf, so later changes to the builder's
        // list do not reach this message.
        this.monitoringThresholds = immutableCopyOf(builder.monitoringThresholds);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AccountLiquidationProto)) {
            return false;
        }
        AccountLiquidationProto o = (AccountLiquidationProto) other;
        return equals(liquidationMethod, o.liquidationMethod)
                && equals(timeDependentLiquidation, o.timeDependentLiquidation)
                && equals(timeDependentLiquidationPeriod, o.timeDependentLiquidationPeriod)
                && equals(monitoringThresholds, o.monitoringThresholds);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose hash really is 0 is recomputed on each call. A null scalar adds 0 and a
        // null list adds 1, so with every field null the result is ((0*37+0)*37+0)*37+1 = 1.
        int result = hashCode;
        if (result == 0) {
            result = liquidationMethod != null ? liquidationMethod.hashCode() : 0;
            result = result * 37 + (timeDependentLiquidation != null ? timeDependentLiquidation.hashCode() : 0);
            result = result * 37 + (timeDependentLiquidationPeriod != null ? timeDependentLiquidationPeriod.hashCode() : 0);
            result = result * 37 + (monitoringThresholds != null ? monitoringThresholds.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AccountLiquidationProto> {

        public AccountLiquidationMethodProto liquidationMethod;
        public Boolean timeDependentLiquidation;
        public Long timeDependentLiquidationPeriod;
        public List<AccountMonitoringNotificationThresholdProto> monitoringThresholds;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so that a copy can be edited; a null message
         * leaves every field unset.
         */
        public Builder(AccountLiquidationProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.liquidationMethod = message.liquidationMethod;
            this.timeDependentLiquidation = message.timeDependentLiquidation;
            this.timeDependentLiquidationPeriod = message.timeDependentLiquidationPeriod;
            // copyOf gives the builder its own list instead of sharing the message's list.
            this.monitoringThresholds = copyOf(message.monitoringThresholds);
        }

        public Builder liquidationMethod(AccountLiquidationMethodProto liquidationMethod) {
            this.liquidationMethod = liquidationMethod;
            return this;
        }

        public Builder timeDependentLiquidation(Boolean timeDependentLiquidation) {
            this.timeDependentLiquidation = timeDependentLiquidation;
            return this;
        }

        public Builder timeDependentLiquidationPeriod(Long timeDependentLiquidationPeriod) {
            this.timeDependentLiquidationPeriod = timeDependentLiquidationPeriod;
            return this;
        }

        public Builder monitoringThresholds(List<AccountMonitoringNotificationThresholdProto> monitoringThresholds) {
            // checkForNulls screens the list for null elements before it is stored.
            this.monitoringThresholds = checkForNulls(monitoringThresholds);
            return this;
        }

        @Override
        public AccountLiquidationProto build() {
            return new AccountLiquidationProto(this);
        }
    }
}
