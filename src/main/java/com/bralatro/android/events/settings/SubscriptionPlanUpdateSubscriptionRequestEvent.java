/*
 * Request event that turns a subscription plan id and a subscribe or unsubscribe choice into a
 * SubscribeToPlanRequestProto server message. The factories fill the package-private fields, and
 * createMessage reads them later to build the message.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SubscribeToPlanRequestProto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionTypeProto;

public class SubscriptionPlanUpdateSubscriptionRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * Package-private and set by the factories; the id is passed through unchecked.
     */
    String subPlanId = "";
    boolean subscribe = false;

    /**
     * Returns a request that enables the plan named by subPlanId.
     */
    public static SubscriptionPlanUpdateSubscriptionRequestEvent subscribe(String subPlanId){
        SubscriptionPlanUpdateSubscriptionRequestEvent event = new SubscriptionPlanUpdateSubscriptionRequestEvent();
        event.subPlanId = subPlanId;
        event.subscribe = true;
        return event;
    }

    public static SubscriptionPlanUpdateSubscriptionRequestEvent unsubscribe(String subPlanId){
        SubscriptionPlanUpdateSubscriptionRequestEvent event = new SubscriptionPlanUpdateSubscriptionRequestEvent();
        event.subPlanId = subPlanId;
        event.subscribe = false;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        final SubscribeToPlanRequestProto.Builder builder = new SubscribeToPlanRequestProto.Builder();
        builder.subPlanId          = subPlanId;
        // enable carries the choice: true from subscribe, false from unsubscribe.
        builder.enable             = subscribe;
        // Fixed subscription type for every request this class builds.
        builder.subscriptionType   = SubscriptionTypeProto.PRICE_SUBSCRIPTION;

        return ServerMessage.create(
                builder.build(),
                1,
                MessageType.SUBSCRIBE_TO_PLAN_REQUEST
        ).setBlocking();
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfo) { /* not used */ }
}
