/*
 * Immutable response holding one required Boolean, success, created through the nested Builder.
 * Its build checks that success was set before the private constructor stores it. equals compares
 * only that field, and hashCode caches its value in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateTradingAccountAliasResponseProto extends Message {
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
        .setExtension(Ext_descriptor.extend,"GuarenteeableResponseMessage")
        .build();
    /**
     * The builder does not apply this default: an unset success stays null, and build then fails
     * because the field is REQUIRED.
     */
    public static final Boolean DEFAULT_SUCCESS = false;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BOOL)
    public final Boolean success;

    private UpdateTradingAccountAliasResponseProto(Builder builder) {
        super(builder);
        this.success=builder.success;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateTradingAccountAliasResponseProto)) return false;
        UpdateTradingAccountAliasResponseProto other=(UpdateTradingAccountAliasResponseProto)o;
        return equals(success,other.success);
    }

    @Override
    public int hashCode() {
        int z=hashCode;
        if (z!=0) return z;
        // Boolean hashes are 1231 for true and 1237 for false, so once success is set the cached
        // value is nonzero; a null success hashes to 0 and is recomputed on each call.
        z=(success!=null?success.hashCode():0);
        hashCode=z;
        return z;
    }

    
    public static final class Builder extends Message.Builder<UpdateTradingAccountAliasResponseProto> {
        public Boolean success;

        public Builder() {
        }

        public Builder(UpdateTradingAccountAliasResponseProto message) {
            super(message);
            // With a null message the builder starts with success unset.
            if (message == null) return;
            this.success=message.success;
        }

        public Builder success(Boolean value) {
            this.success=value;
            return this;
        }

        @Override
        public UpdateTradingAccountAliasResponseProto build() {
            checkRequiredFields();
            return new UpdateTradingAccountAliasResponseProto(this);
        }
    }
}
