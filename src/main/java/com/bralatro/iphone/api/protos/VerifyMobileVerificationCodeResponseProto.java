/*
 * Immutable Wire message answering a mobile code check with one required Boolean, valid. It is
 * built only through its Builder, whose build() enforces that valid is set. The message option
 * sets "GuarenteeableResponseMessage" under the extend extension.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VerifyMobileVerificationCodeResponseProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
        .build();

    /**
     * Default is false, but the constructor never applies it; a built message holds whatever value
     * the builder set.
     */
    public static final Boolean DEFAULT_VALID = false;

    @ProtoField(tag = 1, type = Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean valid;

    private VerifyMobileVerificationCodeResponseProto(Builder builder) {
        super(builder);
        this.valid = builder.valid;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VerifyMobileVerificationCodeResponseProto)) return false;
        VerifyMobileVerificationCodeResponseProto o = (VerifyMobileVerificationCodeResponseProto) other;
        return equals(valid, o.valid);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field: true gives 1231 and false gives 1237
        // (Boolean.hashCode), so it is computed once.
        int result = hashCode;
        if (result == 0) {
            result = valid != null ? valid.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VerifyMobileVerificationCodeResponseProto> {

        public Boolean valid;

        public Builder() {
        }

        /**
         * The early return makes a null message yield an empty builder.
         */
        public Builder(VerifyMobileVerificationCodeResponseProto message) {
            super(message);
            if (message == null) return;
            this.valid = message.valid;
        }

        public Builder valid(Boolean valid) {
            this.valid = valid;
            return this;
        }

        @Override
        public VerifyMobileVerificationCodeResponseProto build() {
            // Fails when valid was never set, so a response cannot be built without an answer.
            checkRequiredFields();
            return new VerifyMobileVerificationCodeResponseProto(this);
        }

    }
}
