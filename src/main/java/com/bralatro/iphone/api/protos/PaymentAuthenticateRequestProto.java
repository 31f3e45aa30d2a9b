/*
 * Immutable Wire message that carries a username and a password, both required. The Builder
 * gathers them through chained setters, and build() calls checkRequiredFields so that a missing
 * field stops construction. equals and hashCode include both values. Static option constants tag
 * the message, and they tag the password field with an excludeToString extension among others.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PaymentAuthenticateRequestProto extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String username;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String password;

    private PaymentAuthenticateRequestProto(Builder builder) {
        super(builder);
        this.username = builder.username;
        this.password = builder.password;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PaymentAuthenticateRequestProto)) return false;
        PaymentAuthenticateRequestProto o = (PaymentAuthenticateRequestProto) other;
        return equals(username, o.username)
                && equals(password, o.password);
    }

    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = username != null ? username.hashCode() : 0;
            // Example: username "a" and password "b" give 97 * 37 + 98 = 3687, and that value is
            // then cached.
            result = result * 37 + (password != null ? password.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PaymentAuthenticateRequestProto> {

        public String username;
        public String password;

        public Builder() {
        }

        public Builder(PaymentAuthenticateRequestProto message) {
            super(message);
            // A null message leaves this builder empty, so both required fields must still be set
            // before build().
            if (message == null) return;
            this.username = message.username;
            this.password = message.password;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        @Override public PaymentAuthenticateRequestProto build() {
            // The check runs before the constructor, so a builder with only the username set fails
            // here instead of yielding a message with a null password.
            checkRequiredFields();
            return new PaymentAuthenticateRequestProto(this);
        }
    }

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "EncryptableMessage")
        .setExtension(Ext_descriptor.members, true)
        .build();

    /**
     * Neither default is applied by the constructor, and since both fields are required a built
     * message has no null left to replace.
     */
    public static final String DEFAULT_USERNAME = "";

    public static final String DEFAULT_PASSWORD = "";
    /**
     * These are extension settings on the password field: excludeToString set to true plus a
     * second, string-valued entry. This class itself never reads them.
     */
    public static final FieldOptions FIELD_OPTIONS_PASSWORD = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.excludeToString, true)
        .setExtension(Ext_descriptor.obfuscate, "password")
        .build();

}
