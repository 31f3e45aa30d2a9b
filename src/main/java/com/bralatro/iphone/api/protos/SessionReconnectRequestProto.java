/*
 * Defines an immutable Wire protocol-buffer message for a session reconnect request. It holds a
 * required session ID as bytes, a required int32 message ID to replay data from, and optional IP
 * address and device ID strings. Callers fill the nested Builder, whose build checks the two
 * required fields before the private constructor copies all four into final fields. equals and
 * hashCode handle the fields in tag order 1 to 4, and the hash is cached in the inherited hashCode
 * field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SessionReconnectRequestProto extends Message {
    public static final String DEFAULT_DEVICEID = "";
    public static final String DEFAULT_IPADDRESS = "";
    /**
     * These defaults are only published constants; the constructor never substitutes them, so an
     * unset field stays null.
     */
    public static final Integer DEFAULT_MESSAGEIDTOREPLAYDATAFROM = Integer.valueOf(0);
    public static final ByteString DEFAULT_SESSIONID = ByteString.EMPTY;
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "Message").setExtension(Ext_descriptor.skipToString, Boolean.valueOf(true)).setExtension(Ext_descriptor.members, Boolean.valueOf(true)).build();
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String deviceId;
    /**
     * Option metadata for sessionId that names a model type and a translator class as strings;
     * nothing in this class reads these options.
     */
    public static final FieldOptions FIELD_OPTIONS_SESSIONID = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "com.bralatro.iphone.session.model.SessionID").setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.SessionIDToByteStringTranslator").setExtension(Ext_descriptor.obfuscate, "session").build();
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer messageIdToReplayDataFrom;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String ipAddress;
    public static final FieldOptions FIELD_OPTIONS_IPADDRESS = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    public static final FieldOptions FIELD_OPTIONS_DEVICEID = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString sessionId;

    public static final class Builder extends com.squareup.wire.Message.Builder<SessionReconnectRequestProto> {
        public String deviceId;
        public Integer messageIdToReplayDataFrom;
        public String ipAddress;
        public ByteString sessionId;

        public Builder() {
        }

        /**
         * Copies all four fields from an existing message so that an edited copy can be built;
         * with a null message every field stays null.
         */
        public Builder(SessionReconnectRequestProto message) {
            super(message);
            if (message != null) {
                this.sessionId = message.sessionId;
                this.messageIdToReplayDataFrom = message.messageIdToReplayDataFrom;
                this.ipAddress = message.ipAddress;
                this.deviceId = message.deviceId;
            }
        }

        /**
         * Stores the byte string as given; build fails later if it is never set or is set to null.
         */
        public Builder sessionId(ByteString obfuscate) {
            this.sessionId = obfuscate;
            return this;
        }

        public Builder messageIdToReplayDataFrom(Integer messageIdToReplayDataFrom) {
            this.messageIdToReplayDataFrom = messageIdToReplayDataFrom;
            return this;
        }

        public Builder ipAddress(String disguisedipAddress) {
            this.ipAddress = disguisedipAddress;
            return this;
        }

        public Builder deviceId(String disguisedDeviceId) {
            this.deviceId = disguisedDeviceId;
            return this;
        }

        @Override
        public SessionReconnectRequestProto build() {
            // Throws if sessionId or messageIdToReplayDataFrom is null, because both are labelled
            // REQUIRED; ipAddress and deviceId may stay null.
            checkRequiredFields();
            return new SessionReconnectRequestProto(this);
        }
    }

    private SessionReconnectRequestProto(Builder builder) {
        super(builder);
        this.sessionId = builder.sessionId;
        this.messageIdToReplayDataFrom = builder.messageIdToReplayDataFrom;
        this.ipAddress = builder.ipAddress;
        this.deviceId = builder.deviceId;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionReconnectRequestProto)) {
            return false;
        }
        SessionReconnectRequestProto sessionReconnectRequestProto = (SessionReconnectRequestProto) obj;
        // Fields are compared with the inherited two-argument equals, so a field that is null on
        // both messages counts as equal.
        if (!(equals(this.sessionId, sessionReconnectRequestProto.sessionId) && equals(this.messageIdToReplayDataFrom, sessionReconnectRequestProto.messageIdToReplayDataFrom) && equals(this.ipAddress, sessionReconnectRequestProto.ipAddress) && equals(this.deviceId, sessionReconnectRequestProto.deviceId))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed, so a message whose hash really is zero
        // recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        if (this.sessionId != null) {
            hashCode = this.sessionId.hashCode();
        } else {
            hashCode = 0;
        }
        // A null field counts as 0, and the running total is multiplied by 37 before the next
        // field is added. Example: sessionId null, messageIdToReplayDataFrom 5 and ipAddress null
        // give (0*37+5)*37 = 185, then 185*37 plus the deviceId hash.
        hashCode *= 37;
        if (this.messageIdToReplayDataFrom != null) {
            result = this.messageIdToReplayDataFrom.hashCode();
        } else {
            result = 0;
        }
        hashCode = (hashCode + result) * 37;
        if (this.ipAddress != null) {
            result = this.ipAddress.hashCode();
        } else {
            result = 0;
        }
        result += hashCode;
        this.hashCode = (37 * result) + (this.deviceId != null ? this.deviceId.hashCode() : 0);
        return this.hashCode;
    }
}
