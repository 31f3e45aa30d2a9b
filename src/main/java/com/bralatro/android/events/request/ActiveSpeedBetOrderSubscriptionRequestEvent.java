/*
 * Server request that turns the active speedbet subscription on or off, depending on which factory
 * builds it.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ActiveSpeedbetSubscriptionRequestProto;

public class ActiveSpeedBetOrderSubscriptionRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * True from subscribe and false from unSubscribe; an instance made with new keeps Java's
     * default of false.
     */
    private boolean enable;

    public static ActiveSpeedBetOrderSubscriptionRequestEvent subscribe() {
        ActiveSpeedBetOrderSubscriptionRequestEvent event = new ActiveSpeedBetOrderSubscriptionRequestEvent();
        event.enable = true;
        return event;
    }

    public static ActiveSpeedBetOrderSubscriptionRequestEvent unSubscribe() {
        ActiveSpeedBetOrderSubscriptionRequestEvent event = new ActiveSpeedBetOrderSubscriptionRequestEvent();
        event.enable = false;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        // Copies the flag into a fresh proto builder on each call, so one event can be turned into
        // a message more than once with the same result.
        ActiveSpeedbetSubscriptionRequestProto.Builder request = new ActiveSpeedbetSubscriptionRequestProto.Builder();
        request.enable = this.enable;
        return ServerMessage.create(request.build(), 1, MessageType.ACTIVITY_SPEEDBET_SUBSCRIPTION_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        //Required but not used
    }
}
