/*
 * Wire request message with no fields, built through an empty Builder. Equality and hashing treat
 * every instance as the same value.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;

public final class GetOneTimeTokenRequestProto extends Message {

    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder() .setExtension(Ext_descriptor.extend, "Message") .setExtension(Ext_descriptor.skipToString, true) .setExtension(Ext_descriptor.skipEqualsHashCode, true) .build();

    private GetOneTimeTokenRequestProto(Builder builder) {
        super(builder);
    }

    @Override
    public boolean equals(Object other) {
        // Any two instances are equal, since there are no fields to compare.
        return other == this || other instanceof GetOneTimeTokenRequestProto;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which treats all instances as equal.
        return 0;
    }

    public static final class Builder extends Message.Builder<GetOneTimeTokenRequestProto> {

        public Builder() {
            super();
        }

        public Builder(GetOneTimeTokenRequestProto message) {
            super(message);
        }

        @Override
        public GetOneTimeTokenRequestProto build() {
            return new GetOneTimeTokenRequestProto(this);
        }
    }
}
