/*
 * Picks the login step that follows a pre-login response from the kind of user name the provider
 * reports. A market counterparty id leads to the region-setting event, and an email address leads
 * to navigation to the initial loading screen.
 */
package com.bralatro.android.newlogin.states;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.signin.SetRegionToMarketCounterParties;
import com.bralatro.android.model.Activities;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;
import com.crashlytics.android.Crashlytics;

public class PreLoginResponseState extends BaseState implements LoginState {
    public PreLoginResponseState(LoginMachine machine) {
        super(machine);
    }

    @Override
    public IEvent onNext() {
        switch (this.getProvider().getUserNameType()) {
            case MARKET_COUNTERPARTY_ID:
                return SetRegionToMarketCounterParties.create();
            case EMAIL_ADDRESS:
                return NavigateEvent.create(Activities.INITIAL_LOADING);
            // Any other user name type is logged to Crashlytics as an IllegalStateException and
            // null is returned, so the caller gets no next event.
            default:
                Crashlytics.logException(new IllegalStateException());
                return null;
        }
    }

}
