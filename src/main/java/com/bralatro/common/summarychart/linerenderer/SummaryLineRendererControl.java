/*
 * Draws a LineRenderData as stroked polylines in a custom View. Segments are grouped into one Path
 * per color and width pair in pathColorMap. Data coordinates are scaled to the current view size,
 * and the y axis is flipped so larger values sit higher. setRenderData and size changes rebuild
 * the paths. onDraw rebuilds only while pathsCreated is still false, which covers data set before
 * the view had a size, and then strokes each path with the shared round-capped paint.
 */
package com.bralatro.common.summarychart.linerenderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class SummaryLineRendererControl extends View {

	private LineRenderData renderData;
	/**
	 * One Path per color and width pair; onDraw issues one drawPath call per entry.
	 */
	final Map<PathKey, Path> pathColorMap;
	private final Paint paint;
	/**
	 * Set only when recreatePaths finishes a build with data and a non-zero size; onDataChanged
	 * clears it.
	 */
	private boolean pathsCreated;

	public SummaryLineRendererControl(Context context) {
		super(context);
		pathColorMap = new HashMap<>();
		paint = new Paint();
		pathsCreated = false;

		init();
	}

	public SummaryLineRendererControl(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		pathColorMap = new HashMap<>();
		paint = new Paint();
		pathsCreated = false;
		init();
	}

	public SummaryLineRendererControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		pathColorMap = new HashMap<>();
		paint = new Paint();
		pathsCreated = false;
		init();
	}

	private void init() {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setRenderData(LineRenderData renderData) {
		this.renderData = renderData;
		setupPaintObject();
		onDataChanged();
	}

	private void onDataChanged() {
		pathsCreated = false;
		setupPaintObject();
		recreatePaths();
		postInvalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Mapped coordinates depend on width and height, so a real size change invalidates every
		// built path.
		if (w != oldw || h != oldh) {
			recreatePaths();
		}
	}

	private void recreatePaths() {

		pathColorMap.clear();

		// Without a size the mapping has nothing to scale to; this returns with the map emptied,
		// so nothing is drawn until a later rebuild.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}

		if (renderData == null || renderData.dynamicSegmentList.size() == 0) {
			return;
		}

		// These track the previous segment's end and path. With (0,0)→(1,1) then (1,1)→(2,0) in
		// the same color and width, only the first segment gets a moveTo, so the shared corner is
		// drawn with a round join.
		Path lastPath = null;
		Float lastX = null;
		Float lastY = null;
		for (LineRenderData.LineRenderSegment lineSegment : renderData.dynamicSegmentList) {
			// Non-adjacent segments with the same key still land in the same Path, each one
			// starting its own sub-path.
			Path p = getPath(lineSegment.color, lineSegment.lineWidth);
			float startX = mapX(lineSegment.start.x);
			float startY = mapY(lineSegment.start.y);
			float endX = mapX(lineSegment.end.x);
			float endY = mapY(lineSegment.end.y);
			// Only start a new sub-path when this segment doesn't continue the previous one
			if (lastPath != p || lastX == null || lastX != startX || lastY != startY) {
				p.moveTo(startX, startY);
			}
			p.lineTo(endX, endY);
			lastX = endX;
			lastY = endY;
			lastPath = p;
		}
		pathsCreated = true;

	}

	private Path getPath(int color, int lineWidth) {
		PathKey key = new PathKey(color, lineWidth);
		Path path = pathColorMap.get(key);
		if (path != null) {
			return path;
		} else {
			path = new Path();
			pathColorMap.put(key, path);
			return path;
		}
	}

	private float mapX(float x) {
		if (renderData == null) {
			return 0f;
		}

		float xMin = renderData.xMin;
		float xMax = renderData.xMax;

		// Example: xMin 0, xMax 10 and width 200 map x = 5 to 100.
		return scale(x, getWidth(), xMin, xMax);
	}

	private float mapY(float y) {
		if (renderData == null) {
			return 0f;
		}

		float yMin = renderData.yMin;
		float yMax = renderData.yMax;
		float viewHeight = getHeight();
		// Screen y grows downward, so the result is flipped and yMin lands on the bottom edge.
		// Example: height 100 and range 0..50 map y = 10 to 100 − 20 = 80.
		return viewHeight - scale(y, viewHeight, yMin, yMax);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!pathsCreated) {
			recreatePaths();
		}

		// HashMap iteration order decides which color and width path is drawn on top where lines
		// overlap.
		for (Map.Entry<PathKey, Path> item : pathColorMap.entrySet()) {
			paint.setColor(item.getKey().pathColor);
			paint.setStrokeWidth(item.getKey().pathWidth);
			canvas.drawPath(item.getValue(), paint);
		}
	}

	private float scale(float x, float viewDimension, float min, float max) {

		float dataRange = max - min;
		// A zero range maps every value to 0, which is the left edge for x and, after flipping,
		// the bottom edge for y. Values outside the range map outside the view.
		if (dataRange == 0) {
			return 0f;
		}
		float ret = (x - min) / dataRange;

		return ret * viewDimension;
	}

	private void setupPaintObject() {
	}

	/**
	 * Value key for pathColorMap: equal color and width give equal keys, so getPath reuses the
	 * same Path. hashCode is 13·color + width.
	 */
	private static class PathKey {
		final int pathColor;
		final int pathWidth;

		private PathKey(int pathColor, int pathWidth) {
			this.pathColor = pathColor;
			this.pathWidth = pathWidth;
		}

		@Override
		public int hashCode() {
			final int prime = 13;
			int result = 0;
			result = prime * result + pathColor;
			result = prime * result + pathWidth;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null || !(obj instanceof PathKey)) {
				return false;
			}

			PathKey other = (PathKey) obj;
			return other.pathColor == pathColor && other.pathWidth == pathWidth;
		}
	}
}
