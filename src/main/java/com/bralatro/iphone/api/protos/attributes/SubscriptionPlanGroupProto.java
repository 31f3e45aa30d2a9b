/*
 * Groups subscription plans under a name and a group id as an immutable Wire message, built
 * through the nested Builder and checked by build() before construction. The plan list holds
 * SubscriptionPlanDetailsProto messages, each of which also carries its own groupId; nothing here
 * checks that those values match this group's groupId. equals and hashCode cover the name, the
 * list and the id.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SubscriptionPlanGroupProto extends Message {

    public static final String DEFAULT_NAME = "";
    public static final List<SubscriptionPlanDetailsProto> DEFAULT_SUBSCRIPTIONPLANDETAILS = Collections.emptyList();
    public static final String DEFAULT_GROUPID = "";

    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String name;

    /**
     * Repeated rather than REQUIRED, so the list may be empty; name and groupId are REQUIRED.
     */
    @ProtoField(tag = 2, label = REPEATED)
    public final List<SubscriptionPlanDetailsProto> subscriptionPlanDetails;

    @ProtoField(tag = 3, type = STRING, label = REQUIRED)
    public final String groupId;

    private SubscriptionPlanGroupProto(Builder builder) {
        super(builder);
        this.name = builder.name;
        // Only the list passes through immutableCopyOf; the two strings are assigned as they are.
        this.subscriptionPlanDetails = immutableCopyOf(builder.subscriptionPlanDetails);
        this.groupId = builder.groupId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubscriptionPlanGroupProto)) return false;
        SubscriptionPlanGroupProto other = (SubscriptionPlanGroupProto) o;
        return equals(name, other.name) &&
                equals(subscriptionPlanDetails, other.subscriptionPlanDetails) &&
                equals(groupId, other.groupId);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. An empty list
        // adds 1 and a null list also adds 1, so the two hash alike even though equals tells them
        // apart.
        int result = hashCode;
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (subscriptionPlanDetails != null ? subscriptionPlanDetails.hashCode() : 1);
            result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SubscriptionPlanGroupProto> {

        public String name;
        public List<SubscriptionPlanDetailsProto> subscriptionPlanDetails;
        public String groupId;

        public Builder() {
            super();
        }

        public Builder(SubscriptionPlanGroupProto message) {
            super(message);
            // With a null message every field stays null, and build() then fails the required
            // check.
            if (message == null) return;
            this.name = message.name;
            this.subscriptionPlanDetails = copyOf(message.subscriptionPlanDetails);
            this.groupId = message.groupId;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder subscriptionPlanDetails(List<SubscriptionPlanDetailsProto> subscriptionPlanDetails) {
            this.subscriptionPlanDetails = checkForNulls(subscriptionPlanDetails);
            return this;
        }

        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        @Override
        public SubscriptionPlanGroupProto build() {
            checkRequiredFields();
            return new SubscriptionPlanGroupProto(this);
        }
    }
}
