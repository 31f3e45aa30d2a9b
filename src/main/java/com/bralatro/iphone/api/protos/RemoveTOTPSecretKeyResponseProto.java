/*
 * Reports whether the TOTP secret key was removed, through one required success flag. The Builder
 * collects the flag, build checks that it was set, and equality and hashing follow that flag
 * alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Response to a request to remove the TOTP secret key. Holds a boolean indicating success or failure
 */
@SuppressWarnings("MagicNumber")
public final class RemoveTOTPSecretKeyResponseProto extends Message {
    /**
     * Names the base type and the message type as descriptor metadata; this class never reads
     * them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .setExtension(Ext_descriptor.messageType, "REMOVE_TOTP_SECRET_KEY_RESPONSE")
            .build();
    /**
     * Not applied when building. A built message always holds an explicitly set flag, because
     * build requires one.
     */
    public static final Boolean DEFAULT_SUCCESS = false;

    @ProtoField(
            tag = 1,
            type = BOOL,
            label = REQUIRED
    )
    public final Boolean success;

    private RemoveTOTPSecretKeyResponseProto(
            final RemoveTOTPSecretKeyResponseProto.Builder builder
    ) {
        super(builder);

        this.success = builder.success;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }

        // Null and other classes fail the instanceof test; after that, only the flag is compared.
        if (!(that instanceof RemoveTOTPSecretKeyResponseProto)) {
            return false;
        }

        final RemoveTOTPSecretKeyResponseProto other = (RemoveTOTPSecretKeyResponseProto) that;

        return equals(this.success, other.success);
    }

    @Override
    public int hashCode() {
        // The hash is cached after the first call, giving 1231 for true and 1237 for false. A null
        // flag would leave 0, which is recomputed each time.
        int result = this.hashCode;
        if (result == 0) {
            result = (this.success != null ? this.success.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<RemoveTOTPSecretKeyResponseProto> {

        public Boolean success;

        public Builder() {
        }

        /**
         * Copies the flag from an existing message; a null message leaves it null.
         */
        public Builder(final RemoveTOTPSecretKeyResponseProto message) {
            super(message);

            if (message == null) {
                return;
            }

            this.success = message.success;
        }

        public Builder success(final Boolean success) {
            this.success = success;
            return this;
        }

        @Override
        public RemoveTOTPSecretKeyResponseProto build() {
            checkRequiredFields();
            return new RemoveTOTPSecretKeyResponseProto(this);
        }
    }
}
