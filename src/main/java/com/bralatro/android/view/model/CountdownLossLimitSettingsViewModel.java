/*
 * Fragment model for a settings screen that stores a selected SettingsDetailType and an updated
 * flag. Each call to setUpdated publishes an UpdatedChangedEvent on updatedChangedPort.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.SettingsDetailType;

public class CountdownLossLimitSettingsViewModel extends FragmentModel {
    /**
     * A non-static inner event class, so it can only be created with an enclosing model instance.
     * It keeps the new value and drops oldValue.
     */
    public class UpdatedChangedEvent extends AnEvent {
        public final boolean value;

        public UpdatedChangedEvent(boolean oldValue, boolean value) {
            this.value = value;
        }
    }

    private SettingsDetailType selectedType;
    private boolean updated;

    public SettingsDetailType getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(SettingsDetailType selectedType) {
        this.selectedType = selectedType;
    }

    public IActionPort<UpdatedChangedEvent> updatedChangedPort = new CachingActionPort<>(UpdatedChangedEvent.class);

    @Override
    public CountdownLossLimitSettingsViewModel setId(String value) {
        this.id = value;
        return this;
    }

    public boolean getUpdated() {
        return updated;
    }

    /**
     * Sends an event on every call, even when the value is unchanged. The field is written before
     * the send, so getUpdated already returns the new value.
     */
    public CountdownLossLimitSettingsViewModel setUpdated(boolean updated) {
        boolean oldval = this.updated;
        this.updated = updated;
        updatedChangedPort.send(new UpdatedChangedEvent(oldval, updated));
        return this;
    }

}
