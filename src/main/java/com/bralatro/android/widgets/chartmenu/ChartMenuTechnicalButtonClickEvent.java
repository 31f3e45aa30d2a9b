/*
 * Event raised for a tap on a chart menu technical button, carrying that button's technical
 * parameters.
 */
package com.bralatro.android.widgets.chartmenu;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.ChartTechnicalsParams;

public class ChartMenuTechnicalButtonClickEvent extends AnEvent {

    /**
     * create leaves this false, so it stays false unless set afterwards.
     */
    public boolean longClick = false;
    public ChartTechnicalsParams chartTechnicalsParams;

    //region Creators
    public static ChartMenuTechnicalButtonClickEvent create(ChartTechnicalsParams chartTechnicalsParams) {
        ChartMenuTechnicalButtonClickEvent e = new ChartMenuTechnicalButtonClickEvent();
        e.setBubbling(true);
        e.chartTechnicalsParams = chartTechnicalsParams;
        return e;
    }
    //endregion
}
