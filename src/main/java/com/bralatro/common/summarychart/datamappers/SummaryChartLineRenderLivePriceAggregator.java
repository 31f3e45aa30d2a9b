/*
 * Appends one live-price segment to a prepared line chart and widens the chart's vertical range to
 * fit it. addLivePriceToData takes the ready data and a live price, and asks
 * mapLiveDataCloseToClose for the new segment. That segment runs from the helper's start point to
 * the helper's end x at the live price, copies the last existing segment's color and width, and
 * passes through the optional color mapper. The merged segment list and new y bounds come back as
 * a fresh LineRenderData, with the x bounds unchanged.
 */
package com.bralatro.common.summarychart.datamappers;

import android.support.annotation.Nullable;

import com.bralatro.common.summarychart.Point2f;
import com.bralatro.common.summarychart.linerenderer.LineRenderData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SummaryChartLineRenderLivePriceAggregator {
    @Nullable
    public LineRenderData addLivePriceToData(SummaryChartLineRenderReadyData readyData, BigDecimal livePrice) {
        // A null input yields render data with a null segment list and all-zero bounds rather than
        // null.
        if (readyData == null) return new LineRenderData(null, 0, 0, 0, 0);
        LineRenderData renderData = readyData.getRenderData();
        if (livePrice == null) {
            return renderData;
        }
        List<LineRenderData.LineRenderSegment> addedSegmentList = mapLiveDataCloseToClose(readyData, livePrice);
        List<LineRenderData.LineRenderSegment> existingSegmentList = renderData.dynamicSegmentList;

        // The list is empty when the chart has no segments or no live start y, and then the
        // original render data is returned unchanged.
        if (addedSegmentList.size() == 0) {
            return renderData;
        }
        List<LineRenderData.LineRenderSegment> worldSegmentList = new ArrayList<>(existingSegmentList.size() +
                addedSegmentList.size());
        worldSegmentList.addAll(renderData.dynamicSegmentList);
        worldSegmentList.addAll(addedSegmentList);
        float yMin = renderData.yMin;
        float yMax = renderData.yMax;

        // Example: an old range of 10..20 gives an offset of 15; a live point at 23 gives yNewMax
        // 23 and a delta of max(8, 5) = 8, so the range becomes 7..23 and grows below as much as
        // above.
        final float yOffset = (yMin + yMax) / 2f;

        // Seeded from the old bounds, so the range never shrinks.
        float yNewMin = yMin;
        float yNewMax = yMax;

        for (LineRenderData.LineRenderSegment segment : addedSegmentList) {
            yNewMin = Math.min(yNewMin, Math.min(segment.start.y, segment.end.y));
            yNewMax = Math.max(yNewMax, Math.max(segment.start.y, segment.end.y));
        }

        // keep the range centred on the previous midpoint
        float yDelta = Math.max(yNewMax - yOffset, yOffset - yNewMin);

        yMin = yOffset - yDelta;
        yMax = yOffset + yDelta;

        return new LineRenderData(worldSegmentList, renderData.xMin, renderData.xMax, yMin, yMax);
    }

    private List<LineRenderData.LineRenderSegment> mapLiveDataCloseToClose(SummaryChartLineRenderReadyData renderReadyData, BigDecimal livePrice) {
        if (livePrice == null) return new ArrayList<>();

        LineRenderData renderData = renderReadyData.getRenderData();
        List<LineRenderData.LineRenderSegment> currentSegmentList = renderData.dynamicSegmentList;
        if (currentSegmentList.size() == 0) {
            return new ArrayList<>();
        }
        float xStart = renderReadyData.getLivePriceHelperData().getLivePriceStartX();
        float xEnd = renderReadyData.getLivePriceHelperData().getLivePriceEndX();
        Float lastPrice = renderReadyData.getLivePriceHelperData().getLivePriceStartY();
        if (lastPrice == null) return new ArrayList<>();
        List<LineRenderData.LineRenderSegment> addedSegmentList = new ArrayList<>(1);

        // The list is non-empty here, so the last segment exists and its style carries on into the
        // live segment.
        int color = currentSegmentList.get(currentSegmentList.size() - 1).color;
        int lineWidth = currentSegmentList.get(currentSegmentList.size() - 1).lineWidth;
        addedSegmentList.add(
                new LineRenderData.LineRenderSegment(
                        new Point2f(xStart, lastPrice),
                        new Point2f(xEnd, livePrice.floatValue()),
                        color,
                        lineWidth
                )
        );

        // apply color mapper if we have one
        if (renderReadyData.getCurrentDataColorMapper() != null) {
            // The mapper's returned list replaces the one built here, which is why the caller
            // still checks for an empty result.
            addedSegmentList = renderReadyData.getCurrentDataColorMapper().recolorLines(addedSegmentList);
        }
        return addedSegmentList;
    }

}
