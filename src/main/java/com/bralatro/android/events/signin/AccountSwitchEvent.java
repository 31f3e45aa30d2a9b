/*
 * Carries no data; create returns a new instance on each call, so the event's type alone is the
 * signal its receivers act on.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class AccountSwitchEvent extends AnEvent{

    public static AccountSwitchEvent create(){
        return new AccountSwitchEvent();
    }
}
