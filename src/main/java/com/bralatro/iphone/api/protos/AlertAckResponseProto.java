/*
 * Immutable Wire message carrying one required boolean, success, built through its Builder.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AlertAckResponseProto extends Message {

    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .build();

    /**
     * Not applied by the constructor, so an unset success stays null rather than false.
     */
    public static final Boolean DEFAULT_SUCCESS = false;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BOOL)
    public final Boolean success;

    private AlertAckResponseProto(Builder builder) {
        super(builder);
        this.success = builder.success;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AlertAckResponseProto)) return false;
        AlertAckResponseProto other = (AlertAckResponseProto) o;
        return equals(success, other.success);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Boolean hashes are fixed, so the cached hash is 1231 for true, 1237 for false and 0
            // for null, and the null case is recomputed on every call.
            result = success != null ? success.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AlertAckResponseProto> {

        public Boolean success;

        public Builder() {
        }

        public Builder(AlertAckResponseProto message) {
            super(message);
            if (message == null) return;
            // Copies the existing message's value so it can be changed and rebuilt; a null message
            // leaves the builder empty.
            this.success = message.success;
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        @Override
        public AlertAckResponseProto build() {
            // Fails while success is null, the only REQUIRED field.
            checkRequiredFields();
            return new AlertAckResponseProto(this);
        }
    }
}
