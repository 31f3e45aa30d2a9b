/*
 * Paints a flat-coloured rectangle over the drawable's bounds, then a translucent shadow shape
 * whose upper edge is a quadratic curve. The left-hand and right-hand panels use different colours
 * and curve shapes. The fill is picked at draw time from the isLeftHandSide and disabled flags,
 * and disabled overrides the side colour. Paths and shaders depend on the current bounds, so they
 * are rebuilt in the constructor, on every bounds change, on the first draw and whenever activate
 * is called. One Paint serves both drawing steps, and each step sets its own shader and style
 * first.
 */
package com.bralatro.android.widgets.orderticket;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class ShinyQuotePanelView extends Drawable {

    private LinearGradient blueGradient;
    private LinearGradient disabledGradient;
    private LinearGradient orangeGradient;
    private LinearGradient shadowGradient;
    /**
     * Both shadow paths are always built, and draw picks one by isLeftHandSide.
     */
    private Path leftShadowPath = null;
    private Path rightShadowPath = null;
    private boolean isLeftHandSide;
    private boolean disabled;
    int greyColour = 0x55777777;           //  ==>  ARGB
    private Paint paint = new Paint();
    /**
     * False until the first draw, which rebuilds paths and shaders from the bounds in effect at
     * that moment and then sets it; later draws reuse the cached objects.
     */
    boolean pathsCreated;

    public ShinyQuotePanelView() {
        this(false, false);
    }

    public ShinyQuotePanelView(boolean isLeftHandSide, boolean disabled) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setAlpha(0xFF);
        paint.setColorFilter(null);
        this.isLeftHandSide = isLeftHandSide;
        this.disabled = disabled;

        // Drawable bounds start empty, so the paths and shaders made here have zero size until
        // onBoundsChange or the first draw rebuilds them.
        recreatePaths();
        recreateGradientShaders();
    }

    @Override
    public void draw(Canvas canvas) {

        if (!pathsCreated) {
            recreatePaths();
            recreateGradientShaders();
            pathsCreated = true;
        }

        // The background is drawn before the shadow so the translucent shadow is composited on top
        // of it.
        if (isLeftHandSide) {
            if (!disabled) {
                drawBackground(canvas, orangeGradient);
            } else {
                drawBackground(canvas, disabledGradient);
            }

            drawPath(canvas, shadowGradient, leftShadowPath);

        } else {
            if (!disabled) {
                drawBackground(canvas, blueGradient);
            } else {
                drawBackground(canvas, disabledGradient);
            }

            drawPath(canvas, shadowGradient, rightShadowPath);

        }
    }

    private void drawBackground(final Canvas canvas, final LinearGradient shader) {
        if (paint != null) {
            paint.setColor(Color.BLACK);
            paint.setShader(shader);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(getBounds(), paint);
        }
    }

    private void drawPath(final Canvas canvas, final LinearGradient shader, final Path path) {
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    /**
     * Traces a closed shape that is filled below a curve. With 100x200 bounds the left side runs
     * from (0,200) up to (0,160), curves through control point (50,100) to (100,74) and drops to
     * (100,200). The right side uses a higher edge, from (0,73.6) curving via (50,46) to (100,40).
     * Fractions of the height keep the shape proportional at any size.
     */
    private Path recreateShadowPath(final boolean isLeftHandSide) {

        final Path path = new Path();
        final float width = getWidth();
        final float height = getHeight();
        if (isLeftHandSide) {
            // MovetTo(x, y) - starts a new contour at the specified (x,y) coordinates.
            path.moveTo(0.f, height);
            // lineTo(x, y) - adds a line from the last point to the specified (x,y) coordinates.
            path.lineTo(0.f, 0.8f * height);
            path.quadTo(width / 2f, 0.5f * height, width, 0.37f * height);
            path.lineTo(width, height);
        } else {
            path.moveTo(0.f, height);
            path.lineTo(0.f, 0.368f * height);
            path.quadTo(width / 2f, 0.230f * height, width, 0.20f * height);
            path.lineTo(width, height);
        }

        return path;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Only stores the flag; the disabled colour is used from the next draw onward.
     */
    public void setDisabled(final boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public void setAlpha(final int i) {

    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {

    }

    private int getHeight() {
        final Rect bounds = getBounds();
        return bounds.height();
    }

    private int getWidth() {
        final Rect bounds = getBounds();
        return bounds.width();
    }


    @Override
    public int getOpacity() {
        //  dummy
        return 0;
    }

    @Override
    protected void onBoundsChange(final Rect bounds) {
        recreatePaths();
        recreateGradientShaders();
    }

    private void recreatePaths() {
        leftShadowPath = recreateShadowPath(true);
        rightShadowPath = recreateShadowPath(false);
    }

    private void recreateGradientShaders() {

        // Each gradient has equal start and end colours, so it paints one uniform colour; its
        // vertical span from 0 to the current height is recomputed along with the bounds.
        blueGradient = new LinearGradient(0, 0, 0, getHeight(), 0xFF0D404B, 0xFF0D404B, Shader.TileMode.CLAMP);
        orangeGradient = new LinearGradient(0, 0, 0, getHeight(), 0xFF533114, 0xFF533114, Shader.TileMode.CLAMP);
        disabledGradient = new LinearGradient(0, 0, 0, getHeight(), 0xFF141414, 0xFF141414, Shader.TileMode.CLAMP);
        shadowGradient = new LinearGradient(0, 0, 0, getHeight(), 0x55000000, 0x55000000, Shader.TileMode.CLAMP);
    }

    /**
     * Public entry that rebuilds paths and shaders from the current bounds without waiting for a
     * bounds change.
     */
    public void activate() {
        recreatePaths();
        recreateGradientShaders();
    }
}
