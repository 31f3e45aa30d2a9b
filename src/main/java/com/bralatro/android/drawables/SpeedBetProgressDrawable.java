/*
 * Draws a circular countdown ring: a full-circle track and a progress arc that grows clockwise
 * from the top. There are three paint pairs, one each for losing, drawing and winning, and only
 * one pair is meant to be opaque at a time. updateBetState cross-fades between pairs by animating
 * their alpha. The sweep is driven by an ObjectAnimator that calls setProgress through its
 * "progress" property, and each step redraws the ring. start and updateWithRemainingTime cancel
 * any running sweep before starting a new one.
 */
package com.bralatro.android.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.bralatro.android.base.Settings;
import com.bralatro.android.enums.CountDownControlBetState;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Progress circle drawable that runs clockwise based on its speedbet state and time.
 */
public class SpeedBetProgressDrawable extends Drawable {

    /**
     * Stroke and padding are in dp and are multiplied by Settings.scaleDensity once, in the
     * constructor, so a later density change does not resize the ring.
     */
    private static final int PERFORMANCE_STROKE_WIDTH_DP = 5;
    private static final int PADDING_DP = 8;
    /**
     * The arc starts 4 degrees past the top, and 356 is the largest sweep, so a full run from 274
     * ends at 274 + 356 = 630, which is 270, back at the top.
     */
    private static final int ANGLE_OFFSET = 4, MAX_ANGLE = 360 - ANGLE_OFFSET;

    /**
     * The running sweep animation, replaced by each updateWithRemainingTime and cancelled by stop.
     */
    private ObjectAnimator animator;
    private final int mStartAngle;
    private final Paint losingPaintProgress;
    private final Paint drawingPaintProgress;
    private final Paint winningPaintProgress;
    /**
     * The state whose paints are currently faded in; updateBetState reads it to choose which pair
     * to fade out.
     */
    private CountDownControlBetState betState;

    private Paint losingPaintTrack;
    private final Paint drawingPaintTrack;
    private final Paint winningPaintTrack;

    /**
     * Current arc sweep in degrees, written by setProgress and read by draw.
     */
    private int mSweepAngle;
    private float screenDensity;
    private float performanceStrokeWidthPX;
    private float paddingPX;

    public SpeedBetProgressDrawable(CountDownControlBetState state) {
        super();

        this.betState = state;
        this.mSweepAngle = 0;
        this.mStartAngle = 270 + ANGLE_OFFSET;

        screenDensity = Settings.scaleDensity;
        performanceStrokeWidthPX = PERFORMANCE_STROKE_WIDTH_DP * screenDensity;
        paddingPX = PADDING_DP * screenDensity;

        // Only the losing pair starts opaque; the drawing and winning paints start at alpha 0, so
        // draw can paint all three without them showing.
        losingPaintProgress = getProgressPaint();
        losingPaintProgress.setColor(getProgressColor(CountDownControlBetState.LOSING));

        drawingPaintProgress = getProgressPaint();
        drawingPaintProgress.setColor(getProgressColor(CountDownControlBetState.DRAWING));
        drawingPaintProgress.setAlpha(0);

        winningPaintProgress = getProgressPaint();
        winningPaintProgress.setColor(getProgressColor(CountDownControlBetState.WINNING));
        winningPaintProgress.setAlpha(0);

        losingPaintTrack = getPaintTrack();
        losingPaintTrack.setColor(getTrackColor(CountDownControlBetState.LOSING));

        drawingPaintTrack = getPaintTrack();
        drawingPaintTrack.setColor(getTrackColor(CountDownControlBetState.DRAWING));
        drawingPaintTrack.setAlpha(0);

        winningPaintTrack = getPaintTrack();
        winningPaintTrack.setColor(getTrackColor(CountDownControlBetState.WINNING));
        winningPaintTrack.setAlpha(0);
    }

