/*
 * Holds a heading and a list of tagged strings as an immutable Wire message, built through the
 * nested Builder, whose build() requires the heading. Each list entry is a TaggedStringV2Proto
 * tag-and-word pair, so a grouping is a headed section of such pairs. equals compares the heading
 * and the list element by element, and hashCode folds both into a cached value.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TaggedStringGroupingProto extends Message {

    public static final String DEFAULT_GROUPHEADING = "";
    public static final List<TaggedStringV2Proto> DEFAULT_TAGGEDSTRINGS = Collections.emptyList();

    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String groupHeading;

    /**
     * Repeated, so the list may be empty; order matters for equals and hashCode because List
     * equality and hashing are positional.
     */
    @ProtoField(tag = 2, label = REPEATED)
    public final List<TaggedStringV2Proto> taggedStrings;

    private TaggedStringGroupingProto(Builder builder) {
        super(builder);
        this.groupHeading = builder.groupHeading;
        // The list alone goes through immutableCopyOf.
        this.taggedStrings = immutableCopyOf(builder.taggedStrings);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TaggedStringGroupingProto)) return false;
        TaggedStringGroupingProto other = (TaggedStringGroupingProto) o;
        return equals(groupHeading, other.groupHeading) &&
                equals(taggedStrings, other.taggedStrings);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = groupHeading != null ? groupHeading.hashCode() : 0;
            // Worked case: heading "a" with an empty list gives 97 * 37 + 1 = 3590; a null list
            // gives the same, because both contribute 1.
            result = result * 37 + (taggedStrings != null ? taggedStrings.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TaggedStringGroupingProto> {

        public String groupHeading;
        public List<TaggedStringV2Proto> taggedStrings;

        public Builder() {
            super();
        }

        public Builder(TaggedStringGroupingProto message) {
            super(message);
            if (message == null) return;
            this.groupHeading = message.groupHeading;
            this.taggedStrings = copyOf(message.taggedStrings);
        }

        public Builder groupHeading(String groupHeading) {
            this.groupHeading = groupHeading;
            return this;
        }

        public Builder taggedStrings(List<TaggedStringV2Proto> taggedStrings) {
            // checkForNulls screens the list before it is stored; the groupHeading setter stores
            // any value, and a null there surfaces only at build().
            this.taggedStrings = checkForNulls(taggedStrings);
            return this;
        }

        @Override
        public TaggedStringGroupingProto build() {
            checkRequiredFields();
            return new TaggedStringGroupingProto(this);
        }
    }
}
