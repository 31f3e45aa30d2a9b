/*
 * Decides where login goes after a password-change step. A next step exists only while the
 * provider still flags a forced password change.
 */
package com.bralatro.android.newlogin.states;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.settings.PreferencesQueryActionEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;
import com.crashlytics.android.Crashlytics;

public class SettingsChangePasswordState extends BaseState implements LoginState {
    public SettingsChangePasswordState(LoginMachine machine) {
        super(machine);
    }

    @Override
    public IEvent onNext() {
        if (this.getProvider().isForcePasswordChange()) {
            // If the user is not yet logged in, account selection comes next; once logged in, the
            // flow continues to the preferences query.
            if (!this.getProvider().isLoggedIn()) {
                return NavigateEvent.create(Activities.MULTI_ACCOUNT_SELECTION);
            } else {
                return PreferencesQueryActionEvent.create();
            }
        } else {
            // todo state switch is not correct
            Crashlytics.logException(new IllegalStateException());
            return null;
        }
    }
}
