/*
 * A login state whose onNext always moves on to the user preferences query, whatever the provider
 * holds, by returning a new UserPreferencesActionEvent.
 */
package com.bralatro.android.newlogin.states;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.signin.UserPreferencesActionEvent;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;

public class PreferencesQueryState extends BaseState implements LoginState {
    public PreferencesQueryState(LoginMachine machine) {
        super(machine);
    }

    @Override
    public IEvent onNext() {
        return UserPreferencesActionEvent.create();
    }
}
