/*
 * Event carrying a swipe string and a FastAuthenticationMode; both factories fill the two public
 * fields.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.base.events.AnEvent;

public class SecurityConnectWithSwipeActionEvent extends AnEvent {

    public String swipeString;
    public FastAuthenticationMode swipeMode;

    /**
     * Delegates with FastAuthenticationMode.None, so this path never leaves swipeMode null.
     */
    public static SecurityConnectWithSwipeActionEvent create(String swipeString) {
        return create(swipeString, FastAuthenticationMode.None);
    }

    public static SecurityConnectWithSwipeActionEvent create(String swipeString, FastAuthenticationMode swipeMode) {
        SecurityConnectWithSwipeActionEvent evt = new SecurityConnectWithSwipeActionEvent();
        evt.swipeString = swipeString;
        evt.swipeMode = swipeMode;
        return evt;
    }
}
