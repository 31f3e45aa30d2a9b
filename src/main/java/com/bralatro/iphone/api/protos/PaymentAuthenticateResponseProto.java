/*
 * Immutable Wire message that returns an identity and a flag saying whether multifactor is
 * required. Neither field is required, so build() constructs directly and either field may be
 * null. equals and the cached hashCode cover both fields, and the static constants supply option
 * values and the flag's default of false.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.IdentityProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PaymentAuthenticateResponseProto extends Message {

    @ProtoField(tag = 1)
    public final IdentityProto identity;

    /**
     * The flag is a boxed Boolean, so unset (null) stays distinct from false. The constructor does
     * not fill in DEFAULT_MULTIFACTORREQUIRED.
     */
    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean multifactorRequired;

    private PaymentAuthenticateResponseProto(Builder builder) {
        super(builder);
        this.identity = builder.identity;
        this.multifactorRequired = builder.multifactorRequired;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PaymentAuthenticateResponseProto)) return false;
        PaymentAuthenticateResponseProto o = (PaymentAuthenticateResponseProto) other;
        return equals(identity, o.identity)
                && equals(multifactorRequired, o.multifactorRequired);
    }

    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = identity != null ? identity.hashCode() : 0;
            // Boolean.hashCode is 1231 for true and 1237 for false, so a null identity with true
            // gives 0 * 37 + 1231 = 1231.
            result = result * 37 + (multifactorRequired != null ? multifactorRequired.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PaymentAuthenticateResponseProto> {

        public IdentityProto identity;
        public Boolean multifactorRequired;

        public Builder() {
        }

        public Builder(PaymentAuthenticateResponseProto message) {
            super(message);
            // A null source leaves both fields null, which build() accepts because neither field
            // is required.
            if (message == null) return;
            this.identity = message.identity;
            this.multifactorRequired = message.multifactorRequired;
        }

        public Builder identity(IdentityProto identity) {
            this.identity = identity;
            return this;
        }

        public Builder multifactorRequired(Boolean multifactorRequired) {
            this.multifactorRequired = multifactorRequired;
            return this;
        }

        @Override public PaymentAuthenticateResponseProto build() {
            return new PaymentAuthenticateResponseProto(this);
        }
    }

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
        .build();

    public static final Boolean DEFAULT_MULTIFACTORREQUIRED = false;
    /**
     * The flag field is marked with valueSetFlagType useFlag, whereas tradingScope uses
     * skipWhenNull and partnerId uses useNullCheck.
     */
    public static final FieldOptions FIELD_OPTIONS_MULTIFACTORREQUIRED = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
        .build();

}
