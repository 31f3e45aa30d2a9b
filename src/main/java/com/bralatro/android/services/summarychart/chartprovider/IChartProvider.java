package com.bralatro.android.services.summarychart.chartprovider;

import com.bralatro.android.model.ProductCode;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Chart provider. Retrieves chart data based on a product code,
 * and returns it through the supplied callback.
 */
public interface IChartProvider {

    /**
     * Requests the chart data by ID.
     *
     * @param productCodes        product codes to download the chart data for.
     * @param chartDataCallback callback.
     */
    void requestChartData(List<ProductCode> productCodes, Consumer<Map<ProductCode, ChartDetails>> chartDataCallback);

    /**
     * Clears everything, cancels the further interaction.
     */
    void clear();
}
