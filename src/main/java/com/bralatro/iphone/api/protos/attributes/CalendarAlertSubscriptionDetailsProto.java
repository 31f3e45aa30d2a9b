/*
 * Immutable Wire message describing one calendar alert subscription: an id, an optional status, an
 * external event code and codifier, an optional event instance id and a recurring flag. The nested
 * Builder collects values through chained setters, and build checks that the four REQUIRED fields
 * are set. The private constructor then copies all six values into final fields. equals and
 * hashCode cover the same six fields in declaration order, and the hash is cached in the base
 * class after first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CalendarAlertSubscriptionDetailsProto extends Message {

    /**
     * Option metadata that sets valueSetFlagType to skipWhenNull for subscriptionStatus; this
     * class declares it but does not read it.
     */
    public static final FieldOptions FIELD_OPTIONS_SUBSCRIPTIONSTATUS = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    /**
     * Neither the builder nor the constructor applies these defaults, so an unset field stays
     * null. A caller that wants ACTIVE or false for a missing value has to substitute these
     * constants itself.
     */
    public static final String DEFAULT_SUBSCRIPTIONID = "";
    public static final AlertStatusProto DEFAULT_SUBSCRIPTIONSTATUS = AlertStatusProto.ACTIVE;
    public static final String DEFAULT_EXTERNALEVENTCODE = "";
    public static final String DEFAULT_EXTERNALEVENTCODIFIER = "";
    public static final String DEFAULT_EVENTINSTANCEID = "";
    public static final Boolean DEFAULT_ISRECURRING = false;

    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String subscriptionId;

    /**
     * Optional, unlike the id, code and codifier fields, so null is a legal value on a built
     * message.
     */
    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final AlertStatusProto subscriptionStatus;

    @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String externalEventCode;

    @ProtoField(tag = 4, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String externalEventCodifier;

    /**
     * Optional, so it may be null after build.
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String eventInstanceId;

    /**
     * Boxed, so an unset value is null, and build rejects that because the field is REQUIRED.
     */
    @ProtoField(tag = 6, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isRecurring;

    private CalendarAlertSubscriptionDetailsProto(Builder builder) {
        super(builder);
        this.subscriptionId = builder.subscriptionId;
        this.subscriptionStatus = builder.subscriptionStatus;
        this.externalEventCode = builder.externalEventCode;
        this.externalEventCodifier = builder.externalEventCodifier;
        this.eventInstanceId = builder.eventInstanceId;
        this.isRecurring = builder.isRecurring;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the fields one by one with a null-safe check, and the && chain stops at the
        // first mismatch.
        return other == this
                || other instanceof CalendarAlertSubscriptionDetailsProto
                        && equals(this.subscriptionId, ((CalendarAlertSubscriptionDetailsProto) other).subscriptionId)
                        && equals(this.subscriptionStatus, ((CalendarAlertSubscriptionDetailsProto) other).subscriptionStatus)
                        && equals(this.externalEventCode, ((CalendarAlertSubscriptionDetailsProto) other).externalEventCode)
                        && equals(this.externalEventCodifier, ((CalendarAlertSubscriptionDetailsProto) other).externalEventCodifier)
                        && equals(this.eventInstanceId, ((CalendarAlertSubscriptionDetailsProto) other).eventInstanceId)
                        && equals(this.isRecurring, ((CalendarAlertSubscriptionDetailsProto) other).isRecurring);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // A cached value of zero is treated as not yet computed, so a message that hashes to zero
        // is recomputed on each call.
        if (result == 0) {
            // Each step multiplies the running total by 37 and then adds the next field's hash,
            // with null counting as 0. Example: an id hash of 1 with every other field null gives
            // 37^5 = 69343957.
            result = this.subscriptionId != null ? this.subscriptionId.hashCode() : 0;
            result = result * 37 + (this.subscriptionStatus != null ? this.subscriptionStatus.hashCode() : 0);
            result = result * 37 + (this.externalEventCode != null ? this.externalEventCode.hashCode() : 0);
            result = result * 37 + (this.externalEventCodifier != null ? this.externalEventCodifier.hashCode() : 0);
            result = result * 37 + (this.eventInstanceId != null ? this.eventInstanceId.hashCode() : 0);
            result = result * 37 + (this.isRecurring != null ? this.isRecurring.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CalendarAlertSubscriptionDetailsProto> {

        public String subscriptionId;
        public AlertStatusProto subscriptionStatus;
        public String externalEventCode;
        public String externalEventCodifier;
        public String eventInstanceId;
        public Boolean isRecurring;

        public Builder() {
        }

        /**
         * Starts from the six references of an existing message so that a modified copy can be
         * built; passing null gives an empty builder.
         */
        public Builder(CalendarAlertSubscriptionDetailsProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.subscriptionId = message.subscriptionId;
            this.subscriptionStatus = message.subscriptionStatus;
            this.externalEventCode = message.externalEventCode;
            this.externalEventCodifier = message.externalEventCodifier;
            this.eventInstanceId = message.eventInstanceId;
            this.isRecurring = message.isRecurring;
        }

        public Builder subscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
            return this;
        }

        public Builder subscriptionStatus(AlertStatusProto subscriptionStatus) {
            this.subscriptionStatus = subscriptionStatus;
            return this;
        }

        public Builder externalEventCode(String externalEventCode) {
            this.externalEventCode = externalEventCode;
            return this;
        }

        public Builder externalEventCodifier(String externalEventCodifier) {
            this.externalEventCodifier = externalEventCodifier;
            return this;
        }

        public Builder eventInstanceId(String eventInstanceId) {
            this.eventInstanceId = eventInstanceId;
            return this;
        }

        public Builder isRecurring(Boolean isRecurring) {
            this.isRecurring = isRecurring;
            return this;
        }

        @Override
        public CalendarAlertSubscriptionDetailsProto build() {
            // Throws if subscriptionId, externalEventCode, externalEventCodifier or isRecurring is
            // null; status and instance id may stay unset.
            checkRequiredFields();
            return new CalendarAlertSubscriptionDetailsProto(this);
        }
    }

}
