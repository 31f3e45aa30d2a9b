/*
 * Builds a request for content item bodies. create fills the content ID and the fundamentals
 * instrument, and createMessage packs them into a GET_CONTENT_ITEM_REQUEST message.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetContentItemRequestProto;

import java.util.ArrayList;

public class ContentDataBodyRequestEvent extends AnEvent implements IRequestEvent
{
    public String contentID;
    public String fundamentalsInstrument;

    public static ContentDataBodyRequestEvent create(String contentId, String fundamentalsInstrumentCode)
    {
        ContentDataBodyRequestEvent contentDataBodyRequestEvent = new ContentDataBodyRequestEvent();
        contentDataBodyRequestEvent.contentID = contentId;
        contentDataBodyRequestEvent.fundamentalsInstrument = fundamentalsInstrumentCode;
        return contentDataBodyRequestEvent;
    }

    @Override
    public ServerMessage createMessage()
    {
        GetContentItemRequestProto.Builder builder = new GetContentItemRequestProto.Builder();
        // The ID list is always created, so a null contentID sends an empty list rather than
        // leaving the field unset.
        builder.contentIDs = new ArrayList<>();
        if (contentID != null)
        {
            builder.contentIDs.add(contentID);
        }
        // A null instrument leaves the builder's default in place instead of writing null.
        if (fundamentalsInstrument != null)
        {
            builder.fundamentalsInstrument = fundamentalsInstrument;
        }
        return ServerMessage.create(builder.build(), 1, MessageType.GET_CONTENT_ITEM_REQUEST);
    }

    /**
     * This request keeps no request ID, so the wrapper is ignored.
     */
    @Override
    public void setEventInfo(EventInfoWrapper wrapper)
    {

    }

}
