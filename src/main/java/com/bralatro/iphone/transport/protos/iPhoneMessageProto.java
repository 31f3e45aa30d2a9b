/*
 * Wraps one message as an immutable Wire protobuf object: a required type number, payload version
 * and raw payload bytes, with optional message ids and an optional nested fault. Values are
 * gathered on the Builder, build() checks the three required fields, and the private constructor
 * copies them. equals and hashCode cover all six fields, recursing into iPhoneFaultProto when a
 * fault is present, and the hash is cached after its first computation. Instances are carried in
 * iPhonePacketProto's messageList.
 */
package com.bralatro.iphone.transport.protos;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Basic message protocol.
 */
public final class iPhoneMessageProto extends Message {

    public static final Integer DEFAULT_MESSAGETYPE = 0;
    public static final Integer DEFAULT_MESSAGEPAYLOADVERSION = 0;
    /**
     * ByteString.EMPTY is the schema default for payload, but the constructor does not apply it;
     * an unset payload makes build() fail because the field is REQUIRED.
     */
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final Integer DEFAULT_MESSAGEID = 0;
    public static final Integer DEFAULT_REQUESTMESSAGEID = 0;
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 1,
            type = Message.Datatype.INT32
    )
    public final Integer messageType;
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 2,
            type = Message.Datatype.INT32
    )
    public final Integer messagePayloadVersion;
    /**
     * The bytes are stored as given and are not interpreted here.
     */
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 3,
            type = Message.Datatype.BYTES
    )
    public final ByteString payload;
    /**
     * Optional, so messageId and requestMessageId are null when unset rather than the 0 held in
     * their DEFAULT_ constants.
     */
    @ProtoField(
            tag = 4,
            type = Message.Datatype.INT32
    )
    public final Integer messageId;
    @ProtoField(
            tag = 5,
            type = Message.Datatype.INT32
    )
    public final Integer requestMessageId;
    /**
     * An optional fault within a message
     */
    @ProtoField(
            tag = 6
    )
    public final iPhoneFaultProto fault;

    private iPhoneMessageProto(Builder builder) {
        super(builder);
        this.messageType = builder.messageType;
        this.messagePayloadVersion = builder.messagePayloadVersion;
        this.payload = builder.payload;
        this.messageId = builder.messageId;
        this.requestMessageId = builder.requestMessageId;
        this.fault = builder.fault;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof iPhoneMessageProto)) {
            return false;
        }
        iPhoneMessageProto o = (iPhoneMessageProto) other;
        // A fault is compared through iPhoneFaultProto's equals, field by field rather than by
        // identity, and payloads are compared by content through ByteString's equals.
        return equals(messageType, o.messageType)
                && equals(messagePayloadVersion, o.messagePayloadVersion)
                && equals(payload, o.payload)
                && equals(messageId, o.messageId)
                && equals(requestMessageId, o.requestMessageId)
                && equals(fault, o.fault);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Each field multiplies the running value by 37 before adding its own hash, or 0 when
        // null, so field order matters; a nested fault adds its own cached hash.
        if (result == 0) {
            result = messageType != null ? messageType.hashCode() : 0;
            result = result * 37 + (messagePayloadVersion != null ? messagePayloadVersion.hashCode() : 0);
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (messageId != null ? messageId.hashCode() : 0);
            result = result * 37 + (requestMessageId != null ? requestMessageId.hashCode() : 0);
            result = result * 37 + (fault != null ? fault.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<iPhoneMessageProto> {

        public Integer messageType;
        public Integer messagePayloadVersion;
        public ByteString payload;
        public Integer messageId;
        public Integer requestMessageId;
        public iPhoneFaultProto fault;

        public Builder() {
            super();
        }

        public Builder(iPhoneMessageProto message) {
            super(message);
            // A null source gives an empty builder; otherwise the payload ByteString and the
            // nested fault are shared, not copied.
            if (message == null) return;
            this.messageType = message.messageType;
            this.messagePayloadVersion = message.messagePayloadVersion;
            this.payload = message.payload;
            this.messageId = message.messageId;
            this.requestMessageId = message.requestMessageId;
            this.fault = message.fault;
        }

        public Builder messageType(Integer messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder messagePayloadVersion(Integer messagePayloadVersion) {
            this.messagePayloadVersion = messagePayloadVersion;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder messageId(Integer messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder requestMessageId(Integer requestMessageId) {
            this.requestMessageId = requestMessageId;
            return this;
        }

        /**
         * An optional fault within a message
         */
        public Builder fault(iPhoneFaultProto fault) {
            this.fault = fault;
            return this;
        }

        @Override
        public iPhoneMessageProto build() {
            // Fails if messageType, messagePayloadVersion or payload is null; the ids and the
            // fault may remain unset.
            checkRequiredFields();
            return new iPhoneMessageProto(this);
        }
    }
}
