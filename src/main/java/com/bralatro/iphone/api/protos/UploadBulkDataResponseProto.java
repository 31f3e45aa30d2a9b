/*
 * Immutable response with one required Boolean, success. The nested Builder sets it through a
 * fluent setter, and build checks that it was set before the private constructor stores it. equals
 * compares success, and hashCode caches its hash in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UploadBulkDataResponseProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend,"GuarenteeableResponseMessage")
        .build();
    /**
     * The builder never fills this in, so an unset success stays null and build fails the REQUIRED
     * check.
     */
    public static final Boolean DEFAULT_SUCCESS = false;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BOOL)
    public final Boolean success;

    private UploadBulkDataResponseProto(Builder builder) {
        super(builder);
        this.success=builder.success;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UploadBulkDataResponseProto)) return false;
        UploadBulkDataResponseProto other=(UploadBulkDataResponseProto)o;
        return equals(success,other.success);
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; success true hashes to 1231 and false to 1237, and either is
        // cached after the first call.
        int z=hashCode;
        if (z!=0) return z;
        z=(success!=null?success.hashCode():0);
        hashCode=z;
        return z;
    }

    
    public static final class Builder extends Message.Builder<UploadBulkDataResponseProto> {
        public Boolean success;

        public Builder() {
        }

        public Builder(UploadBulkDataResponseProto message) {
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
        public UploadBulkDataResponseProto build() {
            checkRequiredFields();
            return new UploadBulkDataResponseProto(this);
        }
    }
}
