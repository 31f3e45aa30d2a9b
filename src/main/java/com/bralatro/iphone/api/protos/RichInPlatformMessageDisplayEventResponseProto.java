/*
 * Acknowledges a rich in-platform message display event with one required success flag. The flag
 * goes through the Builder, build checks that it is set, and equals and hashCode depend on that
 * flag alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Response to RichInPlatformMessageDisplayEventRequest
 */
@SuppressWarnings("MagicNumber")
public final class RichInPlatformMessageDisplayEventResponseProto extends Message {

    /**
     * Descriptor metadata naming the base type; nothing in this class reads it.
     */
    public static final MessageOptions                         MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .build();
    /**
     * The constructor never applies this default. Because success is required, a built response
     * carries only a flag that was set explicitly.
     */
    public static final Boolean                                DEFAULT_SUCCESS = false;

    @ProtoField(
        tag  = 1,
        type = BOOL,
        label = REQUIRED
    )
    public final Boolean success;

    private RichInPlatformMessageDisplayEventResponseProto(
            final RichInPlatformMessageDisplayEventResponseProto.Builder builder
    ) {
        super(builder);

        this.success = builder.success;
    }

    @Override
    public boolean equals(Object that) {
        // The identity check comes first, then the type test, which also returns false for null.
        // Only the success flags are compared after that.
        if (that == this) {
            return true;
        }

        if ( ! ( that instanceof RichInPlatformMessageDisplayEventResponseProto ) ) {
            return false;
        }

        final RichInPlatformMessageDisplayEventResponseProto other = (RichInPlatformMessageDisplayEventResponseProto) that;

        return equals(this.success, other.success);
    }

    @Override
    public int hashCode() {
        // The hash is cached after the first call: 1231 when success is true and 1237 when it is
        // false. A null flag yields 0, which the cache cannot tell apart from not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            result = (this.success != null ? this.success.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<RichInPlatformMessageDisplayEventResponseProto> {

        public Boolean success;

        public Builder() {
        }

        /**
         * Copies the flag from an existing response; with a null message the builder starts empty
         * and build fails until success is set.
         */
        public Builder(final RichInPlatformMessageDisplayEventResponseProto message) {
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
        public RichInPlatformMessageDisplayEventResponseProto build() {
            checkRequiredFields();
            return new RichInPlatformMessageDisplayEventResponseProto(this);
        }
    }
}
