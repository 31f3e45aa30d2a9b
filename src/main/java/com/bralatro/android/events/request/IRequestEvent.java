/*
 * Contract for events sent to the server: createMessage builds the outgoing ServerMessage, and
 * setEventInfo receives the request's message id and date.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.connection.ServerMessage;

public interface IRequestEvent extends IEvent {
    public ServerMessage createMessage();

    void setEventInfo(EventInfoWrapper eventInfoWrapper);
}
