/*
 * Field-free request message: any two instances are equal, hashCode is a constant 0, and the
 * Builder has nothing to set, so build makes no required-field check.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;

public final class UserAccountRequestProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend,"Message")
        .setExtension(Ext_descriptor.skipEqualsHashCode,true)
        .build();


    private UserAccountRequestProto(Builder builder) {
        super(builder);
    }

    @Override
    public boolean equals(Object o) {
        // Equality by type alone keeps equals consistent with the fixed hashCode, since there are
        // no fields to compare.
        return o instanceof UserAccountRequestProto;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    
    public static final class Builder extends Message.Builder<UserAccountRequestProto> {

        public Builder() {
        }

        public Builder(UserAccountRequestProto message) {
            super(message);
        }
        @Override
        public UserAccountRequestProto build() {
            return new UserAccountRequestProto(this);
        }
    }
}
