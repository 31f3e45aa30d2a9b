/*
 * Event that carries one caption action for a chart technical, either SHOW, EDIT or HIDE, which is
 * fixed at construction and read back through getEventType.
 */
package com.bralatro.android.events.chart;

import com.bralatro.android.base.events.AnEvent;

public class ChartMenuTechnicalCaptionEvent extends AnEvent {

    private TechnicalCaptionEventType eventType;

    public ChartMenuTechnicalCaptionEvent(TechnicalCaptionEventType eventType) {
        this.eventType = eventType;
    }

    public TechnicalCaptionEventType getEventType() {
        return eventType;
    }

    public enum TechnicalCaptionEventType {
        SHOW, EDIT, HIDE
    }
}
