/*
 * Builds a blocking rollover request for an order ticket. The product code is resolved when the
 * event is created, and the proto is built when createMessage runs.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.orderticket.AndroidOrderTicketMessageAdapter;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class ManualRollOrderTicketEvent
        extends AnEvent
        implements IRequestEvent {

    private ProductCode productCode;
    private IOrderTicketModel ticket;

    public static IRequestEvent create(IOrderTicketModel ticket) {
        ManualRollOrderTicketEvent event = new ManualRollOrderTicketEvent();
        // The product model lookup happens here, so AppModel must already know the ticket's
        // product when create is called.
        event.productCode = AppModel.instance.getProductModel(ticket.getProductKey()).getCode();
        event.ticket = ticket;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        // The adapter returns a builder, and build() produces the payload. Unlike the other order
        // requests, no server time difference is passed.
        return ServerMessage.create(
                AndroidOrderTicketMessageAdapter.createRolloverRequestProto(productCode, ticket).build(),
                1,
                MessageType.ROLLOVER_ORDERS_REQUEST
        ).setBlocking();
    }

    @Override
    public void setEventInfo(EventInfoWrapper wrapper) {
    }
}
