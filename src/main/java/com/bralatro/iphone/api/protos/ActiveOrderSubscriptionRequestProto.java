/*
 * Immutable Wire message carrying a required enable flag and an optional sendPartialUpdates flag.
 * Callers fill a Builder and call build, which checks the required field before the private
 * constructor copies the builder's values into final fields. equals and hashCode both cover the
 * two fields.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ActiveOrderSubscriptionRequestProto extends Message {

    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_SENDPARTIALUPDATES = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();

    /**
     * The constructor does not apply these defaults; an unset field stays null in the message.
     */
    public static final Boolean DEFAULT_ENABLE = false;

    public static final Boolean DEFAULT_SENDPARTIALUPDATES = false;

    /**
     * Tag numbers identify fields on the wire, so changing 1 or 2 breaks compatibility with peers
     * using the same schema. REQUIRED means build fails while enable is null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BOOL)
    public final Boolean enable;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean sendPartialUpdates;

    private ActiveOrderSubscriptionRequestProto(Builder builder) {
        super(builder);
        this.enable = builder.enable;
        this.sendPartialUpdates = builder.sendPartialUpdates;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActiveOrderSubscriptionRequestProto)) return false;
        ActiveOrderSubscriptionRequestProto other = (ActiveOrderSubscriptionRequestProto) o;
        return equals(enable, other.enable)
                && equals(sendPartialUpdates, other.sendPartialUpdates);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed, so a result
        // of 0 (as when both fields are null) is recomputed on each call. For example, enable=true
        // and sendPartialUpdates=null give 1231*37+0 = 45547.
        int result = hashCode;
        if (result == 0) {
            result = enable != null ? enable.hashCode() : 0;
            result = result * 37 + (sendPartialUpdates != null ? sendPartialUpdates.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ActiveOrderSubscriptionRequestProto> {

        public Boolean enable;

        public Boolean sendPartialUpdates;

        public Builder() {
        }

        public Builder(ActiveOrderSubscriptionRequestProto message) {
            super(message);
            // A null message leaves an empty builder instead of throwing.
            if (message == null) return;
            this.enable = message.enable;
            this.sendPartialUpdates = message.sendPartialUpdates;
        }

        public Builder enable(Boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder sendPartialUpdates(Boolean sendPartialUpdates) {
            this.sendPartialUpdates = sendPartialUpdates;
            return this;
        }

        @Override
        public ActiveOrderSubscriptionRequestProto build() {
            checkRequiredFields();
            return new ActiveOrderSubscriptionRequestProto(this);
        }
    }
}
