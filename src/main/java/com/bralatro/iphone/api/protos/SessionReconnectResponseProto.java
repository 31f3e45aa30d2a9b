/*
 * Defines an immutable Wire message for the reply to a session reconnect, with a required
 * connected flag and an optional isAuthenticated flag. The Builder collects both flags, and build
 * rejects a missing connected value. equals and hashCode combine the two flags, and the hash is
 * cached after its first use.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SessionReconnectResponseProto extends Message {
    /**
     * The constructor does not apply these defaults, so an unset isAuthenticated stays null.
     */
    public static final Boolean DEFAULT_CONNECTED = Boolean.valueOf(false);
    public static final Boolean DEFAULT_ISAUTHENTICATED = Boolean.valueOf(false);
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "NonGuarenteeableResponseMessage").setExtension(Ext_descriptor.implement, "UsesMessageID").build();
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BOOL)
    public final Boolean connected;
    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean isAuthenticated;

    public static final class Builder extends com.squareup.wire.Message.Builder<SessionReconnectResponseProto> {
        public Boolean connected;
        public Boolean isAuthenticated;

        public Builder() {
        }

        public Builder(SessionReconnectResponseProto message) {
            super(message);
            if (message != null) {
                this.connected = message.connected;
                this.isAuthenticated = message.isAuthenticated;
            }
        }

        public Builder connected(Boolean connected) {
            this.connected = connected;
            return this;
        }

        public Builder isAuthenticated(Boolean isAuthenticated) {
            this.isAuthenticated = isAuthenticated;
            return this;
        }

        @Override
        public SessionReconnectResponseProto build() {
            // Throws when connected is null because it is REQUIRED; isAuthenticated may be left
            // null.
            checkRequiredFields();
            return new SessionReconnectResponseProto(this);
        }
    }

    private SessionReconnectResponseProto(Builder builder) {
        super(builder);
        this.connected = builder.connected;
        this.isAuthenticated = builder.isAuthenticated;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionReconnectResponseProto)) {
            return false;
        }
        SessionReconnectResponseProto sessionReconnectResponseProto = (SessionReconnectResponseProto) obj;
        if (equals(this.connected, sessionReconnectResponseProto.connected) && equals(this.isAuthenticated, sessionReconnectResponseProto.isAuthenticated)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example: connected true and isAuthenticated false give 1231*37 + 1237 = 46784, using
        // Boolean hash codes, and a null flag adds 0. A computed hash of 0 is not kept, because 0
        // means unset.
        result = (this.connected != null ? this.connected.hashCode() : 0) * 37;
        this.hashCode = result + (this.isAuthenticated != null ? this.isAuthenticated.hashCode() : 0);
        return this.hashCode;
    }
}
