/*
 * Immutable Wire request carrying one required instrument code. build() rejects a builder whose
 * code was never set. equals and hashCode depend only on that string, and the hash is cached after
 * its first computation.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UnsubscribeProductNewsRequestProto extends Message {

    /**
     * Never substituted for a missing code. An unset instrumentCode is null, so build() throws
     * instead, while any non-null string counts as set and passes.
     */
    public static final String DEFAULT_INSTRUMENTCODE = "";
    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String instrumentCode;

    private UnsubscribeProductNewsRequestProto(Builder builder) {
        super(builder);
        this.instrumentCode = builder.instrumentCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UnsubscribeProductNewsRequestProto)) return false;
        return equals(instrumentCode, ((UnsubscribeProductNewsRequestProto) o).instrumentCode);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Because 0 marks "not yet cached", an instrumentCode whose String hash is 0 gets its
            // hash recomputed on every call rather than served from the cache.
            result = instrumentCode != null ? instrumentCode.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UnsubscribeProductNewsRequestProto> {

        public String instrumentCode;

        public Builder() {
        }

        public Builder(UnsubscribeProductNewsRequestProto message) {
            super(message);
            if (message == null) return;
            this.instrumentCode = message.instrumentCode;
        }

        public Builder instrumentCode(String instrumentCode) {
            this.instrumentCode = instrumentCode;
            return this;
        }

        @Override
        public UnsubscribeProductNewsRequestProto build() {
            checkRequiredFields();
            return new UnsubscribeProductNewsRequestProto(this);
        }
    }
}
