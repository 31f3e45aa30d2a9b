// Stand-in trading server (the real trading host cannot be had here): the session layer the
// app's android/connection/ConnectionDispatcher speaks (create, resume, keep-alive, reports).
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ClientEventReportingRequestProto;
import com.bralatro.iphone.api.protos.CreateSessionRequestProto;
import com.bralatro.iphone.api.protos.CreateSessionResponseProto;
import com.bralatro.iphone.api.protos.KeepAliveAckProto;
import com.bralatro.iphone.api.protos.KeepAliveProto;
import com.bralatro.iphone.api.protos.SessionReconnectRequestProto;
import com.bralatro.iphone.api.protos.SessionReconnectResponseProto;
import com.bralatro.iphone.transport.protos.iPhoneMessageProto;
import com.squareup.wire.Message;

final class SessionHandlers {

    private final StubServer server;
    private final StubData data;

    SessionHandlers(StubServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register(Dispatcher d) {
        d.onWithoutSession(MessageType.CREATE_SESSION_REQUEST, MessageType.CREATE_SESSION_RESPONSE, this::createSession);
        d.onWithoutSession(MessageType.SESSION_RECONNECT_REQUEST, MessageType.SESSION_RECONNECT_RESPONSE, this::reconnect);
        d.on(MessageType.KEEP_ALIVE, MessageType.KEEP_ALIVE_ACK, this::keepAlive);
        d.on(MessageType.CLIENT_EVENT_REPORTING_REQUEST, MessageType.NO_MESSAGE, this::clientReport);
    }

    /**
     * CreateSessionResponseEvent.buildFrom reads sessionId and unboxes directConnectionPort and
     * currAppPropertiesVersion, so all three are set; no directConnectionServer, so the app stays
     * on this address. AbstractMainStateMachine.onCreateSession takes appProperties and paymentsURL.
     */
    private Message createSession(Request r) throws StubFault {
        CreateSessionRequestProto q = r.parse(CreateSessionRequestProto.class);
        Session session = server.newSession(q.deviceId, q.localeStr, q.clientAppRegion);
        r.bind(session);
        return new CreateSessionResponseProto.Builder()
                .sessionId(session.id)
                .connected(true)
                .directConnectionPort(0)
                .deviceId(q.deviceId)
                .paymentsURL(data.paymentsUrl)
                .currAppPropertiesVersion(data.appPropertiesVersion)
                .appProperties(StubData.tagged(data.appProperties(session.language())))
                .demoRegURL(data.demoRegUrl)
                .liveRegURL(data.liveRegUrl)
                .speedbetTenorDetails(data.speedBetTenors())
                .defaultTenorDurationSec(data.speedBetTenors().get(0).durationSec)
                .binaryTenorDetails(data.binaryTenors())
                .availableBinaryTypes(data.binaryTypes())
                .build();
    }

    /**
     * Resumes a known session: replays what was sent from messageIdToReplayDataFrom on (ahead of the
     * answer, in the same packet). An unknown id answers SESSION_DOES_NOT_EXIST, on which the app
     * drops its session, reconnects and creates a new one.
     */
    private Message reconnect(Request r) throws StubFault {
        SessionReconnectRequestProto q = r.parse(SessionReconnectRequestProto.class);
        Session session = q.sessionId != null ? server.session(q.sessionId) : null;
        if (session == null) {
            throw new StubFault(StubFault.SESSION_DOES_NOT_EXIST, "Session does not exist.")
                    .withResponse(new SessionReconnectResponseProto.Builder().connected(false).isAuthenticated(false).build());
        }
        r.bind(session);
        for (iPhoneMessageProto m : session.sentFrom(q.messageIdToReplayDataFrom)) {
            r.out.add(new iPhoneMessageProto.Builder(m));
        }
        return new SessionReconnectResponseProto.Builder()
                .connected(true)
                .isAuthenticated(session.user != null)
                .build();
    }

    /** The app takes the round trip from keepAliveSentTime, so it is the keep-alive's own sentTime. */
    private Message keepAlive(Request r) throws StubFault {
        KeepAliveProto q = r.parse(KeepAliveProto.class);
        if (q.lastMessageId != null) {
            r.session().received(q.lastMessageId);
        }
        return new KeepAliveAckProto.Builder()
                .keepAliveSentTime(new DateTimeProto.Builder().millisecondsSinceEpoch(r.sentTime).build())
                .build();
    }

    /** One-way: client reports (errors, language bundle audits) are logged, not answered. */
    private Message clientReport(Request r) throws StubFault {
        ClientEventReportingRequestProto q = r.parse(ClientEventReportingRequestProto.class);
        server.log("client report " + q.clientEventType + ": " + q.reportMessage);
        return null;
    }
}
