/*
 * Immutable Wire message that wraps a blob of bytes together with a reference string and an
 * integer version, all three required. build() calls checkRequiredFields first, so a builder
 * missing any of the three cannot produce a message. equals and hashCode combine the three values
 * in field order, and the hash is cached after the first nonzero result.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PersistableDataProto extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String refCodifier;

    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString data;

    /**
     * The version is a boxed Integer with no range check, so any int value, negative ones
     * included, is carried through unchanged.
     */
    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer version;

    private PersistableDataProto(Builder builder) {
        super(builder);
        this.refCodifier = builder.refCodifier;
        this.data = builder.data;
        this.version = builder.version;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PersistableDataProto)) return false;
        PersistableDataProto o = (PersistableDataProto) other;
        return equals(refCodifier, o.refCodifier)
                && equals(data, o.data)
                && equals(version, o.version);
    }

    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = refCodifier != null ? refCodifier.hashCode() : 0;
            result = result * 37 + (data != null ? data.hashCode() : 0);
            // For field hashes r, d and v the result is (r * 37 + d) * 37 + v, so reordering these
            // lines would change every stored hash.
            result = result * 37 + (version != null ? version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PersistableDataProto> {

        public String refCodifier;
        public ByteString data;
        public Integer version;

        public Builder() {
        }

        public Builder(PersistableDataProto message) {
            super(message);
            if (message == null) return;
            this.refCodifier = message.refCodifier;
            // The ByteString is assigned directly from the source message, the same as the string
            // and the version.
            this.data = message.data;
            this.version = message.version;
        }

        public Builder refCodifier(String refCodifier) {
            this.refCodifier = refCodifier;
            return this;
        }

        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        @Override public PersistableDataProto build() {
            checkRequiredFields();
            return new PersistableDataProto(this);
        }
    }

    public static final String DEFAULT_REFCODIFIER = "";

    /**
     * This is the library's zero-length ByteString. Like the other defaults here, build() never
     * substitutes it, because a missing field fails the required check instead.
     */
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    public static final Integer DEFAULT_VERSION = 0;

}
