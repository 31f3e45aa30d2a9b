/*
 * Data-free event; create returns a new instance on each call, and its type alone is the signal.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class SecurityTelephoneAwakesFromSleep extends AnEvent {

    public static SecurityTelephoneAwakesFromSleep create() {
        return new SecurityTelephoneAwakesFromSleep();
    }
}
