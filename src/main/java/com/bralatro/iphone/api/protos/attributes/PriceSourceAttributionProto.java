/*
 * Immutable message with two optional strings, sourceName and sourceURL, assembled by the nested
 * Builder and copied into final fields by the private constructor. Neither field is required, so
 * build() runs no check, and a message with both fields null is valid. equals and hashCode use
 * both fields, and the hash is cached after it is first computed.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class PriceSourceAttributionProto extends Message
{

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.clone, true)
        .build();

    /**
     * Both fields use skipWhenNull as their value-set flag type, and the message sets the clone
     * extension; no code here acts on either.
     */
    public static final FieldOptions FIELD_OPTIONS_SOURCENAME = new FieldOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    public static final FieldOptions FIELD_OPTIONS_SOURCEURL = new FieldOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .build();

    /**
     * Empty-string defaults are declared but never applied here; an unset field stays null.
     */
    public static final String DEFAULT_SOURCENAME = "";
    public static final String DEFAULT_SOURCEURL = "";

    @ProtoField(tag = 1, type = STRING)
    public final String sourceName;

    @ProtoField(tag = 2, type = STRING)
    public final String sourceURL;

    private PriceSourceAttributionProto(Builder builder) {
        super(builder);
        this.sourceName = builder.sourceName;
        this.sourceURL = builder.sourceURL;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PriceSourceAttributionProto)) return false;
        PriceSourceAttributionProto other = (PriceSourceAttributionProto) o;
        return equals(sourceName, other.sourceName)
                && equals(sourceURL, other.sourceURL);
    }

    @Override
    public int hashCode() {
        // Example: sourceName null and sourceURL "a" hash to 0 * 37 + "a".hashCode() = 97.
        int result = hashCode;
        if (result == 0) {
            result = sourceName != null ? sourceName.hashCode() : 0;
            result = result * 37 + (sourceURL != null ? sourceURL.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PriceSourceAttributionProto> {

        public String sourceName;
        public String sourceURL;

        public Builder() {
        }

        public Builder(PriceSourceAttributionProto message) {
            super(message);
            if (message == null) return;
            this.sourceName = message.sourceName;
            this.sourceURL = message.sourceURL;
        }

        public Builder sourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public Builder sourceURL(String sourceURL) {
            this.sourceURL = sourceURL;
            return this;
        }

        @Override
        public PriceSourceAttributionProto build() {
            // No field is required, so no check runs, and null values pass straight into the
            // message.
            return new PriceSourceAttributionProto(this);
        }
    }
}
