/*
 * Data-free event; create returns a new instance on each call, and its type is the whole signal.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class SecurityTelephoneGoesToSleep extends AnEvent {

    public static SecurityTelephoneGoesToSleep create() {
        return new SecurityTelephoneGoesToSleep();
    }
}
