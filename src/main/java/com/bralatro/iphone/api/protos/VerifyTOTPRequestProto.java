/*
 * Immutable Wire message asking for a time-based one-time password to be checked against a secret
 * key, with both strings required. The message option sets extend to "Message" and the message
 * type to "VERIFY_TOTP_REQUEST", and each field carries its own option value. The Builder collects
 * the two values, and build() validates them before the private constructor copies them across.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VerifyTOTPRequestProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "Message")
        .setExtension(Ext_descriptor.messageType, "VERIFY_TOTP_REQUEST")
        .build();

    public static final String DEFAULT_CURRENTTOTP = "";
    public static final String DEFAULT_SECRETKEY = "";

    /**
     * The password field is tagged "token", while the key below gets "default".
     */
    public static final FieldOptions FIELD_OPTIONS_CURRENTTOTP = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.obfuscate, "token").build();
    public static final FieldOptions FIELD_OPTIONS_SECRETKEY = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.obfuscate, "default").build();

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String currentTOTP;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String secretKey;

    private VerifyTOTPRequestProto(Builder builder) {
        super(builder);
        this.currentTOTP = builder.currentTOTP;
        this.secretKey = builder.secretKey;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VerifyTOTPRequestProto)) return false;
        VerifyTOTPRequestProto o = (VerifyTOTPRequestProto) other;
        // Two messages are equal only when both the password and the key match, each compared
        // null-safely.
        return equals(currentTOTP, o.currentTOTP)
                && equals(secretKey, o.secretKey);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // result = passwordHash*37 + keyHash, with int wraparound. Example: "1" and "2" give
            // 49*37 + 50 = 1863.
            result = currentTOTP != null ? currentTOTP.hashCode() : 0;
            result = result * 37 + (secretKey != null ? secretKey.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VerifyTOTPRequestProto> {

        public String currentTOTP;
        public String secretKey;

        public Builder() {
        }

        /**
         * A null message leaves both fields unset.
         */
        public Builder(VerifyTOTPRequestProto message) {
            super(message);
            if (message == null) return;
            this.currentTOTP = message.currentTOTP;
            this.secretKey = message.secretKey;
        }

        public Builder currentTOTP(String currentTOTP) {
            this.currentTOTP = currentTOTP;
            return this;
        }

        public Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        @Override
        public VerifyTOTPRequestProto build() {
            // Both strings must be set, or build fails before construction.
            checkRequiredFields();
            return new VerifyTOTPRequestProto(this);
        }

    }
}
