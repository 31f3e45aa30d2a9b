// Stand-in trading server (the real trading host cannot be had here): a client session, which
// outlives its connection so that SESSION_RECONNECT can resume it.
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.attributes.ClientAppRegionProto;
import com.bralatro.iphone.transport.protos.iPhoneMessageProto;
import com.bralatro.iphone.transport.protos.iPhonePacketProto;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public final class Session {

    /** Sent messages kept for a resume; the app asks from its last received id + 1. */
    private static final int REPLAY_LIMIT = 500;

    public final ByteString id;
    public final String hexId;
    public final String deviceId;
    public final String locale;
    public final ClientAppRegionProto region;

    /** Set by SIGN_IN_USER, cleared by SIGN_OUT_USER. */
    public volatile StubData.User user;
    public volatile StubData.Account account;

    private final Deque<iPhoneMessageProto> replay = new ArrayDeque<>();
    private int lastMessageId;
    private Connection connection;

    Session(byte[] id, String deviceId, String locale, ClientAppRegionProto region) {
        this.id = ByteString.of(id);
        this.hexId = hex(id);
        this.deviceId = deviceId;
        this.locale = locale;
        this.region = region;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The language part of the client's locale ("en_GB" gives "en"). */
    public String language() {
        return locale == null || locale.length() < 2 ? "en" : locale.substring(0, 2).toLowerCase();
    }

    synchronized void attach(Connection connection) {
        this.connection = connection;
    }

    synchronized void detach(Connection connection) {
        if (this.connection == connection) {
            this.connection = null;
        }
    }

    public synchronized boolean isConnected() {
        return connection != null;
    }

    /**
     * Pushes a streamed server message: no requestMessageId, which the app's ConnectionDispatcher
     * hands to the streaming subscribers of that type. Kept for a resume while disconnected.
     */
    public void push(MessageType type, Message message) {
        iPhoneMessageProto.Builder m = new iPhoneMessageProto.Builder();
        m.messageType = type.getIntVal();
        m.messagePayloadVersion = 1;
        m.payload = ByteString.of(message.toByteArray());
        send(Collections.singletonList(m));
    }

    /** Numbers the new messages, keeps them for a resume and writes them as one packet. */
    synchronized void send(List<iPhoneMessageProto.Builder> messages) {
        List<iPhoneMessageProto> built = new ArrayList<>();
        for (iPhoneMessageProto.Builder m : messages) {
            boolean fresh = m.messageId == null;
            if (fresh) {
                m.messageId = ++lastMessageId;
            }
            iPhoneMessageProto message = m.build();
            built.add(message);
            if (fresh && keepForReplay(message.messageType)) {
                replay.addLast(message);
                if (replay.size() > REPLAY_LIMIT) {
                    replay.removeFirst();
                }
            }
        }
        if (connection != null) {
            try {
                connection.write(packet(id, built));
            } catch (IOException e) {
                connection.close();
            }
        }
    }

    private static boolean keepForReplay(int messageType) {
        return messageType != MessageType.KEEP_ALIVE_ACK.getIntVal()
                && messageType != MessageType.CREATE_SESSION_RESPONSE.getIntVal()
                && messageType != MessageType.SESSION_RECONNECT_RESPONSE.getIntVal();
    }

    /** The kept messages from the given id on, for SESSION_RECONNECT. */
    synchronized List<iPhoneMessageProto> sentFrom(int firstId) {
        List<iPhoneMessageProto> list = new ArrayList<>();
        if (firstId <= 0) {
            return list;
        }
        for (iPhoneMessageProto m : replay) {
            if (m.messageId >= firstId) {
                list.add(m);
            }
        }
        return list;
    }

    /** KEEP_ALIVE reports the last id received; older kept messages are dropped. */
    synchronized void received(int lastId) {
        while (!replay.isEmpty() && replay.peekFirst().messageId <= lastId) {
            replay.removeFirst();
        }
    }

    static iPhonePacketProto packet(ByteString sessionId, List<iPhoneMessageProto> messages) {
        iPhonePacketProto.Builder p = new iPhonePacketProto.Builder();
        p.sentTime = new DateTimeProto.Builder().millisecondsSinceEpoch(System.currentTimeMillis()).build();
        p.sessionId = sessionId;
        p.messageList = messages;
        return p.build();
    }
}
