/*
 * Keeps the on/off state and an SMS-sent flag for a text message setting. Each change is signalled
 * only as a bare ValueChangedEvent, so listeners must read the getters to learn which value
 * changed.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;

public class TwoFactorSettingsTextMessageViewModel extends FragmentModel {
    private boolean isOn = false;
    private boolean smsSent;

    public class ValueChangedEvent extends AnEvent { }

    public IActionPort<ValueChangedEvent> valueChangedPort = new CachingActionPort<>(ValueChangedEvent.class);

    public boolean getIsOn() {
        return isOn;
    }

    public void setIsOn(boolean isOn) {
        if (isOn != this.isOn) {
            this.isOn = isOn;
            valueChangedPort.send(new ValueChangedEvent());
        }
    }

    /**
     * Unlike setIsOn, this sends the event even when isOn is already true, so listeners are
     * notified regardless of the previous state.
     */
    public void forceOn() {
        isOn = true;
        valueChangedPort.send(new ValueChangedEvent());
    }

    public boolean getSmsSent() {
        return smsSent;
    }

    public void setSmsSent(final boolean smsSent) {
        this.smsSent = smsSent;
        valueChangedPort.send(new ValueChangedEvent());
    }
}
