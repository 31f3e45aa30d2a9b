package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;

/**
 * The identity a payment authentication confirms. The app reads none of its content, so no field
 * is declared here and any fields the server sends are skipped when decoding.
 */
public final class IdentityProto extends Message {

    private IdentityProto(Builder builder) {
        super(builder);
    }

    /**
     * This message has no fields, so every instance equals every other and all of them hash to 0.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof IdentityProto;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<IdentityProto> {

        public Builder() {
        }

        public Builder(IdentityProto message) {
            super(message);
        }

        @Override
        public IdentityProto build() {
            return new IdentityProto(this);
        }
    }
}
