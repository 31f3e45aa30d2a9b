/*
 * Event carrying a password string in a public field; create stores the argument unchanged, with
 * no null or empty check.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class SecuritySavePasswordActionEvent extends AnEvent {

    public String password;

    public static SecuritySavePasswordActionEvent create(String password) {
        SecuritySavePasswordActionEvent swipe = new SecuritySavePasswordActionEvent();
        swipe.password = password;
        return swipe;
    }
}
