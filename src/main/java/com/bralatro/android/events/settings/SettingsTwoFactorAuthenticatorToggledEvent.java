/*
 * Event holding the new on/off state of the two-factor authenticator toggle as a Boolean, set once
 * at construction and read through getIsOn.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SettingsTwoFactorAuthenticatorToggledEvent extends AnEvent implements IEvent {

    private Boolean isOn;

    public static SettingsTwoFactorAuthenticatorToggledEvent create(Boolean isOn){
        return new SettingsTwoFactorAuthenticatorToggledEvent(isOn);
    }

    public SettingsTwoFactorAuthenticatorToggledEvent(Boolean isOn) {
        this.isOn = isOn;
    }

    /**
     * May return null, since the boxed value is stored as passed.
     */
    public Boolean getIsOn() {
        return isOn;
    }

}
