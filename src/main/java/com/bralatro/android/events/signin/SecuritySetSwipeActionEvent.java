/*
 * Event carrying a swipe string in a public field; create stores the argument as given, with no
 * null or empty check.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class SecuritySetSwipeActionEvent extends AnEvent {

    public String swipeString;

    public static SecuritySetSwipeActionEvent create(String swipeString) {
        SecuritySetSwipeActionEvent swipe = new SecuritySetSwipeActionEvent();
        swipe.swipeString = swipeString;
        return swipe;
    }
}
