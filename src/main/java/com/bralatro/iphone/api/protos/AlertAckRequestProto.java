/*
 * Immutable Wire message carrying one required string, alertId, built through its Builder.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AlertAckRequestProto extends Message {

    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();

    /**
     * The constructor leaves alertId null when it is unset instead of using this default.
     */
    public static final String DEFAULT_ALERTID = "";

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String alertId;

    private AlertAckRequestProto(Builder builder) {
        super(builder);
        this.alertId = builder.alertId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AlertAckRequestProto)) return false;
        AlertAckRequestProto other = (AlertAckRequestProto) o;
        // Two requests are equal exactly when their alertId strings are equal or both null.
        return equals(alertId, other.alertId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With one field, the hash is the string's own hash; a null alertId gives 0, which the
            // cache treats as not computed, so it is recomputed on every call.
            result = alertId != null ? alertId.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AlertAckRequestProto> {

        public String alertId;

        public Builder() {
        }

        public Builder(AlertAckRequestProto message) {
            super(message);
            // A null message leaves the builder empty.
            if (message == null) return;
            this.alertId = message.alertId;
        }

        public Builder alertId(String alertId) {
            this.alertId = alertId;
            return this;
        }

        @Override
        public AlertAckRequestProto build() {
            // Rejects a builder whose alertId is null.
            checkRequiredFields();
            return new AlertAckRequestProto(this);
        }
    }
}
