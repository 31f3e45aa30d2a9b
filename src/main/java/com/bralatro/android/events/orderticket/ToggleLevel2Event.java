/*
 * Requests a level-2 toggle, with a flag set when the request comes from the lower roll panel.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class ToggleLevel2Event extends AnEvent {

    public boolean isFromLowerRollPanel = false;

    public ToggleLevel2Event() {
    }

    public static IEvent create(boolean isFromLowerRollPanel) {
        ToggleLevel2Event event = new ToggleLevel2Event();
        event.isFromLowerRollPanel = isFromLowerRollPanel;
        return event;
    }

    /**
     * Defaults the flag to false, the same value a freshly constructed event has.
     */
    public static IEvent create() {
        return create(false);
    }

}
