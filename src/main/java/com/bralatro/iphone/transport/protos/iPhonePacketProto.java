/*
 * Bundles a send time, an optional session id and two repeated lists (the messages and their
 * processing-sequence descriptors) into one immutable Wire protobuf packet. The Builder's list
 * setters reject lists that hold null elements. The private constructor takes an unmodifiable copy
 * of each list, so later edits to the builder's lists do not change a built packet. equals
 * compares all four fields, with list equality running element by element in order, and hashCode
 * caches its result after the first computation.
 */
package com.bralatro.iphone.transport.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * May contain multiple messages (see iPhoneMessageProto).
 */
public final class iPhonePacketProto extends Message {

    public static final ByteString DEFAULT_SESSIONID = ByteString.EMPTY;
    /**
     * As with the other DEFAULT_ constants, these empty lists are not put in by this class; the
     * constructor works on whatever the builder holds.
     */
    public static final List<iPhoneMessageProto> DEFAULT_MESSAGELIST = Collections.emptyList();
    public static final List<MessageProcessingSequenceDescriptorProto> DEFAULT_MESSAGEPROCESSINGSEQUENCE = Collections.emptyList();
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 1
    )
    public final DateTimeProto sentTime;
    /**
     * Optional session id
     */
    @ProtoField(
            tag = 2,
            type = Message.Datatype.BYTES
    )
    public final ByteString sessionId;
    /**
     * List of iPhoneMessageProto messages
     */
    @ProtoField(
            label = Message.Label.REPEATED,
            tag = 3
    )
    public final List<iPhoneMessageProto> messageList;
    /**
     * Optional message processing sequence descriptors
     */
    @ProtoField(
            label = Message.Label.REPEATED,
            tag = 4
    )
    public final List<MessageProcessingSequenceDescriptorProto> messageProcessingSequence;

    private iPhonePacketProto(Builder builder) {
        super(builder);
        this.sentTime = builder.sentTime;
        this.sessionId = builder.sessionId;
        // immutableCopyOf detaches the packet's lists from the builder, so one builder can be
        // changed or reused after build() without altering earlier packets.
        this.messageList = immutableCopyOf(builder.messageList);
        this.messageProcessingSequence = immutableCopyOf(builder.messageProcessingSequence);
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof iPhonePacketProto)) {
            return false;
        }
        iPhonePacketProto o = (iPhonePacketProto) other;
        return equals(sentTime, o.sentTime)
                && equals(sessionId, o.sessionId)
                && equals(messageList, o.messageList)
                && equals(messageProcessingSequence, o.messageProcessingSequence);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = sentTime != null ? sentTime.hashCode() : 0;
            result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
            // A null list contributes 1, unlike the 0 used for null scalar fields.
            result = result * 37 + (messageList != null ? messageList.hashCode() : 1);
            result = result * 37 + (messageProcessingSequence != null ? messageProcessingSequence.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<iPhonePacketProto> {

        public DateTimeProto sentTime;
        public ByteString sessionId;
        public List<iPhoneMessageProto> messageList;
        public List<MessageProcessingSequenceDescriptorProto> messageProcessingSequence;

        public Builder() {
            super();
        }

        public Builder(iPhonePacketProto message) {
            super(message);
            if (message == null) return;
            this.sentTime = message.sentTime;
            this.sessionId = message.sessionId;
            // copyOf gives the builder its own list, so editing the builder's lists cannot reach
            // the source packet's unmodifiable ones.
            this.messageList = copyOf(message.messageList);
            this.messageProcessingSequence = copyOf(message.messageProcessingSequence);
        }

        public Builder sentTime(DateTimeProto sentTime) {
            this.sentTime = sentTime;
            return this;
        }

        /**
         * Optional session id
         */
        public Builder sessionId(ByteString sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * List of iPhoneMessageProto messages
         */
        public Builder messageList(List<iPhoneMessageProto> messageList) {
            // checkForNulls rejects a list with a null element and otherwise returns it unchanged;
            // the list is kept by reference until build() copies it.
            this.messageList = checkForNulls(messageList);
            return this;
        }

        /**
         * Optional message processing sequence descriptors
         */
        public Builder messageProcessingSequence(List<MessageProcessingSequenceDescriptorProto> messageProcessingSequence) {
            this.messageProcessingSequence = checkForNulls(messageProcessingSequence);
            return this;
        }

        @Override
        public iPhonePacketProto build() {
            // Only sentTime is REQUIRED, so a packet with no messages and no descriptors still
            // builds.
            checkRequiredFields();
            return new iPhonePacketProto(this);
        }
    }
}
