/*
 * Request event for one document identified by a string key. createMessage copies the key into a
 * GetDocumentRequestProto sent as a GET_DOCUMENT_REQUEST.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetDocumentRequestProto;

public class GetDocumentRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * The field is public and mutable, so createMessage sends whatever value it holds at call
     * time, including null.
     */
    public String documentKey;

    public static GetDocumentRequestEvent create(String _documentKey) {
        GetDocumentRequestEvent event = new GetDocumentRequestEvent();
        event.documentKey = _documentKey;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        GetDocumentRequestProto.Builder builder = new GetDocumentRequestProto.Builder();
        builder.key = documentKey;
        return ServerMessage.create(builder.build(), 1, MessageType.GET_DOCUMENT_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
