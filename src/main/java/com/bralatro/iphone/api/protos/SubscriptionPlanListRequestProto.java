/*
 * Immutable Wire request for the list of subscription plans, with a required returnAllPlanDetails
 * flag and an optional subscription type. build() checks only the required flag, so
 * subscriptionType may stay null. equals and hashCode cover both fields, and the hash is cached in
 * the inherited field. The option constants record descriptor metadata that no code in this class
 * reads.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.SubscriptionTypeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SubscriptionPlanListRequestProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .setExtension(Ext_descriptor.skipEqualsHashCode, true)
            .build();

    public static final FieldOptions FIELD_OPTIONS_SUBSCRIPTIONTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "com.bralatro.subscription.api.model.SubscriptionType")
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final Boolean DEFAULT_RETURNALLPLANDETAILS = false;

    /**
     * Not applied automatically. An unset subscriptionType stays null after build(), so readers
     * that want PRICE_SUBSCRIPTION in that case must substitute this constant themselves.
     */
    public static final SubscriptionTypeProto DEFAULT_SUBSCRIPTIONTYPE = SubscriptionTypeProto.PRICE_SUBSCRIPTION;

    @ProtoField(tag = 1, type = BOOL, label = REQUIRED)
    public final Boolean returnAllPlanDetails;

    /**
     * Optional, since it has no label, so checkRequiredFields ignores it.
     */
    @ProtoField(tag = 2, type = ENUM)
    public final SubscriptionTypeProto subscriptionType;

    private SubscriptionPlanListRequestProto(Builder builder) {
        super(builder);
        this.returnAllPlanDetails = builder.returnAllPlanDetails;
        this.subscriptionType = builder.subscriptionType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubscriptionPlanListRequestProto)) return false;
        SubscriptionPlanListRequestProto other = (SubscriptionPlanListRequestProto) o;
        return equals(returnAllPlanDetails, other.returnAllPlanDetails)
                && equals(subscriptionType, other.subscriptionType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With returnAllPlanDetails true (1231) and no type (0), the hash is 1231*37 + 0 =
            // 45547. A set enum instead adds an identity-based hash that may vary between runs.
            result = returnAllPlanDetails != null ? returnAllPlanDetails.hashCode() : 0;
            result = result * 37 + (subscriptionType != null ? subscriptionType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SubscriptionPlanListRequestProto> {

        public Boolean returnAllPlanDetails;
        public SubscriptionTypeProto subscriptionType;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing request, for example to flip returnAllPlanDetails and
         * rebuild. A null message gives an empty builder.
         */
        public Builder(SubscriptionPlanListRequestProto message) {
            super(message);
            if (message == null) return;
            this.returnAllPlanDetails = message.returnAllPlanDetails;
            this.subscriptionType = message.subscriptionType;
        }

        public Builder returnAllPlanDetails(Boolean returnAllPlanDetails) {
            this.returnAllPlanDetails = returnAllPlanDetails;
            return this;
        }

        public Builder subscriptionType(SubscriptionTypeProto subscriptionType) {
            this.subscriptionType = subscriptionType;
            return this;
        }

        @Override
        public SubscriptionPlanListRequestProto build() {
            // Throws if returnAllPlanDetails was never set; subscriptionType is not checked.
            checkRequiredFields();
            return new SubscriptionPlanListRequestProto(this);
        }
    }
}
