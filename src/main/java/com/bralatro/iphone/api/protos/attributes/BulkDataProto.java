/*
 * Immutable Wire message for one stored item. The Builder collects key, payload and type, build()
 * rejects it unless key and type are set, and the private constructor copies all three into public
 * final fields. Builder(message) copies them back for editing and rebuilding. equals and a cached
 * hashCode cover exactly these three fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * One bulk data item: an opaque payload stored under a key, tagged with its kind. key and
 * bulkDataType are REQUIRED; payload may be left unset.
 */
public final class BulkDataProto extends Message {

    public static final String DEFAULT_KEY = "";
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final BulkDataTypeProto DEFAULT_BULKDATATYPE = BulkDataTypeProto.CHART_SETTING_PROTO_V1;

    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String key;

    /**
     * Optional, so a built message can hold null here; the constructor does not fill in the
     * default constant.
     */
    @ProtoField(tag = 2, type = BYTES)
    public final ByteString payload;

    /**
     * Encoded as the enum's getValue number, which is 1 for its only constant.
     */
    @ProtoField(tag = 3, type = ENUM, label = REQUIRED)
    public final BulkDataTypeProto bulkDataType;

    private BulkDataProto(Builder builder) {
        super(builder);
        this.key = builder.key;
        this.payload = builder.payload;
        this.bulkDataType = builder.bulkDataType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BulkDataProto)) return false;
        BulkDataProto other = (BulkDataProto) o;
        // The null-tolerant helper lets two messages with an unset payload compare equal.
        return equals(key, other.key) &&
                equals(payload, other.payload) &&
                equals(bulkDataType, other.bulkDataType);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet. An unset payload adds 0, so the
        // result is (hash(key) · 37 + 0) · 37 + hash(bulkDataType).
        int result = hashCode;
        if (result == 0) {
            result = key != null ? key.hashCode() : 0;
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (bulkDataType != null ? bulkDataType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BulkDataProto> {

        public String key;
        public ByteString payload;
        public BulkDataTypeProto bulkDataType;

        public Builder() {
        }

        public Builder(BulkDataProto message) {
            super(message);
            // A null message leaves all three fields unset.
            if (message == null) return;
            this.key = message.key;
            this.payload = message.payload;
            this.bulkDataType = message.bulkDataType;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder bulkDataType(BulkDataTypeProto bulkDataType) {
            this.bulkDataType = bulkDataType;
            return this;
        }

        @Override
        public BulkDataProto build() {
            // Throws before construction while key or bulkDataType is still null; a null payload
            // passes.
            checkRequiredFields();
            return new BulkDataProto(this);
        }
    }
}
