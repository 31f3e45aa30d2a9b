/*
 * Chooses the first screen after the language response: LOGIN for a user who has logged in before,
 * otherwise WELCOME_SCREEN. The provider is read on every call, so the choice follows its current
 * value.
 */
package com.bralatro.android.newlogin.states;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;

public class LanguageResponseState extends BaseState implements LoginState {
       
    public LanguageResponseState(LoginMachine loginMachine) {
        super(loginMachine);
    }

    @Override
    public IEvent onNext() {

        if (getProvider().hasPreviouslyLoggedIn()){
            return NavigateEvent.create(Activities.LOGIN);
        }
        return NavigateEvent.create(Activities.WELCOME_SCREEN);
    }
}
