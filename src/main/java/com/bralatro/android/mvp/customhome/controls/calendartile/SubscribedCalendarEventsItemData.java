/*
 * Pairs an economic calendar model with the current time used for the row's countdown.
 * setCurrentTime stores the time and notifies subscribers, which drives the row's tick. Equality
 * and hash use only the model, so items that differ only in time compare equal.
 */
package com.bralatro.android.mvp.customhome.controls.calendartile;

import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.mvp.base.BaseData;

public class SubscribedCalendarEventsItemData extends BaseData<SubscribedCalendarEventsItemData> {

    final EconomicCalendarModel model;
    long currentTime;

    public SubscribedCalendarEventsItemData(EconomicCalendarModel model) {
        this.model = model;
    }

    @SuppressWarnings("unused")
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        // The time is stored before notifying, so subscribers that read currentTime see the new
        // value.
        notifyDataChanged(this);
    }

    public EconomicCalendarModel getModel() {
        return model;
    }

    @SuppressWarnings({"SimplifiableIfStatement", "ConstantConditions"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubscribedCalendarEventsItemData that = (SubscribedCalendarEventsItemData) o;

        return model != null ? model.equals(that.model) : that.model == null;
    }

    @Override
    public int hashCode() {
        return model != null ? model.hashCode() : 0;
    }
}
