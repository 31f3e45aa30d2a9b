/*
 * Reply event for streamed subscription plan updates; it exposes the plan groups from the update
 * as a list.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingSubscriptionPlanUpdateProto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.STREAMING_SUBSCRIPTION_PLAN, proto = StreamingSubscriptionPlanUpdateProto.class)
public class StreamingSubscriptionPlan extends AServerReplyEvent {

    public List<SubscriptionPlanGroupProto> planList;

    @EventBuilder
    public static StreamingSubscriptionPlan create(StreamingSubscriptionPlanUpdateProto result) {
        StreamingSubscriptionPlan ev = new StreamingSubscriptionPlan();
        // The proto's list reference is assigned, not copied, so the event and the proto share the
        // same list.
        ev.planList = result.subscriptionPlanGroups;
        return ev;
    }
}
