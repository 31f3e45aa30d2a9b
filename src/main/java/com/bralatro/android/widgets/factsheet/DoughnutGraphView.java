/*
 * Draws two concentric half-doughnut gauges in one view. The outer ring is held by snapshotGraph
 * and the inner ring by eodGraph, and each fills 1.8 degrees per percent for an "all" value and a
 * "top" value over a grey track. setValues stores the percentages and mode, then recreatePaths
 * sizes both rings from the view height, and each ring rebuilds its arc paths and optional
 * arrow-shaped labels. onDraw paints everything with one shared Paint. Paths and gradients depend
 * on the view size, so onDraw rebuilds them whenever pathsCreated is false, which setValues and
 * onSizeChanged both arrange.
 */
package com.bralatro.android.widgets.factsheet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

public class DoughnutGraphView extends View
{
	/**
	 * One ring of the gauge. It reads the outer view's mode flags, colours, gradients and Paint,
	 * and it writes the outer startOffset field as scratch.
	 */
	private class DoughnutGraphViewInternal
	{
		/**
		 * Android arc angles run clockwise from three o'clock, so 90 starts at the bottom and 270
		 * at the top. With the centre on the view's right or left edge, a 180-degree sweep from
		 * these covers the visible half.
		 */
		private final static float LEFT_START_OFFSET = 90.0f;
		private final static float RIGHT_START_OFFSET = 270.0f;
		private Path smallDoughnutPath = null;
		private Path largeDoughnutPath = null;
		private Path greyDoughnutPath = null;
		public float innerRadius;
		public float outerRadius;
		/**
		 * Set by recreatePath and read by getFixPointForAngle, so fix points follow the centre of
		 * the most recently built path.
		 */
		float center_x;
		float center_y;
		private int allPct;
		private int topPct;
		/**
		 * True when allPct is below topPct, so the shorter "all" arc is drawn last over the longer
		 * "top" arc; for example, all 30 and top 60 gives true.
		 */
		private boolean isAllOnTop;
		private boolean isSnapshotGraph;
		private boolean invalidDataMode;
		private DoughnutGraphLabelViewInternal allLabel = new DoughnutGraphLabelViewInternal(true);
		private DoughnutGraphLabelViewInternal topLabel = new DoughnutGraphLabelViewInternal(false);

		public DoughnutGraphViewInternal(boolean isSnapshotGraph)
		{
			this.isSnapshotGraph = isSnapshotGraph;
		}

		/**
		 * Order matters: grey track first, then the larger coloured arc, then the smaller one over
		 * their 1-degree overlap, and labels last so they sit above the arcs.
		 */
		protected void onDraw(Canvas canvas)
		{
			if (!invalidDataMode)
			{
				drawPath(canvas, greyColour, greyDoughnutPath);

				LinearGradient allColourShader;
				LinearGradient topColourShader;

				if (isLongMode)
				{
					allColourShader = longAllGradient;
					topColourShader = longTopGradient;
				}
				else
				{
					allColourShader = shortAllGradient;
					topColourShader = shortTopGradient;
				}

				if (isAllOnTop)
				{
					drawPath(canvas, topColourShader, largeDoughnutPath);
					drawPath(canvas, allColourShader, smallDoughnutPath);
				}
				else
				{
					drawPath(canvas, allColourShader, largeDoughnutPath);
					drawPath(canvas, topColourShader, smallDoughnutPath);
				}
			}
			else
			{
				drawPath(canvas, greyColour, greyDoughnutPath);
			}

			if (showLabels)
			{
				allLabel.onDraw(canvas);
				topLabel.onDraw(canvas);
			}
		}

		private void drawPath(Canvas canvas, LinearGradient gradient, Path path)
		{
			if (path != null)
			{
				// Opaque black because a shader replaces the colour but keeps the paint's alpha,
				// so the gradient draws at full strength.
				paint.setColor(Color.BLACK);
				paint.setShader(gradient);
				canvas.drawPath(path, paint);
			}
		}

