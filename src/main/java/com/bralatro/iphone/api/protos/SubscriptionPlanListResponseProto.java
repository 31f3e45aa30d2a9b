/*
 * Immutable Wire response reporting a required plan count together with a repeated list of plan
 * groups. The Builder collects both values, and checkForNulls guards the list elements. build()
 * requires the count, then the constructor freezes the list with an immutable copy. equals and
 * hashCode compare and hash both fields, and the hash is cached.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SubscriptionPlanListResponseProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .build();
    /**
     * Only a declared default. An unset count is null, and build() rejects it because the field is
     * required.
     */
    public static final Integer DEFAULT_SUBSCRIPTIONPLANCOUNT = 0;

    public static final List<SubscriptionPlanGroupProto> DEFAULT_SUBSCRIPTIONPLANGROUPS = Collections.emptyList();

    /**
     * Stored exactly as given. Nothing in this class checks it against the size of
     * subscriptionPlanGroups.
     */
    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer subscriptionPlanCount;

    @ProtoField(tag = 2, label = REPEATED)
    public final List<SubscriptionPlanGroupProto> subscriptionPlanGroups;

    private SubscriptionPlanListResponseProto(Builder builder) {
        super(builder);
        this.subscriptionPlanCount = builder.subscriptionPlanCount;
        this.subscriptionPlanGroups = immutableCopyOf(builder.subscriptionPlanGroups);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubscriptionPlanListResponseProto)) return false;
        SubscriptionPlanListResponseProto other = (SubscriptionPlanListResponseProto) o;
        return equals(subscriptionPlanCount, other.subscriptionPlanCount)
                && equals(subscriptionPlanGroups, other.subscriptionPlanGroups);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = subscriptionPlanCount != null ? subscriptionPlanCount.hashCode() : 0;
            // An Integer hashes to its own value, so a count of 2 with an empty list gives 2*37 +
            // 1 = 75.
            result = result * 37 + (subscriptionPlanGroups != null ? subscriptionPlanGroups.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SubscriptionPlanListResponseProto> {

        public Integer subscriptionPlanCount;
        public List<SubscriptionPlanGroupProto> subscriptionPlanGroups;

        public Builder() {
        }

        public Builder(SubscriptionPlanListResponseProto message) {
            super(message);
            if (message == null) return;
            this.subscriptionPlanCount = message.subscriptionPlanCount;
            // Takes a separate copy of the list, so edits made through this builder leave the
            // source message's list unchanged.
            this.subscriptionPlanGroups = copyOf(message.subscriptionPlanGroups);
        }

        public Builder subscriptionPlanCount(Integer subscriptionPlanCount) {
            this.subscriptionPlanCount = subscriptionPlanCount;
            return this;
        }

        public Builder subscriptionPlanGroups(List<SubscriptionPlanGroupProto> subscriptionPlanGroups) {
            // A list holding a null element is refused here, so build() never sees one.
            this.subscriptionPlanGroups = checkForNulls(subscriptionPlanGroups);
            return this;
        }

        @Override
        public SubscriptionPlanListResponseProto build() {
            checkRequiredFields();
            return new SubscriptionPlanListResponseProto(this);
        }
    }
}
