/*
 * Carries an optional acknowledgement time for an order execution alert as an immutable Wire
 * message wrapping one DateTimeProto. The Builder holds the time, and build() passes it straight
 * to the private constructor with no required check, so a request without a time can still be
 * built. Equality and the cached hash depend only on that one field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OrderExecutionAlertAcknowledgementRequestProto extends Message {

    /**
     * The message-level option names Message as the extend target, where the response types use
     * GuarenteeableResponseMessage. Nothing in this class reads it.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();
    /**
     * Field metadata pairs the timestamp with java.util.Date and skipWhenNull. The class itself
     * stores a DateTimeProto either way.
     */
    public static final FieldOptions FIELD_OPTIONS_ACKNOWLEDGEMENTTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    /**
     * Optional message-typed field, null when it was not set on the builder.
     */
    @ProtoField(tag = 1)
    public final DateTimeProto acknowledgementTime;

    private OrderExecutionAlertAcknowledgementRequestProto(Builder builder) {
        super(builder);
        acknowledgementTime = builder.acknowledgementTime;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OrderExecutionAlertAcknowledgementRequestProto)) {
            return false;
        }
        OrderExecutionAlertAcknowledgementRequestProto o = (OrderExecutionAlertAcknowledgementRequestProto) other;
        return equals(acknowledgementTime, o.acknowledgementTime);
    }

    @Override
    public int hashCode() {
        // The hash is the time's hash, or 0 for a null time, and it is cached only once it is
        // non-zero.
        int result = hashCode;
        if (result == 0) {
            result = acknowledgementTime != null ? acknowledgementTime.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OrderExecutionAlertAcknowledgementRequestProto> {

        public DateTimeProto acknowledgementTime;

        public Builder() {
        }

        public Builder(OrderExecutionAlertAcknowledgementRequestProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.acknowledgementTime = message.acknowledgementTime;
        }

        public Builder acknowledgementTime(DateTimeProto acknowledgementTime) {
            this.acknowledgementTime = acknowledgementTime;
            return this;
        }

        /**
         * Builds even when acknowledgementTime is null, since the field is not required.
         */
        @Override
        public OrderExecutionAlertAcknowledgementRequestProto build() {
            return new OrderExecutionAlertAcknowledgementRequestProto(this);
        }
    }
}
