/*
 * Holds an on/off switch state that starts off and signals changes on valueChangedPort.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;

public class TwoFactorSettingsAuthenticatorViewModel extends FragmentModel {

    /**
     * Carries no value; listeners read getIsOn for the current state.
     */
    public class ValueChangedEvent extends AnEvent {
    }

    private boolean isOn;

    public TwoFactorSettingsAuthenticatorViewModel() {
        isOn = false;
    }

    public boolean getIsOn() {
        return isOn;
    }

    /**
     * Sends only when the value actually changes.
     */
    public void setIsOn(boolean value) {
        if (value == isOn) {
            return;
        } else {
            isOn = value;
            valueChangedPort.send(new ValueChangedEvent());
        }
    }

    /**
     * Unlike setIsOn, sends an event even when the switch is already on.
     */
    public void forceOn() {
        isOn = true;
        valueChangedPort.send(new ValueChangedEvent());
    }

    public IActionPort<ValueChangedEvent> valueChangedPort = new CachingActionPort(ValueChangedEvent.class);
}
