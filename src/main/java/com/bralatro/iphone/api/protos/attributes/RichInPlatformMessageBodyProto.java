/*
 * Immutable Wire message for the body of a rich in-platform message: a required media type plus
 * optional text content. The Builder gathers both values, build() rejects a missing media type,
 * and the private constructor stores both as given. equals compares the two fields, and hashCode
 * caches a 37-based combination of them.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class RichInPlatformMessageBodyProto extends Message {
    public static final String DEFAULT_TEXTCONTENT = "";
    /**
     * textContent carries the skipWhenNull option under the valueSetFlagType extension, as
     * actionDetail does in the action message.
     */
    public static final FieldOptions FIELD_OPTIONS_TEXTCONTENT =
            new FieldOptions.Builder()
                    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                    .build();
    /**
     * A mediaType left unset is not replaced by this default; it makes build() fail instead.
     */
    public static final RichInPlatformMessageMediaTypeProto DEFAULT_MEDIATYPE =
            RichInPlatformMessageMediaTypeProto.RIPM_MEDIA_TEXT_URI_LIST;

    @ProtoField(label = REQUIRED, tag = 1, type = Message.Datatype.ENUM)
    public final RichInPlatformMessageMediaTypeProto mediaType;

    /**
     * No label is given, so this field is optional and may stay null through build().
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String textContent;

    private RichInPlatformMessageBodyProto(final Builder builder) {
        super(builder);

        this.mediaType = builder.mediaType;
        this.textContent = builder.textContent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RichInPlatformMessageBodyProto)) {
            return false;
        }
        final RichInPlatformMessageBodyProto other = (RichInPlatformMessageBodyProto) o;
        return equals(this.mediaType, other.mediaType) && equals(this.textContent, other.textContent);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = mediaType != null ? mediaType.hashCode() : 0;
            // Example: media hash m with null text gives m*37; text s gives m*37 + s.hashCode().
            // The String part is stable across runs, but the enum part is not.
            result = result * 37 + (textContent != null ? textContent.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<
                    com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageBodyProto> {
        public RichInPlatformMessageMediaTypeProto mediaType;
        public String textContent;

        public Builder() {}

        /**
         * Copies both fields from an existing message for rebuilding; a null message leaves them
         * null.
         */
        public Builder(
                final com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageBodyProto
                        message) {
            super(message);
            if (message == null) {
                return;
            }
            this.mediaType = message.mediaType;
            this.textContent = message.textContent;
        }

        public final com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageBodyProto
                        .Builder
                mediaType(final RichInPlatformMessageMediaTypeProto mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public final com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageBodyProto
                        .Builder
                textContent(final String textContent) {
            this.textContent = textContent;
            return this;
        }

        @Override
        public final RichInPlatformMessageBodyProto build() {
            // Only mediaType is checked here; textContent may be absent.
            this.checkRequiredFields();
            return new RichInPlatformMessageBodyProto(this);
        }
    }
}
