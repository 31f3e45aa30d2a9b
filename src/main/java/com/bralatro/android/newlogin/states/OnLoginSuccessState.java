/*
 * Step after a successful login: every call returns a new LoginLanguageActionEvent, without
 * checking any provider data.
 */
package com.bralatro.android.newlogin.states;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.signin.LoginLanguageActionEvent;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;

public class OnLoginSuccessState extends BaseState implements LoginState {
    public OnLoginSuccessState(LoginMachine loginMachine) {
        super(loginMachine);
    }

    @Override
    public IEvent onNext() {

        return LoginLanguageActionEvent.create();
    }
}
