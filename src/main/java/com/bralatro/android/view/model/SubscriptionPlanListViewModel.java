/*
 * Holds an updated flag for a subscription plan list and announces every write of it on
 * updatedChangedPort.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;

public class SubscriptionPlanListViewModel extends FragmentModel {

    public class UpdatedChangedEvent extends AnEvent {
        public final boolean value;

        public UpdatedChangedEvent(boolean oldValue, boolean newValue) {
            this.value = newValue;
        }
    }

    private boolean updated;

    @Override
    public SubscriptionPlanListViewModel setId(String id) {
        this.id = id;

        return this;
    }

    public boolean getUpdated() {
        return updated;
    }

    /**
     * Sends on every call, unchanged values included, and listeners receive only the new value.
     */
    public SubscriptionPlanListViewModel setUpdated(boolean updated) {
        boolean oldValue = this.updated;
        this.updated = updated;
        updatedChangedPort.send(new UpdatedChangedEvent(oldValue, this.updated));

        return this;
    }

    /**
     * Built from the inner event's class token so the port is tied to this view model's event
     * type.
     */
    public IActionPort<SubscriptionPlanListViewModel.UpdatedChangedEvent> updatedChangedPort = new CachingActionPort(SubscriptionPlanListViewModel.UpdatedChangedEvent.class);
}
