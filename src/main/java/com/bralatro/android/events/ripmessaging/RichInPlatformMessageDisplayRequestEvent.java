/*
 * Records one display event for a rich in-platform message and sends it to the server. Callers
 * create the event, fill the message id, source, timestamp, display event type and detail through
 * setters, then call createMessage, which copies them into a
 * RichInPlatformMessageDisplayEventProto and wraps that as the single event of a
 * RichInPlatformMessageDisplayEventRequestProto.
 */
package com.bralatro.android.events.ripmessaging;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.RichInPlatformMessageDisplayEventRequestProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageDisplayEventProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageDisplayEventTypeProto;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.Date;

public class RichInPlatformMessageDisplayRequestEvent extends AnEvent implements IRequestEvent {

    //Proto Fields
    private String ripMessageId = null;
    /**
     * Each field starts as null and stays null unless its setter is called; createMessage passes
     * the values on as they are.
     */
    private String ripMsgSource = null;
    private Date timestamp = null;
    private RichInPlatformMessageDisplayEventTypeProto displayEventType = null;
    private String displayEventDetail = null;

    public static RichInPlatformMessageDisplayRequestEvent create() {
        return new RichInPlatformMessageDisplayRequestEvent();
    }

    public void setRipMessageId(String ripMessageId) {
        this.ripMessageId = ripMessageId;
    }

    public void setRipMsgSource(String ripMsgSource) {
        this.ripMsgSource = ripMsgSource;
    }

    /**
     * Unlike the client report event, no time is taken automatically here; the caller supplies it.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setDisplayEventType(RichInPlatformMessageDisplayEventTypeProto displayEventType) {
        this.displayEventType = displayEventType;
    }

    public void setDisplayEventDetail(String displayEventDetail) {
        this.displayEventDetail = displayEventDetail;
    }

    @Override
    public ServerMessage createMessage() {
        RichInPlatformMessageDisplayEventProto.Builder builder = new RichInPlatformMessageDisplayEventProto.Builder();
        builder.ripMsgId( ripMessageId );
        builder.ripMsgSource(ripMsgSource);
        // Encoded with encodeDateTime, a different translator from the encodeDate used by
        // PostClientReportEvent.
        builder.eventTimeStamp(DateTimeTranslators.encodeDateTime(timestamp));
        builder.displayEventType(displayEventType);
        builder.displayEventDetail(displayEventDetail);

        RichInPlatformMessageDisplayEventRequestProto.Builder event = new RichInPlatformMessageDisplayEventRequestProto.Builder();
        // The display event is built first and then nested inside the request proto, which carries
        // only this one event.
        event.event(builder.build());

        return ServerMessage.create(event.build(), 1, MessageType.RICH_IN_PLATFORM_MESSAGE_DISPLAY_EVENT_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfo) {

    }
}
