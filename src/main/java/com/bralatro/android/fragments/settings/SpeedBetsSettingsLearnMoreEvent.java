/*
 * Event type carrying no data; create() returns a new instance on each call, ready to be
 * dispatched.
 */
package com.bralatro.android.fragments.settings;

import com.bralatro.android.base.events.AnEvent;

public class SpeedBetsSettingsLearnMoreEvent extends AnEvent {
    public static SpeedBetsSettingsLearnMoreEvent create() {
        SpeedBetsSettingsLearnMoreEvent event = new SpeedBetsSettingsLearnMoreEvent();

        return event;
    }
}
