/*
 * Requests the login document from the server. The event holds no data, so createMessage sends an
 * empty LogInDocumentRequestProto with the document-request message type.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.LogInDocumentRequestProto;

public class LoginDocumentRequestEvent extends AnEvent implements IRequestEvent {

    public static LoginDocumentRequestEvent create()
    {
        return new LoginDocumentRequestEvent();
    }

    /**
     * Implements the request interface's setter without the override annotation and ignores the
     * wrapper.
     */
    public void setEventInfo(EventInfoWrapper eventInfo){}

    @Override
    public ServerMessage createMessage()
    {
        LogInDocumentRequestProto.Builder builder = new LogInDocumentRequestProto.Builder();

        return ServerMessage.create(builder.build(), 1, MessageType.LOG_IN_DOCUMENT_REQUEST);
    }
}
