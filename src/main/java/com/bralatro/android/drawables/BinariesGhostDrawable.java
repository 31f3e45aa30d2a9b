/*
 * A spinner drawable that draws one 210-degree arc stroked with a sweep gradient fading from
 * transparent into the track colour. An ObjectAnimator drives the "progress" property towards 360
 * at linear speed and repeats forever; each setProgress stores the angle modulo 360 and
 * invalidates, and draw rotates both the gradient and the arc's start by that angle so the fade
 * moves with the arc. startRotating, stopRotating and setRotationTime control the animator.
 */
package com.bralatro.android.drawables;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.bralatro.android.base.Settings;

public class BinariesGhostDrawable
        extends Drawable
{
    private static final int PERFORMANCE_STROKE_WIDTH_DP = 5;
    private static final int PADDING_DP = 8;
    private int rotationTime = 2000;
    /**
     * Sweep length of the drawn arc, in degrees.
     */
    private float SPINNER_SIZE = 210;
    private final Paint paintGhost;
    private final int trackColor;
    private float screenDensity;
    private float performanceStrokeWidthPX;
    private float paddingPX;
    private int currentPosition;
    private ObjectAnimator animator;
    /**
     * Gradient stops: transparent up to 0.3 of the turn, then blending to trackColor at 0.8 and
     * holding it to the end.
     */
    int colors[] = new int[3];
    float positions[] = new float[3];

    public BinariesGhostDrawable()
    {
        this(Color.WHITE);
    }

    public BinariesGhostDrawable(int trackColor)
    {
        this.trackColor = trackColor;
        screenDensity = Settings.scaleDensity;

        // These must be computed before getBasicPaint, which reads performanceStrokeWidthPX; the
        // other order would leave a stroke width of 0, a hairline.
        performanceStrokeWidthPX = PERFORMANCE_STROKE_WIDTH_DP * screenDensity;
        paddingPX = PADDING_DP * screenDensity;

        paintGhost = getBasicPaint();
        colors[0]= Color.TRANSPARENT;
        colors[1]= Color.TRANSPARENT;
        colors[2]= trackColor;
        positions[0] = 0.0f;
        positions[1] = 0.3f;
        positions[2] = 0.8f;

        // The animator finds setProgress/getProgress by the name "progress", so renaming them
        // breaks it. With one value it starts from getProgress().
        animator = ObjectAnimator.ofInt(this, "progress", new int[]{360});
        // The duration is set here and updated again by setRotationTime.
        animator.setDuration(rotationTime);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        screenDensity = 2f;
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
    public void draw(Canvas canvas){

        // Half of stroke plus padding is inset on each side; at density 2 the stroke is 10px and
        // padding 16px, so the arc sits 13px inside every edge.
        float baseValue = performanceStrokeWidthPX + paddingPX;

        RectF rectF = new RectF(baseValue / 2, baseValue / 2, getBounds().width() - baseValue / 2, getBounds().height() - baseValue / 2);

        SweepGradient gradient =
                new SweepGradient(this.getBounds().width() / 2, this.getBounds().height() / 2, this.colors, this.positions);
        Matrix gradientMatrix = new Matrix();
        // Rotating the gradient by the same angle as the arc keeps the fade fixed relative to the
        // arc while it spins.
        gradientMatrix.preRotate(currentPosition, this.getBounds().width() / 2, this.getBounds().height() / 2);
        gradient.setLocalMatrix(gradientMatrix);

        paintGhost.setShader(gradient);
        // The arc spans gradient fractions from 60/360, about 0.17, to 270/360, 0.75, so its first
        // part is transparent and it brightens towards the leading end; at position 330 it starts
        // at (330 + 60) % 360 = 30 degrees.
        canvas.drawArc(rectF, (currentPosition + 60) % 360, SPINNER_SIZE, false, paintGhost);
    }

    /**
     * Alpha and colour filter requests are ignored by this drawable.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT matches the transparent gradient stops.
        return PixelFormat.TRANSLUCENT;
    }

    public void setRotationTime(int rotationTime)
    {
        this.rotationTime = rotationTime;
        this.animator.setDuration(rotationTime);
    }

    public void startRotating(){
        // The isRunning guard stops a second call from restarting the animator from its current
        // progress.
        if(!this.animator.isRunning()) {
            this.animator.start();
        }
    }

    public void stopRotating() {
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    public void setProgress(int progress){

        // The animator's last value, 360, maps to 0 here, so a repeat continues from the same
        // angle without a jump.
        currentPosition = progress % 360;
        invalidateSelf();
    }

    public int getProgress()
    {
        return currentPosition;
    }



}
