/*
 * Defines a Wire message for a sign-out request that carries no fields. Any two instances are
 * interchangeable, so equals checks only the type and hashCode returns the constant 0.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;

public final class SignOutUserRequestProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "Message").setExtension(Ext_descriptor.skipEqualsHashCode, Boolean.valueOf(true)).setExtension(Ext_descriptor.skipToString, Boolean.valueOf(true)).build();

    public static final class Builder extends com.squareup.wire.Message.Builder<SignOutUserRequestProto> {
        public Builder() {
        }

        public Builder(SignOutUserRequestProto message) {
            super(message);
        }

        @Override
        public SignOutUserRequestProto build() {
            return new SignOutUserRequestProto(this);
        }
    }

    private SignOutUserRequestProto(Builder builder) {
        super(builder);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SignOutUserRequestProto;
    }

    @Override
    public int hashCode() {
        // A constant 0 keeps hashCode consistent with the type-only equals, and there is nothing
        // to cache.
        return 0;
    }
}
