/*
 * A loading ring that draws a faint full circle and, when drawProgress is true, a 40-degree arc on
 * top that a nineoldandroids ObjectAnimator moves round once every two seconds, restarting each
 * turn. The animator writes "progress", which is stored modulo 360 and triggers a redraw. Nothing
 * starts the animation by itself, so the owner must call start and stop. Both paints are
 * translucent greys, the moving arc more opaque than the track.
 */
package com.bralatro.android.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.bralatro.android.base.Settings;
import com.bralatro.android.enums.CountDownControlBetState;
import com.nineoldandroids.animation.ObjectAnimator;

public class SpeedBetGhostDrawable extends Drawable
{
    private static final float PERFORMANCE_STROKE_WIDTH_DP = 5.0f;
    private static final float PADDING_DP = 8.0f;
    public static final int ARC_ANGLE = 40;
    private final Paint progress;
    private final ObjectAnimator animator;
    private float screenDensity;
    private float performanceStrokeWidthPX;
    private float paddingPX;
    private int currentPosition = 0;
    private CountDownControlBetState betState;
    private Paint track;
    private boolean drawProgress;

    public SpeedBetGhostDrawable(boolean drawProgress)
    {
        this.drawProgress = drawProgress;
        screenDensity = Settings.scaleDensity;

        performanceStrokeWidthPX = PERFORMANCE_STROKE_WIDTH_DP * screenDensity;
        paddingPX = PADDING_DP * screenDensity;

        progress = getProgressPaint();
        progress.setColor(Color.parseColor("#60585858"));
        track = getPaintTrack();
        track.setColor(Color.parseColor("#40585858"));

        // The property name must match setProgress and getProgress; with a single target value the
        // start is read from getProgress, which is 0 before the first run.
        animator = ObjectAnimator.ofInt(this, "progress", 360);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setDuration(2000L);
        animator.setInterpolator(new LinearInterpolator());
        screenDensity = 2.0f;
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }

    private Paint getProgressPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(performanceStrokeWidthPX);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    /**
     * The track has no round cap, which is fine because it is only drawn as a closed 360-degree
     * circle.
     */
    private Paint getPaintTrack() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(performanceStrokeWidthPX);
        return paint;
    }

    public void draw(Canvas canvas) {
        float baseValue = performanceStrokeWidthPX + paddingPX;
        // The size comes from the canvas, not getBounds(), so the ring assumes it fills the whole
        // canvas; on a 200x200 canvas at density 2 the rectangle runs from 13 to 187.
        RectF rectF = new RectF(baseValue / 2, baseValue / 2, canvas.getWidth() - baseValue / 2, canvas.getHeight() - baseValue / 2);

        canvas.drawArc(rectF, 0, 360, false, this.track);
        if (this.drawProgress) {
            // Angle 0 is at three o'clock and arcs sweep clockwise, so position 90 draws from six
            // o'clock through to 130 degrees.
            canvas.drawArc(rectF, currentPosition, ARC_ANGLE, false, this.progress);
        }
    }

    public void setAlpha(int alpha)
    {
    }

    public void setColorFilter(ColorFilter cf)
    {
    }

    public int getOpacity()
    {
        return PixelFormat.UNKNOWN;
    }

    public void setProgress(int progress)
    {
        currentPosition = progress % 360;
        invalidateSelf();
    }

    public int getProgress()
    {
        return currentPosition;
    }
}
