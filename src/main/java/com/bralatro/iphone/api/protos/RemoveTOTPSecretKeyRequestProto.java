/*
 * Asks for the stored TOTP secret key to be removed. The message carries no fields, so any two
 * instances are equal, every hash is 0, and build needs no field checks.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;

@SuppressWarnings("MagicNumber")
public final class RemoveTOTPSecretKeyRequestProto extends Message {

    /**
     * Records the base type, a message type name and the skipEqualsHashCode flag as descriptor
     * metadata; nothing in this class reads them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .setExtension(Ext_descriptor.messageType, "REMOVE_TOTP_SECRET_KEY_REQUEST")
            .setExtension(Ext_descriptor.skipEqualsHashCode, true)
            .build();

    private RemoveTOTPSecretKeyRequestProto(
            final RemoveTOTPSecretKeyRequestProto.Builder builder
    ) {
        super(builder);
    }

    /**
     * With nothing to compare, equality reduces to a type test, which null fails.
     */
    @Override
    public boolean equals(Object that) {
        return that instanceof RemoveTOTPSecretKeyRequestProto;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder
            extends Message.Builder<RemoveTOTPSecretKeyRequestProto> {

        public Builder() {
        }

        public Builder(final RemoveTOTPSecretKeyRequestProto message) {
            super(message);
        }

        /**
         * Builds directly without checkRequiredFields, since there is nothing required.
         */
        @Override
        public RemoveTOTPSecretKeyRequestProto build() {
            return new RemoveTOTPSecretKeyRequestProto(this);
        }
    }
}
