/*
 * Callbacks a chart menu toolbar uses to report user actions to its owner: visibility, technicals,
 * forwards, drawing mode, resets and clearing drawings.
 */
package com.bralatro.android.controls.chartmenu;

import com.bralatro.android.model.ChartTechnicalsParams;

public interface ChartMenuListener {
    void onChartMenuToggledVisibility(boolean show);

    void onChartTechnicalClicked(ChartTechnicalsParams technical);

    void onChartRelatedForwardsClicked();

    void onDrawingModeEnabled(boolean enable);

    void noToolbarsSelected();

    void resetChart();

    void clearAllDrawings();
}