    /**
     * Round caps give the progress arc rounded ends; the track paint below keeps the default cap.
     */
    private Paint getProgressPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(performanceStrokeWidthPX);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    private Paint getPaintTrack() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(performanceStrokeWidthPX);
        return paint;
    }

    /**
     * Updates color based on trading condition
     */
    public void updateBetState(CountDownControlBetState betState) {
        // This cross-fades old and new state paints over 500 ms in parallel. Progress fades in to
        // fully opaque and the track to alpha 0x40. The old paints must be read before betState is
        // overwritten below.
        ObjectAnimator fadeProgressOut = getFadeAnimator(getProgressPaintForState(this.betState), 0);
        ObjectAnimator fadeProgressIn = getFadeAnimator(getProgressPaintForState(betState), 255);
        ObjectAnimator fadeTrackOut = getFadeAnimator(getTrackPaintForState(this.betState), 0);
        ObjectAnimator fadeTrackIn = getFadeAnimator(getTrackPaintForState(betState), 0x40);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeProgressOut, fadeProgressIn, fadeTrackOut, fadeTrackIn);
        animatorSet.start();

        this.betState = betState;
    }

    private ObjectAnimator getFadeAnimator(Paint paint, int alpha) {
        // A single target value animates from the paint's current alpha through Paint.setAlpha.
        // Each animation frame invalidates the drawable, so the new alpha is shown as it changes.
        ObjectAnimator fade = ObjectAnimator.ofInt(paint, "alpha", alpha);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidateSelf();
            }
        });
        // All four fades in updateBetState share this 500 ms linear timing, so they stay in step.
        fade.setDuration(500);
        fade.setInterpolator(new LinearInterpolator());
        return fade;
    }

    private Paint getTrackPaintForState(CountDownControlBetState betState) {
        // Any state other than the three ongoing ones falls back to the losing paint, and a null
        // state throws NullPointerException from the enum switch.
        switch (betState) {
            case WINNING: {
                return winningPaintTrack;
            }
            case LOSING: {
                return losingPaintTrack;
            }
            case DRAWING: {
                return drawingPaintTrack;
            }
        }

        return losingPaintTrack;
    }

    private Paint getProgressPaintForState(CountDownControlBetState betState) {
        switch (betState) {
            case WINNING: {
                return winningPaintProgress;
            }
            case LOSING: {
                return losingPaintProgress;
            }
            case DRAWING: {
                return drawingPaintProgress;
            }
        }

        return losingPaintProgress;
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half of stroke plus padding
        // keeps it inside the canvas. For example, at density 2 the stroke is 10 px and the
        // padding is 16 px, so delta is 26 and each side is inset 13 px.
        final float delta = performanceStrokeWidthPX + paddingPX;
        RectF rect = new RectF(delta / 2, delta / 2, (canvas.getWidth() - delta / 2), (canvas.getHeight() - delta / 2));
        //Draw track
        canvas.drawArc(rect, 0, 360, false, losingPaintTrack);
        canvas.drawArc(rect, 0, 360, false, drawingPaintTrack);
        canvas.drawArc(rect, 0, 360, false, winningPaintTrack);

        // Android measures arc angles clockwise from 3 o'clock, so a start of 274 is just past 12
        // o'clock and a growing sweep runs clockwise.
        canvas.drawArc(rect, mStartAngle, mSweepAngle, false, losingPaintProgress);
        canvas.drawArc(rect, mStartAngle, mSweepAngle, false, drawingPaintProgress);
        canvas.drawArc(rect, mStartAngle, mSweepAngle, false, winningPaintProgress);
    }

    /**
     * Drawable-level alpha and colour filters are ignored; visibility is set only through the
     * per-state paint alphas.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Unlisted states fall back to the losing colour, and a null state throws
     * NullPointerException.
     */
    private int getProgressColor(CountDownControlBetState betState) {
        switch (betState) {
            case WINNING: {
                return Color.parseColor("#35AA47");
            }
            case LOSING: {
                return Color.parseColor("#FF131E");
            }
            case DRAWING: {
                return Color.parseColor("#298CCB");
            }
        }

        return Color.parseColor("#FF131E");
    }

    /**
     * Each track colour is its progress colour with a leading 40 alpha byte in #AARRGGBB form, the
     * same 0x40 that updateBetState fades tracks in to.
     */
    private int getTrackColor(CountDownControlBetState betState) {
        switch (betState) {
            case WINNING: {
                return Color.parseColor("#4035AA47");
            }
            case LOSING: {
                return Color.parseColor("#40FF131E");
            }
            case DRAWING: {
                return Color.parseColor("#40298CCB");
            }
        }

        return Color.parseColor("#40FF131E");
    }

    /**
     * Reached by name through the animator's "progress" property; each step stores the sweep and
     * redraws.
     */
    @SuppressWarnings("unused")
    public void setProgress(int progress) {
        mSweepAngle = progress;
        invalidateSelf();
    }

    @SuppressWarnings("WeakerAccess")
    public int getProgress() {
        Log.i("","TIMER: getProgress" + mSweepAngle);
        return mSweepAngle;
    }

    public void start(int duration) {
        // A total of 0 with the duration as remaining time makes getCurrentAngle return 0, so the
        // arc runs from empty to MAX_ANGLE over duration ms.
        updateWithRemainingTime(0, duration);
    }

    public void stop() {
        // Cancelling leaves mSweepAngle at the value it last reached; it is not reset.
        if(animator != null)
            animator.cancel();
    }

    /**
     * Sets the progress animation for the given time
     *
     * @param progressDurationMs - total duration of the progress
     * @param remainingTimeMs    - current remaining time to animate
     */
    public void updateWithRemainingTime(final long progressDurationMs, final long remainingTimeMs) {
        // Cancelling first stops two animators from writing progress at the same time.
        stop();

        Log.i("","TIMER: tenorDuration" + progressDurationMs);
        Log.i("","TIMER: remainingTime" + remainingTimeMs);

        int startProgress = getCurrentAngle(progressDurationMs, remainingTimeMs);
        // A negative remaining time starts no animator, so the arc stays where stop left it. Zero
        // gives a zero-length run straight to MAX_ANGLE.
        if (remainingTimeMs >= 0) {
            // Starting from the elapsed angle means a countdown joined part way shows the part
            // already gone at once.
            animator = ObjectAnimator.ofInt(this, "progress", startProgress, MAX_ANGLE);
            animator.setDuration(remainingTimeMs);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    private int getCurrentAngle(long progressDurationMs, long remainingTimeMs) {
        int startProgress = 0;

        // When the remaining time is not below the total, including a total of zero, nothing
        // counts as elapsed and the arc starts at 0.
        if (remainingTimeMs < progressDurationMs) {
            // Elapsed fraction: with 60000 ms total and 15000 ms left this is 0.75, which gives
            // 270 degrees.
            double progress = 1 - remainingTimeMs / (double) progressDurationMs;
            // The cast truncates, and the result is capped at MAX_ANGLE so the arc never runs back.
            startProgress = Math.min((int) (progress * 360), MAX_ANGLE);
        }

        return startProgress;
    }
    
}
