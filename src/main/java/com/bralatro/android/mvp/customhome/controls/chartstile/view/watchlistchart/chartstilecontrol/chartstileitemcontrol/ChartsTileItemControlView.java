/*
 * Operations the chart tile item presenter uses to push text, performance and chart data onto its
 * view. The one getter, the chart's pixel height, lets the presenter judge whether a price change
 * is visible.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol;

import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.PricePerformanceModel;
import com.bralatro.common.summarychart.linerenderer.LineRenderData;

public interface ChartsTileItemControlView extends IViewModel {
    void setName(String name);
    void setMidPrice(String midPrice);
    void setChart(LineRenderData chartRenderData);
	void setPricePerf(PricePerformanceModel pricePerformanceModel);
	int getChartPixelHeight();
	void setErrorTextVisible(boolean b);
	void setErrorText(String errorText);
}
