/*
 * Carries the input for a line chart: a list of segments, each with its own color and stroke
 * width, plus the data-space bounds used to scale them onto a view. The constructor replaces a
 * null list with an empty one and swaps reversed bounds so each min is at most its max.
 */
package com.bralatro.common.summarychart.linerenderer;

import com.bralatro.common.summarychart.Point2f;

import java.util.ArrayList;
import java.util.List;

public class LineRenderData {

	public final float xMin;
	public final float xMax;
	public final float yMin;
	public final float yMax;
	public final List<LineRenderSegment> dynamicSegmentList;

	public LineRenderData(List<LineRenderSegment> dynamicSegmentList, float xMin, float xMax, float yMin, float yMax) {
		if(dynamicSegmentList == null){
			this.dynamicSegmentList = new ArrayList<>();
		}
		else{
			this.dynamicSegmentList = dynamicSegmentList;
		}

		// Equal bounds pass through unchanged, e.g. xMin 3 and xMax 3 stay 3 and 3.
		if (xMin < xMax) {
			this.xMin = xMin;
			this.xMax = xMax;
		} else {
			this.xMin = xMax;
			this.xMax = xMin;
		}
		if (yMin < yMax) {
			this.yMin = yMin;
			this.yMax = yMax;
		} else {
			this.yMin = yMax;
			this.yMax = yMin;
		}
	}

	public static class LineRenderSegment {
		public final Point2f start;
		public final Point2f end;
		public final int color;
		public final int lineWidth;

		public LineRenderSegment(Point2f start, Point2f end, int color, int lineWidth) {
			this.start = start;
			this.end = end;
			this.color = color;
			// Widths of zero or below become 1, e.g. 0 gives 1 and -4 gives 1.
			this.lineWidth = Math.max(1, lineWidth);
		}
	}
}
