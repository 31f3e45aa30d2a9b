/*
 * Reply event decoded from STREAMING_CALENDAR_UPDATE messages, holding the lists of deleted,
 * inserted and updated calendar events from one streaming update.
 */
package com.bralatro.android.events.calendar;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingCalendarEventsProto;
import com.bralatro.iphone.api.protos.attributes.EconomicCalendarEventProto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.STREAMING_CALENDAR_UPDATE, proto = StreamingCalendarEventsProto.class)
public class EconomicCalendarStreamingEvent extends AServerReplyEvent {

    public List<EconomicCalendarEventProto> deletedEvents;
    public List<EconomicCalendarEventProto> instertedEvents;
    public List<EconomicCalendarEventProto> updatedEvents;

    @EventBuilder
    public EconomicCalendarStreamingEvent buildFrom(StreamingCalendarEventsProto r) {
        deletedEvents = r.toDelete;
        instertedEvents = r.toInsert;
        updatedEvents = r.toUpdate;
        return this;
    }
}
