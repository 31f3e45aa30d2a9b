/*
 * Event that pairs a chart technical's parameters with the action to take on them, either REMOVE
 * or EDIT. Both values are fixed when the event is built and read back through the getters, and
 * neither is checked for null.
 */
package com.bralatro.android.events.chart;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.ChartTechnicalsParams;

public class ChartMenuTechnicalEditDeleteEvent extends AnEvent {

    private ChartTechnicalsParams chartTechnicalsParams;
    private ChartLabelEventType eventType;

    public ChartMenuTechnicalEditDeleteEvent(ChartTechnicalsParams chartTechnicalsParams, ChartLabelEventType eventType) {
        this.chartTechnicalsParams = chartTechnicalsParams;
        this.eventType = eventType;
    }

    public ChartLabelEventType getEventType() {
        return eventType;
    }

    public ChartTechnicalsParams getChartTechnicalsParams() {
        return chartTechnicalsParams;
    }

    public enum ChartLabelEventType {
        REMOVE, EDIT;
    }
}
