/*
 * Pairs summary chart data with the code of the product it belongs to, so a chart result can be
 * matched back to its product. Both fields are set once and have no setters.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol;

import com.bralatro.android.model.ProductCode;
import com.bralatro.charts.usecase.SummaryChartData;

/**
 * Class for chart data
 */
public class SummaryChartDataForProduct {

    private final SummaryChartData summaryChartData;

    private final ProductCode productCode;

    /**
     * Creates a <code>SummaryChartDataForProduct</code> object.
     */
    public SummaryChartDataForProduct(SummaryChartData summaryChartData, ProductCode productCode) {
        // Neither argument is checked, so either getter may return null.
        this.summaryChartData = summaryChartData;
        this.productCode = productCode;
    }

    public SummaryChartData getSummaryChartData() {
        return summaryChartData;
    }

    public ProductCode getProductCode() {
        return productCode;
    }
}
