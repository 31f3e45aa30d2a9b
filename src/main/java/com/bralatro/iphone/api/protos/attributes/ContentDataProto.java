/*
 * Immutable Wire message holding a content item's header: ID, status, version number, headline,
 * publish date and nested metadata, every one of them REQUIRED. Values flow through the Builder,
 * whose build() rejects any null field before the private constructor copies them by reference.
 * equals and hashCode cover the six fields in tag order, and the hash is cached in the inherited
 * field. Message-level and field-level options attach Ext_descriptor metadata that this class
 * stores but does not read.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ContentDataProto extends Message {

    public static final String DEFAULT_CONTENTID = "";
    public static final String DEFAULT_HEADLINE = "";
    /**
     * Message-level option that sets the members extension to true for this message type.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.members, true)
            .build();
    /**
     * publishDate is held as a DateTimeProto but carries a java.util.Date type extension.
     */
    public static final FieldOptions FIELD_OPTIONS_PUBLISHDATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();
    /**
     * Because every field is REQUIRED, these defaults never fill in a missing value; build() fails
     * instead.
     */
    public static final ContentStatusProto DEFAULT_CONTENTSTATUS = ContentStatusProto.SYSTEM;
    public static final Integer DEFAULT_CONTENTVERSION = 0;

    @ProtoField(tag = 1, label = REQUIRED, type = STRING)
    public final String contentID;

    @ProtoField(tag = 2, label = REQUIRED, type = ENUM)
    public final ContentStatusProto contentStatus;

    /**
     * uint32 on the wire but held in a signed Integer, so values above Integer.MAX_VALUE read back
     * as negative numbers.
     */
    @ProtoField(tag = 3, label = REQUIRED, type = UINT32)
    public final Integer contentVersion;

    @ProtoField(tag = 4, label = REQUIRED, type = STRING)
    public final String headline;

    @ProtoField(tag = 5, label = REQUIRED)
    public final DateTimeProto publishDate;

    /**
     * Nested message, compared and hashed through its own equals and hashCode, so differences deep
     * inside it count.
     */
    @ProtoField(tag = 6, label = REQUIRED)
    public final ContentMetaDataProto contentMetaData;

    private ContentDataProto(Builder builder) {
        super(builder);
        this.contentID = builder.contentID;
        this.contentStatus = builder.contentStatus;
        this.contentVersion = builder.contentVersion;
        this.headline = builder.headline;
        this.publishDate = builder.publishDate;
        this.contentMetaData = builder.contentMetaData;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ContentDataProto)) {
            return false;
        }
        ContentDataProto o = (ContentDataProto) other;
        return equals(contentID, o.contentID)
                && equals(contentStatus, o.contentStatus)
                && equals(contentVersion, o.contentVersion)
                && equals(headline, o.headline)
                && equals(publishDate, o.publishDate)
                && equals(contentMetaData, o.contentMetaData);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. With only contentVersion set to 5, three more fields follow
        // it, giving 5*37^3 = 253265.
        int result = hashCode;
        if (result == 0) {
            result = contentID != null ? contentID.hashCode() : 0;
            result = result * 37 + (contentStatus != null ? contentStatus.hashCode() : 0);
            result = result * 37 + (contentVersion != null ? contentVersion.hashCode() : 0);
            result = result * 37 + (headline != null ? headline.hashCode() : 0);
            result = result * 37 + (publishDate != null ? publishDate.hashCode() : 0);
            result = result * 37 + (contentMetaData != null ? contentMetaData.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ContentDataProto> {

        public String contentID;
        public ContentStatusProto contentStatus;
        public Integer contentVersion;
        public String headline;
        public DateTimeProto publishDate;
        public ContentMetaDataProto contentMetaData;

        public Builder() {
        }

        /**
         * Copies an existing message's fields for editing; passing null gives an empty builder.
         */
        public Builder(ContentDataProto message) {
            super(message);
            if (message == null) return;
            this.contentID = message.contentID;
            this.contentStatus = message.contentStatus;
            this.contentVersion = message.contentVersion;
            this.headline = message.headline;
            this.publishDate = message.publishDate;
            this.contentMetaData = message.contentMetaData;
        }

        public Builder contentID(String contentID) {
            this.contentID = contentID;
            return this;
        }

        public Builder contentStatus(ContentStatusProto contentStatus) {
            this.contentStatus = contentStatus;
            return this;
        }

        /**
         * Accepts any Integer, negative values included; no range check runs here or in build().
         */
        public Builder contentVersion(Integer contentVersion) {
            this.contentVersion = contentVersion;
            return this;
        }

        public Builder headline(String headline) {
            this.headline = headline;
            return this;
        }

        public Builder publishDate(DateTimeProto publishDate) {
            this.publishDate = publishDate;
            return this;
        }

        public Builder contentMetaData(ContentMetaDataProto contentMetaData) {
            this.contentMetaData = contentMetaData;
            return this;
        }

        @Override
        public ContentDataProto build() {
            // Fails if any of the six fields is null, so a builder seeded from a built message can
            // build again without calling any setter.
            checkRequiredFields();
            return new ContentDataProto(this);
        }
    }
}
