/*
 * Request event that turns the active-order subscription on or off. The subscribe and unsubscribe
 * factories fix the enable flag, and createMessage copies that flag into an
 * ActiveOrderSubscriptionRequestProto wrapped in a ServerMessage.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ActiveOrderSubscriptionRequestProto;

public class ActiveOrderSubscriptionRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * Only the factories set this flag, so an instance built with the default constructor keeps
     * false and produces an unsubscribe message.
     */
    private boolean enable;

    public static ActiveOrderSubscriptionRequestEvent subscribe() {
        ActiveOrderSubscriptionRequestEvent event = new ActiveOrderSubscriptionRequestEvent();
        event.enable = true;
        return event;
    }

    public static ActiveOrderSubscriptionRequestEvent unsubscribe() {
        ActiveOrderSubscriptionRequestEvent event = new ActiveOrderSubscriptionRequestEvent();
        event.enable = false;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        ActiveOrderSubscriptionRequestProto.Builder builder = new ActiveOrderSubscriptionRequestProto.Builder();
        builder.enable = enable;
        return ServerMessage.create(builder.build(), 1, MessageType.ACTIVE_ORDER_SUBSCRIPTION_REQUEST);
    }

    /**
     * The wrapper is ignored, because this request stores no message id or date.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
