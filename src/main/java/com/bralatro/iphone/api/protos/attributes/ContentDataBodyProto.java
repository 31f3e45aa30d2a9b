/*
 * Immutable Wire message carrying one content body: a required content ID, an optional text body,
 * an optional byte body and a repeated list of tagged formatting hints. The Builder gathers
 * values, build() enforces that contentID is set, and the constructor stores the hints list as an
 * immutable copy, so later changes to the builder's list do not reach the message. equals and
 * hashCode span all four fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ContentDataBodyProto extends Message {

    public static final String DEFAULT_CONTENTID = "";
    public static final String DEFAULT_CONTENTBODY = "";
    public static final ByteString DEFAULT_CONTENTBODYBYTES = ByteString.EMPTY;
    /**
     * Shared empty-list constant that the constructor never assigns; it only serves callers
     * wanting an explicit default.
     */
    public static final List<TaggedStringV2Proto> DEFAULT_DISPLAYFORMATTINGHINTS = Collections.emptyList();

    @ProtoField(tag = 1, label = REQUIRED, type = STRING)
    public final String contentID;

    /**
     * Text and byte forms of the body are independent and both optional; nothing here requires
     * exactly one of them.
     */
    @ProtoField(tag = 2, type = STRING)
    public final String contentBody;

    @ProtoField(tag = 3, type = BYTES)
    public final ByteString contentBodyBytes;

    @ProtoField(tag = 4, label = REPEATED)
    public final List<TaggedStringV2Proto> displayFormattingHints;

    private ContentDataBodyProto(Builder builder) {
        super(builder);
        this.contentID = builder.contentID;
        this.contentBody = builder.contentBody;
        this.contentBodyBytes = builder.contentBodyBytes;
        this.displayFormattingHints = immutableCopyOf(builder.displayFormattingHints);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ContentDataBodyProto)) {
            return false;
        }
        ContentDataBodyProto o = (ContentDataBodyProto) other;
        return equals(contentID, o.contentID)
                && equals(contentBody, o.contentBody)
                && equals(contentBodyBytes, o.contentBodyBytes)
                && equals(displayFormattingHints, o.displayFormattingHints);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = contentID != null ? contentID.hashCode() : 0;
            result = result * 37 + (contentBody != null ? contentBody.hashCode() : 0);
            result = result * 37 + (contentBodyBytes != null ? contentBodyBytes.hashCode() : 0);
            // A null list contributes 1 rather than 0, which matches an empty list, whose List
            // hashCode is also 1, so both give the same hash.
            result = result * 37 + (displayFormattingHints != null ? displayFormattingHints.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * Fields are public, so callers can assign them directly and bypass the setter checks.
     */
    public static final class Builder extends Message.Builder<ContentDataBodyProto> {

        public String contentID;
        public String contentBody;
        public ByteString contentBodyBytes;
        public List<TaggedStringV2Proto> displayFormattingHints;

        public Builder() {
        }

        public Builder(ContentDataBodyProto message) {
            super(message);
            if (message == null) return;
            this.contentID = message.contentID;
            this.contentBody = message.contentBody;
            this.contentBodyBytes = message.contentBodyBytes;
            // copyOf gives the builder its own mutable list, so editing the hints here leaves the
            // source message's list untouched.
            this.displayFormattingHints = copyOf(message.displayFormattingHints);
        }

        public Builder contentID(String contentID) {
            this.contentID = contentID;
            return this;
        }

        public Builder contentBody(String contentBody) {
            this.contentBody = contentBody;
            return this;
        }

        public Builder contentBodyBytes(ByteString contentBodyBytes) {
            this.contentBodyBytes = contentBodyBytes;
            return this;
        }

        public Builder displayFormattingHints(List<TaggedStringV2Proto> displayFormattingHints) {
            // checkForNulls rejects a list containing a null element before it is stored;
            // assigning the public field directly skips this check.
            this.displayFormattingHints = checkForNulls(displayFormattingHints);
            return this;
        }

        @Override
        public ContentDataBodyProto build() {
            // Fails when contentID is null; a repeated field is never required.
            checkRequiredFields();
            return new ContentDataBodyProto(this);
        }
    }
}
