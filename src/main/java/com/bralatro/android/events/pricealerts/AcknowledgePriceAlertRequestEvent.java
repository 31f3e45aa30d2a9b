/*
 * Request event that asks the server to acknowledge one price alert. create wraps a
 * PriceAlertModel, and createMessage copies only that alert's id into an AlertAckRequestProto. It
 * sends that proto as a non-blocking ALERT_ACK_REQUEST message.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.AlertAckRequestProto;

public class AcknowledgePriceAlertRequestEvent extends AnEvent implements IRequestEvent
{

    private final PriceAlertModel price;

    private AcknowledgePriceAlertRequestEvent(PriceAlertModel price) {
        super();
        this.price = price;
    }

    public PriceAlertModel getPrice() {
        return price;
    }

    public static AcknowledgePriceAlertRequestEvent create(PriceAlertModel price) {
        return new AcknowledgePriceAlertRequestEvent(price);
    }

    @Override
    public ServerMessage createMessage() {
        AlertAckRequestProto.Builder builder = new AlertAckRequestProto.Builder();
        // The alert is read only here, when the message is built, so a null alert passed to create
        // is not noticed until getAlertId is called.
        builder.alertId = price.getAlertId();
        return ServerMessage.create(builder.build(), 1, MessageType.ALERT_ACK_REQUEST).setNonBlocking();
    }

    /**
     * Event info from the request layer is not used, because the alert id is the whole payload.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        // ignore
    }

}
