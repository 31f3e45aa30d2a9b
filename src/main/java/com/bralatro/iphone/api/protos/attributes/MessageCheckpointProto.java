/*
 * Immutable Wire message pairing a required MessageCheckpointTypeProto with a required
 * DateTimeProto time. Values go into a Builder, build checks that both are set, and the private
 * constructor copies them into final fields. equals and hashCode cover both fields, and the hash
 * is cached in the base class.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MessageCheckpointProto extends Message {

    /**
     * Marks checkpointTime as mapping to java.util.Date; it is only data and is not read in this
     * class.
     */
    public static final FieldOptions FIELD_OPTIONS_CHECKPOINTTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .build();

    /**
     * START is the declared default, yet the constructor does not apply it, so an unset
     * checkpointType makes build fail.
     */
    public static final MessageCheckpointTypeProto DEFAULT_CHECKPOINTTYPE = MessageCheckpointTypeProto.START;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.ENUM)
    public final MessageCheckpointTypeProto checkpointType;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED)
    public final DateTimeProto checkpointTime;

    private MessageCheckpointProto(Builder builder) {
        super(builder);
        this.checkpointType = builder.checkpointType;
        this.checkpointTime = builder.checkpointTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MessageCheckpointProto)) {
            return false;
        }
        MessageCheckpointProto other = (MessageCheckpointProto) obj;
        boolean equals = true
                && equals(this.checkpointType, other.checkpointType)
                && equals(this.checkpointTime, other.checkpointTime);
        return equals;
    }

    /**
     * An enum's hashCode is the identity hash from Object, so this value holds within one run but
     * can differ between runs. As elsewhere, 0 marks the cache as empty.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = checkpointType != null ? checkpointType.hashCode() : 0;
            result = result * 37 + (checkpointTime != null ? checkpointTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MessageCheckpointProto> {
        public MessageCheckpointTypeProto checkpointType;
        public DateTimeProto checkpointTime;

        public Builder() {
        }

        /**
         * Null input leaves both fields null, as the no-argument constructor does; otherwise the
         * two values are copied as references.
         */
        public Builder(MessageCheckpointProto messageCheckpointProto) {
            super(messageCheckpointProto);
            if (messageCheckpointProto == null) {
                return;
            }
            this.checkpointType = messageCheckpointProto.checkpointType;
            this.checkpointTime = messageCheckpointProto.checkpointTime;
        }

        public Builder checkpointType(MessageCheckpointTypeProto checkpointType) {
            this.checkpointType = checkpointType;
            return this;
        }

        public Builder checkpointTime(DateTimeProto checkpointTime) {
            this.checkpointTime = checkpointTime;
            return this;
        }

        /**
         * Throws when either field is null, so every built message carries both a type and a time.
         */
        @Override
        public MessageCheckpointProto build() {
            checkRequiredFields();
            return new MessageCheckpointProto(this);
        }
    }

}
