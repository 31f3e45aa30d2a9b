/*
 * Exposes the account-level netting flag, read from the app-wide account settings. A change is
 * dispatched as a SetAccountNettingEvent carrying the inverted current value, then announced
 * through a ValueChangedEvent on valueChangedPort.
 */
package com.bralatro.android.model;

import com.bralatro.android.events.account.SetAccountNettingEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.view.model.AccountNettingSettingsViewModel;

public class AccountNettingSettingsViewModelImpl extends AccountNettingSettingsViewModel {

    public void setAccountNettingEnabled(final boolean enable) {
        // Toggles only when the requested state differs, so passing the current value sends no
        // events.
        if(AppModel.instance.settings.account.getLocalAccountNettingEnabled() != enable) {
            toggleAccountNetting();
        }
    }

    public void toggleAccountNetting() {
        EventDispatcher.instance.dispatch(SetAccountNettingEvent.create(!AppModel.instance.settings.account.getLocalAccountNettingEnabled()));
        valueChangedPort.send(new ValueChangedEvent());
    }

    public boolean getAccountNettingEnabled() {
        return AppModel.instance.settings.account.getLocalAccountNettingEnabled();
    }
}
