/*
 * Holds a response with a required acceptance flag, a versioned document (name, version number,
 * title, body) and a second set of oep-prefixed document strings, as an immutable message for the
 * Wire protobuf runtime. Callers fill a Builder field by field and call build(). build() checks
 * required fields, then hands the builder to the private constructor, which fixes every value in
 * final fields. Equality and a lazily cached hash both cover all eight fields.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class LogInDocumentResponseProto extends Message {

    /**
     * Defaults for the string fields. The constructor does not apply them, so a field left unset
     * on the builder stays null in the built message, not the empty string.
     */
    public static final String DEFAULT_DOCNAME = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_BODY = "";
    public static final String DEFAULT_OEPDOCNAME = "";
    public static final String DEFAULT_OEPTITLE = "";
    public static final String DEFAULT_OEPBODY = "";

    /**
     * Message-level option metadata attached through the Ext_descriptor extension. Nothing in this
     * class reads it, so changing it alters neither construction, equality nor hashing.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .build();
    /**
     * Per-field option metadata: docName, versionNumber, title and body are tagged useFlag, while
     * the three oep fields below are tagged skipWhenNull. accepted has no entry.
     */
    public static final FieldOptions FIELD_OPTIONS_DOCNAME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_VERSIONNUMBER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_TITLE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_BODY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OEPDOCNAME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OEPTITLE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_OEPBODY = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    /**
     * Like the string defaults, these are never copied into unset fields. accepted cannot stay
     * null in a built message anyway, because build() requires it.
     */
    public static final Boolean DEFAULT_ACCEPTED = false;
    public static final Integer DEFAULT_VERSIONNUMBER = 0;
    /**
     * Tag numbers identify each field in the encoded bytes, so renumbering a tag breaks decoding
     * of data written with the old number. accepted is the only REQUIRED field here.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = BOOL)
    public final Boolean accepted;
    @ProtoField(tag = 2, type = STRING)
    public final String docName;
    @ProtoField(tag = 3, type = INT32)
    public final Integer versionNumber;
    @ProtoField(tag = 4, type = STRING)
    public final String title;
    @ProtoField(tag = 5, type = STRING)
    public final String body;
    @ProtoField(tag = 6, type = STRING)
    public final String oepDocName;
    @ProtoField(tag = 7, type = STRING)
    public final String oepTitle;
    @ProtoField(tag = 8, type = STRING)
    public final String oepBody;

    /**
     * Takes each builder field as it is. Boolean, String and Integer are immutable, so reusing or
     * changing the builder afterwards does not affect this instance.
     */
    private LogInDocumentResponseProto(Builder builder) {
        super(builder);
        accepted = builder.accepted;
        docName = builder.docName;
        versionNumber = builder.versionNumber;
        title = builder.title;
        body = builder.body;
        oepDocName = builder.oepDocName;
        oepTitle = builder.oepTitle;
        oepBody = builder.oepBody;
    }

    /**
     * Two instances are equal only when all eight fields match pairwise through the inherited
     * two-argument equals helper. The class is final and checked with instanceof, so only this
     * exact type can match.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LogInDocumentResponseProto)) {
            return false;
        }
        LogInDocumentResponseProto o = (LogInDocumentResponseProto) other;
        return equals(accepted, o.accepted)
                && equals(docName, o.docName)
                && equals(versionNumber, o.versionNumber)
                && equals(title, o.title)
                && equals(body, o.body)
                && equals(oepDocName, o.oepDocName)
                && equals(oepTitle, o.oepTitle)
                && equals(oepBody, o.oepBody);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. A
        // message whose hash really is 0 recomputes on every call, and gets the same answer each
        // time because the fields are final.
        int result = hashCode;
        if (result == 0) {
            // Each field's hash is folded in as result * 37 + h, with 0 for null. For example,
            // accepted = false alone starts at Boolean's 1237, and each following null field
            // multiplies by 37 and adds 0, wrapping on int overflow.
            result = accepted != null ? accepted.hashCode() : 0;
            result = result * 37 + (docName != null ? docName.hashCode() : 0);
            result = result * 37 + (versionNumber != null ? versionNumber.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (body != null ? body.hashCode() : 0);
            result = result * 37 + (oepDocName != null ? oepDocName.hashCode() : 0);
            result = result * 37 + (oepTitle != null ? oepTitle.hashCode() : 0);
            result = result * 37 + (oepBody != null ? oepBody.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector for the message fields. Fields can be set directly or through the chained
     * setters, and nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<LogInDocumentResponseProto> {

        public Boolean accepted;
        public String docName;
        public Integer versionNumber;
        public String title;
        public String body;
        public String oepDocName;
        public String oepTitle;
        public String oepBody;

        public Builder() {
        }

        /**
         * Starts a builder from an existing message so a copy can be edited. A null message leaves
         * every field null, the same as the no-argument constructor.
         */
        public Builder(LogInDocumentResponseProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.accepted = message.accepted;
            this.docName = message.docName;
            this.versionNumber = message.versionNumber;
            this.title = message.title;
            this.body = message.body;
            this.oepDocName = message.oepDocName;
            this.oepTitle = message.oepTitle;
            this.oepBody = message.oepBody;
        }

        public Builder accepted(Boolean accepted) {
            this.accepted = accepted;
            return this;
        }

        public Builder docName(String docName) {
            this.docName = docName;
            return this;
        }

        public Builder versionNumber(Integer versionNumber) {
            this.versionNumber = versionNumber;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder oepDocName(String oepDocName) {
            this.oepDocName = oepDocName;
            return this;
        }

        public Builder oepTitle(String oepTitle) {
            this.oepTitle = oepTitle;
            return this;
        }

        public Builder oepBody(String oepBody) {
            this.oepBody = oepBody;
            return this;
        }

        /**
         * Fails while the required accepted is still null, so every built message carries it. The
         * other seven fields may be null.
         */
        @Override
        public LogInDocumentResponseProto build() {
            checkRequiredFields();
            return new LogInDocumentResponseProto(this);
        }
    }
}
