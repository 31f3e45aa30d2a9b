/*
 * Callbacks through which chart code tells its host about touches, rendering, order-marker moves,
 * preset loads and data-overlay contents, plus the host's context and the port for chart data
 * requests.
 */
package com.bralatro.android.chart;

import android.content.Context;

import com.bralatro.android.base.ports.IActionPort;

public interface IChartActivity
{
    /**
     * Int codes for the kind of data a chart query yields; 0 marks an error.
     */
    public static final int QUERY_DATA_TYPE_ERROR = 0;
    public static final int QUERY_DATA_TYPE_POINT = 1;
    public static final int QUERY_DATA_TYPE_SPREAD = 2;
    public static final int QUERY_DATA_TYPE_INTERVAL = 3;

    Context getChartContext();
    
    void onSelectedOrderIdChanged(String orderId);

    void onOrderMarkerValueUpdate(double newValue, OrderValueMarker orderMarkerType);

    void onPerformanceVolatilityValuesChanged(double performance, double volatility);

    void onRenderStart();

    void onRenderSetupChanged();

    void setDataOverlayVisible(boolean visible);

    void setDataOverlayLeftCoord(float mDataOverlayLeftCoord);

    float getDataOverlayWidth();

    /**
     * All times are milliseconds since the Unix epoch; the overlay's flags, times and prices
     * arrive in this single call so the host can update the overlay in one step.
     */
    void setDataOverlayData(boolean isPoint, boolean isSpread, boolean hasOrder, int dataOverlayTapType, double start,
            long startTimeMillisecondsSinceEpoch, long endTimeMillisecondsSinceEpoch, long pointTimeMillisecondsSinceEpoch, double dataOverlayH, double dataOverlayL,
            double dataOverlayC, double pointPrice);

    void onChartTouchBegin();

    void onChartRectChanged();

    void onChartDisplayRangeChanged();

    void onChartTouchEnd();

    IActionPort<ChartDataRequest> getRequestActionPort();

    void onMagnifyingGlassStateChanged(boolean isWaiting);

    void onChartDoubleClick();

    /**
     * The flag says whether the host must also refresh its toolbar buttons.
     */
    void onChartPresetLoaded(boolean mustUpdateToolbarButtons);
}
