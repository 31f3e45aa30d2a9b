/*
 * Immutable Wire message for a loss-limit change request: the period to be approved, plus a
 * repeated list of requested active loss limits. Values go through the nested Builder, whose build
 * hands them to the private constructor. The constructor keeps the enum field as given and stores
 * the list as an immutable copy. equals and hashCode use both fields, and the hash is cached once
 * computed.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AccountLossLimitRequestProto extends Message {

    /**
     * Attaches the valueSetFlagType option to tag 1; the string is metadata only and this class
     * does not read it.
     */
    public static final FieldOptions FIELD_OPTIONS_LOSSLIMITPERIODTOAPPROVE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    /**
     * The constructor never applies these, so an unset lossLimitPeriodToApprove stays null in the
     * built message.
     */
    public static final LossLimitPeriodProto DEFAULT_LOSSLIMITPERIODTOAPPROVE = LossLimitPeriodProto.LOSS_LIMIT_DAY;
    public static final List<ActiveLossLimitProto> DEFAULT_REQUESTEDLOSSLIMITS = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final LossLimitPeriodProto lossLimitPeriodToApprove;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<ActiveLossLimitProto> requestedLossLimits;

    private AccountLossLimitRequestProto(Builder builder) {
        super(builder);
        this.lossLimitPeriodToApprove = builder.lossLimitPeriodToApprove;
        this.requestedLossLimits = immutableCopyOf(builder.requestedLossLimits);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AccountLossLimitRequestProto)) {
            return false;
        }
        AccountLossLimitRequestProto o = (AccountLossLimitRequestProto) other;
        return equals(lossLimitPeriodToApprove, o.lossLimitPeriodToApprove)
                && equals(requestedLossLimits, o.requestedLossLimits);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With a null period and a null list the hash is 0*37+1 = 1; a nonzero result is
            // stored in the inherited hashCode field, so later calls skip this block.
            result = lossLimitPeriodToApprove != null ? lossLimitPeriodToApprove.hashCode() : 0;
            result = result * 37 + (requestedLossLimits != null ? requestedLossLimits.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AccountLossLimitRequestProto> {

        public LossLimitPeriodProto lossLimitPeriodToApprove;
        public List<ActiveLossLimitProto> requestedLossLimits;

        public Builder() {
        }

        public Builder(AccountLossLimitRequestProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.lossLimitPeriodToApprove = message.lossLimitPeriodToApprove;
            this.requestedLossLimits = copyOf(message.requestedLossLimits);
        }

        public Builder lossLimitPeriodToApprove(LossLimitPeriodProto lossLimitPeriodToApprove) {
            this.lossLimitPeriodToApprove = lossLimitPeriodToApprove;
            return this;
        }

        /**
         * checkForNulls screens the list for null elements, whereas the enum setter above stores
         * its argument unchecked, null included.
         */
        public Builder requestedLossLimits(List<ActiveLossLimitProto> requestedLossLimits) {
            this.requestedLossLimits = checkForNulls(requestedLossLimits);
            return this;
        }

        @Override
        public AccountLossLimitRequestProto build() {
            return new AccountLossLimitRequestProto(this);
        }
    }
}
