/*
 * Immutable Wire message that holds one required username. The Builder takes the username through
 * a chained setter, and build() calls checkRequiredFields before the private constructor, so an
 * unset username fails the build. equals and the cached hashCode use only that string.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PreSignInUserRequestProto extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String username;

    private PreSignInUserRequestProto(Builder builder) {
        super(builder);
        this.username = builder.username;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PreSignInUserRequestProto)) return false;
        PreSignInUserRequestProto o = (PreSignInUserRequestProto) other;
        return equals(username, o.username);
    }

    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: username "ab" hashes to 97 * 31 + 98 = 3105, and that value is cached after
            // the first call.
            result = username != null ? username.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PreSignInUserRequestProto> {

        public String username;

        public Builder() {
        }

        public Builder(PreSignInUserRequestProto message) {
            super(message);
            // A null source gives an empty builder, so username must be set again before build().
            if (message == null) return;
            this.username = message.username;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        @Override public PreSignInUserRequestProto build() {
            checkRequiredFields();
            return new PreSignInUserRequestProto(this);
        }
    }

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "Message")
        .build();

    /**
     * The constructor never applies this default, because an unset username fails the required
     * check first.
     */
    public static final String DEFAULT_USERNAME = "";

}
