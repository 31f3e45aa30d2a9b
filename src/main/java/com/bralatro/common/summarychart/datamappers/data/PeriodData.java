/*
 * Immutable record of one period's line segments together with its last close and the x start, end
 * and step that place it on the chart. The constructor checks nothing, so any boxed field may be
 * null.
 */
package com.bralatro.common.summarychart.datamappers.data;

import com.bralatro.common.summarychart.linerenderer.LineRenderData;

import java.util.List;

public class PeriodData {
    public final List<LineRenderData.LineRenderSegment> periodSegments;
    public final Float lastClose;
    public final Float xStart;
    public final Float xEnd;
    public final Float xStep;

    public PeriodData(
            List<LineRenderData.LineRenderSegment> periodSegments,
            Float lastClose,
            Float xStart,
            Float xEnd,
            Float xStep
    ) {
        this.periodSegments = periodSegments;
        this.lastClose = lastClose;
        this.xStart = xStart;
        this.xEnd = xEnd;
        this.xStep = xStep;
    }
}
