/*
 * Wraps one outcome of a server request (a response, a timeout or a cancellation) as a task whose
 * execute call hands that outcome to the request's responder. Instances come from ServerMessage's
 * factory methods, which pass along the message's responder and type.
 */
package com.bralatro.android.connection;

import com.bralatro.android.base.task.ITask;
import com.bralatro.iphone.api.model.MessageType;

public class ResponseTask implements ITask {

    public final IServerResponse serverResponse;

    private final IResponder responder;
    private final ServerResponseStatus status;
    private final MessageType messageType;

    /**
     * Used for outcomes that carry no response body, so serverResponse stays null.
     */
    ResponseTask(IResponder responder, ServerResponseStatus status, MessageType messageType) {
        this.responder = responder;
        this.status = status;
        this.messageType = messageType;
        this.serverResponse = null;
    }

    ResponseTask(IResponder responder, IServerResponse serverResponse) {
        this.responder = responder;
        this.status = ServerResponseStatus.Response;
        this.messageType = serverResponse.getType();
        this.serverResponse = serverResponse;
    }

    @Override
    public void execute() {
        switch(status) {
            case Response: responder.result(serverResponse); break;
            case Timeout: responder.timeout(messageType); break;
            case Canceled: responder.canceled(messageType); break;
        }

    }
}
