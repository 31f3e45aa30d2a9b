/*
 * Defines an immutable Wire message for a sign-out reply that holds one required success flag. The
 * Builder sets the flag and build rejects a null value. equals and hashCode depend on that flag
 * alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SignOutUserResponseProto extends Message {
    public static final Boolean DEFAULT_SUCCESS = Boolean.valueOf(false);
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage").build();
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BOOL)
    public final Boolean success;

    public static final class Builder extends com.squareup.wire.Message.Builder<SignOutUserResponseProto> {
        public Boolean success;

        public Builder() {
        }

        public Builder(SignOutUserResponseProto message) {
            super(message);
            if (message != null) {
                this.success = message.success;
            }
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        @Override
        public SignOutUserResponseProto build() {
            // Throws when success is null because the field is REQUIRED, so any message that build
            // returns has true or false.
            checkRequiredFields();
            return new SignOutUserResponseProto(this);
        }
    }

    private SignOutUserResponseProto(Builder builder) {
        super(builder);
        this.success = builder.success;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignOutUserResponseProto)) {
            return false;
        }
        return equals(this.success, ((SignOutUserResponseProto) obj).success);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is the flag's own Boolean hash: 1231 for true, 1237 for false. Because build
        // guarantees a non-null flag, the result is never 0, so it is cached after the first call.
        result = this.success != null ? this.success.hashCode() : 0;
        this.hashCode = result;
        return this.hashCode;
    }
}
