/*
 * Event that carries a LoginTask; create builds a fresh instance and stores the given task in the
 * public field without checking it for null.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.tasks.LoginTask;

public class MultiAccount2FALoginEvent extends AnEvent {

    public LoginTask loginTask;

    public static MultiAccount2FALoginEvent create(LoginTask loginTask) {
        MultiAccount2FALoginEvent multiAccount2FALoginEvent = new MultiAccount2FALoginEvent();
        multiAccount2FALoginEvent.loginTask = loginTask;
        return multiAccount2FALoginEvent;
    }

}
