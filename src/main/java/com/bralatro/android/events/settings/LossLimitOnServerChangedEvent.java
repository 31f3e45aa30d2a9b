/*
 * An event with no fields; only its type carries meaning, and create returns a new instance each
 * call.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;

public class LossLimitOnServerChangedEvent
extends AnEvent {

    public static LossLimitOnServerChangedEvent create() {
        return new LossLimitOnServerChangedEvent();
    }
}
