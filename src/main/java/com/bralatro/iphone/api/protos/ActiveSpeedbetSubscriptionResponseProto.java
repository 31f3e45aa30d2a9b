/*
 * Immutable Wire message with one required boolean, success. Values enter through the Builder, and
 * build() refuses a builder whose success is unset. Equality and hashing depend on success alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ActiveSpeedbetSubscriptionResponseProto extends Message {
    /**
     * Message-level schema options kept as a constant; nothing in this class reads them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .build();
    public static final Boolean DEFAULT_SUCCESS = false;
    public final @ProtoField(
            tag = 1,
            label = Message.Label.REQUIRED,
            type = Message.Datatype.BOOL
    ) Boolean success; // required

    private ActiveSpeedbetSubscriptionResponseProto(Builder builder) {
        super(builder);
        this.success = builder.success;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ActiveSpeedbetSubscriptionResponseProto)) {
            return false;
        }
        return equals(success, ((ActiveSpeedbetSubscriptionResponseProto) other).success);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, 0 meaning not computed: false
        // hashes to 1237 and true to 1231.
        int result = hashCode;
        return result != 0
                ? result
                : (hashCode = (success != null ? success.hashCode() : 0));
    }

    public static final class Builder extends Message.Builder<ActiveSpeedbetSubscriptionResponseProto> {
        public Boolean success;

        public Builder() {
        }

        /**
         * Copy constructor for editing an existing message; a null message leaves success null, so
         * build() fails until success is set.
         */
        public Builder(ActiveSpeedbetSubscriptionResponseProto message) {
            super(message);
            if (message != null) {
                this.success = message.success;
            }
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public ActiveSpeedbetSubscriptionResponseProto build() {
            // Throws when success is null; otherwise wraps the builder's value.
            checkRequiredFields();
            return new ActiveSpeedbetSubscriptionResponseProto(this);
        }
    }
}
