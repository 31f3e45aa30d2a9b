/*
 * Draws a static circular progress ring. A full track circle is drawn in one colour, and over it
 * an arc in another colour whose sweep follows the elapsed share of time. The arc starts just past
 * the top and runs clockwise. The constructor builds both round-capped stroke paints and computes
 * the sweep once. setToNonAnimatedDrawableWithTime can recompute the sweep, and draw only reads
 * the stored angle.
 */
package com.bralatro.android.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.bralatro.android.base.Settings;

public class StaticTimerDrawable extends Drawable {

    private final int mStartAngle = 274; //start from top +4 degress to render roundedges well
    private static final int ANGLE_OFFSET = 4;
    private static final int PERFORMANCE_STROKE_WIDTH_DP = 5;
    private static final int PADDING_DP = 8;

    private final Paint paintProgress;
    private final Paint paintTrack;

    private int mSweepAngle = 0;
    private float screenDensity = Settings.scaleDensity;
    /**
     * Stroke width and padding are converted from dp to pixels by field initialisers. These run
     * before the constructor body, so getBasicPaint already sees the pixel values.
     */
    private float performanceStrokeWidthPX = PERFORMANCE_STROKE_WIDTH_DP * screenDensity;
    private float paddingPX = PADDING_DP * screenDensity;

    public StaticTimerDrawable(long timeToExpiration, long timeToCompletion, int trackColor, int progressColor) {

        paintProgress = getBasicPaint();
        paintProgress.setColor(progressColor);

        paintTrack = getBasicPaint();
        paintTrack.setColor(trackColor);

        setToNonAnimatedDrawableWithTime(timeToExpiration, timeToCompletion);
    }

    private Paint getBasicPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(performanceStrokeWidthPX);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    @Override
    public void draw(Canvas canvas) {
        // Insets the oval by half of padding plus stroke on each side. The stroke spreads half its
        // width outside the oval, so the ring stays inside the bounds with half the padding to
        // spare.
        RectF oval = new RectF((paddingPX + performanceStrokeWidthPX) / 2,
                (paddingPX + performanceStrokeWidthPX) / 2,
                getBounds().width() - (paddingPX + performanceStrokeWidthPX) / 2,
                getBounds().height() - (paddingPX + performanceStrokeWidthPX) / 2);
        // The full 360-degree track is drawn first, so the progress arc paints over it.
        canvas.drawArc(oval, 0, 0 + 360, false, paintTrack);
        canvas.drawArc(oval, mStartAngle, mSweepAngle, false, paintProgress);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    public void setToNonAnimatedDrawableWithTime(long timeToExpiration, long timeToCompletion) {
        mSweepAngle = getCurrentAngle(timeToExpiration, timeToCompletion);
    }

    private int getCurrentAngle(long timeToExpiration, long timeToCompletion) {
        if (timeToCompletion < timeToExpiration) {
            // Converts the remaining fraction into elapsed degrees. For example, expiration 100
            // and completion 25 give (1 - 0.25) * 360 = 270, truncated to int.
            return (int) ((1d - (double) timeToCompletion / (double) timeToExpiration) * 360d);
        } else {
            // When completion is not below expiration, the arc is empty.
            return 0;
        }
    }
}
