/*
 * Reply event decoded from GET_CALENDAR_RESPONSE messages. The annotation pairs that message type
 * with its proto class, and the builder copies the proto's eventList reference into events. It
 * then returns this, so construction and filling can be chained.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetCalendarEventsResponseProto;
import com.bralatro.iphone.api.protos.attributes.EconomicCalendarEventProto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.GET_CALENDAR_RESPONSE, proto = GetCalendarEventsResponseProto.class)
public class EconomicCalendarResponseEvent extends AServerReplyEvent {

    public List<EconomicCalendarEventProto> events;

    /**
     * Creates the instance from a GetCalendarResponse
     */
    @EventBuilder
    public EconomicCalendarResponseEvent buildFrom(GetCalendarEventsResponseProto r) {
        events = r.eventList;
        return this;
    }
}
