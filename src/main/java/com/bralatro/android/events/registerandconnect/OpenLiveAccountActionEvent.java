/*
 * Event with no fields; create returns a new instance on each call.
 */
package com.bralatro.android.events.registerandconnect;

import com.bralatro.android.base.events.AnEvent;

public class OpenLiveAccountActionEvent extends AnEvent {

    public static OpenLiveAccountActionEvent create() {
        return new OpenLiveAccountActionEvent();
    }
}
