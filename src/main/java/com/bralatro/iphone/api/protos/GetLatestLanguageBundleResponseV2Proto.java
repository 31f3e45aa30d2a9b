/*
 * Immutable Wire response carrying a success flag, the new bundle version and a repeated list of
 * tagged strings. build first checks that success and version, both REQUIRED, are set. The private
 * constructor then assigns the scalar fields and passes the words list through immutableCopyOf.
 * equals and hashCode cover all three fields, with the hash cached in the inherited hashCode
 * field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetLatestLanguageBundleResponseV2Proto extends Message {

    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder() .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage") .build();
    /**
     * The builder does not fill in these defaults, so success and version must be set explicitly
     * or build throws.
     */
    public static final Boolean DEFAULT_SUCCESS = false;
    public static final Integer DEFAULT_VERSION = 0;
    public static final List<TaggedStringV2Proto> DEFAULT_WORDS = Collections.emptyList();

    /**
     * Indicates success
     */
    @ProtoField(tag = 1, type = BOOL, label = REQUIRED)
    public final Boolean success;

    /**
     * New version
     */
    @ProtoField(tag = 2, type = INT32, label = REQUIRED)
    public final Integer version;

    /**
     * Tags and data
     */
    @ProtoField(tag = 3, label = REPEATED)
    public final List<TaggedStringV2Proto> words;

    private GetLatestLanguageBundleResponseV2Proto(Builder builder) {
        super(builder);
        this.success = builder.success;
        this.version = builder.version;
        this.words = immutableCopyOf(builder.words);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetLatestLanguageBundleResponseV2Proto)) {
            return false;
        }
        GetLatestLanguageBundleResponseV2Proto o = (GetLatestLanguageBundleResponseV2Proto) other;
        return equals(success, o.success)
                && equals(version, o.version)
                && equals(words, o.words);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = success != null ? success.hashCode() : 0;
            result = result * 37 + (version != null ? version.hashCode() : 0);
            // A null list contributes 1 rather than the 0 used for null scalars. Example: success
            // false hashes to 1237, and version 2 then gives 1237*37+2 = 45771. That value is
            // multiplied by 37 and the list's hash is added.
            result = result * 37 + (words != null ? words.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetLatestLanguageBundleResponseV2Proto> {

        public Boolean success;
        public Integer version;
        public List<TaggedStringV2Proto> words;

        public Builder() {
            super();
        }

        public Builder(GetLatestLanguageBundleResponseV2Proto message) {
            super(message);
            if (message == null) {
                return;
            }
            this.success = message.success;
            this.version = message.version;
            this.words = copyOf(message.words);
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder words(List<TaggedStringV2Proto> words) {
            // checkForNulls rejects a list that contains a null element, so a bad element fails
            // here rather than later at build.
            this.words = checkForNulls(words);
            return this;
        }

        @Override
        public GetLatestLanguageBundleResponseV2Proto build() {
            // Throws when success or version is null. An unset words list is not treated as
            // missing because that field is REPEATED.
            checkRequiredFields();
            return new GetLatestLanguageBundleResponseV2Proto(this);
        }
    }
}
