/*
 * Immutable Wire message that pairs a required list-item descriptor with optional calendar alert
 * subscription details. Instances are made only through the nested Builder: build runs Wire's
 * required-field check, then the private constructor copies the two references into final fields.
 * equals and hashCode use the same two fields, and the hash is cached in the base class after the
 * first call.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CalendarAlertSubscriptionDetailsListItemProto extends Message {

    /**
     * Option metadata that sets the valueSetFlagType extension to useFlag for the
     * subscriptionDetails field; this class only declares it and never reads it.
     */
    public static final FieldOptions FIELD_OPTIONS_SUBSCRIPTIONDETAILS = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final ListItemDescriptorProto listItemDescriptor;

    @ProtoField(tag = 2)
    public final CalendarAlertSubscriptionDetailsProto subscriptionDetails;

    private CalendarAlertSubscriptionDetailsListItemProto(Builder builder) {
        super(builder);
        this.listItemDescriptor = builder.listItemDescriptor;
        this.subscriptionDetails = builder.subscriptionDetails;
    }

    @Override
    public boolean equals(Object other) {
        // Only the two declared fields are compared, using the null-safe helper from Message, so
        // two null values count as equal.
        return other == this
                || other instanceof CalendarAlertSubscriptionDetailsListItemProto
                        && equals(this.listItemDescriptor, ((CalendarAlertSubscriptionDetailsListItemProto) other).listItemDescriptor)
                        && equals(this.subscriptionDetails, ((CalendarAlertSubscriptionDetailsListItemProto) other).subscriptionDetails);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero means the cache is empty, so a message whose computed hash is itself zero is hashed
        // again on every call.
        if (result == 0) {
            result = this.listItemDescriptor != null ? this.listItemDescriptor.hashCode() : 0;
            // Example: a descriptor hash of 3 and a details hash of 4 give 3 * 37 + 4 = 115; int
            // overflow on larger values wraps silently.
            result = result * 37 + (this.subscriptionDetails != null ? this.subscriptionDetails.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CalendarAlertSubscriptionDetailsListItemProto> {

        public ListItemDescriptorProto listItemDescriptor;
        public CalendarAlertSubscriptionDetailsProto subscriptionDetails;

        public Builder() {
        }

        /**
         * Copies the field references rather than deep copies, so later setter calls change only
         * this builder. A null message leaves an empty builder.
         */
        public Builder(CalendarAlertSubscriptionDetailsListItemProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.listItemDescriptor = message.listItemDescriptor;
            this.subscriptionDetails = message.subscriptionDetails;
        }

        public Builder listItemDescriptor(ListItemDescriptorProto listItemDescriptor) {
            this.listItemDescriptor = listItemDescriptor;
            return this;
        }

        public Builder subscriptionDetails(CalendarAlertSubscriptionDetailsProto subscriptionDetails) {
            this.subscriptionDetails = subscriptionDetails;
            return this;
        }

        @Override
        public CalendarAlertSubscriptionDetailsListItemProto build() {
            // Throws while listItemDescriptor is still null, because it is the only REQUIRED field
            // here; subscriptionDetails may be left unset.
            checkRequiredFields();
            return new CalendarAlertSubscriptionDetailsListItemProto(this);
        }
    }

}