		private void drawPath(Canvas canvas, int colour, Path path)
		{
			if (path != null)
			{
				paint.setColor(colour);
				// Clears any gradient left on the shared Paint so the flat colour shows.
				paint.setShader(null);
				canvas.drawPath(path, paint);
			}
		}

		/**
		 * Turns the two percentages into angles (100% is 180 degrees), orders them as small and
		 * large, and builds three segments that together cover the half circle. When the small arc
		 * exists, the large one runs 1 degree under it so no seam shows. For example, all 30 and
		 * top 60 give 54 and 108 degrees, so small is 54 and large is 108.
		 */
		private void recreatePaths()
		{
			if (getHeight() == 0 || getWidth() == 0)
			{
				return;
			}

			float allAngle;
			float topAngle;

			// showAll and showTop are set by the outer view from the snapshot values alone, so
			// they hide the same segment in both rings.
			if (showAll)
			{
				allAngle = allPct * 1.8f;
			}
			else
			{
				allAngle = 0.0f;
			}

			if (showTop)
			{
				topAngle = topPct * 1.8f;
			}
			else
			{
				topAngle = 0.0f;
			}

			float smallAngle;
			float largeAngle;

			if (isAllOnTop)
			{
				smallAngle = allAngle;
				largeAngle = topAngle;
			}
			else
			{
				smallAngle = topAngle;
				largeAngle = allAngle;
			}

			float overlapAngle = 0.0f;
			if (smallAngle > 0.0f)
			{
				overlapAngle = 1.0f;
			}

			Point topInnerFixPoint = null, topOuterFixPoint = null, allInnerFixPoint = null, allOuterFixPoint = null;

			// True when isLongMode equals isLeft; segments are then anchored at the 180-degree end
			// of the sweep, otherwise at 0. With small 54 and large 108, this gives small 126 to
			// 180, large 72 to 127, and grey 0 to 72.
			if ((isLongMode && isLeft) || (!isLongMode && !isLeft))
			{
				smallDoughnutPath = recreatePath(180.0f - smallAngle, 180.0f);
				largeDoughnutPath = recreatePath(180.0f - largeAngle, 180.0f - smallAngle + overlapAngle);
				greyDoughnutPath = recreatePath(0.0f, 180.0f - largeAngle);

				if (showAll)
				{
					// Fix points mark where each coloured segment ends on the inner and outer
					// circle. getFixPointForAngle mirrors its angle, so passing the value itself
					// lands on the arc edge at 180 minus it.
					allInnerFixPoint = getFixPointForAngle(allAngle, true);
					allOuterFixPoint = getFixPointForAngle(allAngle, false);
				}
				if (showTop)
				{
					topInnerFixPoint = getFixPointForAngle(topAngle, true);
					topOuterFixPoint = getFixPointForAngle(topAngle, false);
				}
			}
			else
			{
				smallDoughnutPath = recreatePath(0f, smallAngle);
				largeDoughnutPath = recreatePath(smallAngle - overlapAngle, largeAngle);
				greyDoughnutPath = recreatePath(largeAngle, 180.0f);

				if (showAll)
				{
					// Here the edges sit at the angle itself from the start, so the complement is
					// passed to reach the same point.
					allInnerFixPoint = getFixPointForAngle(180.0f - allAngle, true);
					allOuterFixPoint = getFixPointForAngle(180.0f - allAngle, false);
				}
				if (showTop)
				{
					topInnerFixPoint = getFixPointForAngle(180.0f - topAngle, true);
					topOuterFixPoint = getFixPointForAngle(180.0f - topAngle, false);
				}
			}

			if (showLabels)
			{
				// A label drops its path when its fix points are null, which happens when its
				// value is hidden.
				topLabel.recreatePath(topInnerFixPoint, topOuterFixPoint);
				allLabel.recreatePath(allInnerFixPoint, allOuterFixPoint);
			}
		}

