/*
 * Server reply event bound by annotation to SUBSCRIBE_TO_PLAN_RESPONSE, copying the response's
 * success flag and its list of subscription plan groups into public fields.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SubscribeToPlanResponseProto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.SUBSCRIBE_TO_PLAN_RESPONSE, proto = SubscribeToPlanResponseProto.class)
public class SubscriptionPlanUpdateSubscriptionResponseEvent extends AServerReplyEvent {

    public boolean success = false;
    /**
     * Refers to the same list object as the response proto; null until buildFrom fills it.
     */
    public List<SubscriptionPlanGroupProto> planList = null;

    /**
     * Returns a new event; the instance it is called on keeps its defaults.
     */
    @EventBuilder
    public SubscriptionPlanUpdateSubscriptionResponseEvent buildFrom(SubscribeToPlanResponseProto response) {
        SubscriptionPlanUpdateSubscriptionResponseEvent event = new SubscriptionPlanUpdateSubscriptionResponseEvent();
        event.success = response.success;
        event.planList = response.subscriptionPlanGroups;
        return event;
    }

}
