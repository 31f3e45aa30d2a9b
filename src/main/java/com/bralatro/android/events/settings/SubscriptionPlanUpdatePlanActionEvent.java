/*
 * Event carrying a subscription plan proto and whether to subscribe to it or unsubscribe, built
 * through two named factories that differ only in the subscribe flag.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;

public class SubscriptionPlanUpdatePlanActionEvent extends AnEvent {

    public SubscriptionPlanDetailsProto plan = null;
    public boolean subscribe = false;

    /**
     * Sets subscribe true; the plan is stored as given, null included.
     */
    public static SubscriptionPlanUpdatePlanActionEvent subscribe(SubscriptionPlanDetailsProto plan){
        SubscriptionPlanUpdatePlanActionEvent event = new SubscriptionPlanUpdatePlanActionEvent();
        event.plan      = plan;
        event.subscribe = true;
        return event;
    }

    /**
     * Sets subscribe false explicitly, matching the field default.
     */
    public static SubscriptionPlanUpdatePlanActionEvent unsubscribe(SubscriptionPlanDetailsProto plan){
        SubscriptionPlanUpdatePlanActionEvent event = new SubscriptionPlanUpdatePlanActionEvent();
        event.plan      = plan;
        event.subscribe = false;
        return event;
    }

}
