/*
 * Carries no data, and create just returns a new instance.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;

public class SendRemoveMobileNumberRequestEvent extends AnEvent {
    public static SendRemoveMobileNumberRequestEvent create() {
        return new SendRemoveMobileNumberRequestEvent();
    }

}
