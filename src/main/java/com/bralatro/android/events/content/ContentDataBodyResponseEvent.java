/*
 * Server reply that carries content item bodies. The annotation ties GET_CONTENT_ITEM_RESPONSE to
 * GetContentItemResponseProto. buildFrom, marked @EventBuilder, copies the decoded bodies onto
 * this event.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetContentItemResponseProto;
import com.bralatro.iphone.api.protos.attributes.ContentDataBodyProto;
import com.squareup.wire.ByteString;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.GET_CONTENT_ITEM_RESPONSE, proto = GetContentItemResponseProto.class)
public class ContentDataBodyResponseEvent extends AServerReplyEvent
{
    public List<ContentDataBodyProto> bodies;
    public ByteString                 contentBodyBytes;

    @EventBuilder
    public ContentDataBodyResponseEvent buildFrom(GetContentItemResponseProto object)
    {
        // The proto's list is stored by reference, and buildFrom returns this same instance, now
        // filled.
        this.bodies = object.contentBodies;
        return this;
    }
}
