/*
 * Immutable Wire message holding a single repeated field, a list of subscription plan groups. The
 * nested Builder takes the list, and build() constructs the message without a required-field
 * check, so even an empty builder builds. The constructor freezes the list, and equals and
 * hashCode depend on it alone.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StreamingSubscriptionPlanUpdateProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "StreamingMessage")
        .setExtension(Ext_descriptor.skipEqualsHashCode, true).build();

    public static final List<SubscriptionPlanGroupProto> DEFAULT_SUBSCRIPTIONPLANGROUPS = Collections.emptyList();

    @ProtoField(label = Label.REPEATED, tag = 1)
    public final List<SubscriptionPlanGroupProto> subscriptionPlanGroups;

    private StreamingSubscriptionPlanUpdateProto(Builder builder) {
        super(builder);
        // Snapshot, so edits to the builder's list after build() do not change this message.
        this.subscriptionPlanGroups = immutableCopyOf(builder.subscriptionPlanGroups);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof StreamingSubscriptionPlanUpdateProto)) {
            return false;
        }

        StreamingSubscriptionPlanUpdateProto other = (StreamingSubscriptionPlanUpdateProto) obj;
        // Equal only when both lists hold equal groups in the same order.
        return equals(this.subscriptionPlanGroups, other.subscriptionPlanGroups);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is just the list's hash: 1 for an empty list, which is nonzero and so
            // cached after the first call.
            result = subscriptionPlanGroups != null ? subscriptionPlanGroups.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StreamingSubscriptionPlanUpdateProto> {

        public List<SubscriptionPlanGroupProto> subscriptionPlanGroups;

        public Builder() {
        }

        public Builder(StreamingSubscriptionPlanUpdateProto message) {
            super(message);
            if (message == null) {
                return;
            }
            // Gives the builder its own copy; a null message leaves the list unset.
            this.subscriptionPlanGroups = copyOf(message.subscriptionPlanGroups);
        }

        public Builder subscriptionPlanGroups(List<SubscriptionPlanGroupProto> subscriptionPlanGroups) {
            // Throws on a null element; the list itself is stored by reference until build().
            this.subscriptionPlanGroups = checkForNulls(subscriptionPlanGroups);
            return this;
        }

        @Override
        public StreamingSubscriptionPlanUpdateProto build() {
            // No checkRequiredFields call here, because the message declares no required field.
            return new StreamingSubscriptionPlanUpdateProto(this);
        }
    }
}
