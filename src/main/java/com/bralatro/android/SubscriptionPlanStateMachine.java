/*
 * Keeps the shared subscription plan groups in step with the server, sends subscribe and
 * unsubscribe requests, and reports each outcome with a dialog and an observable. Streaming
 * updates and successful replies both go through refreshPlanList, which replaces the group list
 * and then re-resolves the plan shown on the market data detail screen against the new list. The
 * reply handler reads that refreshed plan to pick its message, so the refresh must come first.
 * Subscribers of updates() get a SubscriptionPlanDetails only after a success while a plan is
 * open.
 */
package com.bralatro.android;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.server.Fault;
import com.bralatro.android.events.server.StreamingSubscriptionPlan;
import com.bralatro.android.events.settings.SubscriptionPlanUpdatePlanActionEvent;
import com.bralatro.android.events.settings.SubscriptionPlanUpdateSubscriptionRequestEvent;
import com.bralatro.android.events.settings.SubscriptionPlanUpdateSubscriptionResponseEvent;
import com.bralatro.android.model.SubscriptionPlanModel;
import com.bralatro.android.newsettings.marketdata.MarketDataDetailFragment;
import com.bralatro.android.pricesubscriptions.ISubscriptionPlanUpdates;
import com.bralatro.android.pricesubscriptions.SubscriptionPlanDetails;
import com.bralatro.android.util.helpers.PlanSubscriptionHelper;
import com.bralatro.android.view.model.SubscriptionPlanDetailViewModel;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SubscriptionPlanStateMachine extends AbstractCMCStatemachine implements ISubscriptionPlanUpdates
{
    /**
     * Created eagerly, and the constructor is private, so this is the only instance.
     */
    public static final SubscriptionPlanStateMachine instance = new SubscriptionPlanStateMachine();

    private SubscriptionPlanModel model;
    /**
     * A PublishSubject does not replay, so only observers subscribed at the time of a successful
     * reply receive it.
     */
    private final PublishSubject<SubscriptionPlanDetails> planUpdatesSubject = PublishSubject.create();

    private SubscriptionPlanStateMachine()
    {
        // The model is taken once from the shared app model, and every later read and write of the
        // group list goes through it.
        model = appModel.subscriptionPlan;
        postConstruct();
    }

    @Override
    protected void onLogout()
    {
        // The model is flagged as updated only when there was something to clear, so logging out
        // with an empty list raises no update.
        if (model.getGroupList().size() > 0)
        {
            model.getGroupList().clear();
            model.setUpdated(true);
        }
        // The detail screen's plan is dropped so no plan from the previous session stays on show.
        SubscriptionPlanDetailViewModel subPlanModel = MarketDataDetailFragment.getModel();
        subPlanModel.setPlan(null);
        subPlanModel.setUpdated(true);
    }

    @Override
    public void onLowMemory()
    {

    }

    @EventHandler
    public void onStreamingSubscriptionUpddate(StreamingSubscriptionPlan event)
    {
        refreshPlanList(event.planList);
    }

    private void refreshPlanList(List<SubscriptionPlanGroupProto> planList)
    {
        // Updated is true if the list was non-empty before or the new list is non-empty. For
        // example, two old groups and a null list gives true, but empty before and empty after
        // gives false.
        boolean updated = (model.getGroupList().size() > 0);
        model.getGroupList().clear();
        if (planList != null  && planList.size() > 0)

        {
            model.getGroupList().addAll(planList);
            updated = true;
        }
        model.setUpdated(updated);
        // This has to run after the list is replaced, because it looks the open plan up in the new
        // list.
        refreshPlans();
    }

    @EventHandler
    public void onSubscriptionChangeAction(SubscriptionPlanUpdatePlanActionEvent event)
    {
        if (event.subscribe)
        {
            // Only the plan's subPlanId goes to the server, and event.subscribe chooses between
            // subscribe and unsubscribe.
            serverMessage(SubscriptionPlanUpdateSubscriptionRequestEvent.subscribe(event.plan.subPlanId));
        }
        else
        {
            serverMessage(SubscriptionPlanUpdateSubscriptionRequestEvent.unsubscribe(event.plan.subPlanId));
        }
    }

    @EventHandler
    public void onSubscriptionChangeReply(SubscriptionPlanUpdateSubscriptionResponseEvent event)
    {
        if (event.success)
        {
            // The list is refreshed first, so the plan read below is the server's new copy with
            // its updated isActive. On failure the list is left as it was.
            refreshPlanList(event.planList);
        }

        SubscriptionPlanDetailsProto plan = MarketDataDetailFragment.getModel().getPlan();

        if (event.success)
        {
            // With no plan open on the detail screen, no dialog is shown and nothing is emitted.
            if (plan == null)
            {
                return;
            }
            AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE)
                    .setBody(plan.isActive ? PlanSubscriptionHelper.getSubscribeSuccess(plan) : PlanSubscriptionHelper.getUnsubscribeSuccess(plan));
            EventDispatcher.instance.dispatch(alertEvent);

            planUpdatesSubject.onNext(new SubscriptionPlanDetails(plan.accessLevel, plan.isActive));
        }
        else
        {
            // The numeric fault id from the reply is mapped to a FaultId, and that chooses the
            // dialog text.
            errorReceivedFromProtoWithId(plan, Fault.FaultId.getFaultIdWithId(event.getFault().faultId));
        }
    }

    /**
     * Finds the first group whose groupId matches, then the first plan in it with the matching
     * subPlanId, or returns null. The search stops at the first matching group, so for a lookup of
     * group A and plan z, where A lacks z, the result is null even if a later group A has z.
     */
    private SubscriptionPlanDetailsProto getPlanWithIds(String groupId, String subPlanId)
    {
        SubscriptionPlanDetailsProto result = null;
        for (SubscriptionPlanGroupProto grp : model.getGroupList())
        {
            if (!grp.groupId.equals(groupId))
            {
                continue;
            }

            for (SubscriptionPlanDetailsProto plan : grp.subscriptionPlanDetails)
            {
                if (plan.subPlanId.equals(subPlanId))
                {
                    result = plan;
                    break;
                }
            }
            break;
        }
        return result;
    }

    private void errorReceivedFromProtoWithId(SubscriptionPlanDetailsProto subPlan, Fault.FaultId faultId)
    {
        AlertDialogEvent event = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE);
        switch (faultId)
        {
            // No fault means no dialog, because this returns before dispatching.
            case None:
                return;
            // Three faults share the generic subscribe failure text.
            case SubscriptionServiceFailure:
            case PriceRequiresSubscriptionPlan:
            case SubscribeFailGeneric:
                event.setBody(PlanSubscriptionHelper.getSubscribeFailGeneric(subPlan));
                break;
            case SubscribeFailNoCash:
                event.setBody(PlanSubscriptionHelper.getSubscribeFailNoCash(subPlan));
                break;
            case SubscribeFailAlreadySubscribedInGroup:
                event.setBody(PlanSubscriptionHelper.getSubscribeFailAlreadySubscribedInGroup(subPlan));
                break;

            case UnsubscribeFailGeneric:
                event.setBody(PlanSubscriptionHelper.getUnsubscribeFailGeneric(subPlan));
                break;
            case UnsubscribeFailOpenPositions:
                event.setBody(PlanSubscriptionHelper.getUnsubscribeFailOpenPositions(subPlan));
                break;
            default:
                // generic fault dialogue
                event.setBody("Generic Plan Subscription Error");
                break;
        }
        EventDispatcher.instance.dispatch(event);
    }

    private void refreshPlans()
    {
        SubscriptionPlanDetailViewModel subPlanModel = MarketDataDetailFragment.getModel();
        // Only a detail screen that is showing a plan is refreshed. The new plan may be null if
        // the plan is no longer in the list.
        if (subPlanModel != null && subPlanModel.getPlan() != null)
        {
            String subPlanId = subPlanModel.getPlan().subPlanId;
            subPlanModel.setPlan(getPlanWithIds(subPlanModel.getPlan().groupId, subPlanId));
            subPlanModel.setUpdated(true);
        }
    }

    @Override
    public Observable<SubscriptionPlanDetails> updates()
    {
        // The subject is returned typed as an Observable, so callers can only subscribe to it.
        return planUpdatesSubject;
    }
}
