/*
 * Pairs a string tag with a date as an immutable Wire message. Both fields are REQUIRED, so the
 * nested Builder's build() refuses a builder where either is missing. The date is a DateTimeProto
 * message, and FIELD_OPTIONS_DATE records the Java type name java.util.Date for it as a schema
 * extension. equals and hashCode combine the tag with the date's own equals and hashCode.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class TaggedDateProto extends Message {

    public static final FieldOptions FIELD_OPTIONS_DATE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();

    public static final String DEFAULT_TAG = "";

    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String tag;

    @ProtoField(tag = 2, label = REQUIRED)
    public final DateTimeProto date;

    private TaggedDateProto(Builder builder) {
        super(builder);
        this.tag = builder.tag;
        this.date = builder.date;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TaggedDateProto)) return false;
        TaggedDateProto other = (TaggedDateProto) o;
        return equals(tag, other.tag) &&
                equals(date, other.date);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field; for example, tag "a" hashes to 97, which
        // gives 97 * 37 = 3589 plus the date's hash.
        int result = hashCode;
        if (result == 0) {
            result = tag != null ? tag.hashCode() : 0;
            result = result * 37 + (date != null ? date.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TaggedDateProto> {

        public String tag;
        public DateTimeProto date;

        public Builder() {
            super();
        }

        public Builder(TaggedDateProto message) {
            super(message);
            // A null message leaves both fields null, which build() then rejects.
            if (message == null) return;
            this.tag = message.tag;
            this.date = message.date;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The date is stored by reference, not copied.
         */
        public Builder date(DateTimeProto date) {
            this.date = date;
            return this;
        }

        @Override
        public TaggedDateProto build() {
            checkRequiredFields();
            return new TaggedDateProto(this);
        }
    }
}
