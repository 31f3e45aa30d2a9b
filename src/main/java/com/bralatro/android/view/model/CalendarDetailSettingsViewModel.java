/*
 * Fragment state whose only data is an updated flag. setUpdated assigns the flag first and then
 * sends a change event on the public port, so listeners reading getUpdated see the value just set.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;

public class CalendarDetailSettingsViewModel extends FragmentModel {

    private boolean updated;

    /**
     * Public so views can subscribe directly to flag changes.
     */
    public IActionPort<UpdatedChangedEvent> updatedChangedPort = new CachingActionPort<>(UpdatedChangedEvent.class);

    public class UpdatedChangedEvent extends AnEvent {
        public final boolean value;

        public UpdatedChangedEvent(boolean previousValue, boolean value) {
            super();
            this.value = value;
        }
    }

    public CalendarDetailSettingsViewModel setId(String value) {
        id = value;
        return this;
    }

    public boolean getUpdated() {
        return updated;
    }

    public CalendarDetailSettingsViewModel setUpdated(boolean value) {
        final boolean previousValue = updated;
        updated = value;
        // Sent on every call, including when the flag keeps its old value.
        updatedChangedPort.send(new UpdatedChangedEvent(previousValue, value));
        return this;
    }
}
