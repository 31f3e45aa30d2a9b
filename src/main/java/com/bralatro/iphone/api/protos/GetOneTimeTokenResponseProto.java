/*
 * Immutable Wire response carrying a single REQUIRED token string. build checks that the token is
 * set before the private constructor assigns it. equals and hashCode depend only on that string,
 * and the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetOneTimeTokenResponseProto extends Message {

    public static final String DEFAULT_ONETIMETOKEN = "";
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder() .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage") .build();
    /**
     * Attaches a descriptor option to the oneTimeToken field. This class never reads it, and the
     * field keeps the token exactly as it was given.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_ONETIMETOKEN = new com.google.protobuf.FieldOptions.Builder() .setExtension(Ext_descriptor.obfuscate, "token") .build();

    /**
     * The one time token
     */
    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String oneTimeToken;

    private GetOneTimeTokenResponseProto(Builder builder) {
        super(builder);
        this.oneTimeToken = builder.oneTimeToken;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetOneTimeTokenResponseProto)) {
            return false;
        }
        GetOneTimeTokenResponseProto o = (GetOneTimeTokenResponseProto) other;
        return equals(oneTimeToken, o.oneTimeToken);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // An empty token hashes to 0, which is the value that means "not cached", so its hash
            // is recomputed on every call.
            result = oneTimeToken != null ? oneTimeToken.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetOneTimeTokenResponseProto> {

        public String oneTimeToken;

        public Builder() {
            super();
        }

        public Builder(GetOneTimeTokenResponseProto message) {
            super(message);
            if (message == null) {
                return;
            }
            // Copies the token reference so that a caller can rebuild the response from an
            // existing message.
            this.oneTimeToken = message.oneTimeToken;
        }

        public Builder oneTimeToken(String oneTimeToken) {
            this.oneTimeToken = oneTimeToken;
            return this;
        }

        @Override
        public GetOneTimeTokenResponseProto build() {
            // Throws when oneTimeToken is null. An empty string passes, because only null counts
            // as missing.
            checkRequiredFields();
            return new GetOneTimeTokenResponseProto(this);
        }
    }
}
