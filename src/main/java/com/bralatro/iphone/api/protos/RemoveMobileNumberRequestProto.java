/*
 * Asks for the registered mobile number to be removed. The message has no fields, so any two
 * instances are equal and every instance hashes to 0.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;

/**
 * Removes the registered mobile number.
 */
@SuppressWarnings("MagicNumber")
public final class RemoveMobileNumberRequestProto extends Message {

    /**
     * Besides naming the base message type, this sets the skipEqualsHashCode extension; no code in
     * this class reads either value.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "Message")
        .setExtension(Ext_descriptor.skipEqualsHashCode, true)
        .build();

    private RemoveMobileNumberRequestProto(
        final RemoveMobileNumberRequestProto.Builder builder
    ) {
        super(builder);
    }

    /**
     * With no fields to compare, any instance of this class is equal to any other, and null fails
     * the instanceof test.
     */
    @Override
    public boolean equals(Object that) {
        return that instanceof RemoveMobileNumberRequestProto;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder
            extends Message.Builder<RemoveMobileNumberRequestProto> {

        public Builder() {
        }

        public Builder(final RemoveMobileNumberRequestProto message) {
            super(message);
        }

        /**
         * No checkRequiredFields call appears here because there are no fields to check.
         */
        @Override
        public RemoveMobileNumberRequestProto build() {
            return new RemoveMobileNumberRequestProto(this);
        }
    }
}
