/*
 * Builds a client event report carrying a message, an event type, optional binary data and a
 * creation time, and turns it into a ClientEventReportingRequestProto server message marked with
 * noAnswer(). The create methods fill every field, and createMessage later reads them, so the
 * report time is the moment the event was created rather than the moment it is sent.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ClientEventReportingRequestProto;
import com.bralatro.iphone.api.protos.attributes.ClientEventTypeProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.google.protobuf.ByteString;

import java.util.Date;

public class PostClientReportEvent extends AnEvent implements IRequestEvent {

    private String message;
    private ByteString binaryData;
    private Date time;
    private ClientEventTypeProto eventType;

    public static PostClientReportEvent create(String message, ClientEventTypeProto eventType ) {
        // Delegates with null binary data, so the built proto leaves reportBinaryData unset.
        return create(message, null, eventType);
    }

    public static PostClientReportEvent create(String message, ByteString binaryData, ClientEventTypeProto eventType ) {
        PostClientReportEvent event = new PostClientReportEvent();
        event.message = message;
        event.binaryData = binaryData;
        event.eventType = eventType;
        // Taken here, not in createMessage, so a report built earlier and sent later keeps its
        // creation time.
        event.time = new Date();

        return event;
    }

    @Override
    public ServerMessage createMessage() {
        ClientEventReportingRequestProto.Builder proto = new ClientEventReportingRequestProto.Builder();
        proto.clientEventType = eventType;
        proto.reportMessage = message;
        if (binaryData != null) {
            // Copies the bytes out of the protobuf ByteString into the Wire ByteString type that
            // the generated builder field expects.
            proto.reportBinaryData = com.squareup.wire.ByteString.of(this.binaryData.toByteArray());
        }
        proto.time = DateTimeTranslators.encodeDate(time);
        return ServerMessage.create(
                proto.build(),
                1,
                MessageType.CLIENT_EVENT_REPORTING_REQUEST
        ).noAnswer();
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfo) {

    }
}
