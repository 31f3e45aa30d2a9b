/*
 * Immutable Wire message reporting, in its single required Boolean valid, whether a multifactor
 * code was accepted. It is built only through the Builder and carries the
 * "GuarenteeableResponseMessage" extend option at message level.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VerifyMultifactorCodeResponseProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
        .build();

    public static final Boolean DEFAULT_VALID = false;

    /**
     * Boxed Boolean; after build() it is non-null because the field is REQUIRED.
     */
    @ProtoField(tag = 1, type = Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean valid;

    private VerifyMultifactorCodeResponseProto(Builder builder) {
        super(builder);
        this.valid = builder.valid;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VerifyMultifactorCodeResponseProto)) return false;
        VerifyMultifactorCodeResponseProto o = (VerifyMultifactorCodeResponseProto) other;
        return equals(valid, o.valid);
    }

    @Override
    public int hashCode() {
        // Uses valid's hash, 1231 for true and 1237 for false, and stores it in the inherited
        // field so later calls return it directly.
        int result = hashCode;
        if (result == 0) {
            result = valid != null ? valid.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VerifyMultifactorCodeResponseProto> {

        public Boolean valid;

        public Builder() {
        }

        /**
         * Null-safe copy constructor; with null the builder starts empty.
         */
        public Builder(VerifyMultifactorCodeResponseProto message) {
            super(message);
            if (message == null) return;
            this.valid = message.valid;
        }

        public Builder valid(Boolean valid) {
            this.valid = valid;
            return this;
        }

        @Override
        public VerifyMultifactorCodeResponseProto build() {
            // Throws when valid is unset instead of building.
            checkRequiredFields();
            return new VerifyMultifactorCodeResponseProto(this);
        }

    }
}
