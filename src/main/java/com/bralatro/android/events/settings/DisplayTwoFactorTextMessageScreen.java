package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;

/**
 * Fired when we want to open the 2FA text message screen.
 */
public class DisplayTwoFactorTextMessageScreen extends AnEvent {

    /**
     * Carries no data; each call returns a new instance.
     */
    public static DisplayTwoFactorTextMessageScreen create() {
        return new DisplayTwoFactorTextMessageScreen();
    }
}
