/*
 * Immutable Wire message carrying a single required success flag. Callers fill a Builder and call
 * build(), which checks that the flag was set before the private constructor copies it. equals and
 * hashCode depend on that one field, and the hash is computed once and cached in the inherited
 * hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SubmitApplicationResponseProto extends Message {

    /**
     * Not applied by build(). An unset success stays null, and because the field is required,
     * build() rejects it rather than falling back to false.
     */
    public static final Boolean DEFAULT_SUCCESS = false;

    @ProtoField(tag = 1, type = BOOL, label = REQUIRED)
    public final Boolean success;

    private SubmitApplicationResponseProto(Builder builder) {
        super(builder);
        this.success = builder.success;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubmitApplicationResponseProto)) return false;
        return equals(success, ((SubmitApplicationResponseProto) o).success);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed. For example, true hashes to 1231 and
        // false to 1237, and the value is stored after the first call.
        int result = hashCode;
        if (result == 0) {
            result = success != null ? success.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SubmitApplicationResponseProto> {

        public Boolean success;

        public Builder() {
        }

        public Builder(SubmitApplicationResponseProto message) {
            super(message);
            if (message == null) return;
            this.success = message.success;
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        @Override
        public SubmitApplicationResponseProto build() {
            checkRequiredFields();
            return new SubmitApplicationResponseProto(this);
        }
    }
}
