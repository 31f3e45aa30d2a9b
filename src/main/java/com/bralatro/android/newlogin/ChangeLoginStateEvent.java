/*
 * Event carrying the LoginState that a handler should install as the login machine's current
 * state; it never reports itself as canceled.
 */
package com.bralatro.android.newlogin;

import com.bralatro.android.base.events.IEvent;

/**
 * Used to change the state of the Login.
 */
public class ChangeLoginStateEvent implements IEvent {
    private LoginState nextState;

    public ChangeLoginStateEvent(LoginState nextState) {
        this.nextState = nextState;
    }

    public LoginState getState() {
        return nextState;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }
}
