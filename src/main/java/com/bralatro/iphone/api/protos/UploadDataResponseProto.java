/*
 * Immutable response with a single required Boolean, success, made through the nested Builder. Its
 * build verifies that success is set before the private constructor copies it. equals compares
 * that one field, and hashCode caches its hash.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UploadDataResponseProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend,"GuarenteeableResponseMessage")
        .build();
    /**
     * The builder does not apply this default; leaving success unset makes build fail.
     */
    public static final Boolean DEFAULT_SUCCESS = false;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BOOL)
    public final Boolean success;

    private UploadDataResponseProto(Builder builder) {
        super(builder);
        this.success=builder.success;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UploadDataResponseProto)) return false;
        UploadDataResponseProto other=(UploadDataResponseProto)o;
        return equals(success,other.success);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash is uncomputed; success true hashes to 1231 and false to 1237.
        int z=hashCode;
        if (z!=0) return z;
        z=(success!=null?success.hashCode():0);
        hashCode=z;
        return z;
    }

    
    public static final class Builder extends Message.Builder<UploadDataResponseProto> {
        public Boolean success;

        public Builder() {
        }

        public Builder(UploadDataResponseProto message) {
            super(message);
            // A null source leaves success unset.
            if (message == null) return;
            this.success=message.success;
        }

        public Builder success(Boolean value) {
            this.success=value;
            return this;
        }

        @Override
        public UploadDataResponseProto build() {
            checkRequiredFields();
            return new UploadDataResponseProto(this);
        }
    }
}
