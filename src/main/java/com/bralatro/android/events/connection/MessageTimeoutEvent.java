/*
 * Event raised for a server message that timed out or was canceled. wasCanceled is fixed at
 * construction; the two factories set it to false or true and attach the message, while the public
 * constructor leaves message null.
 */
package com.bralatro.android.events.connection;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;

public class MessageTimeoutEvent extends AnEvent {
    public final boolean wasCanceled;
    public ServerMessage message = null;

    public MessageTimeoutEvent(boolean wasCanceled) {
        this.wasCanceled = wasCanceled;
    }

    public static MessageTimeoutEvent create(ServerMessage message) {
        MessageTimeoutEvent event = new MessageTimeoutEvent(false);
        event.message = message;
        return event;
    }

    public static MessageTimeoutEvent createCanceled(ServerMessage message) {
        MessageTimeoutEvent event = new MessageTimeoutEvent(true);
        event.message = message;
        return event;
    }

}
