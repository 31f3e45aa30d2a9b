// Stand-in trading server (the real trading host cannot be had here): routes each request by its
// MessageType to a handler and sends the replies.
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.transport.protos.iPhoneFaultProto;
import com.bralatro.iphone.transport.protos.iPhoneMessageProto;
import com.bralatro.iphone.transport.protos.iPhonePacketProto;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * One handler per request type. Areas (session, login, products, prices, trading, account ...)
 * register theirs with on(request, reply, handler). A request without a handler is answered with
 * UNSUPPORTED_MESSAGE_TYPE on its _RESPONSE type, or not at all when it has none (one-way reports).
 */
public final class Dispatcher {

    private static final class Route {
        final MessageType reply;
        final Handler handler;
        final boolean needsSession;

        Route(MessageType reply, Handler handler, boolean needsSession) {
            this.reply = reply;
            this.handler = handler;
            this.needsSession = needsSession;
        }
    }

    private final StubServer server;
    private final Map<MessageType, Route> routes = new EnumMap<>(MessageType.class);

    Dispatcher(StubServer server) {
        this.server = server;
    }

    /** Registers a handler for a request sent within a session; reply is the answer's type. */
    public synchronized void on(MessageType request, MessageType reply, Handler handler) {
        routes.put(request, new Route(reply, handler, true));
    }

    /** For CREATE_SESSION and SESSION_RECONNECT, which come before a session is bound. */
    synchronized void onWithoutSession(MessageType request, MessageType reply, Handler handler) {
        routes.put(request, new Route(reply, handler, false));
    }

    /** The handler registered for a request type, or null: an area may answer part of another's requests. */
    synchronized Handler handler(MessageType request) {
        Route route = routes.get(request);
        return route != null ? route.handler : null;
    }

    private synchronized Route route(MessageType type) {
        return routes.get(type);
    }

    void dispatch(Connection connection, iPhonePacketProto packet) {
        Session session = connection.session;
        if (session == null && packet.sessionId != null) {
            // A packet naming a live session on a fresh connection (the app resumes on a new socket).
            session = server.session(packet.sessionId);
            if (session != null) {
                connection.session = session;
                session.attach(connection);
            }
        }
        List<iPhoneMessageProto.Builder> out = new ArrayList<>();
        for (iPhoneMessageProto message : packet.messageList) {
            Request request = new Request(connection, session, packet, message, out);
            handle(request);
            session = request.session();
        }
        if (out.isEmpty()) {
            return;
        }
        if (session != null) {
            session.send(out);
        } else {
            List<iPhoneMessageProto> built = new ArrayList<>();
            for (iPhoneMessageProto.Builder m : out) {
                built.add(m.build());
            }
            try {
                connection.write(Session.packet(null, built));
            } catch (IOException e) {
                connection.close();
            }
        }
    }

    private void handle(Request request) {
        Route route = route(request.type);
        server.log("<- " + request.type + " id=" + request.messageId);
        if (route == null) {
            unsupported(request);
            return;
        }
        try {
            if (route.needsSession && request.session() == null) {
                throw new StubFault(StubFault.SESSION_DOES_NOT_EXIST, "Session does not exist.");
            }
            Message reply = route.handler.handle(request);
            if (reply != null) {
                request.out.add(reply(request, route.reply, reply, null));
            }
        } catch (StubFault f) {
            server.log("   fault " + f.faultId + " " + f.text);
            request.out.add(reply(request, route.reply, f.response(), fault(f.faultId, f.text)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            request.out.add(reply(request, route.reply, null, fault(StubFault.INVALID_REQUEST_PARAMETER, "Stand-in server error: " + e)));
        }
    }

    /** A type without a handler: a fault on its _RESPONSE type if it has one, else nothing. */
    private void unsupported(Request request) {
        String name = request.type.name();
        MessageType reply = null;
        if (name.endsWith("_REQUEST")) {
            String replyName = name.substring(0, name.length() - "_REQUEST".length()) + "_RESPONSE";
            for (MessageType t : MessageType.values()) {
                if (t.name().equals(replyName)) {
                    reply = t;
                }
            }
        }
        System.err.println("stand-in server: no handler for " + request.type
                + (reply != null ? ", answered UNSUPPORTED_MESSAGE_TYPE" : ", not answered"));
        if (reply != null) {
            request.out.add(reply(request, reply, null,
                    fault(StubFault.UNSUPPORTED_MESSAGE_TYPE, "Not supported by the stand-in server: " + name)));
        }
    }

    static iPhoneMessageProto.Builder reply(Request request, MessageType type, Message payload, iPhoneFaultProto fault) {
        iPhoneMessageProto.Builder m = new iPhoneMessageProto.Builder();
        m.messageType = type.getIntVal();
        m.messagePayloadVersion = request.payloadVersion;
        m.payload = payload != null ? ByteString.of(payload.toByteArray()) : ByteString.EMPTY;
        m.requestMessageId = request.messageId;
        m.fault = fault;
        return m;
    }

    /** The fault as ConnectionDispatcher reads it: faultId, and localisedErrorText as the shown text. */
    static iPhoneFaultProto fault(int faultId, String text) {
        return new iPhoneFaultProto.Builder()
                .faultId(faultId)
                .faultMessage(text)
                .localisedErrorText(text)
                .isModalFault(false)
                .faultTime(new DateTimeProto.Builder().millisecondsSinceEpoch(System.currentTimeMillis()).build())
                .build();
    }
}