		/**
		 * Converts an angle to a pixel point on the inner or outer circle around the centre stored
		 * by recreatePath. Using 360 minus the offset angle flips the y term, so angle a falls on
		 * the same spot as arc angle 180 minus a. For example, on the left side with a = 54, 360 -
		 * 144 = 216 degrees, the same as arc edge 126 + 90.
		 */
		private Point getFixPointForAngle(float angle, boolean isInner)
		{
			if (isLeft)
			{
				startOffset = LEFT_START_OFFSET;
			}
			else
			{
				startOffset = RIGHT_START_OFFSET;
			}

			int ix;
			int iy;

			angle += startOffset;

			float angle1 = 360f - angle;

			angle1 = (float) (angle1 * 3.1415926535897931 / 180);

			if (isInner)
			{
				ix = (int) (innerRadius * Math.cos(angle1));
				iy = (int) (innerRadius * Math.sin(angle1));
			}
			else
			{
				ix = (int) (outerRadius * Math.cos(angle1));
				iy = (int) (outerRadius * Math.sin(angle1));
			}

			return new Point((int) center_x + ix, (int) center_y + iy);
		}

		/**
		 * Builds one ring segment between two angles measured from startOffset: the outer arc
		 * forward, then the inner arc backward. Returns null for a zero-length segment, which
		 * drawPath then skips.
		 */
		private Path recreatePath(float startAngle, float endAngle)
		{
			if (startAngle == endAngle)
			{
				return null;
			}

			Path path = new Path();

			// The centre sits on the view's right edge (x equals the width) for the left side and
			// at x = 0 otherwise, vertically centred, so only half of each circle lies inside the
			// view.
			float paddingX = (float) getWidth() * 2.0f;
			float paddingY = getHeight();

			if (isLeft)
			{
				center_x = paddingX / 2f;
				center_y = paddingY / 2f;
			}
			else
			{
				center_x = 0f;
				center_y = paddingY / 2f;
			}

			RectF oval1 = new RectF();
			oval1.set(
				center_x - outerRadius,
				center_y - outerRadius,
				center_x + outerRadius,
				center_y + outerRadius);

			RectF oval2 = new RectF();
			oval2.set(
				center_x - innerRadius,
				center_y - innerRadius,
				center_x + innerRadius,
				center_y + innerRadius);

			if (isLeft)
			{
				startOffset = LEFT_START_OFFSET;
			}
			else
			{
				startOffset = RIGHT_START_OFFSET;
			}

			path.addArc(oval1, startOffset + startAngle, endAngle - startAngle);
			// A negative sweep walks the inner circle back to the start angle, joined to the outer
			// arc's end by a straight edge; filling closes the last side.
			path.arcTo(oval2, startOffset + endAngle, startAngle - endAngle);

			return path;
		}

		/**
		 * Inputs are long-side percentages. Short mode stores their complement, for example 30
		 * becomes 70, while -1 stays -1 to mean no value, which suppresses the label.
		 */
		public void setValues(int allLongPct, int topLongPct)
		{
			if (!isLongMode)
			{
				if (allLongPct != -1)
				{
					allPct = 100 - allLongPct;
				}
				else
				{
					allPct = -1;
				}

				if (topLongPct != -1)
				{
					topPct = (100-topLongPct);
				}
				else
				{
					topPct = -1;
				}
			}
			else
			{
				allPct = allLongPct;
				topPct = topLongPct;
			}

			isAllOnTop = allPct < topPct;
			invalidDataMode = false;
		}

		/**
		 * Arrow-shaped value tag whose tip touches one ring's fix point, filled in the value's
		 * colour, with the percentage drawn on it.
		 */
		private class DoughnutGraphLabelViewInternal
		{
			private Path labelPath = null;
			int height;
			int width;
			boolean drawLeft;
			private Point activeFixPoint;
			private int labelLeft;
			private boolean isAll;

