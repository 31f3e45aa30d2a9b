/*
 * Immutable Wire request whose only content is a required page specifier, sent as field tag 2,
 * with tag 1 unused here. Callers fill the Builder, and build() rejects a missing page specifier.
 * equals and hashCode delegate to the nested PageSpecifierProto.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetSpeedbetsRequestProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();
    /**
     * Field-level schema option for pageSpecifier, recorded as a constant; this class never
     * consults it when building, comparing or hashing.
     */
    public static final FieldOptions FIELD_OPTIONS_PAGESPECIFIER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public final @ProtoField(
            tag = 2,
            label = Message.Label.REQUIRED
    ) PageSpecifierProto pageSpecifier; // required

    private GetSpeedbetsRequestProto(Builder builder) {
        super(builder);
        this.pageSpecifier = builder.pageSpecifier;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetSpeedbetsRequestProto)) {
            return false;
        }
        return equals(pageSpecifier, ((GetSpeedbetsRequestProto) other).pageSpecifier);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is the page specifier's own hash, cached in the inherited hashCode field; a
        // real result of 0 cannot be told apart from not computed, so it would be recomputed on
        // each call.
        return result != 0
                ? result
                : (hashCode = (pageSpecifier != null ? pageSpecifier.hashCode() : 0));
    }

    public static final class Builder extends Message.Builder<GetSpeedbetsRequestProto> {
        public PageSpecifierProto pageSpecifier;

        public Builder() {
        }

        public Builder(GetSpeedbetsRequestProto message) {
            super(message);
            if (message != null) {
                this.pageSpecifier = message.pageSpecifier;
            }
        }

        /**
         * Stores the reference as given; a null is accepted here and only caught by build().
         */
        public Builder pageSpecifier(PageSpecifierProto pageSpecifier) {
            this.pageSpecifier = pageSpecifier;
            return this;
        }

        public GetSpeedbetsRequestProto build() {
            // Throws if pageSpecifier is null, the message's only required field.
            checkRequiredFields();
            return new GetSpeedbetsRequestProto(this);
        }
    }
}
