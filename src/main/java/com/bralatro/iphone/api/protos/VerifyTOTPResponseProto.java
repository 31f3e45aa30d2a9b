/*
 * Immutable Wire message with a single required Boolean, valid, created only through its Builder.
 * Its options set "GuarenteeableResponseMessage" and the message type "VERIFY_TOTP_RESPONSE",
 * alongside the request's "VERIFY_TOTP_REQUEST".
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VerifyTOTPResponseProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
        .setExtension(Ext_descriptor.messageType, "VERIFY_TOTP_RESPONSE")
        .build();

    /**
     * Not applied by the constructor; false matters only to code that reads this constant.
     */
    public static final Boolean DEFAULT_VALID = false;

    @ProtoField(tag = 1, type = Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean valid;

    private VerifyTOTPResponseProto(Builder builder) {
        super(builder);
        this.valid = builder.valid;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VerifyTOTPResponseProto)) return false;
        VerifyTOTPResponseProto o = (VerifyTOTPResponseProto) other;
        // Null-safe comparison, so two messages with equal valid values are equal.
        return equals(valid, o.valid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Cached on the first call: 1231 for true, 1237 for false.
            result = valid != null ? valid.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VerifyTOTPResponseProto> {

        public Boolean valid;

        public Builder() {
        }

        /**
         * A null message gives an empty builder.
         */
        public Builder(VerifyTOTPResponseProto message) {
            super(message);
            if (message == null) return;
            this.valid = message.valid;
        }

        public Builder valid(Boolean valid) {
            this.valid = valid;
            return this;
        }

        @Override
        public VerifyTOTPResponseProto build() {
            // Rejects an unset valid before construction.
            checkRequiredFields();
            return new VerifyTOTPResponseProto(this);
        }

    }
}