			public DoughnutGraphLabelViewInternal(boolean isAll)
			{
				this.isAll = isAll;
			}

			public void recreatePath(Point innerFixPoint, Point outerFixPoint)
			{
				if (innerFixPoint == null || outerFixPoint == null)
				{
					labelPath = null;
					return;
				}
				width = (int) (isSnapshotGraph ? largeLabelWidthPx : smallLabelWidthPx);
				height = (int) (isSnapshotGraph ? largeLabelHeightPx : smallLabelHeightPx);

				// Snapshot tags point outward from the outer edge. Other tags sit inside the hole
				// from the inner edge, but flip to the outer edge and the other direction when
				// they would cross the view's side. For example, on the left side, a 26 px tag on
				// a 100 px view flips once inner x exceeds 74.
				if (isSnapshotGraph)
				{
					drawLeft = isLeft;
					activeFixPoint = outerFixPoint;
				}
				else
				{
					drawLeft = !isLeft;
					activeFixPoint = innerFixPoint;

					if (isLeft)
					{
						if (innerFixPoint.x > DoughnutGraphView.this.getWidth() - width)
						{
							drawLeft = !drawLeft;
							activeFixPoint = outerFixPoint;
						}
					}
					else
					{
						if (innerFixPoint.x < width)
						{
							drawLeft = !drawLeft;
							activeFixPoint = outerFixPoint;
						}
					}
				}

				// Left x of the tag's bounding box, which onDraw uses to centre the text.
				if (drawLeft)
				{
					labelLeft = activeFixPoint.x - width;
				}
				else
				{
					labelLeft = activeFixPoint.x;
				}

				labelPath = new Path();
				labelPath.moveTo(activeFixPoint.x, activeFixPoint.y);

				// The tip is a triangle h2 deep and the body w1 wide, adding up to the full width.
				// With height 10 and width 26, this gives a 5 px tip and a 21 px body spanning y -
				// 5 to y + 5.
				int h2 = height / 2;
				int w1 = width - h2;

				int direction = 1;
				if (drawLeft)
				{
					direction = -1;
				}

				labelPath.rLineTo(h2 * direction, h2);
				labelPath.rLineTo(w1 * direction, 0);
				labelPath.rLineTo(0, height * -1);
				labelPath.rLineTo(w1 * direction * -1, 0);
			}

			public void onDraw(Canvas canvas)
			{
				// Nothing is drawn, tag included, when the value is -1.
				if (labelPath != null)
				{
					paint.setShader(null);
					if (isAll && isLongMode)
					{
						paint.setColor(allLongColour);
					}
					else if (isAll && !isLongMode)
					{
						paint.setColor(allShortColour);
					}
					else if (!isAll && isLongMode)
					{
						paint.setColor(topLongColour);
					}
					else if (!isAll && !isLongMode)
					{
						paint.setColor(topShortColour);
					}

					int value;

					if (isAll)
					{
						value = allPct;
					}
					else
					{
						value = topPct;
					}

					if (value != -1)
					{
						canvas.drawPath(labelPath, paint);

						String data = String.format("%d", value) + "%";
						paint.setColor(Color.BLACK);

						int textSize;
						if (isSnapshotGraph)
						{
							textSize = 10;
						}
						else
						{
							textSize = 8;
						}
						paint.setTextSize(textSize * scaleFactor);
						paint.setTypeface(Typeface.create("HelveticaNeueBold", Typeface.BOLD));
						paint.setAntiAlias(true);
						paint.setTextAlign(Paint.Align.CENTER);

						int leftPad;

						// Text is pushed 2 px (scaled) away from the tip so it centres on the
						// rectangular body.
						if (drawLeft)
						{
							leftPad = -1 * 2;
						}
						else
						{
							leftPad = 2;
						}

						// Compound assignment truncates back to int, for example scale 1.5 gives
						// 3.
						leftPad *= scaleFactor;

						// Keeps the baseline 2.5 px (scaled) above the tag's bottom edge.
						int bottomPad = (int) (2.5f * scaleFactor);

						canvas.drawText(
							data,
							labelLeft + leftPad + width / 2,
							(float) (activeFixPoint.y  + height / 2.0 - bottomPad),
							paint);
					}
				}
			}
		}
	}

