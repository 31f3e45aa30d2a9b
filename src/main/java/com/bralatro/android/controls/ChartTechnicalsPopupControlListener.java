/*
 * Callbacks the popup fires for its refresh, cancel and confirm buttons.
 */
package com.bralatro.android.controls;

public interface ChartTechnicalsPopupControlListener
{
    void onTechnicalsPopupCancelClicked();
    void onTechnicalsPopupConfirmClicked();
    void resetChartTechnicalsParams();
}
