/*
 * Immutable Wire response holding a required success flag and a repeated list of subscription plan
 * groups. The Builder's list setter rejects null elements, and build() enforces that success is
 * set. The constructor stores an immutable copy of the list, so later changes to the builder's
 * list do not reach the built message. equals and hashCode cover both fields, and the hash is
 * cached after first use.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SubscribeToPlanResponseProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .build();
    public static final Boolean DEFAULT_SUCCESS = false;

    /**
     * Declares an empty default. The constructor's immutableCopyOf call, not this constant,
     * decides what an unset list becomes.
     */
    public static final List<SubscriptionPlanGroupProto> DEFAULT_SUBSCRIPTIONPLANGROUPS = Collections.emptyList();

    @ProtoField(tag = 1, type = BOOL, label = REQUIRED)
    public final Boolean success;

    @ProtoField(tag = 2, label = REPEATED)
    public final List<SubscriptionPlanGroupProto> subscriptionPlanGroups;

    private SubscribeToPlanResponseProto(Builder builder) {
        super(builder);
        this.success = builder.success;
        this.subscriptionPlanGroups = immutableCopyOf(builder.subscriptionPlanGroups);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubscribeToPlanResponseProto)) return false;
        SubscribeToPlanResponseProto other = (SubscribeToPlanResponseProto) o;
        return equals(success, other.success)
                && equals(subscriptionPlanGroups, other.subscriptionPlanGroups);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = success != null ? success.hashCode() : 0;
            // Under the List contract an empty list hashes to 1, the same value used here for
            // null, so the two cases collide. For example, success true with no groups gives
            // 1231*37 + 1 = 45548.
            result = result * 37 + (subscriptionPlanGroups != null ? subscriptionPlanGroups.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SubscribeToPlanResponseProto> {

        public Boolean success;
        public List<SubscriptionPlanGroupProto> subscriptionPlanGroups;

        public Builder() {
        }

        public Builder(SubscribeToPlanResponseProto message) {
            super(message);
            if (message == null) return;
            this.success = message.success;
            // copyOf gives the builder its own list, so adding to it does not touch the immutable
            // list of the source message.
            this.subscriptionPlanGroups = copyOf(message.subscriptionPlanGroups);
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder subscriptionPlanGroups(List<SubscriptionPlanGroupProto> subscriptionPlanGroups) {
            // checkForNulls fails on a null element here, when the list is set, rather than later
            // during build or encoding.
            this.subscriptionPlanGroups = checkForNulls(subscriptionPlanGroups);
            return this;
        }

        @Override
        public SubscribeToPlanResponseProto build() {
            checkRequiredFields();
            return new SubscribeToPlanResponseProto(this);
        }
    }
}