	private final int TOP_MARGIN_DIP = 10;
	private final int SMALL_LABEL_WIDTH_DIP = 26;
	private final int SMALL_LABEL_HEIGHT_DIP = 11;
	private final int LARGE_LABEL_WIDTH_DIP = 32;
	private final int LARGE_LABEL_HEIGHT_DIP = 12;

	/**
	 * DIP sizes times scaleFactor. They stay 0 when labels are off, which also removes the label
	 * room from the ring height.
	 */
	private float largeLabelWidthPx;
	private float largeLabelHeightPx;
	private float smallLabelWidthPx;
	private float smallLabelHeightPx;

	/**
	 * Scratch value written by each ring just before use.
	 */
	protected float startOffset;

	private float scaleFactor;

	/**
	 * False means paths and gradients must be rebuilt before the next draw.
	 */
	boolean pathsCreated;
	private float innerEodRadiusRatio;
	private float innerSnapshotRadiusRatio;
	private float eodToSnapshotMargin;
	private boolean isLongMode;
	private boolean isLeft;
	private boolean showLabels;
	private DoughnutGraphViewInternal eodGraph;
	private DoughnutGraphViewInternal snapshotGraph;
	private boolean showTop;
	private boolean showAll;
	LinearGradient longTopGradient;
	LinearGradient longAllGradient;
	LinearGradient shortTopGradient;
	LinearGradient shortAllGradient;

	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public boolean debug = false;
	int greyColour = 0xFF262F33;
	int allLongColour = 0xFF00A4FF;
	int topLongColour = 0xFF00E1FF;
	int allShortColour = 0xFFFFB600;
	int topShortColour = 0xFFF5E617;

	public DoughnutGraphView(Context context)
	{
		// Defaults: right side, both radius ratios 0.5, a 1 px gap between rings, scale 1, and no
		// labels.
		this(context, false, 0.5f, 0.5f, 1.0f, 1.0f, false);
	}

	public DoughnutGraphView(
		Context context,
		boolean isLeft,
		float innerSnapshotRadiusRatio,
		float innerEodRadiusRatio,
		float eodToSnapshotMargin,
		float scaleFactor,
		boolean showLabels)
	{
		super(context);

		this.innerSnapshotRadiusRatio = innerSnapshotRadiusRatio;
		this.innerEodRadiusRatio = innerEodRadiusRatio;
		this.eodToSnapshotMargin = eodToSnapshotMargin;
		this.scaleFactor = scaleFactor;
		this.isLeft = isLeft;

		snapshotGraph = new DoughnutGraphViewInternal(true);
		eodGraph = new DoughnutGraphViewInternal(false);
		this.showLabels = showLabels;
		if (showLabels)
		{
			smallLabelWidthPx = SMALL_LABEL_WIDTH_DIP * scaleFactor;
			smallLabelHeightPx = SMALL_LABEL_HEIGHT_DIP * scaleFactor;

			//Crazy pixel math so odds look even
			if (smallLabelHeightPx % 2f == 1f)
			{
				// Only an exact odd whole value is trimmed. Scale 1 gives 11, which becomes 10, so
				// the tip's two halves are equal; scale 1.5 gives 16.5, which is kept.
				smallLabelHeightPx -= 1;
			}

			largeLabelWidthPx = LARGE_LABEL_WIDTH_DIP * scaleFactor;
			largeLabelHeightPx = LARGE_LABEL_HEIGHT_DIP * scaleFactor;

			//Crazy pixel math so odds look even
			if (largeLabelHeightPx % 2f == 1f)
			{
				largeLabelHeightPx -= 1;
			}
		}
	}

