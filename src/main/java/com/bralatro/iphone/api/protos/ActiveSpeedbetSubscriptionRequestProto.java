/*
 * Immutable Wire message with one required boolean, enable. Callers set the value on the Builder,
 * and build() rejects a builder whose enable is still null. The private constructor then copies
 * that value into the final field, and equals and hashCode look only at it.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ActiveSpeedbetSubscriptionRequestProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();
    /**
     * Default for enable; the builder never applies it, so a built message holds whatever non-null
     * value the caller set.
     */
    public static final Boolean DEFAULT_ENABLE = false;
    public final @ProtoField(
            tag = 1,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.BOOL
    ) Boolean enable; // required

    private ActiveSpeedbetSubscriptionRequestProto(Builder builder) {
        super(builder);
        this.enable = builder.enable;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ActiveSpeedbetSubscriptionRequestProto)) {
            return false;
        }
        return equals(enable, ((ActiveSpeedbetSubscriptionRequestProto) other).enable);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed: enable
        // true hashes to 1231 and false to 1237, and the value is stored on first call.
        int result = hashCode;
        return result != 0
                ? result
                : (hashCode = (enable != null ? enable.hashCode() : 0));
    }

    public static final class Builder extends Message.Builder<ActiveSpeedbetSubscriptionRequestProto> {
        public Boolean enable;

        public Builder() {
        }

        public Builder(ActiveSpeedbetSubscriptionRequestProto message) {
            super(message);
            if (message != null) {
                this.enable = message.enable;
            }
        }

        public Builder enable(Boolean enable) {
            this.enable = enable;
            return this;
        }

        public ActiveSpeedbetSubscriptionRequestProto build() {
            // Throws when enable is null, so every built instance carries it.
            checkRequiredFields();
            return new ActiveSpeedbetSubscriptionRequestProto(this);
        }
    }
}
