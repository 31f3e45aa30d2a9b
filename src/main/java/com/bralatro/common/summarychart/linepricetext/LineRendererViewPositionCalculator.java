/*
 * Decides whether an overlay view should sit at the top or the bottom of a line chart by counting
 * line points near each spot. Callers set the chart data and size and the view geometry, then call
 * calculateViewPosition. That method builds two pixel rectangles, widened beyond the view's width:
 * one reaches from above the chart down past the view's top placement, the other from above the
 * bottom placement to below the chart. Each segment's start and end are mapped from data units to
 * pixels and counted per rectangle; the side with fewer points wins, and a tie gives no
 * preference.
 */
package com.bralatro.common.summarychart.linepricetext;

import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bralatro.common.summarychart.Point2f;
import com.bralatro.common.summarychart.linerenderer.LineRenderData;

public class LineRendererViewPositionCalculator {

    public enum ViewPosition {
        TOP, BOTTOM, NO_PREFERENCE
    }

    @SuppressWarnings("FieldCanBeLocal")
    private final float lineClosenessHeightAdjustment = 1.2f; // multiplier of view height -- change this to adjust how close line can be
    /**
     * Fraction of the view width added on each side; a 100 px wide view gets 10 px more on the
     * left and on the right.
     */
    private final float lineClosenessWidthAddition = 0.1f; // change this to adjust how close line can be (ie it expands width of region which view can go under)
    private final float boundsExtendBeyondChartAreaOffset = 10; // lets the bounds reach past the chart edges
    private LineRenderData data = null;
    private int chartWidth;
    private int chartHeight;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int viewDistFromLeft = 0;
    private int viewDistFromTop = 0;
    private int viewDistFromBottom = 0;
    /**
     * Both rectangles are rebuilt on each calculateViewPosition call.
     */
    private RectF topBounds;
    private RectF botBounds;

    public void setViewParams(int viewWidth, int viewHeight, int viewDistFromLeft, int viewDistFromTop, int viewDistFromBottom) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.viewDistFromLeft = viewDistFromLeft;
        this.viewDistFromTop = viewDistFromTop;
        this.viewDistFromBottom = viewDistFromBottom;
    }

    public void setLineChartData(LineRenderData data, int chartWidth, int chartHeight) {
        this.data = data;
        this.chartWidth = chartWidth;
        this.chartHeight = chartHeight;
    }

    /**
     * @return Suggested Position for View.
     */
    @NonNull
    public ViewPosition calculateViewPosition() {
        // Missing data or an unmeasured view gives no preference.
        if (data == null || viewWidth == 0 || viewHeight == 0) return ViewPosition.NO_PREFERENCE;

        int topSegmentCount = 0;
        int bottomSegmentCount = 0;

        float dataXDelta = data.xMax - data.xMin;
        float dataYDelta = data.yMax - data.yMin;

        float clearanceHeight = viewHeight * lineClosenessHeightAdjustment;
        float parallelWidthExtension = viewWidth * lineClosenessWidthAddition;

        // Example: a view with left 50, width 100, height 40 and top margin 8 gives x 40..160 and
        // y -10..56 (8 + 48).
        topBounds = new RectF(
                viewDistFromLeft - parallelWidthExtension,
                -boundsExtendBeyondChartAreaOffset,
                viewDistFromLeft + viewWidth + parallelWidthExtension,
                viewDistFromTop + clearanceHeight
        );

        // Example: with chart height 300, bottom margin 8 and height 40, y runs 244..310.
        botBounds = new RectF(
                viewDistFromLeft - parallelWidthExtension,
                chartHeight - clearanceHeight - viewDistFromBottom,
                viewDistFromLeft + viewWidth + parallelWidthExtension,
                chartHeight + boundsExtendBeyondChartAreaOffset
        );

        for (LineRenderData.LineRenderSegment segment : data.dynamicSegmentList) {
            Point2f rescaledStart = mapPointToPixel(
                    segment.start, data.xMin, data.yMin, dataXDelta, dataYDelta, chartWidth, chartHeight);
            Point2f rescaledEnd = mapPointToPixel(
                    segment.end, data.xMin, data.yMin, dataXDelta, dataYDelta, chartWidth, chartHeight);

            // An endpoint shared by two segments is counted once for each, and a point inside both
            // rectangles counts for both sides.
            if (topBounds.contains(rescaledStart.x, rescaledStart.y)) {
                ++topSegmentCount;
            }
            if (botBounds.contains(rescaledStart.x, rescaledStart.y)) {
                ++bottomSegmentCount;
            }
            if (topBounds.contains(rescaledEnd.x, rescaledEnd.y)) {
                ++topSegmentCount;
            }
            if (botBounds.contains(rescaledEnd.x, rescaledEnd.y)) {
                ++bottomSegmentCount;
            }
        }
        // Fewer line points near the top means the top is the clearer spot.
        if (topSegmentCount < bottomSegmentCount) return ViewPosition.TOP;
        else if (topSegmentCount > bottomSegmentCount) return ViewPosition.BOTTOM;
        else return ViewPosition.NO_PREFERENCE;
    }

    /**
     * Map point to pixel location, used for checking if segments are inside bounds.
     */

    private Point2f mapPointToPixel(Point2f segmentPoint, float xMin, float yMin,
                                    float xDelta, float yDelta,
                                    float chartWidth, float chartHeight) {
        // A zero data span maps x to 0 and y to the bottom edge instead of dividing by zero; y is
        // flipped because pixel y grows downward, so with yMin 10, yMax 20, y 15 and height 300
        // the point lands at 150.
        float xCoord = xDelta == 0 ? 0 : ((segmentPoint.x - xMin) / xDelta) * chartWidth;
        float yCoord = chartHeight - (yDelta == 0 ? 0 : ((segmentPoint.y - yMin) / yDelta) * chartHeight);
        return new Point2f(xCoord, yCoord);
    }
}
