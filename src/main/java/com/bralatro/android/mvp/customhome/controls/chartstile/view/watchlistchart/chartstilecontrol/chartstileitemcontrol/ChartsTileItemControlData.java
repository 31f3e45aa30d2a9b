/*
 * Input to the chart tile item presenter. The product and its watchlist id are fixed at
 * construction. The chart render data is attached later through a setter and may still be null
 * when the presenter reads it, in which case the chart is cleared.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.common.summarychart.datamappers.SummaryChartLineRenderReadyData;

public class ChartsTileItemControlData extends BaseData {

    private final String watchListId;
    private final ProductModel productModel;
    /**
     * This is the only mutable field. It stays null until the setter is called.
     */
    private SummaryChartLineRenderReadyData summaryChartLineRenderReadyData;

    public ChartsTileItemControlData(ProductModel productModel, String watchListId) {
        this.productModel = productModel;
        this.watchListId = watchListId;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public String getWatchListId() {
        return watchListId;
    }

    public void setSummaryChartLineRenderReadyData(SummaryChartLineRenderReadyData summaryChartLineRenderReadyData) {
        this.summaryChartLineRenderReadyData = summaryChartLineRenderReadyData;
    }

    public SummaryChartLineRenderReadyData getSummaryChartLineRenderReadyData() {
        return summaryChartLineRenderReadyData;
    }

}
