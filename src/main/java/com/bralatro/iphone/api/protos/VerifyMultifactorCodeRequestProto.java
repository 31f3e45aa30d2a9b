/*
 * Immutable Wire message for checking a one-time password against a chosen second-factor type,
 * with both fields required. Callers fill the Builder and call build(), which validates the fields
 * and passes the builder to the private constructor. Message options attach "EncryptableMessage"
 * and the members flag, and the password field carries the "token" option. equals and hashCode use
 * only the enum and the password.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VerifyMultifactorCodeRequestProto extends Message {

    /**
     * TOTP is the declared default type; the constructor does not substitute it for an unset
     * builder field.
     */
    public static final MultifactorAuthCredentialTypeProto DEFAULT_MULTIFACTORAUTHCREDENTIALTYPE = MultifactorAuthCredentialTypeProto.TOTP;
    public static final String DEFAULT_ONETIMEPASSWORD = "";
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "EncryptableMessage")
        .setExtension(Ext_descriptor.members, true)
        .build();

    public static final FieldOptions FIELD_OPTIONS_ONETIMEPASSWORD = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.obfuscate, "token").build();

    @ProtoField(tag = 1, type = Datatype.ENUM, label = Label.REQUIRED)
    public final MultifactorAuthCredentialTypeProto multifactorAuthCredentialType;

    /**
     * Redacted value (see FieldOptions).
     */
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String oneTimePassword;

    private VerifyMultifactorCodeRequestProto(Builder builder) {
        super(builder);
        this.multifactorAuthCredentialType = builder.multifactorAuthCredentialType;
        this.oneTimePassword = builder.oneTimePassword;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VerifyMultifactorCodeRequestProto)) return false;
        VerifyMultifactorCodeRequestProto o = (VerifyMultifactorCodeRequestProto) other;
        // Null-safe comparison of both fields; enum constants are singletons, so equals here
        // amounts to identity.
        return equals(multifactorAuthCredentialType, o.multifactorAuthCredentialType)
                && equals(oneTimePassword, o.oneTimePassword);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Enum hashCode is identity-based, so this hash can differ between JVM runs even for
            // equal messages. The result is typeHash*37 + passwordHash, wrapping on overflow.
            result = multifactorAuthCredentialType != null ? multifactorAuthCredentialType.hashCode() : 0;
            result = result * 37 + (oneTimePassword != null ? oneTimePassword.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VerifyMultifactorCodeRequestProto> {

        public MultifactorAuthCredentialTypeProto multifactorAuthCredentialType;
        public String oneTimePassword;

        public Builder() {
        }

        /**
         * Copies both fields from an existing message to make a modified copy; a null message
         * gives an empty builder.
         */
        public Builder(VerifyMultifactorCodeRequestProto message) {
            super(message);
            if (message == null) return;
            this.multifactorAuthCredentialType = message.multifactorAuthCredentialType;
            this.oneTimePassword = message.oneTimePassword;
        }

        public Builder multifactorAuthCredentialType(MultifactorAuthCredentialTypeProto multifactorAuthCredentialType) {
            this.multifactorAuthCredentialType = multifactorAuthCredentialType;
            return this;
        }

        public Builder oneTimePassword(String oneTimePassword) {
            this.oneTimePassword = oneTimePassword;
            return this;
        }

        @Override
        public VerifyMultifactorCodeRequestProto build() {
            // Rejects a builder with either field unset before any construction happens.
            checkRequiredFields();
            return new VerifyMultifactorCodeRequestProto(this);
        }

    }
}
