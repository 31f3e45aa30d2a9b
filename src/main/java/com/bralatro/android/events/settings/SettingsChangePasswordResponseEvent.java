/*
 * Event with no fields, so its arrival alone is the signal; create just returns a new instance.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SettingsChangePasswordResponseEvent extends AnEvent implements IEvent {


    public static SettingsChangePasswordResponseEvent create() {
        return new SettingsChangePasswordResponseEvent();
    }

}
