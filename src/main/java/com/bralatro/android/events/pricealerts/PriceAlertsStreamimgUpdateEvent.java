/*
 * Streaming update for one alert, decoded from STREAMING_ALERTS_UUPDATE messages. The builder
 * copies the alert id and status, and converts the triggered time into a Date when the proto has
 * one.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingAlertUpdatedEventProto;
import com.bralatro.iphone.api.protos.attributes.AlertStatusProto;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.Date;

@ServerEventMessageType(messageType = MessageType.STREAMING_ALERTS_UUPDATE, proto = StreamingAlertUpdatedEventProto.class)
public class PriceAlertsStreamimgUpdateEvent extends AServerReplyEvent
{
    public String alertId;
    public AlertStatusProto alertStatus;
    public Date triggeredTime = null;

    @EventBuilder
    public PriceAlertsStreamimgUpdateEvent buildFrom(StreamingAlertUpdatedEventProto proto) {
        this.alertId = proto.alertId;
        this.alertStatus = proto.alertStatus;
        // triggeredTime stays null when the proto has no time, so readers must check it before
        // use.
        if (proto.triggeredTime != null) {
            this.triggeredTime = DateTimeTranslators.decodeDate(proto.triggeredTime);
        }

        return this;
    }
}
