package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

/**
 * Notify interested parties that the user has completed the login flow, and is able to be presented with
 * the option of enabling biometric login.
 */
public class SecurityEnableSwipeAfterLoginActionEvent extends AnEvent {

    /**
     * Carries no data. Listeners act on the event type alone, as the class note above describes.
     */
    public static SecurityEnableSwipeAfterLoginActionEvent create() {
        return new SecurityEnableSwipeAfterLoginActionEvent();
    }
}
