/*
 * Answers a managed data filter removal with a single required success flag. The value goes
 * through the Builder, build checks that it is set, and the built message is compared and hashed
 * by that flag alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Response for #RemoveManagedDataFilterRequestProto.
 */
@SuppressWarnings("MagicNumber")
public final class RemoveManagedDataFilterResponseProto extends Message {
    /**
     * Descriptor metadata; nothing in this class reads it.
     */
    public static final MessageOptions   MESSAGE_OPTIONS   =
            new MessageOptions.Builder()
                    .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
                    .build();
    /**
     * The constructor never applies this default. Because build requires success to be set, the
     * flag on a built message is the one that was given explicitly.
     */
    public static final Boolean          DEFAULT_SUCCESS   = false;

    @ProtoField(
        tag  = 1,
        type = BOOL,
        label = REQUIRED
    )
    public final Boolean success;

    private RemoveManagedDataFilterResponseProto(
            final RemoveManagedDataFilterResponseProto.Builder builder
    ) {
        super(builder);

        this.success = builder.success;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }

        if ( ! ( that instanceof RemoveManagedDataFilterResponseProto ) ) {
            return false;
        }

        final RemoveManagedDataFilterResponseProto other = (RemoveManagedDataFilterResponseProto) that;

        return equals(this.success, other.success);
    }

    @Override
    public int hashCode() {
        // Boolean.TRUE hashes to 1231 and Boolean.FALSE to 1237, so either value is cached after
        // the first call. Only a null flag yields 0, and that would be recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = (this.success != null ? this.success.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<RemoveManagedDataFilterResponseProto> {

        public Boolean success;

        public Builder() {
        }

        /**
         * A null message leaves success null, and build then fails until success is set.
         */
        public Builder(final RemoveManagedDataFilterResponseProto message) {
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
        public RemoveManagedDataFilterResponseProto build() {
            // Rejects a builder whose success flag is still null.
            checkRequiredFields();
            return new RemoveManagedDataFilterResponseProto(this);
        }
    }
}
