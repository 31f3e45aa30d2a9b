/*
 * Bundles an outgoing protobuf message with its protocol version and type, plus delivery settings
 * set through chained builder calls: blocking, a timeout, whether an answer is expected, and the
 * responder to notify. That responder is handed to every ResponseTask created for a result,
 * timeout or cancellation, and cancel notifies it directly. Setting the request message id also
 * stamps the attached request event, if any, with that id and the current time.
 */
package com.bralatro.android.connection;

import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.squareup.wire.Message;

import java.util.Date;

public class ServerMessage {
    /**
     * NO_TIMEOUT is a sentinel value for timeout; every new message starts with DEFAULT_TIMEOUT
     * unless setTimeout replaces it.
     */
    public static final long NO_TIMEOUT = -1;
    public static final long DEFAULT_TIMEOUT = 60;

    public final Message message;
    public final int version;
    public final MessageType type;

    public boolean blocking = false;
    public long timeout = DEFAULT_TIMEOUT;
    public long sentTime = 0;

    private IResponder responder = null;
    private Integer requestMessageId = null;

    public IRequestEvent requestEvent = null;
    private boolean answerNeeded = true;

    public ServerMessage(Message message, int version, MessageType type) {
        this.message = message;
        this.version = version;
        this.type = type;
    }

    public static ServerMessage create(Message message, int version, MessageType type) {
        return new ServerMessage(message, version, type);
    }

    public ServerMessage setBlocking() {
        blocking = true;
        return this;
    }

    public ServerMessage setNonBlocking() {
        blocking = false;
        return this;
    }

    public ServerMessage setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    // can be used by builder syntax to mark messages which are not expected to receive an answer from the server
    public ServerMessage noAnswer() {
        answerNeeded = false;
        return this;
    }


    public ServerMessage withResponder(IResponder responder) {
        this.responder = responder;
        return this;
    }

    public boolean hasResponders() {
        return responder != null;
    }

    /**
     * Builds a task for a timeout or cancellation; the task takes this message's type because
     * there is no response to read a type from.
     */
    public ResponseTask createResponseTask(ServerResponseStatus status) {
        return new ResponseTask(responder, status, type);
    }

    public ResponseTask createResponseTask(IServerResponse response) {
        return new ResponseTask(responder, response);
    }

    public void cancel() {
        if(hasResponders()) {
            responder.canceled(type);
        }
    }

    public boolean isAnswerNeeded() {
        return answerNeeded;
    }

    public Integer getRequestMessageId() {
        return requestMessageId;
    }

    /**
     * requestEvent must be assigned before this call for the event to receive the id; the recorded
     * date is the moment of this call.
     */
    public void setRequestMessageId(Integer requestMessageId) {
        this.requestMessageId = requestMessageId;
        if(requestEvent != null) {
            EventInfoWrapper eventInfoWrapper = new EventInfoWrapper();
            eventInfoWrapper.setRequestMessageId(requestMessageId);
            eventInfoWrapper.setRequestMessageDate(new Date());

            requestEvent.setEventInfo(eventInfoWrapper);
        }
    }
}
