/*
 * Draws a half-doughnut gauge of two concentric half-rings, an outer snapshot ring and an inner
 * eod ring, each splitting 180 degrees into two percentage arcs (all and top) over a grey
 * remainder, with optional arrow labels showing the percentages. setValues records the mode and
 * visibility flags, hands each ring its pair of values, rebuilds the ring paths and gradient
 * shaders and posts a redraw; size changes, visibility changes and activate rebuild the same
 * geometry. The ring and label classes read the outer view's size, isLeft, isLongMode, show flags,
 * gradients and one shared Paint. Radii must be set by the outer recreatePaths before each ring
 * builds its paths, and a ring's arc paths must be built before its label anchor points, since
 * both use the centre that path building stores.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.halfdonutgraph;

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

public class DoughnutGraphNativeView extends View {

    /**
     * When false, the pixel label sizes stay 0, so no room is reserved for labels and none are
     * built or drawn.
     */
    private boolean showLabels;

    // All before Top, Long before Short, Default cols and widths in DP not PX
    int greyColour = 0xFF262F33;
    /**
     * Solid label-body colours; the ring arcs use the gradient fields further down instead.
     */
    int allLongColour = 0xFF00A4FF;
    int topLongColour = 0xFF00E1FF;
    int allShortColour = 0xFFFFB600;
    int topShortColour = 0xFFF5E617;

    /**
     * Label box sizes, multiplied by scaleFactor in the constructor to get pixels.
     */
    private final int SMALL_LABEL_WIDTH_DIP = 26;
    private final int SMALL_LABEL_HEIGHT_DIP = 11;
    private final int LARGE_LABEL_WIDTH_DIP = 32;
    private final int LARGE_LABEL_HEIGHT_DIP = 12;

    /**
     * Set only when showLabels is true, otherwise left at 0.
     */
    private float smallLabelWidthPx;
    private float smallLabelHeightPx;
    private float largeLabelWidthPx;
    private float largeLabelHeightPx;

    /**
     * Pixel gap between the snapshot ring's inner edge and the eod ring's outer edge; the two
     * ratios below give each ring's inner radius as a fraction of its outer radius.
     */
    private float eodToSnapshotMargin;
    private float scaleFactor;
    private float innerSnapshotRadiusRatio;
    private float innerEodRadiusRatio;
    /**
     * When true the centre sits on the right edge so the half-ring bulges left; otherwise the
     * centre sits on the left edge.
     */
    private boolean isLeft;

    private DoughnutGraphViewInternal snapshotGraph;
    private DoughnutGraphViewInternal eodGraph;
    private boolean isLongMode;
    private boolean showAll;
    private boolean showTop;
	/**
	 * True only after a full rebuild at non-zero size; onDraw rebuilds lazily while it is false.
	 */
	boolean pathsCreated;
    /**
     * Canvas angle of relative angle 0, rewritten by the ring class before each use: 90 (bottom)
     * for a left view, 270 (top) for a right one, with angles growing clockwise.
     */
    protected float startOffset;
    public boolean debug = false;

	/**
	 * Right-hand view, both rings at half radius, a 1 px margin, scale 1 and no labels.
	 */
	public DoughnutGraphNativeView(Context context) {
		this(context, false, 0.5f, 0.5f, 1.0f, 1.0f, false);
	}

    public DoughnutGraphNativeView(Context context, boolean isLeft, float innerSnapshotRadiusRatio, float innerEodRadiusRatio, float eodToSnapshotMargin, float scaleFactor, boolean showLabels) {
		super(context);
        this.innerSnapshotRadiusRatio = innerSnapshotRadiusRatio;
        this.innerEodRadiusRatio = innerEodRadiusRatio;
        this.eodToSnapshotMargin = eodToSnapshotMargin;
        this.scaleFactor = scaleFactor;
        this.isLeft = isLeft;
        this.snapshotGraph = new DoughnutGraphViewInternal(true);
        this.eodGraph = new DoughnutGraphViewInternal(false);

        this.showLabels = showLabels;
        if (showLabels) {
            this.smallLabelWidthPx = SMALL_LABEL_WIDTH_DIP * scaleFactor;
            // Example: 11 at scale 1 gives 11, trimmed to 10 below; at scale 1.5 it gives 16.5,
            // whose remainder 0.5 leaves it as is. The arrow tip uses height / 2 in integer maths.
            this.smallLabelHeightPx = SMALL_LABEL_HEIGHT_DIP * scaleFactor;
            // Keep label heights even
            if ((smallLabelHeightPx%2.0f == 1.0f)) smallLabelHeightPx -= 1.0f;

            this.largeLabelWidthPx = LARGE_LABEL_WIDTH_DIP * scaleFactor;
            this.largeLabelHeightPx = LARGE_LABEL_HEIGHT_DIP * scaleFactor;
            if ((largeLabelHeightPx%2.0f == 1.0f)) largeLabelHeightPx -= 1.0f;
        }
	}

    // All before Top, Long before Short
    LinearGradient longAllGradient;
    /**
     * Vertical gradients over the current height, rebuilt by recreateGradientShaders; each ring
     * picks the long or short pair by isLongMode.
     */
    LinearGradient longTopGradient;
    LinearGradient shortAllGradient;
    LinearGradient shortTopGradient;

    /**
     * Sizes both rings from the view and the label space, then rebuilds their paths; at zero size
     * it returns with pathsCreated false so onDraw retries later.
     */
    private void recreatePaths() {
        pathsCreated = false;

        if ((getHeight() == 0) || (getWidth() == 0))
            return;

        float labelWidth;
        float labelHeight;

        labelHeight = showLabels ? largeLabelHeightPx : 0.0f;
        labelWidth = showLabels ? largeLabelWidthPx : 0.0f;

        // Integer division keeps the radius whole, and the full width is usable because the centre
        // sits on a side edge. Example: width 120, height 200, labels at scale 1 give (200-12)/2-1
        // = 93 and 120-32-1 = 87, so the outer radius is 87.
        float halfHeightPx = (int)(getHeight() - labelHeight ) / 2 - 1;
        float halfWidthPx = (int)(getWidth() - labelWidth) - 1;
        float outerRadiusPx = Math.min(halfHeightPx, halfWidthPx);
        float innerRadiusPx = Math.round(outerRadiusPx * innerSnapshotRadiusRatio);

        this.snapshotGraph.innerRadius = innerRadiusPx;
        this.snapshotGraph.outerRadius = outerRadiusPx;

        // Continuing the example with both ratios 0.5 and margin 1: snapshot inner round(43.5) =
        // 44, eod outer 43, eod inner round(21.5) = 22, so the eod ring sits inside the snapshot
        // hole.
        float eodOuterRadiusPx = innerRadiusPx - eodToSnapshotMargin;
        float eodInnerRadiusPx = Math.round(eodOuterRadiusPx * innerEodRadiusRatio);

        this.eodGraph.innerRadius = eodInnerRadiusPx;
        this.eodGraph.outerRadius = eodOuterRadiusPx;

        snapshotGraph.recreatePaths();
        eodGraph.recreatePaths();

        pathsCreated = true;
    }

	@Override
	protected void onDraw(Canvas canvas) {

        if ((getHeight() == 0) || (getWidth() == 0))
            return;

		// Rebuilds here when an earlier attempt ran at zero size or none ran yet.
		if (!pathsCreated) {
			recreatePaths();
			recreateGradientShaders();
		}
        // With a non-negative margin the eod ring lies wholly inside the snapshot ring, so the
        // order of these two calls does not change the result.
        this.snapshotGraph.onDraw(canvas);
        this.eodGraph.onDraw(canvas);
	}

    // Note, all before top, long before short, params all as percentage from 0 to 100
	public void setValues(int allValueSnapshot, int topValueSnapshot, int allValueEod, int topValueEod, boolean isLongMode) {
		this.isLongMode = isLongMode; // call pair before order matters
		// A series is shown when either ring has a non-negative value for it; a negative value
		// marks no value.
		this.showAll = (allValueSnapshot >= 0) || (allValueEod >= 0);
		this.showTop = (topValueSnapshot >= 0) || (topValueEod >= 0);

        // Each ring stores its pair here, complemented in short mode; the rebuild below turns the
        // stored values into angles.
        snapshotGraph.setValues(allValueSnapshot, topValueSnapshot);
        eodGraph.setValues(allValueEod, topValueEod);

		pathsCreated = false;
		recreatePaths();
		recreateGradientShaders();

        // postInvalidate schedules the redraw and may be called off the UI thread.
        postInvalidate();
	}

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.onBoundsChange(new Rect(0,0,w,h));
    }

    protected void onBoundsChange(Rect bounds) {
        recreatePaths();
	    recreateGradientShaders();
	}

	/**
	 * Each gradient runs from its first colour at y 0 to its second at the bottom, clamped beyond,
	 * so it must be rebuilt when the height changes.
	 */
	private void recreateGradientShaders() {
        // All before top, Long before short
        longAllGradient = new LinearGradient(0, 0, 0, getHeight(), 0xFF002759, 0xFF0066FF, Shader.TileMode.CLAMP);
        longTopGradient = new LinearGradient(0, 0, 0, getHeight(), 0xFF00587F, 0xFF00B1FF, Shader.TileMode.CLAMP);
        shortAllGradient = new LinearGradient(0, 0, 0, getHeight(), 0xFF996A00, 0xFFFFCD40, Shader.TileMode.CLAMP);
        shortTopGradient = new LinearGradient(0, 0, 0, getHeight(), 0xFFBFA300, 0xFFFFED80, Shader.TileMode.CLAMP);
	}

	/**
	 * Rebuilds geometry and shaders without requesting a redraw.
	 */
	public void activate() {
		recreatePaths();
		recreateGradientShaders();
	}

	/**
	 * Shared by both rings and every label; each shape draw sets its colour and shader first so
	 * nothing carries over from the previous draw.
	 */
	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also called when an ancestor's visibility changes.
        recreatePaths();
        recreateGradientShaders();
        postInvalidate();
    }

    /**
     * One half-ring: stores a pair of percentages and turns them into three arc paths (grey
     * remainder, larger value, smaller value) plus anchor points for its two labels.
     */
    private class DoughnutGraphViewInternal {
        private static final float LEFT_START_OFFSET = 90.0f;
        private static final float RIGHT_START_OFFSET = 270.0f;

        public float innerRadius;
        public float outerRadius;
        private Path smallDoughnutPath = null;
        private Path largeDoughnutPath = null;
        private Path greyDoughnutPath = null;
        private boolean invalidDataMode;
        private int allPct;
        private int topPct;
        private boolean isSnapshotGraph;
        /**
         * True when all is the smaller value, so all takes the small arc and top the large one.
         */
        private boolean isAllOnTop;
        /**
         * Stored by recreatePath and read by getFixPointForAngle.
         */
        float center_x;
        float center_y;
        private DoughnutGraphLabelViewInternal allLabel = new DoughnutGraphLabelViewInternal(true);
        private DoughnutGraphLabelViewInternal topLabel = new DoughnutGraphLabelViewInternal(false);

        public DoughnutGraphViewInternal(boolean isSnapshotGraph) {
            this.isSnapshotGraph = isSnapshotGraph;
        }

        /**
         * Grey first, then the larger arc, then the smaller one, which covers the 1 degree the
         * larger arc overlaps it by.
         */
        protected void onDraw(Canvas canvas) {
            if (!invalidDataMode) {
            	drawPath(canvas, greyColour, greyDoughnutPath);
                LinearGradient activeAllGradient;
                LinearGradient activeTopGradient;

                if (isLongMode) {
                    activeAllGradient = longAllGradient;
                    activeTopGradient = longTopGradient;
                } else {
                    activeAllGradient = shortAllGradient;
                    activeTopGradient = shortTopGradient;
                }

                // Gradients follow the series, not the arc size: the top gradient goes on the
                // large path exactly when all is the smaller value.
                if (isAllOnTop) {
                    drawPath(canvas, activeTopGradient, largeDoughnutPath);
                    drawPath(canvas, activeAllGradient, smallDoughnutPath);
                } else {
                    drawPath(canvas, activeAllGradient, largeDoughnutPath);
                    drawPath(canvas, activeTopGradient, smallDoughnutPath);
                }
            } else {
                drawPath(canvas, greyColour, greyDoughnutPath);
            }
            if (showLabels) {
                this.allLabel.onDraw(canvas);
                this.topLabel.onDraw(canvas);
            }
        }

        private void drawPath(Canvas canvas, LinearGradient color, Path path) {
        	if (path == null) return;
            // With a shader set, the paint colour only supplies alpha, so opaque black makes the
            // gradient draw fully opaque.
            paint.setColor(Color.BLACK);
            paint.setShader(color);
            canvas.drawPath(path, paint);
        }

        private void drawPath(Canvas canvas, int color, Path path) {
            if (path == null) return;
            paint.setColor(color);
            // Clearing the shader keeps a gradient from an earlier draw from overriding the solid
            // colour.
            paint.setShader(null);
            canvas.drawPath(path, paint);
        }

        /**
         * Maps each percentage to an angle at 1.8 degrees per percent (50 gives 90), then lays out
         * the three arcs from whichever end the side and mode select.
         */
        private void recreatePaths() {
            if ((getHeight() == 0) || (getWidth() == 0))
                return;

            float allEndAngle;
            float topEndAngle;
            if (showAll) {
                allEndAngle = allPct * 1.8f;
            } else {
                allEndAngle = 0;
            }

            if (showTop) {
                topEndAngle = 1.8f * topPct;
            } else {
                topEndAngle = 0;
            }

            float activeSmallEndAngle = (isAllOnTop ? allEndAngle : topEndAngle);
            float activeLargeEndAngle = (isAllOnTop ? topEndAngle : allEndAngle);
            // When a small arc exists the large arc is stretched 1 degree into it, and the small
            // arc drawn later covers that overlap.
            float angleGapPx = activeSmallEndAngle > 0 ? 1.0f : 0.0f;

            Point allStartFixPoint = null;
            Point allEndFixPoint = null;
            Point topStartFixPoint = null;
            Point topEndFixPoint = null;

            // True when isLongMode equals isLeft: coloured arcs end at relative 180 and grey runs
            // from 0; otherwise they start at 0 and grey runs up to 180. Example with large 90 and
            // small 54: large 90..127, small 126..180, grey 0..90.
            if ((isLongMode && isLeft) || (!isLongMode && !isLeft)) {
                largeDoughnutPath = recreatePath(180.0f - activeLargeEndAngle, 180.0f - activeSmallEndAngle + angleGapPx);
                smallDoughnutPath = recreatePath(180.0f - activeSmallEndAngle, 180.0f);
                greyDoughnutPath = recreatePath(0.0f, 180.0f - activeLargeEndAngle);

                // Fix points use the centre stored by the recreatePath calls above, so they must
                // come after them; getFixPointForAngle measures from the opposite end, so the raw
                // angle lands on the boundary at relative 180 minus it.
                if (showAll) {
                    allStartFixPoint = getFixPointForAngle(allEndAngle, true);
                    allEndFixPoint = getFixPointForAngle(allEndAngle, false);
                }
                if (showTop) {
                    topStartFixPoint = getFixPointForAngle(topEndAngle, true);
                    topEndFixPoint = getFixPointForAngle(topEndAngle, false);
                }
            } else {
                largeDoughnutPath = recreatePath(activeSmallEndAngle - angleGapPx, activeLargeEndAngle);
                smallDoughnutPath = recreatePath(0.0f, activeSmallEndAngle);
                greyDoughnutPath = recreatePath(activeLargeEndAngle, 180.0f);

                // Arcs start at 0 here, so the angle is mirrored before conversion.
                if (showAll) {
                    allStartFixPoint = getFixPointForAngle(180.0f - allEndAngle, true);
                    allEndFixPoint = getFixPointForAngle(180.0f - allEndAngle, false);
                }
                if (showTop) {
                    topStartFixPoint = getFixPointForAngle(180.0f - topEndAngle, true);
                    topEndFixPoint = getFixPointForAngle(180.0f - topEndAngle, false);
                }
            }

            if (showLabels) {
                topLabel.recreatePath(topStartFixPoint, topEndFixPoint);
                allLabel.recreatePath(allStartFixPoint, allEndFixPoint);
            }
        }

        /**
         * Builds one ring segment between two relative angles: the outer arc clockwise, then the
         * inner arc back, with arcTo adding the radial line between them and filling closing the
         * other end. Equal angles give null, which drawPath skips.
         */
        private Path recreatePath(float startAngle, float endAngle) {
            if (startAngle == endAngle) {
                return null;
            }
            Path p = new Path();
            // Doubling the width puts the left view's centre on its right edge.
            float w = getWidth() * 2.0f;
            float h = getHeight();
            if (isLeft) {
                this.center_x = w / 2.0f;
                this.center_y = h / 2.0f;
            } else {
                this.center_x = 0;
                this.center_y = h / 2.0f;
            }

            RectF outer = new RectF();
            outer.set(this.center_x - this.outerRadius, this.center_y - this.outerRadius, this.center_x + this.outerRadius, this.center_y + this.outerRadius);
            RectF inner = new RectF();
            inner.set(this.center_x - this.innerRadius, this.center_y - this.innerRadius, this.center_x + this.innerRadius, this.center_y + this.innerRadius);
            if (isLeft) {
                startOffset = LEFT_START_OFFSET;
            } else {
                startOffset = RIGHT_START_OFFSET;
            }

            p.addArc(outer, startOffset + startAngle, endAngle - startAngle);
            p.arcTo(inner, startOffset + endAngle, startAngle - endAngle);
            return p;
        }

        /**
         * Negating the angle flips the sine, so the point sits at canvas angle startOffset + 180 -
         * angle. Example: left view, angle 0 gives 270 degrees, cos 0 and sin -1, the top of the
         * ring at (centre x, centre y - radius). Coordinates are truncated to whole pixels.
         */
        private Point getFixPointForAngle(float angle, boolean isInner) {
            if (isLeft) {
                startOffset = LEFT_START_OFFSET;
            } else {
                startOffset = RIGHT_START_OFFSET;
            }
            float rad = 360 - (angle + startOffset);
            rad = (float) (rad * Math.PI / 180);
            int x0, y0;
            if (isInner) {
                x0 = (int) (innerRadius * Math.cos(rad));
                y0 = (int) (innerRadius * Math.sin(rad));
            } else {
                x0 = (int) (outerRadius * Math.cos(rad));
                y0 = (int) (outerRadius * Math.sin(rad));
            }
            return new Point((x0 + (int) center_x), (y0 + (int) center_y));
        }

        public void setValues(int allPct, final int topPct) {
            if (!isLongMode) {
                // Short mode shows the complement, e.g. 30 becomes 70. Any negative value is kept
                // as the no-value marker -1.
                this.allPct = (allPct < 0 ? -1 : 100 - allPct);
                this.topPct = (topPct < 0 ? -1 : 100 - topPct);
            } else {
                this.allPct = allPct;
                this.topPct = topPct;
            }

            // Equal values give false, so all gets the large arc and top the small one.
            this.isAllOnTop = (this.allPct < this.topPct);
            this.invalidDataMode = false;
        }

        /**
         * Arrow-shaped tag anchored on a ring boundary, carrying the percentage text for the all
         * or top series.
         */
        private class DoughnutGraphLabelViewInternal {
            private Path labelPath = null;
            int width;
            int height;
            private int labelLeft;
            boolean drawLeft;
            private boolean isAll;
            private Point activeFixPoint;

            public DoughnutGraphLabelViewInternal(boolean isAll) {
                this.isAll = isAll;
            }

            /**
             * Snapshot labels point outward from the outer edge; eod labels point inward from the
             * inner edge toward the centre side, unless the tag would cross the view edge there,
             * in which case it flips and hangs outward from the outer edge. Null points, from a
             * hidden series, remove the label.
             */
            public void recreatePath(Point startPoint, Point endPoint) {
                if (startPoint == null || endPoint == null) {
                    this.labelPath = null;
                    return;
                }
                this.width = (int) (isSnapshotGraph ? largeLabelWidthPx : smallLabelWidthPx);
                this.height = (int) (isSnapshotGraph ? largeLabelHeightPx : smallLabelHeightPx);

                if (isSnapshotGraph) {
                    this.drawLeft = isLeft;
                    this.activeFixPoint = endPoint;
                } else {
                    this.drawLeft = isLeft ? false : true;
                    this.activeFixPoint = startPoint;
                    if (isLeft) {
                        if (startPoint.x > (getWidth() - this.width)) {
                            this.drawLeft = !this.drawLeft;
                            this.activeFixPoint = endPoint;
                        }
                    } else {
                        if (startPoint.x < this.width) {
                            this.drawLeft = !this.drawLeft;
                            this.activeFixPoint = endPoint;
                        }
                    }
                }
                // labelLeft is the body's left x, used below to centre the text.
                if (this.drawLeft) {
                    this.labelLeft = activeFixPoint.x - this.width;
                } else {
                    this.labelLeft = activeFixPoint.x;
                }

                this.labelPath = new Path();

                // Arrow-shaped label: a tip of height / 2 followed by a body of width - height / 2
                this.labelPath.moveTo(this.activeFixPoint.x,
                                      this.activeFixPoint.y);
                // With height 12 and width 32: from the tip, 6 across and 6 down, 26 further, 12
                // up, 26 back; filling closes the last diagonal to the tip.
                this.labelPath.rLineTo((height / 2) * (this.drawLeft ? -1 : 1),
                                       (height / 2));
                this.labelPath.rLineTo(((this.width - (height / 2)) * (this.drawLeft ? -1 : 1)),
                                       0);
	            this.labelPath.rLineTo(0,
                                       -1 * this.height);
                this.labelPath.rLineTo(-1 * ((this.width - (height / 2)) * (this.drawLeft ? -1 : 1)),
                                       0);
            }

            /**
             * Draws the tag in its series colour, then the percentage in black centred on the
             * body.
             */
            public void onDraw(Canvas canvas) {
                if (this.labelPath == null) return;
                paint.setShader(null);
                // All before top, Long before short
                if (this.isAll && isLongMode) {
                    paint.setColor(allLongColour);
                } else if (this.isAll && !isLongMode) {
                    paint.setColor(allShortColour);
                } else if (!this.isAll && isLongMode) {
                    paint.setColor(topLongColour);
                } else if (!this.isAll && !isLongMode) {
                    paint.setColor(topShortColour);
                }
                int pct = this.isAll ? allPct : topPct;
                // A negative value means no value, so no label is drawn.
                if (pct < 0) { return; }

                canvas.drawPath(labelPath, paint);
                String label = String.format("%d", pct) + "%";

                paint.setColor(Color.BLACK);

                // Snapshot labels use size 10 and eod labels 8, scaled like the label boxes.
                int fontS = isSnapshotGraph ? 10 : 8;
                paint.setTextSize(fontS * scaleFactor);
                paint.setTypeface(Typeface.create("HelveticaNeueBold", Typeface.BOLD));
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                int OFFSET = 2; // adjust label horizontally
                float VERT_OFFSET = 2.5f; // adjust label vertically
                // Text shifts 2 * scaleFactor px away from the tip, and its baseline sits
                // VERT_OFFSET * scaleFactor above the tag's bottom; at scale 1.5 both truncate to
                // 3.
                int horizontalOffset = (int)(OFFSET * (this.drawLeft ? -1 : 1) * scaleFactor);
                int verticalOffset = (int)(VERT_OFFSET * scaleFactor);
                canvas.drawText(label, this.labelLeft + this.width / 2 + horizontalOffset, (float) (activeFixPoint.y + height / 2.0 - verticalOffset), paint);
            }
        }
    }
}
