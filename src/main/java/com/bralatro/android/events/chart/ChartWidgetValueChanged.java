/*
 * Event with one public, mutable field naming the IWidget that sent it.
 */
package com.bralatro.android.events.chart;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.widget.IWidget;

public class ChartWidgetValueChanged extends AnEvent {
    public IWidget sender;
}
