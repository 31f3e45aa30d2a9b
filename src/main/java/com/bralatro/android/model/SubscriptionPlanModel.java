/*
 * Model holding subscription plan groups and an updated flag, with setters that return this for
 * chaining. Each call to setUpdated sends an UpdatedChangedEvent carrying the new value on
 * updatedChangedPort, even when the value is unchanged.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPlanModel extends AModelObject {
    public List<SubscriptionPlanGroupProto> groupList = new ArrayList<>();
    private boolean updated;
    public IActionPort<UpdatedChangedEvent> updatedChangedPort = new CachingActionPort<UpdatedChangedEvent>(UpdatedChangedEvent.class);

    public SubscriptionPlanModel setId(String id)
    {
        this.id = id;
        return this;
    }

    public List<SubscriptionPlanGroupProto> getGroupList() {
        return groupList;
    }

    public SubscriptionPlanModel setGroupList(List<SubscriptionPlanGroupProto> groupList) {
        // Stores the caller's list itself, so later changes to that list show up here.
        this.groupList = groupList;
        return this;
    }

    public boolean getUpdated()
    {
        return updated;
    }

    public SubscriptionPlanModel setUpdated(boolean isUpdated)
    {
        final boolean old = updated;
        updated = isUpdated;
        updatedChangedPort.send(new UpdatedChangedEvent(old, isUpdated));
        return this;
    }

    /**
     * Inner, non-static class, so each event belongs to an enclosing SubscriptionPlanModel; only
     * newValue is stored, in value.
     */
    public class UpdatedChangedEvent extends AnEvent
    {
        public final boolean value;
        public UpdatedChangedEvent(final boolean oldValue, final boolean newValue)
        {
            value = newValue;
        }
    }

}
