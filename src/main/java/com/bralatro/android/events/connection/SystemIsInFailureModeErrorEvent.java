/*
 * Event with no data that signals the system is in failure mode; create returns a new instance.
 */
package com.bralatro.android.events.connection;

import com.bralatro.android.base.events.AnEvent;

public class SystemIsInFailureModeErrorEvent extends AnEvent {
public static SystemIsInFailureModeErrorEvent create() {
        return new SystemIsInFailureModeErrorEvent();
    }
}
