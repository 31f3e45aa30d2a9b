/*
 * Immutable Wire message naming a source key and a target key. The Builder collects both, build()
 * refuses to construct unless both are set, and equals and a cached hashCode compare the two
 * strings.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Moves a bulk data item from one key to another. Both keys are REQUIRED.
 */
public final class BulkDataRenameItemProto extends Message {

    public static final String DEFAULT_FROMKEY = "";
    public static final String DEFAULT_TOKEY = "";

    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String fromKey;

    @ProtoField(tag = 2, type = STRING, label = REQUIRED)
    public final String toKey;

    /**
     * The keys are copied as given; nothing here checks that they differ.
     */
    private BulkDataRenameItemProto(Builder builder) {
        super(builder);
        this.fromKey = builder.fromKey;
        this.toKey = builder.toKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BulkDataRenameItemProto)) return false;
        BulkDataRenameItemProto other = (BulkDataRenameItemProto) o;
        return equals(fromKey, other.fromKey) &&
                equals(toKey, other.toKey);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet. The result is hash(fromKey) · 37 +
        // hash(toKey): with fromKey "a" (97) and toKey "b" (98) that is 97 · 37 + 98 = 3687, while
        // swapping the keys gives 98 · 37 + 97 = 3723, so the order of the keys matters.
        int result = hashCode;
        if (result == 0) {
            result = fromKey != null ? fromKey.hashCode() : 0;
            result = result * 37 + (toKey != null ? toKey.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BulkDataRenameItemProto> {

        public String fromKey;
        public String toKey;

        public Builder() {
        }

        public Builder(BulkDataRenameItemProto message) {
            super(message);
            // A null message leaves both keys unset.
            if (message == null) return;
            this.fromKey = message.fromKey;
            this.toKey = message.toKey;
        }

        public Builder fromKey(String fromKey) {
            this.fromKey = fromKey;
            return this;
        }

        public Builder toKey(String toKey) {
            this.toKey = toKey;
            return this;
        }

        @Override
        public BulkDataRenameItemProto build() {
            // Fails while either key is still null.
            checkRequiredFields();
            return new BulkDataRenameItemProto(this);
        }
    }
}
