/*
 * Login step that returns a new SettingsChangePasswordResponseEvent on every call, without reading
 * the provider or changing the machine's state.
 */
package com.bralatro.android.newlogin.states;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.settings.SettingsChangePasswordResponseEvent;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;

public class AccountChangeCredentialState extends BaseState implements LoginState {


    public AccountChangeCredentialState(LoginMachine loginMachine) {
        super(loginMachine);
    }

    @Override
    public IEvent onNext() {
        return SettingsChangePasswordResponseEvent.create();
    }
}
