/*
 * Wraps a single rich in-platform message display event in a request message, with the event as
 * its only field and a required one. The Builder takes the event, build checks that it is set, and
 * equals and hashCode defer to the event's own equals and hashCode.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageDisplayEventProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

@SuppressWarnings("MagicNumber")
public final class RichInPlatformMessageDisplayEventRequestProto extends Message {

    /**
     * Descriptor metadata naming the base type; nothing in this class reads it.
     */
    public static final MessageOptions                         MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();

    /**
     * Tag 1 holds a nested message. It is REQUIRED, so build rejects a builder without an event.
     */
    @ProtoField(
        tag  = 1,
        label = REQUIRED
    )
    public final RichInPlatformMessageDisplayEventProto event;

    private RichInPlatformMessageDisplayEventRequestProto(
            final RichInPlatformMessageDisplayEventRequestProto.Builder builder
    ) {
        super(builder);

        // The event is assigned by reference, so the request holds the same event object the
        // builder held.
        this.event = builder.event;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }

        if ( ! ( that instanceof RichInPlatformMessageDisplayEventRequestProto ) ) {
            return false;
        }

        final RichInPlatformMessageDisplayEventRequestProto other = (RichInPlatformMessageDisplayEventRequestProto) that;

        // After the identity and type checks, two requests are equal exactly when their events are
        // equal by the event's own equals.
        return equals(this.event, other.event);
    }

    @Override
    public int hashCode() {
        // The result is the event's hashCode, cached in the inherited hashCode field. If the
        // event's hash is 0, it is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = (this.event != null ? this.event.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<RichInPlatformMessageDisplayEventRequestProto> {

        public RichInPlatformMessageDisplayEventProto event;

        public Builder() {
        }

        /**
         * Takes the event from an existing message by reference; a null message leaves the event
         * null.
         */
        public Builder(final RichInPlatformMessageDisplayEventRequestProto message) {
            super(message);

            if (message == null) {
                return;
            }

            this.event = message.event;
        }

        public Builder event(final RichInPlatformMessageDisplayEventProto event) {
            this.event = event;
            return this;
        }

        @Override
        public RichInPlatformMessageDisplayEventRequestProto build() {
            checkRequiredFields();
            return new RichInPlatformMessageDisplayEventRequestProto(this);
        }
    }
}