	/**
	 * The snapshot ring's outer radius is half the height left after label room, and its inner
	 * radius is that times the ratio. The eodGraph ring fits inside with eodToSnapshotMargin to
	 * spare. With the defaults and height 200: outer 100, inner 50, and the eodGraph ring spans 25
	 * to 49.
	 */
	private void recreatePaths()
	{
		pathsCreated = false;

		if (getHeight() == 0 || getWidth() == 0)
		{
			return;
		}

		int actualGraphHeightPx = (int) (getHeight() - largeLabelHeightPx);

		// Integer division, so an odd height loses half a pixel; for example, 189 gives 94.
		float outerRadiusTmp = actualGraphHeightPx / 2;
		float innerRadiusTmp = Math.round(innerSnapshotRadiusRatio * outerRadiusTmp);

		snapshotGraph.innerRadius = innerRadiusTmp;
		snapshotGraph.outerRadius = outerRadiusTmp;

		innerRadiusTmp = innerRadiusTmp - eodToSnapshotMargin;

		float innerEodRadius = Math.round(innerEodRadiusRatio * innerRadiusTmp);
		eodGraph.innerRadius = innerEodRadius;
		eodGraph.outerRadius = innerRadiusTmp;

		snapshotGraph.recreatePaths();
		eodGraph.recreatePaths();

		pathsCreated = true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (getHeight() == 0 || getWidth() == 0)
		{
			return;
		}

		// Needed because setValues may run before layout, while the size is still 0 and
		// recreatePaths returns early.
		if (!pathsCreated)
		{
			recreatePaths();
			recreateGradientShaders();
		}

		// Snapshot first, so eodGraph's labels draw over the outer ring.
		snapshotGraph.onDraw(canvas);
		eodGraph.onDraw(canvas);
	}

	public void setValues(
		int allSnapshotLongPct,
		int topSnapshotLongPct,
		int allEodLongPct,
		int topEodLongPct,
		boolean isLongMode)
	{
		// Stored first because each ring's setValues reads isLongMode to decide whether to
		// complement. postInvalidate allows calls from any thread.
		this.isLongMode = isLongMode;

		showAll = allSnapshotLongPct >= 0;
		showTop = topSnapshotLongPct >= 0;

		snapshotGraph.setValues(allSnapshotLongPct, topSnapshotLongPct);
		eodGraph.setValues(allEodLongPct, topEodLongPct);

		pathsCreated = false;
		recreatePaths();

		recreateGradientShaders();

		postInvalidate();
	}

	protected void onBoundsChange(Rect bounds)
	{
		// The Rect is not read; rebuilds use the current view size.
		recreatePaths();
		recreateGradientShaders();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Only marks the paths stale; onDraw rebuilds them at the new size.
		pathsCreated = false;
	}

	private void recreateGradientShaders()
	{
		// Vertical gradients span the full view height, so they must be rebuilt whenever the
		// height changes.
		longAllGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), 0xFF002759, 0xFF0066FF, Shader.TileMode.CLAMP);
		longTopGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), 0xFF00587F, 0xFF00B1FF, Shader.TileMode.CLAMP);
		shortAllGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), 0xFF996A00, 0xFFFFCD40, Shader.TileMode.CLAMP);
		shortTopGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), 0xFFBFA300, 0xFFFFED80, Shader.TileMode.CLAMP);
	}

	public void activate()
	{
		// Rebuilds without requesting a redraw.
		recreatePaths();
		recreateGradientShaders();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility)
	{
		super.onVisibilityChanged(changedView, visibility);
		// Rebuilds on every visibility change, whatever the new visibility.
		recreatePaths();
		recreateGradientShaders();
		postInvalidate();
	}

}
