// Stand-in trading server (the real trading host cannot be had here): one incoming message with
// its session, as a handler sees it.
package com.bralatro.stubs.server;

import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.transport.protos.iPhoneMessageProto;
import com.bralatro.iphone.transport.protos.iPhonePacketProto;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.List;

public final class Request {

    private static final Wire WIRE = new Wire();

    public final MessageType type;
    /** The client's message id; replies carry it as requestMessageId. */
    public final Integer messageId;
    public final int payloadVersion;
    /** The packet's sentTime (client clock, ms since epoch). */
    public final long sentTime;
    private final byte[] payload;
    final Connection connection;
    /** Replies of the whole packet, sent together when it is done. */
    final List<iPhoneMessageProto.Builder> out;
    private Session session;

    Request(Connection connection, Session session, iPhonePacketProto packet, iPhoneMessageProto message,
            List<iPhoneMessageProto.Builder> out) {
        this.connection = connection;
        this.session = session;
        this.out = out;
        this.type = MessageType.valueOf(message.messageType);
        this.messageId = message.messageId;
        this.payloadVersion = Wire.get(message.messagePayloadVersion, 1);
        this.sentTime = packet.sentTime != null ? packet.sentTime.millisecondsSinceEpoch : System.currentTimeMillis();
        this.payload = message.payload != null ? message.payload.toByteArray() : new byte[0];
    }

    /** The request proto; a payload that does not decode answers INVALID_REQUEST_PARAMETER. */
    public <M extends Message> M parse(Class<M> protoClass) throws StubFault {
        try {
            return WIRE.parseFrom(payload, protoClass);
        } catch (IOException | RuntimeException e) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "Bad " + type + ": " + e.getMessage());
        }
    }

    /** Null only before CREATE_SESSION / SESSION_RECONNECT has bound one. */
    public Session session() {
        return session;
    }

    /** The signed-in user, or the fault the app gets for a request that needs one. */
    public StubData.User user() throws StubFault {
        StubData.User user = session != null ? session.user : null;
        if (user == null) {
            throw new StubFault(StubFault.UNAUTHORISED_REQUEST, "Not signed in.");
        }
        return user;
    }

    /** The trading account chosen at sign-in. */
    public StubData.Account account() throws StubFault {
        user();
        StubData.Account account = session.account;
        if (account == null) {
            throw new StubFault(StubFault.INVALID_ACCOUNT_NUMBER, "No trading account chosen.");
        }
        return account;
    }

    /** Binds this connection to a session (session handlers only). */
    void bind(Session session) {
        this.session = session;
        connection.session = session;
        session.attach(connection);
    }
}
