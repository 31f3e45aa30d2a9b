/*
 * Carries one immutable calendar-alert subscription request: a required externalEventCode,
 * externalEventCodifier and isRecurring, plus an optional eventInstanceId. A Builder collects the
 * values, build checks that the three required fields are non-null, and the private constructor
 * copies them. equals and a cached hashCode cover all four fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class InsertCalendarAlertSubscriptionDetailsProto extends Message {

    public static final String DEFAULT_EXTERNALEVENTCODE = "";
    public static final String DEFAULT_EXTERNALEVENTCODIFIER = "";
    public static final String DEFAULT_EVENTINSTANCEID = "";
    /**
     * DEFAULT_ISRECURRING is false, but the constructor never applies it. Because isRecurring is
     * required, build rejects a builder where it is still null rather than defaulting it to false.
     */
    public static final Boolean DEFAULT_ISRECURRING = false;

    /**
     * The external event code
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String externalEventCode;

    /**
     * The external event codifier
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String externalEventCodifier;

    /**
     * The event instance ID
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String eventInstanceId;

    /**
     * Indicates if the event is recurring
     */
    @ProtoField(tag = 4, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean isRecurring;

    private InsertCalendarAlertSubscriptionDetailsProto(Builder builder) {
        super(builder);
        this.externalEventCode = builder.externalEventCode;
        this.externalEventCodifier = builder.externalEventCodifier;
        this.eventInstanceId = builder.eventInstanceId;
        this.isRecurring = builder.isRecurring;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof InsertCalendarAlertSubscriptionDetailsProto)) return false;
        InsertCalendarAlertSubscriptionDetailsProto other = (InsertCalendarAlertSubscriptionDetailsProto) obj;
        // Uses the base class's null-safe helper for each field, so an eventInstanceId that is
        // null on both sides counts as equal.
        return equals(externalEventCode, other.externalEventCode)
            && equals(externalEventCodifier, other.externalEventCodifier)
            && equals(eventInstanceId, other.eventInstanceId)
            && equals(isRecurring, other.isRecurring);
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed; the value is stored in the inherited cache
        // after the first full computation.
        int result = hashCode;
        if (result == 0) {
            // Worked example: codes "A" (hash 65) and "B" (hash 66), no instance ID, and
            // isRecurring true (Boolean hash 1231). This gives 65, then 65*37+66 = 2471, then
            // 2471*37+0 = 91427, then 91427*37+1231 = 3384030.
            result = externalEventCode != null ? externalEventCode.hashCode() : 0;
            result = result * 37 + (externalEventCodifier != null ? externalEventCodifier.hashCode() : 0);
            result = result * 37 + (eventInstanceId != null ? eventInstanceId.hashCode() : 0);
            result = result * 37 + (isRecurring != null ? isRecurring.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<InsertCalendarAlertSubscriptionDetailsProto> {

        public String externalEventCode;
        public String externalEventCodifier;
        public String eventInstanceId;
        public Boolean isRecurring;

        public Builder() {
        }

        public Builder(InsertCalendarAlertSubscriptionDetailsProto message) {
            super(message);
            // A null message leaves all four fields null, the same state as the no-argument
            // constructor.
            if (message == null) return;
            this.externalEventCode = message.externalEventCode;
            this.externalEventCodifier = message.externalEventCodifier;
            this.eventInstanceId = message.eventInstanceId;
            this.isRecurring = message.isRecurring;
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

        /**
         * Takes a boxed Boolean, so null is accepted here and only rejected later by build.
         */
        public Builder isRecurring(Boolean isRecurring) {
            this.isRecurring = isRecurring;
            return this;
        }

        @Override
        public InsertCalendarAlertSubscriptionDetailsProto build() {
            // Throws an IllegalStateException if externalEventCode, externalEventCodifier or
            // isRecurring is null; eventInstanceId may stay unset.
            checkRequiredFields();
            return new InsertCalendarAlertSubscriptionDetailsProto(this);
        }
    }
}
