/*
 * Answers a mobile number removal with one required success flag. Callers set it on the Builder,
 * build checks that it is present, and equals and hashCode depend on that flag alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Response message for RemoveMobileNumberRequestProto
 */
@SuppressWarnings("MagicNumber")
public final class RemoveMobileNumberResponseProto extends Message {

    /**
     * Descriptor metadata; nothing in this class reads it.
     */
    public static final MessageOptions   MESSAGE_OPTIONS   =
            new MessageOptions.Builder()
                    .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
                    .build();
    /**
     * Not applied by the constructor. Since success is required, a built message carries only a
     * value that was set explicitly.
     */
    public static final Boolean          DEFAULT_SUCCESS   = false;

    /**
     * True if successfully removed.
     */
    @ProtoField(
        tag  = 1,
        type = BOOL,
        label = REQUIRED
    )
    public final Boolean success;

    private RemoveMobileNumberResponseProto(
            final RemoveMobileNumberResponseProto.Builder builder
    ) {
        super(builder);

        this.success = builder.success;
    }

    /**
     * The identity check comes first, and the instanceof test returns false for null or any other
     * class.
     */
    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }

        if ( ! ( that instanceof RemoveMobileNumberResponseProto ) ) {
            return false;
        }

        final RemoveMobileNumberResponseProto other = (RemoveMobileNumberResponseProto) that;

        return equals(this.success, other.success);
    }

    @Override
    public int hashCode() {
        // True hashes to 1231 and false to 1237, and the result is cached in the inherited
        // hashCode field. A null flag would give 0, which the cache treats as not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            result = (this.success != null ? this.success.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<RemoveMobileNumberResponseProto> {

        public Boolean success;

        public Builder() {
        }

        /**
         * A null message leaves success unset, so this builder cannot build until success is
         * supplied.
         */
        public Builder(final RemoveMobileNumberResponseProto message) {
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
        public RemoveMobileNumberResponseProto build() {
            checkRequiredFields();
            return new RemoveMobileNumberResponseProto(this);
        }
    }
}
