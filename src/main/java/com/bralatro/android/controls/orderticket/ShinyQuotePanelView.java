/*
 * Paints a flat-coloured quote panel background with a translucent curved shadow across its lower
 * part, filling whatever bounds it is given. The side flag picks the fill colour and which of two
 * shadow outlines is used, and a disabled panel uses one shared fill for both sides. Paths and
 * shaders are sized from the current bounds, so they are rebuilt on construction, on each bounds
 * change, on activate() and on the first draw. After that, draw() only fills the bounds and the
 * chosen shadow with one shared Paint.
 */
package com.bralatro.android.controls.orderticket;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class ShinyQuotePanelView extends Drawable {

    private boolean isLeftHandSide;
    private boolean disabled;

    private LinearGradient blueGradient;
    private LinearGradient orangeGradient;
    private LinearGradient disabledGradient;
    private LinearGradient shadowGradient;

    private Path leftShadowPath = null;
    private Path rightShadowPath = null;

    /**
     * Set by the first draw so the rebuild there happens only once; later size changes rely on
     * onBoundsChange instead.
     */
    boolean pathsCreated;

    int greyColour = 0x55777777;

    /**
     * Shared by both fill calls; each call sets its own shader and style before drawing, so
     * neither depends on what the other left behind.
     */
    private Paint paint = new Paint();

    public ShinyQuotePanelView() {
        this(false, false);
    }

    /**
     * The bounds are still empty here, so the paths and shaders built now have zero size until
     * bounds are set or the first draw rebuilds them.
     */
    public ShinyQuotePanelView(boolean isLeftHandSide, boolean disabled) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setAlpha(255);
        paint.setColorFilter(null);


        this.isLeftHandSide = isLeftHandSide;
        this.disabled = disabled;

        recreatePaths();
        recreateGradientShaders();
    }

    @Override
    @SuppressLint("WrongConstant")
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(final ColorFilter cf) {

    }

    @Override
    public void draw(Canvas canvas) {

        // build paths and shaders on the first draw
        if (!pathsCreated) {
            recreatePaths();
            recreateGradientShaders();
            pathsCreated = true;
        }


        // The background goes first so the translucent shadow is blended over it; swapping the two
        // calls would hide the shadow under the solid fill.
        if (isLeftHandSide) {
            if (!this.disabled) {
                drawBackground(canvas, orangeGradient);
            } else {
                drawBackground(canvas, disabledGradient);
            }
            drawPath(canvas, shadowGradient, leftShadowPath);
        } else {
            if (!this.disabled) {
                drawBackground(canvas, blueGradient);
            } else {
                drawBackground(canvas, disabledGradient);
            }
            drawPath(canvas, shadowGradient, rightShadowPath);
        }
    }

    private void drawBackground(Canvas canvas, LinearGradient gradient) {
        if (paint == null) return;

        // While a shader is set, the paint colour only contributes its alpha, so black here keeps
        // the fill fully opaque rather than changing its hue.
        paint.setColor(Color.BLACK);
        paint.setShader(gradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(getBounds(), paint);
    }

    private void drawPath(Canvas canvas, LinearGradient gradient, Path path) {
        paint.setShader(gradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    /**
     * Both outlines start at the bottom-left corner, climb the left edge, curve to the right edge
     * and drop back to the bottom-right, and filling closes the last edge. For example, with
     * 200×100 bounds the left-hand outline rises to y=80 and curves through control point (100,50)
     * to (200,37), while the right-hand one rises to y=36.8 and curves through (100,23) to
     * (200,20), so it covers more of the panel.
     */
    private Path recreateShadowPath(boolean isLeftHandSide) {
        Path path = new Path();
        float currentWidth = getWidth();
        float height = getHeight();

        if (isLeftHandSide) {
            path.moveTo(0, height);
            path.lineTo(0f, height * 0.8f);
            path.quadTo(currentWidth / 2, height * 0.5f, currentWidth, height * 0.37f);
            path.lineTo(currentWidth, height);
        } else {
            path.moveTo(0, height);
            path.lineTo(0f, height * 0.368f);
            path.quadTo(currentWidth / 2, height * 0.23f, currentWidth, height * 0.2f);
            path.lineTo(currentWidth, height);
        }

        return path;
    }


    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled_) {
        disabled = disabled_;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        recreatePaths();
        recreateGradientShaders();
    }

    private void recreatePaths() {
        leftShadowPath = recreateShadowPath(true);
        rightShadowPath = recreateShadowPath(false);
    }

    /**
     * Each gradient uses the same colour at both ends, so it fills with a flat colour; only the
     * bounds height is used, and CLAMP extends the end colours beyond it.
     */
    private void recreateGradientShaders() {
        blueGradient = new LinearGradient(
                0, 0, 0, getHeight(), 0xFF0D404B,
                0xFF0D404B, Shader.TileMode.CLAMP);

        orangeGradient = new LinearGradient(
                0, 0, 0, getHeight(), 0xFF533114,
                0xFF533114, Shader.TileMode.CLAMP);

        disabledGradient = new LinearGradient(
                0, 0, 0, getHeight(), 0xFF141414,
                0xFF141414, Shader.TileMode.CLAMP);

        shadowGradient = new LinearGradient(
                0, 0, 0, getHeight(), 0x55000000,
                0x55000000, Shader.TileMode.CLAMP);
    }

    /**
     * Public way to rebuild the size-dependent paths and shaders without a bounds change.
     */
    public void activate() {
        recreatePaths();
        recreateGradientShaders();
    }

    private int getHeight() {
        return getBounds().height();
    }

    private int getWidth() {
        return getBounds().width();
    }

}
