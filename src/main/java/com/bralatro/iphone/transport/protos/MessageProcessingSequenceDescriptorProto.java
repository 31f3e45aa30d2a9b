/*
 * Holds an immutable protobuf descriptor of three integer message ids, encoded through the Wire
 * library's field annotations. Values are set on the nested Builder, and build() checks that the
 * REQUIRED messageId is present before the private constructor copies the builder's fields. equals
 * and hashCode both cover the three fields, and the hash is computed once and cached in the
 * hashCode field inherited from Message.
 */
package com.bralatro.iphone.transport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Applicable only to message packet.
 * See iPhonePacketProto and iPhoneMessageProto.
 * The repeated field (messageProcessingSequence) in the former is
 * described by a list of above descriptors.
 */
public final class MessageProcessingSequenceDescriptorProto extends Message {

    /**
     * The DEFAULT_ constants are not applied by the constructor, so an optional field that was
     * never set stays null on the built object.
     */
    public static final Integer DEFAULT_MESSAGEID = 0;
    public static final Integer DEFAULT_SUCCESSNEXTMESSAGEID = 0;
    public static final Integer DEFAULT_FAILURENEXTMESSAGEID = 0;
    /**
     * Non-empty
     */
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 1,
            type = Message.Datatype.INT32
    )
    public final Integer messageId;
    /**
     * Can be empty
     */
    @ProtoField(
            tag = 2,
            type = Message.Datatype.INT32
    )
    public final Integer successNextMessageId;
    /**
     * Can be empty
     */
    @ProtoField(
            tag = 3,
            type = Message.Datatype.INT32
    )
    public final Integer failureNextMessageId;

    private MessageProcessingSequenceDescriptorProto(Builder builder) {
        super(builder);
        this.messageId = builder.messageId;
        this.successNextMessageId = builder.successNextMessageId;
        this.failureNextMessageId = builder.failureNextMessageId;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MessageProcessingSequenceDescriptorProto)) {
            return false;
        }
        MessageProcessingSequenceDescriptorProto o = (MessageProcessingSequenceDescriptorProto) other;
        // Uses Message's null-safe two-argument equals, so two null ids count as equal and a null
        // never equals a set value.
        return equals(messageId, o.messageId)
                && equals(successNextMessageId, o.successNextMessageId)
                && equals(failureNextMessageId, o.failureNextMessageId);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a message whose true hash is 0 recomputes it on each
        // call. Example: ids 1, 2 and null give (1*37+2)*37+0 = 1443, which is then stored.
        int result = hashCode;
        if (result == 0) {
            result = messageId != null ? messageId.hashCode() : 0;
            result = result * 37 + (successNextMessageId != null ? successNextMessageId.hashCode() : 0);
            result = result * 37 + (failureNextMessageId != null ? failureNextMessageId.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MessageProcessingSequenceDescriptorProto> {

        public Integer messageId;
        public Integer successNextMessageId;
        public Integer failureNextMessageId;

        public Builder() {
            super();
        }

        public Builder(MessageProcessingSequenceDescriptorProto message) {
            super(message);
            // A null source leaves an empty builder with all fields null.
            if (message == null) return;
            this.messageId = message.messageId;
            this.successNextMessageId = message.successNextMessageId;
            this.failureNextMessageId = message.failureNextMessageId;
        }

        /**
         * Non-empty
         */
        public Builder messageId(Integer messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * Can be empty
         */
        public Builder successNextMessageId(Integer successNextMessageId) {
            this.successNextMessageId = successNextMessageId;
            return this;
        }

        /**
         * Can be empty
         */
        public Builder failureNextMessageId(Integer failureNextMessageId) {
            this.failureNextMessageId = failureNextMessageId;
            return this;
        }

        @Override
        public MessageProcessingSequenceDescriptorProto build() {
            // Fails before construction if messageId is still null; the two next-id fields may
            // stay null.
            checkRequiredFields();
            return new MessageProcessingSequenceDescriptorProto(this);
        }
    }
}
