/*
 * Immutable Wire response holding a required success flag and an optional nested rich in-platform
 * message. build checks that success is set, and then the private constructor assigns both fields.
 * equals and hashCode compare and hash both fields, with the hash cached in the inherited hashCode
 * field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageProto;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetNextRichInPlatformMessageResponseProto extends Message {

    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder() .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage") .build();
    /**
     * Descriptor option constant for ripMessage. This class never reads it.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_RIPMESSAGE = new com.google.protobuf.FieldOptions.Builder() .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull") .build();
    /**
     * This default is not applied automatically, so success must be set on the Builder or build
     * throws.
     */
    public static final Boolean DEFAULT_SUCCESS = false;

    @ProtoField(tag = 1, type = BOOL, label = REQUIRED)
    public final Boolean success;

    /**
     * May be null, because the field is not REQUIRED and build does not check it. Equality and
     * hashing delegate to the nested message's own equals and hashCode.
     */
    @ProtoField(tag = 2)
    public final RichInPlatformMessageProto ripMessage;

    private GetNextRichInPlatformMessageResponseProto(Builder builder) {
        super(builder);
        this.success = builder.success;
        this.ripMessage = builder.ripMessage;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetNextRichInPlatformMessageResponseProto)) {
            return false;
        }
        GetNextRichInPlatformMessageResponseProto o = (GetNextRichInPlatformMessageResponseProto) other;
        return equals(success, o.success)
                && equals(ripMessage, o.ripMessage);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = success != null ? success.hashCode() : 0;
            // Example: success true hashes to 1231, and a null ripMessage then gives 1231*37+0 =
            // 45547.
            result = result * 37 + (ripMessage != null ? ripMessage.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetNextRichInPlatformMessageResponseProto> {

        public Boolean success;
        public RichInPlatformMessageProto ripMessage;

        public Builder() {
            super();
        }

        public Builder(GetNextRichInPlatformMessageResponseProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.success = message.success;
            // Assigns the same nested message reference, so the new builder and the source message
            // share that instance.
            this.ripMessage = message.ripMessage;
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder ripMessage(RichInPlatformMessageProto ripMessage) {
            this.ripMessage = ripMessage;
            return this;
        }

        @Override
        public GetNextRichInPlatformMessageResponseProto build() {
            // Throws when success is null. ripMessage is left unchecked.
            checkRequiredFields();
            return new GetNextRichInPlatformMessageResponseProto(this);
        }
    }
}
