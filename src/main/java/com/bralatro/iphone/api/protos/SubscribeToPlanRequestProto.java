/*
 * Immutable Wire request naming a subscription type, a plan id and an enable flag, all three
 * required. Callers set fields on the Builder; build() then verifies each one is non-null before
 * the private constructor copies them into final fields. equals compares the three fields
 * null-safely, and hashCode folds them with a multiplier of 37 and caches the result. The static
 * option objects are descriptor metadata that nothing in this class reads.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.SubscriptionTypeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SubscribeToPlanRequestProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableMessage")
            .build();

    /**
     * Field-level metadata naming a model type for subscriptionType. It has no effect on building,
     * equality or hashing in this class.
     */
    public static final FieldOptions FIELD_OPTIONS_SUBSCRIPTIONTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "com.bralatro.subscription.api.model.SubscriptionType")
            .build();

    /**
     * The DEFAULT_ values are never copied in by the constructor. Since all three fields are
     * required, leaving any of them unset makes build() fail instead of taking the default.
     */
    public static final String DEFAULT_SUBPLANID = "";

    public static final SubscriptionTypeProto DEFAULT_SUBSCRIPTIONTYPE = SubscriptionTypeProto.PRICE_SUBSCRIPTION;
    public static final Boolean DEFAULT_ENABLE = false;

    @ProtoField(tag = 1, type = ENUM, label = REQUIRED)
    public final SubscriptionTypeProto subscriptionType;

    @ProtoField(tag = 2, type = STRING, label = REQUIRED)
    public final String subPlanId;

    @ProtoField(tag = 3, type = BOOL, label = REQUIRED)
    public final Boolean enable;

    private SubscribeToPlanRequestProto(Builder builder) {
        super(builder);
        this.subscriptionType = builder.subscriptionType;
        this.subPlanId = builder.subPlanId;
        this.enable = builder.enable;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubscribeToPlanRequestProto)) return false;
        SubscribeToPlanRequestProto other = (SubscribeToPlanRequestProto) o;
        return equals(subscriptionType, other.subscriptionType)
                && equals(subPlanId, other.subPlanId)
                && equals(enable, other.enable);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Enum hashCode is identity-based, so this cached hash can differ between JVM runs
            // even for equal content. With enable false (1237), the last step is result*37 + 1237,
            // where result already holds the type and plan id terms.
            result = subscriptionType != null ? subscriptionType.hashCode() : 0;
            result = result * 37 + (subPlanId != null ? subPlanId.hashCode() : 0);
            result = result * 37 + (enable != null ? enable.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SubscribeToPlanRequestProto> {

        public SubscriptionTypeProto subscriptionType;
        public String subPlanId;
        public Boolean enable;

        public Builder() {
        }

        /**
         * Copies all three fields from an existing message so one can be changed and the message
         * rebuilt. A null message leaves an empty builder.
         */
        public Builder(SubscribeToPlanRequestProto message) {
            super(message);
            if (message == null) return;
            this.subscriptionType = message.subscriptionType;
            this.subPlanId = message.subPlanId;
            this.enable = message.enable;
        }

        public Builder subscriptionType(SubscriptionTypeProto subscriptionType) {
            this.subscriptionType = subscriptionType;
            return this;
        }

        public Builder subPlanId(String subPlanId) {
            this.subPlanId = subPlanId;
            return this;
        }

        public Builder enable(Boolean enable) {
            this.enable = enable;
            return this;
        }

        @Override
        public SubscribeToPlanRequestProto build() {
            checkRequiredFields();
            return new SubscribeToPlanRequestProto(this);
        }
    }
}
