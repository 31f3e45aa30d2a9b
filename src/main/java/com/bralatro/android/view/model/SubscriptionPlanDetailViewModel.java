/*
 * Holds one subscription plan proto and an updated flag. Writes to the flag are pushed through an
 * RxJava BehaviorSubject instead of an action port.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;

import io.reactivex.subjects.BehaviorSubject;

public class SubscriptionPlanDetailViewModel extends FragmentModel {

    public class UpdatedChangedEvent extends AnEvent {
        public final boolean value;

        public UpdatedChangedEvent(boolean oldValue, boolean newValue) {
            this.value = newValue;
        }
    }

    private SubscriptionPlanDetailsProto plan;

    private boolean updated;

    @Override
    public SubscriptionPlanDetailViewModel setId(String id) {
        this.id = id;

        return this;
    }

    public SubscriptionPlanDetailsProto getPlan() {
        return plan;
    }

    /**
     * Setting the plan sends no event.
     */
    public SubscriptionPlanDetailViewModel setPlan(SubscriptionPlanDetailsProto plan) {
        this.plan = plan;

        return this;
    }

    public boolean getUpdated() {
        return updated;
    }

    /**
     * Emits on every call, even when the value is unchanged, and the event keeps only the new
     * value.
     */
    public SubscriptionPlanDetailViewModel setUpdated(boolean updated) {
        boolean oldValue = this.updated;
        this.updated = updated;
        updatedChangedPublisher.onNext(new SubscriptionPlanDetailViewModel.UpdatedChangedEvent(oldValue, this.updated));

        return this;
    }

    /**
     * A BehaviorSubject replays its latest event to each new subscriber. Created without a
     * default, it emits nothing until setUpdated first runs.
     */
    public BehaviorSubject<SubscriptionPlanDetailViewModel.UpdatedChangedEvent> updatedChangedPublisher =
            BehaviorSubject.create();
}
