/*
 * Immutable bundle handed to the live-price aggregator: the prepared render data, the helper
 * coordinates for the live segment, and an optional color mapper. The constructor is
 * package-private, so instances are built only inside the datamappers package.
 */
package com.bralatro.common.summarychart.datamappers;

import com.bralatro.common.summarychart.LineRegionColorMapper;
import com.bralatro.common.summarychart.datamappers.data.LivePriceHelperData;
import com.bralatro.common.summarychart.linerenderer.LineRenderData;

public class SummaryChartLineRenderReadyData {

    private final LineRenderData renderData;
    private final LivePriceHelperData livePriceHelperData;
    /**
     * May be null, in which case the aggregator keeps the color copied from the last segment.
     */
    private final LineRegionColorMapper currentDataColorMapper;

    SummaryChartLineRenderReadyData(LineRenderData renderData, LivePriceHelperData livePriceHelperData, LineRegionColorMapper currentDataColorMapper){
        this.renderData = renderData;
        this.livePriceHelperData = livePriceHelperData;
        this.currentDataColorMapper = currentDataColorMapper;
    }

    public LineRegionColorMapper getCurrentDataColorMapper() {
        return currentDataColorMapper;
    }

    public LineRenderData getRenderData() {
        return renderData;
    }

    public LivePriceHelperData getLivePriceHelperData() {
        return livePriceHelperData;
    }
}
