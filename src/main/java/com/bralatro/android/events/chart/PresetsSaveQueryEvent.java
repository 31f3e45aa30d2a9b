/*
 * Event asking for presets to be saved, with forDelog telling the two cases apart. The constructor
 * is private, so instances come only from createForDelog (true) or create (false).
 */
package com.bralatro.android.events.chart;

import com.bralatro.android.base.events.AnEvent;

public class PresetsSaveQueryEvent extends AnEvent {
    public final boolean forDelog;

    private PresetsSaveQueryEvent(boolean forDelog) {
        this.forDelog = forDelog;
    }

    public static PresetsSaveQueryEvent createForDelog() {
        return new PresetsSaveQueryEvent(true);
    }

    public static PresetsSaveQueryEvent create() {
        return new PresetsSaveQueryEvent(false);
    }

}
