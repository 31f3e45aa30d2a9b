/*
 * Server reply to a content listing. The annotation links GET_CONTENT_RESPONSE to
 * GetContentResponseProto. buildFrom, marked @EventBuilder, stores the proto's contents list on
 * this event and returns the event.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetContentResponseProto;
import com.bralatro.iphone.api.protos.attributes.ContentDataProto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.GET_CONTENT_RESPONSE, proto = GetContentResponseProto.class)
public class ProductContentResponseEvent extends AServerReplyEvent
{
    public List<ContentDataProto> contents;

    @EventBuilder
    public ProductContentResponseEvent buildFrom(GetContentResponseProto object)
    {
        // A reference to the proto's list is kept; no copy is made.
        this.contents = object.contents;
        return this;
    }
}
