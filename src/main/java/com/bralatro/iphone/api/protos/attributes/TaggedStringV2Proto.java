/*
 * Holds a tag and a word, both REQUIRED strings, as an immutable Wire message built through the
 * nested Builder. It is the element type of the tagged-string lists in the plan details and
 * grouping messages, so its equals and hashCode drive their list comparisons. MESSAGE_OPTIONS sets
 * the toStringStyle extension to singleline.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TaggedStringV2Proto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.toStringStyle, "singleline")
            .build();

    public static final String DEFAULT_TAG = "";
    public static final String DEFAULT_WORD = "";

    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String tag;

    @ProtoField(tag = 2, type = STRING, label = REQUIRED)
    public final String word;

    private TaggedStringV2Proto(Builder builder) {
        super(builder);
        this.tag = builder.tag;
        this.word = builder.word;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TaggedStringV2Proto)) return false;
        TaggedStringV2Proto other = (TaggedStringV2Proto) o;
        return equals(tag, other.tag) &&
                equals(word, other.word);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not computed; tag "a" and word
        // "b" give 97 * 37 + 98 = 3687.
        int result = hashCode;
        if (result == 0) {
            result = tag != null ? tag.hashCode() : 0;
            result = result * 37 + (word != null ? word.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TaggedStringV2Proto> {

        public String tag;
        public String word;

        public Builder() {
            super();
        }

        public Builder(TaggedStringV2Proto message) {
            super(message);
            // A null message leaves tag and word null, and build() then rejects the builder.
            if (message == null) return;
            this.tag = message.tag;
            this.word = message.word;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder word(String word) {
            this.word = word;
            return this;
        }

        @Override
        public TaggedStringV2Proto build() {
            // Both fields must be set before this point, or the required check fails.
            checkRequiredFields();
            return new TaggedStringV2Proto(this);
        }
    }
}
