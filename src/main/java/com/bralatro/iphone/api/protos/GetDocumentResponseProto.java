/*
 * Immutable Wire message holding a document's text, its required version number and its key.
 * Instances can only be created through the nested Builder, because the constructor is private. A
 * caller sets fields on a Builder and calls build, which checks the required field and then hands
 * the builder to the constructor, which copies each field across. equals and hashCode both work
 * over the same three fields, and the hash is cached in the inherited hashCode field after it is
 * first computed.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetDocumentResponseProto extends Message {

    public static final String DEFAULT_DOCUMENTTEXT = "";
    public static final String DEFAULT_KEY = "";
    /**
     * These descriptor options are stored only as constants. Nothing in this class reads them, so
     * they change neither building, equality nor hashing.
     */
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder() .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage") .build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_DOCUMENTTEXT = new com.google.protobuf.FieldOptions.Builder() .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull") .build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_KEY = new com.google.protobuf.FieldOptions.Builder() .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull") .build();
    /**
     * The defaults are never applied by the constructor, so an unset documentVersion stays null
     * and build rejects it because the field is REQUIRED.
     */
    public static final Integer DEFAULT_DOCUMENTVERSION = 0;

    /**
     * The document in text form
     */
    @ProtoField(tag = 1, type = STRING)
    public final String documentText;

    /**
     * Version of the document
     */
    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer documentVersion;

    /**
     * Key of the document
     */
    @ProtoField(tag = 3, type = STRING)
    public final String key;

    private GetDocumentResponseProto(Builder builder) {
        super(builder);
        this.documentText = builder.documentText;
        this.documentVersion = builder.documentVersion;
        this.key = builder.key;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetDocumentResponseProto)) {
            return false;
        }
        GetDocumentResponseProto o = (GetDocumentResponseProto) other;
        return equals(documentText, o.documentText)
                && equals(documentVersion, o.documentVersion)
                && equals(key, o.key);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet, so a message whose real
        // hash is 0 recomputes it on every call. For example, null text, version 0 and a null key
        // give 0*37+0 = 0 and then 0*37+0 = 0.
        int result = hashCode;
        if (result == 0) {
            result = documentText != null ? documentText.hashCode() : 0;
            result = result * 37 + (documentVersion != null ? documentVersion.hashCode() : 0);
            result = result * 37 + (key != null ? key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetDocumentResponseProto> {

        public String documentText;
        public Integer documentVersion;
        public String key;

        public Builder() {
            super();
        }

        /**
         * Seeds the builder from an existing message so that one field can be changed and a new
         * message built. A null message leaves every field null.
         */
        public Builder(GetDocumentResponseProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.documentText = message.documentText;
            this.documentVersion = message.documentVersion;
            this.key = message.key;
        }

        public Builder documentText(String documentText) {
            this.documentText = documentText;
            return this;
        }

        public Builder documentVersion(Integer documentVersion) {
            this.documentVersion = documentVersion;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        @Override
        public GetDocumentResponseProto build() {
            // Throws when documentVersion is null, since it is the only REQUIRED field.
            // documentText and key may stay null.
            checkRequiredFields();
            return new GetDocumentResponseProto(this);
        }
    }
}
