/*
 * Immutable Wire request for the latest language bundle, carrying a language id, the caller's
 * current bundle version and the bundle source, all of them optional. A caller fills a Builder and
 * calls build. build passes the builder straight to the private constructor without a
 * required-field check, so any field may be null. equals and hashCode use the three fields, and
 * the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.LanguageBundleSourceProto;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class GetLatestLanguageBundleRequestProto extends Message {

    public static final String DEFAULT_LANGUAGEID = "";
    /**
     * Message-level descriptor options kept as constants. This class never reads them, so they
     * have no effect on building, equality or hashing here.
     */
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder() .setExtension(Ext_descriptor.extend, "Message") .setExtension(Ext_descriptor.members, true) .setExtension(Ext_descriptor.skipToString, true) .setExtension(Ext_descriptor.skipEqualsHashCode, true) .build();
    /**
     * Attaches an alternate name and the java.util.Locale type to languageId as descriptor
     * extensions. The field in this class is still a plain String.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_LANGUAGEID = new com.google.protobuf.FieldOptions.Builder() .setExtension(Ext_descriptor.name, "locale") .setExtension(Ext_descriptor.type, "java.util.Locale") .setExtension(Ext_descriptor.valueSetFlagType, "useFlag") .build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_CURRENTVERSION = new com.google.protobuf.FieldOptions.Builder() .setExtension(Ext_descriptor.valueSetFlagType, "useFlag") .build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_LANGUAGEBUNDLESOURCE = new com.google.protobuf.FieldOptions.Builder() .setExtension(Ext_descriptor.valueSetFlagType, "useFlag") .build();
    /**
     * These defaults are only constants. An unset currentVersion or languageBundleSource stays
     * null in the built message, so a reader that wants MOBILE_LOCALISATION for a missing source
     * has to substitute DEFAULT_LANGUAGEBUNDLESOURCE itself.
     */
    public static final Integer DEFAULT_CURRENTVERSION = 0;
    public static final LanguageBundleSourceProto DEFAULT_LANGUAGEBUNDLESOURCE = LanguageBundleSourceProto.MOBILE_LOCALISATION;

    /**
     * Language ID
     */
    @ProtoField(tag = 1, type = STRING)
    public final String languageId;

    /**
     * Current language bundle version
     */
    @ProtoField(tag = 2, type = INT32)
    public final Integer currentVersion;

    /**
     * Source of this language bundle
     */
    @ProtoField(tag = 3, type = ENUM)
    public final LanguageBundleSourceProto languageBundleSource;

    private GetLatestLanguageBundleRequestProto(Builder builder) {
        super(builder);
        this.languageId = builder.languageId;
        this.currentVersion = builder.currentVersion;
        this.languageBundleSource = builder.languageBundleSource;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetLatestLanguageBundleRequestProto)) {
            return false;
        }
        GetLatestLanguageBundleRequestProto o = (GetLatestLanguageBundleRequestProto) other;
        return equals(languageId, o.languageId)
                && equals(currentVersion, o.currentVersion)
                && equals(languageBundleSource, o.languageBundleSource);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: a null languageId gives 0, and currentVersion 3 gives 0*37+3 = 3. The enum
            // then adds to 3*37. An enum's hashCode is its identity hash, so this result can
            // differ between JVM runs and should not be persisted.
            result = languageId != null ? languageId.hashCode() : 0;
            result = result * 37 + (currentVersion != null ? currentVersion.hashCode() : 0);
            result = result * 37 + (languageBundleSource != null ? languageBundleSource.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetLatestLanguageBundleRequestProto> {

        public String languageId;
        public Integer currentVersion;
        public LanguageBundleSourceProto languageBundleSource;

        public Builder() {
            super();
        }

        public Builder(GetLatestLanguageBundleRequestProto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.languageId = message.languageId;
            this.currentVersion = message.currentVersion;
            this.languageBundleSource = message.languageBundleSource;
        }

        public Builder languageId(String languageId) {
            this.languageId = languageId;
            return this;
        }

        public Builder currentVersion(Integer currentVersion) {
            this.currentVersion = currentVersion;
            return this;
        }

        public Builder languageBundleSource(LanguageBundleSourceProto languageBundleSource) {
            this.languageBundleSource = languageBundleSource;
            return this;
        }

        @Override
        public GetLatestLanguageBundleRequestProto build() {
            // No checkRequiredFields call is made because no field is REQUIRED. An empty Builder
            // builds a message with all three fields null.
            return new GetLatestLanguageBundleRequestProto(this);
        }
    }
}
