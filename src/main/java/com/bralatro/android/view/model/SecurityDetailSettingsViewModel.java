/*
 * Settings view model holding a swipe preference, a password-delay string and an updated flag.
 * Only setUpdated publishes anything: it sends an UpdatedChangedEvent on updatedChangedPort. The
 * other setters change their fields silently and return this for chaining.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;

public class SecurityDetailSettingsViewModel extends FragmentModel {

    /**
     * Non-static inner class, so each instance is tied to an owning view model; only newValue is
     * kept.
     */
    public class UpdatedChangedEvent extends AnEvent {
        public final boolean value;

        public UpdatedChangedEvent(boolean oldValue, boolean newValue) {
            this.value = newValue;
        }
    }

    /**
     * Boxed Boolean, so it stays null until it is set.
     */
    private Boolean isSwipeEnabled;

    private String askPasswordDelay;

    private boolean updated;

    @Override
    public SecurityDetailSettingsViewModel setId(String id) {
        this.id = id;

        return this;
    }

    public Boolean getIsSwipeEnabled() {
        return isSwipeEnabled;
    }

    public SecurityDetailSettingsViewModel setIsSwipeEnabled(Boolean isSwipeEnabled) {
        this.isSwipeEnabled = isSwipeEnabled;

        return this;
    }

    public String getAskPasswordDelay() {
        return askPasswordDelay;
    }

    public SecurityDetailSettingsViewModel setAskPasswordDelay(String askPasswordDelay) {
        this.askPasswordDelay = askPasswordDelay;

        return this;
    }

    public boolean getUpdated() {
        return updated;
    }

    /**
     * Sends an event on every call, including when the flag does not change.
     */
    public SecurityDetailSettingsViewModel setUpdated(boolean updated) {
        boolean oldValue = this.updated;
        this.updated = updated;
        updatedChangedPort.send(new UpdatedChangedEvent(oldValue, this.updated));

        return this;
    }

    public IActionPort<UpdatedChangedEvent> updatedChangedPort = new CachingActionPort(UpdatedChangedEvent.class);
}
