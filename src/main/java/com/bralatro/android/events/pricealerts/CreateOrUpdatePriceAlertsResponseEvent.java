/*
 * Reply event for ALERT_UPDATE_RESPONSE. The builder copies the success flag from
 * AlertUpdateResponseProto and keeps the returned alert details only when the update succeeded.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.AlertUpdateResponseProto;
import com.bralatro.iphone.api.protos.attributes.AlertDetailsProto;

@ServerEventMessageType(messageType = MessageType.ALERT_UPDATE_RESPONSE, proto = AlertUpdateResponseProto.class)
public class CreateOrUpdatePriceAlertsResponseEvent extends AServerReplyEvent
{

    public boolean success;
    public AlertDetailsProto alertDetail;

    @EventBuilder
    public CreateOrUpdatePriceAlertsResponseEvent buildFrom(AlertUpdateResponseProto proto) {
        this.success = proto.success;

        // On failure, or when the proto has no details, alertDetail keeps its previous value,
        // which is null on a fresh instance.
        if (success && proto.alertDetails != null) {
            alertDetail = proto.alertDetails;
        }

        return this;
    }

}
