/*
 * Immutable Wire message for one active loss limit: a required period and an optional decimal
 * current limit. Lists of it appear in both AccountLossLimitProto and
 * AccountLossLimitRequestProto. The nested Builder gathers the two values, and build checks
 * required fields before calling the private constructor. equals and hashCode cover both fields,
 * with the hash cached.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ActiveLossLimitProto extends Message {

    /**
     * Marks currentLimit, tag 2, with BigDecimal type and skipWhenNull metadata; both are attached
     * as options and not read in this class.
     */
    public static final FieldOptions FIELD_OPTIONS_CURRENTLIMIT = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    /**
     * The constructor does not apply this; a message built without lossLimitPeriod fails in build
     * instead of falling back to this value.
     */
    public static final LossLimitPeriodProto DEFAULT_LOSSLIMITPERIOD = LossLimitPeriodProto.LOSS_LIMIT_DAY;

    @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final LossLimitPeriodProto lossLimitPeriod;

    @ProtoField(tag = 2)
    public final DecimalProto currentLimit;

    private ActiveLossLimitProto(Builder builder) {
        super(builder);
        this.lossLimitPeriod = builder.lossLimitPeriod;
        this.currentLimit = builder.currentLimit;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ActiveLossLimitProto)) {
            return false;
        }
        ActiveLossLimitProto o = (ActiveLossLimitProto) other;
        return equals(lossLimitPeriod, o.lossLimitPeriod)
                && equals(currentLimit, o.currentLimit);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With only the period set the hash is periodHash*37+0; with both fields null it is 0,
            // which is never cached, so it is recomputed on every call.
            result = lossLimitPeriod != null ? lossLimitPeriod.hashCode() : 0;
            result = result * 37 + (currentLimit != null ? currentLimit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ActiveLossLimitProto> {

        public LossLimitPeriodProto lossLimitPeriod;
        public DecimalProto currentLimit;

        public Builder() {
        }

        public Builder(ActiveLossLimitProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.lossLimitPeriod = message.lossLimitPeriod;
            this.currentLimit = message.currentLimit;
        }

        public Builder lossLimitPeriod(LossLimitPeriodProto lossLimitPeriod) {
            this.lossLimitPeriod = lossLimitPeriod;
            return this;
        }

        public Builder currentLimit(DecimalProto currentLimit) {
            this.currentLimit = currentLimit;
            return this;
        }

        @Override
        public ActiveLossLimitProto build() {
            // Fails when lossLimitPeriod is unset, since tag 1 is REQUIRED, while currentLimit may
            // stay null.
            checkRequiredFields();
            return new ActiveLossLimitProto(this);
        }
    }
}
