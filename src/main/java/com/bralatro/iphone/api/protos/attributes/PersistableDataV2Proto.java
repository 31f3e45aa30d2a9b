/*
 * Immutable message holding a required string refCodifier and a required byte payload, built
 * through the nested Builder. The Builder collects both values, and build() checks that both are
 * set before handing itself to the private constructor, which copies the two references into final
 * fields. equals and hashCode cover exactly these two fields, and the hash is cached in the
 * inherited hashCode field after it is first computed.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class PersistableDataV2Proto extends Message
{

    /**
     * Message-level options set the members and skipToString extensions to true; nothing in this
     * class reads them.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.members, true)
        .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.skipToString, true)
        .build();

    public static final String DEFAULT_REFCODIFIER = "";
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    @ProtoField(label = REQUIRED, tag = 1, type = STRING)
    public final String refCodifier;

    @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
    public final ByteString data;

    /**
     * Only Builder.build() reaches this constructor, so every built message has passed the
     * required-field check.
     */
    private PersistableDataV2Proto(Builder builder) {
        super(builder);
        this.refCodifier = builder.refCodifier;
        this.data = builder.data;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PersistableDataV2Proto)) return false;
        PersistableDataV2Proto other = (PersistableDataV2Proto) o;
        return equals(refCodifier, other.refCodifier)
                && equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // A cached 0 means "not yet computed"; a message whose fields happen to hash to 0 is
        // recomputed on every call, which is harmless because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = refCodifier != null ? refCodifier.hashCode() : 0;
            result = result * 37 + (data != null ? data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PersistableDataV2Proto> {

        public String refCodifier;
        public ByteString data;

        public Builder() {
        }

        public Builder(PersistableDataV2Proto message) {
            super(message);
            // Passing null yields an empty builder instead of failing.
            if (message == null) return;
            this.refCodifier = message.refCodifier;
            this.data = message.data;
        }

        public Builder refCodifier(String refCodifier) {
            this.refCodifier = refCodifier;
            return this;
        }

        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public PersistableDataV2Proto build() {
            checkRequiredFields();
            return new PersistableDataV2Proto(this);
        }
    }
}
