/*
 * Reply event for GET_ALL_ALERTS_RESPONSE, mapped to GetAllAlertsResponseProto by its annotation.
 * The builder stores the proto's alertDetails list by reference in alertList, with no filtering
 * and no null check.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetAllAlertsResponseProto;
import com.bralatro.iphone.api.protos.attributes.AlertDetailsProto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.GET_ALL_ALERTS_RESPONSE, proto = GetAllAlertsResponseProto.class)
public class GetPriceAlertsListResponseEvent extends AServerReplyEvent
{

    public List<AlertDetailsProto> alertList;

    @EventBuilder
    public GetPriceAlertsListResponseEvent buildFrom(GetAllAlertsResponseProto proto) {
        alertList = proto.alertDetails;

        return this;
    }

}
