/*
 * Keep-alive request that reports the last message id and the previous keep-alive round-trip time.
 * createMessage puts both into a KeepAliveProto and sets KEEPALIVE_TIMEOUT on the resulting
 * ServerMessage.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.KeepAliveProto;

public class KeepAliveRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * Passed to setTimeout on every keep-alive message built by createMessage.
     */
    public static final long KEEPALIVE_TIMEOUT = 20L;
    private int lastMessageId;
    private long lastKeepAliveRoundtripTime;

    public static KeepAliveRequestEvent create(int _lastMessageId, long _lastKeepAliveRoundtripTime) {
        KeepAliveRequestEvent event = new KeepAliveRequestEvent();
        event.lastMessageId = _lastMessageId;
        event.lastKeepAliveRoundtripTime = _lastKeepAliveRoundtripTime;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        KeepAliveProto.Builder builder = new KeepAliveProto.Builder();
        builder.lastMessageId = lastMessageId;
        // The narrowing cast keeps only the low 32 bits, so a value above 2147483647 wraps. For
        // example, 2147483648 becomes -2147483648.
        builder.lastRoundtripTime = (int) lastKeepAliveRoundtripTime;
        return ServerMessage.create(builder.build(), 1, MessageType.KEEP_ALIVE).setTimeout(KEEPALIVE_TIMEOUT);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
