/*
 * Draws a styled widget background in layers: an optional background color, a background or
 * foreground bitmap (stretched through DrawingUtils.drawBorderImage or tiled with a BitmapShader),
 * a rounded-corner gradient with an optional blurred drop shadow, and an optional stroked border.
 * applyStyle reads the values for one CSSStates state from a CSSWrapper and pushes them through
 * the public setters. Each setter stores its value, rebuilds the Path, Shader or BlurMaskFilter
 * that depends on it, and invalidates. While applyStyle runs, those rebuilds are only flagged,
 * then done once at its end. Size-dependent objects are rebuilt again in onBoundsChange, and draw
 * only reads the cached paths and shaders through one shared Paint.
 */
package com.bralatro.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.bralatro.android.base.Settings;
import com.bralatro.android.ui.CachedBitmap;
import com.bralatro.android.ui.DrawingUtils;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSWrapper;
import com.bralatro.android.widgets.styles.Gradients;
import com.bralatro.android.widgets.styles.ICMCGradients;

/**
 * Style sizes (radii, border width, shadow blur and offsets) are multiplied by scaleRatio when
 * turned into pixels. For example, a border width of 2 at a scaledDensity of 1.5 strokes 3 pixels.
 */
public class BorderImageDrawable extends Drawable {

    /**
     * Shadow defaults are used only when a style enables the shadow without giving these values;
     * otherwise applyStyle uses 0 for the blur and both offsets.
     */
    private static final int DEFAULT_SHADOW_COLOR = 0xaa000000;
    private static final int DEFAULT_SHADOW_BLUR = 3;
    private static final int DEFAULT_SHADOW_OFFSET_X = 2;
    private static final int DEFAULT_SHADOW_OFFSET_Y = 2;
    private static final int DEFAULT_BORDER_WIDTH = 2;
    private static final int DEFAULT_BORDER_COLOR = 0xffffffff;

    /**
     * Edge insets are passed unscaled to drawBorderImage together with the bitmap.
     */
    protected Rect imageEdges = null;
    /**
     * Drawing edges as given by the style. imagePixelDrawingEdge holds the same insets multiplied
     * by scaleRatio, or null when they are absent or all zero, and only that scaled copy is used
     * when drawing.
     */
    protected Rect imageDrawingEdges = null;
    protected Rect imagePixelDrawingEdge = null;
    /**
     * Drawable alpha, 0 to 255. It is also set on drawablePaint and is used in draw to scale the
     * background color's own alpha.
     */
    private int alpha = 255;
    private boolean adjustViewBounds = false;
    private boolean drawbackgroundColorWithPath = false;
    private boolean activated = false;
    private Boolean borderEnabled = false;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    /**
     * The currently loaded bitmap, from either imageResourceId or imageAssetsPath. The setters
     * clear one source when they set the other, so at most one of them is in use.
     */
    private CachedBitmap image;
    private String imageAssetsPath = "";
    private Gradients.Directions bgGradientDir;
    private Gradients.Directions borderGradientDir;
    private ICMCGradients bgGradient;
    private ICMCGradients borderGradient;
    private Shader.TileMode verticalTileMode = null;
    private Shader.TileMode horizontalTileMode = null;
    private int imageResourceId;
    private int shadowBlur = DEFAULT_SHADOW_BLUR;
    private int shadowColor = DEFAULT_SHADOW_COLOR;
    private boolean shadowEnabled = false;
    private int shadowOffsetX = DEFAULT_SHADOW_OFFSET_X;
    private int shadowOffsetY = DEFAULT_SHADOW_OFFSET_Y;
    /**
     * Default corner radius. applyStyle uses it only as the fallback for each of the four corner
     * radii, and only those four shape the paths.
     */
    private int radius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private Context context;
    /**
     * Rounded outline used for the gradient fill and the border, shifted against the shadow
     * offset; shadowPath is the same outline shifted with it.
     */
    private Path gradientPath = null;
    private Path shadowPath = null;
    private Paint drawablePaint = null;
    private BlurMaskFilter blurFilter = null;
    private ColorFilter colorFilter;
    /**
     * Null means no background color is drawn at all.
     */
    private Integer bgColor;
    /**
     * Multiplier from style units to pixels: the scaledDensity of Settings.dm, or 1 when that is
     * null. It is refreshed again in setImageDrawingEdges.
     */
    private float scaleRatio;

    private Shader bgGradientShader = null;
    private Shader borderShader = null;
    private Shader bgTileShader = null;
    /**
     * True only between startApplyStyles and endApplyStyles. During that time the recreate methods
     * just raise the matching do flag below, so each derived object is built once, after all
     * values are in place.
     */
    private boolean inAppyStyle = false;
    private boolean doCreatePath = false;
    private boolean doBlurFilter = false;
    private boolean doCreateBGGradient = false;
    private boolean doCreateBorderGradiant = false;
    private boolean doCreateBGTileShader = false;
    /**
     * True when the image came from the style's background image resource. Such an image is drawn
     * under the gradient; otherwise the image is drawn above it.
     */
    private boolean isBgImage;

    public BorderImageDrawable() {
        drawablePaint = new Paint();
        drawablePaint.setAntiAlias(true);
        drawablePaint.setDither(true);
        drawablePaint.setAlpha(255);
        drawablePaint.setColorFilter(null);

        gradientPath = new Path();
        shadowPath = new Path();

        // Falls back to 1, so sizes are used as raw pixels when no display metrics are set.
        scaleRatio = (Settings.dm != null) ? Settings.dm.scaledDensity : 1.0f;
        // Builds the filter for the default blur of 3 units, since shadowBlur starts there.
        recreateBlurFilter();
    }

    /**
     * Use this constructor before calling setImageResource with a non-zero id or
     * setImageAssetsPath with a non-empty path, because both read context.getResources().
     */
    public BorderImageDrawable(Context context) {
        this();
        this.context = context;
    }

    /**
     * Starts a batch and clears every pending rebuild flag, so only changes made during this
     * applyStyle call trigger work.
     */
    private void startApplyStyles() {
        inAppyStyle = true;
        doCreatePath = false;
        doBlurFilter = false;
        doCreateBGGradient = false;
        doCreateBorderGradiant = false;
        doCreateBGTileShader = false;
    }

    /**
     * Ends the batch and runs each flagged rebuild once. inAppyStyle is cleared first so that the
     * recreate calls do the work instead of flagging again.
     */
    private void endApplyStyles() {
        inAppyStyle = false;
        if (doCreatePath) {
            recreatePath();
        }
        if (doBlurFilter) {
            recreateBlurFilter();
        }
        if (doCreateBGGradient) {
            recreateBGGradient();
        }
        if (doCreateBorderGradiant) {
            recreateBorderGradientShader();
        }
        if (doCreateBGTileShader) {
            recreateBGTileGradientShader();
        }
    }

    /**
     * Every value read here is applied even when the style leaves it null, in which case a default
     * or null is set. A value missing from the new state therefore does not carry over from the
     * previous state.
     */
    public void applyStyle(final CSSWrapper style, final CSSStates state) {
        startApplyStyles();

        Integer bgID = style.getBackgroundImageResource(state);
        Integer imgID = style.getImageResource(state);
        String imgAssetsPath = style.getBackgroundImageAssetsPath(state);

        // Image precedence: the background image resource first, then the background assets path,
        // then the plain image resource, otherwise the image is cleared. Only the first case marks
        // the image as a background image.
        isBgImage = false;

        if (bgID != null) {
            isBgImage = true;
            setImageResource(bgID);
        } else if (imgAssetsPath != null) {
            setImageAssetsPath(imgAssetsPath);
        } else if (imgID != null) {
            setImageResource(imgID);
        }
        else {
            setImageResource(0);
        }

        setBgColor(style.getBackgroundColor(state));

        // The radius is set first because each corner falls back to it. With radius 8 and only a
        // top-left radius of 4 given, the corners become 4, 8, 8 and 8.
        setRadius(intValue(style.getRadius(state)));
        setTopLeftRadius(intValue(style.getTopLeftRadius(state), radius));
        setTopRightRadius(intValue(style.getTopRightRadius(state), radius));
        setBottomLeftRadius(intValue(style.getBottomLeftRadius(state), radius));
        setBottomRightRadius(intValue(style.getBottomRightRadius(state), radius));

        setImageEdges(style.getImageEdges(state));
        setImageDrawingEdges(style.getImageDrawingEdges(state));

        // Border color and width fall back to opaque white and 2 units whether or not the border
        // is enabled.
        borderEnabled = booleanValue(style.getBorderEnabled(state));
        setBorderColor(intValue(style.getBorderColor(state), DEFAULT_BORDER_COLOR));
        setBorderWidth(intValue(style.getBorderWidth(state), DEFAULT_BORDER_WIDTH));

        // Enabled is set before the blur and offsets because their defaults depend on it. A
        // disabled shadow gets 0 for each, which also removes the blur inset from the paths and
        // gradient sizes.
        setShadowEnabled(booleanValue(style.getShadowEnabled(state)));
        setShadowColor(intValue(style.getShadowColor(state), DEFAULT_SHADOW_COLOR));
        setShadowBlur(intValue(style.getShadowBlur(state), shadowEnabled ? DEFAULT_SHADOW_BLUR : 0));
        setShadowOffsetX(intValue(style.getShadowOffsetX(state), shadowEnabled ? DEFAULT_SHADOW_OFFSET_X : 0));
        setShadowOffsetY(intValue(style.getShadowOffsetY(state), shadowEnabled ? DEFAULT_SHADOW_OFFSET_Y : 0));

        // When the style gives no direction, the direction setters use VERTICAL.
        setBgGradient(style.getGradientDrawable(state));
        setbgGradientDirection(style.getGradientDirection(state));
        setBorderGradient(style.getBorderGradient(state));
        setBorderGradientDirection(style.getBorderGradientDirection(state));

        setHorizontalTileMode(style.getHorizontalBackgroundTileMode(state));
        setVerticalTileMode(style.getVerticalBackgroundTileMode(state));

        // A missing alpha means fully opaque.
        setAlpha(intValue(style.getAlpha(state), 255));
        setDrawBackgroundColorWithPath(booleanValue(style.getDrawbackgroundColorWithPath(state)));

        // The overlay becomes a LightingColorFilter: the multiply color carries the brightness in
        // each RGB channel, and the add color is the overlay color. With the default brightness of
        // 175, each channel is scaled to 175/255, roughly 69 percent.
        Integer overlayColor = style.getOverlayColor(state);
        int overlayAlpha = intValue(style.getOverlayAlpha(state), 255);
        int overlayBrightness =intValue(style.getOverlayBrightness(state), 175);

        // A click state without its own overlay color still gets a filter, with an opaque black
        // add color, so it darkens by the brightness factor alone.
        if (state.isClickState() && overlayColor == null) {
            overlayColor = 0xff000000;
        }
        if (overlayColor != null) {
            setColorFilter(Color.argb(overlayAlpha, overlayBrightness, overlayBrightness, overlayBrightness), overlayColor);
        } else {
            setColorFilter(null);
        }

        // Performs the flagged rebuilds; the invalidateSelf calls made by the setters above have
        // already happened.
        endApplyStyles();
    }

    /**
     * Null-tolerant unboxing helpers: a null style value becomes the given default, or false or 0
     * in the one-argument forms.
     */
    private boolean booleanValue(final Boolean bool, final boolean defaultValue) {
        return bool != null ? bool : defaultValue;
    }

    private boolean booleanValue(final Boolean bool) {
        return booleanValue(bool, false);
    }

    private int intValue(final Integer integer, final int defaultValue) {
        return integer != null ? integer : defaultValue;
    }

    private int intValue(final Integer integer) {
        return intValue(integer, 0);
    }

    /**
     * gradientPath is shifted by minus the shadow offset and shadowPath by plus it. With an offset
     * of 2 at scaleRatio 1, the two outlines end up 4 pixels apart.
     */
    private void recreatePath() {
        if (inAppyStyle)
            doCreatePath = true;
        else {
            updatePath(gradientPath, -shadowOffsetX, -shadowOffsetY);
            updatePath(shadowPath, shadowOffsetX, shadowOffsetY);
        }
    }

    /**
     * A blur of 0 or less leaves no filter, so the shadow is drawn with a sharp edge. Otherwise
     * the radius is shadowBlur in pixels; for example, 3 at scaleRatio 2 gives 6.
     */
    private void recreateBlurFilter() {
        if (inAppyStyle)
            doBlurFilter = true;
        else {
            blurFilter = null;
            if (shadowBlur > 0) {
                blurFilter = new BlurMaskFilter(toFloatPixels(shadowBlur), BlurMaskFilter.Blur.NORMAL);
            }
        }
    }

    /**
     * The border gradient spans the height for VERTICAL and the width for any other direction,
     * starting at 0,0 and shortened by the blur. With bounds 200 wide, blur 3 and scaleRatio 2, a
     * horizontal gradient spans 194 pixels. A span of 0 or less leaves no shader, and draw then
     * strokes with borderColor.
     */
    private void recreateBorderGradientShader() {
        if (inAppyStyle)
            doCreateBorderGradiant = true;
        else {
            borderShader = null;
            if (borderGradient != null && borderGradientDir != null) {
                int s;
                if (borderGradientDir == Gradients.Directions.VERTICAL)
                    s = getHeight();
                else
                    s = getWidth();

                s -= toPixels(shadowBlur);
                if (s > 0) {
                    borderShader = Gradients.getGradientShader(borderGradient, borderGradientDir, 0, 0, s);
                }
            }
        }
    }

    /**
     * Tiling is used only when at least one tile mode is set, and an axis without a mode is
     * clamped. So horizontal REPEAT alone gives REPEAT across and CLAMP down.
     */
    private void recreateBGTileGradientShader() {
        if (inAppyStyle)
            doCreateBGTileShader = true;
        else {
            bgTileShader = null;
            if (image != null && (verticalTileMode != null || horizontalTileMode != null)) {
                bgTileShader = new BitmapShader(image.getBitmap(),
                        horizontalTileMode != null ? horizontalTileMode : Shader.TileMode.CLAMP,
                        verticalTileMode != null ? verticalTileMode : Shader.TileMode.CLAMP);
            }
        }
    }

    /**
     * Geometry depends on the direction. VERTICAL spans the height from 0,0; RADIAL is centred in
     * the bounds with half the smaller side as its size; any other direction spans the width. The
     * size is then reduced by the blur: for 200 by 100 bounds, RADIAL, blur 3 and scaleRatio 2,
     * the centre is 100,50 and the size is 50 minus 6, so 44.
     */
    private void recreateBGGradient() {

        if (inAppyStyle)
            doCreateBGGradient = true;
        else {
            bgGradientShader = null;
            if (bgGradient != null && bgGradientDir != null) {
                int x = 0, y = 0, s;
                if (bgGradientDir == Gradients.Directions.VERTICAL)
                    s = getHeight();
                else if (bgGradientDir == Gradients.Directions.RADIAL) {
                    s = Math.min(getHeight() / 2, getWidth() / 2);
                    x = getWidth() / 2;
                    y = getHeight() / 2;
                } else
                    s = getWidth();

                s -= toPixels(shadowBlur);
                if (s > 0) {
                    bgGradientShader = Gradients.getGradientShader(bgGradient, bgGradientDir, x, y, s);
                }
            }
        }
    }

    /**
     * Paths and gradient shaders depend on the bounds size, so they are rebuilt here; the blur
     * filter and tile shader do not depend on it and are left alone.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        recreateBorderGradientShader();
        recreateBGGradient();
        recreatePath();
    }

    /**
     * Clears the image through setImageResource(0) and drops the paint, paths and shaders. Once
     * drawablePaint is null, draw does nothing.
     */
    public void destroy() {
        setImageResource(0);
        gradientPath = null;
        shadowPath = null;
        drawablePaint = null;
        blurFilter = null;
        bgGradientShader = null;
    }

    /**
     * activate and deactivate act only on a real change of state, so enable and disable calls on
     * the image stay paired. The image setters also read the activated flag to enable a newly
     * loaded image.
     */
    public void activate() {
        if (!activated) {
            activated = true;
            if (image != null) {
                image.enable();
            }
        }
    }

    public void deactivate() {
        if (activated) {
            activated = false;
            if (image != null) {
                image.disable();
            }
        }
    }

    /**
     * Bitmap filtering is switched on only for this call and switched off again, so it does not
     * stay set on the shared paint.
     */
    private void drawImage(Canvas canvas, Paint paint) {
        if (image != null && paint != null) {
            paint.setFilterBitmap(true);
            DrawingUtils.drawBorderImage(canvas, image.getBitmap(), paint, imageEdges, imagePixelDrawingEdge, getBounds());
            paint.setFilterBitmap(false);
        }
    }

    /**
     * Paints in layers from bottom to top: background color, background image, shadow and
     * gradient, foreground image, border. Each layer that changes the paint's color, style, shader
     * or stroke width puts them back afterwards.
     */
    @Override
    public void draw(Canvas canvas) {

        if (drawablePaint != null) {

            // Channels are extracted from the color as a long, so the alpha shift yields 0 to 255
            // with no sign bit.
            if (bgColor != null) {
                final long color = bgColor;
                int a = (int) ((color & 0xff000000L) >> 24);
                final int r = (int) ((color & 0x00ff0000L) >> 16);
                final int g = (int) ((color & 0x0000ff00L) >> 8);
                final int b = (int) ((color & 0x000000ffL));

                // A zero alpha with any non-zero RGB counts as unset and takes the drawable alpha,
                // so 0x00ff0000 draws red at that alpha. Otherwise the color's alpha is scaled by
                // the drawable alpha; for example, 128 at alpha 128 gives 64.
                if (a == 0 && (r != 0 || g != 0 || b != 0)) {
                    a = alpha;
                } else {
                    a = (int) (alpha / 255.0 * a);
                }
                // With the path option, the color fills only the rounded shadow outline; otherwise
                // drawARGB floods the whole canvas clip.
                if (drawbackgroundColorWithPath) {
                    int sColor = drawablePaint.getColor(); //save color
                    Paint.Style sStyle = drawablePaint.getStyle(); //save style
                    drawablePaint.setAlpha(255);
                    drawablePaint.setColor(Color.argb(a, r, g, b)); //set color
                    drawablePaint.setStyle(Paint.Style.FILL); //setting the style to fill
                    canvas.drawPath(shadowPath, drawablePaint); //paint canvas
                    //restore alpha, color and style
                    drawablePaint.setAlpha(alpha);
                    drawablePaint.setColor(sColor);
                    drawablePaint.setStyle(sStyle);
                } else {
                    canvas.drawARGB(a, r, g, b);
                }
            }

            // A background bitmap is drawn with the tile shader when one exists, filling the
            // rounded outline or the bounds; otherwise it goes through drawBorderImage.
            if (isBgImage) {
                if (bgTileShader != null) {
                    Paint.Style sStyle = drawablePaint.getStyle();
                    drawablePaint.setShader(bgTileShader);
                    drawablePaint.setStyle(Paint.Style.FILL);
                    if (drawbackgroundColorWithPath) {
                        canvas.drawPath(shadowPath, drawablePaint);
                    } else
                        canvas.drawRect(getBounds(), drawablePaint);
                    drawablePaint.setStyle(sStyle);
                    drawablePaint.setShader(null);
                } else {
                    drawImage(canvas, drawablePaint);
                }
            }

            // The gradient and its shadow use the overlay colorFilter. The shadow is the shadow
            // outline filled with shadowColor under the blur mask, drawn first so the gradient
            // covers it where the two overlap.
            if (bgGradientShader != null) {
                drawablePaint.setColorFilter(colorFilter);
                if (shadowEnabled) {
                    int sColor = drawablePaint.getColor();
                    drawablePaint.setColor(shadowColor);
                    drawablePaint.setMaskFilter(blurFilter);
                    canvas.drawPath(shadowPath, drawablePaint);
                    drawablePaint.setMaskFilter(null);
                    drawablePaint.setColor(sColor);
                }
                drawablePaint.setShader(bgGradientShader);
                canvas.drawPath(gradientPath, drawablePaint);
                drawablePaint.setShader(null);
            }

            // A non-background image is drawn above the gradient and below the border.
            if (!isBgImage) {
                drawImage(canvas, drawablePaint);
            }

            // A gradient border replaces the solid color when its shader exists. The stroke is
            // centred on gradientPath, with a width of borderWidth in pixels; for example, 2 at
            // scaleRatio 1.5 gives 3.
            if (borderEnabled) {
                int sColor = drawablePaint.getColor();
                Paint.Style sStyle = drawablePaint.getStyle();
                float sStrokeWidth = drawablePaint.getStrokeWidth();
                if (borderShader != null) {
                    drawablePaint.setShader(borderShader);
                } else {
                    drawablePaint.setColor(borderColor);
                }
                drawablePaint.setStyle(Paint.Style.STROKE);
                drawablePaint.setStrokeWidth(toFloatPixels(borderWidth));
                drawablePaint.setAntiAlias(true);
                canvas.drawPath(gradientPath, drawablePaint);
                drawablePaint.setColor(sColor);
                drawablePaint.setStyle(sStyle);
                drawablePaint.setStrokeWidth(sStrokeWidth);
                drawablePaint.setShader(null);
            }

        }
    }

    public boolean getAdjustViewBounds() {
        return adjustViewBounds;
    }

    public ICMCGradients getBgGradient() {
        return bgGradient;
    }

    public Integer getBorderColor() {
        return borderColor;
    }

    public Integer getBorderWidth() {
        return borderWidth;
    }

    public Integer getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public Integer getBottomRightRadius() {
        return bottomRightRadius;
    }

    public Gradients.Directions getDirection() {
        return bgGradientDir;
    }

    public int getImageResource() {
        return imageResourceId;
    }

    /**
     * Always translucent, since rounded corners, the shadow and alpha can leave pixels uncovered.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public Integer getRadius() {
        return radius;
    }

    public int getShadowBlur() {
        return shadowBlur;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowOffsetX() {
        return shadowOffsetX;
    }

    public int getShadowOffsetY() {
        return shadowOffsetY;
    }

    public Integer getTopLeftRadius() {
        return topLeftRadius;
    }

    public Integer getTopRightRadius() {
        return topRightRadius;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public Integer getBgColor() {
        return bgColor;
    }

    public Shader.TileMode getVerticalTileMode() {
        return verticalTileMode;
    }

    public Shader.TileMode getHorizontalTileMode() {
        return horizontalTileMode;
    }

    /**
     * Returns 0 when no image or no bitmap is loaded, which the intrinsic size methods treat as
     * "use the default".
     */
    public int getBitmapWidth() {
        int bitmapWidth = 0;
        if (image != null) {
            Bitmap b = image.getBitmap();
            if (b != null) {
                bitmapWidth = b.getWidth();
            }
        }
        return bitmapWidth;
    }

    /**
     * Same as getBitmapWidth, but for the height.
     */
    public int getBitmapHeight() {
        int bitmapHeight = 0;
        if (image != null) {
            Bitmap b = image.getBitmap();
            if (b != null) {
                bitmapHeight = b.getHeight();
            }
        }
        return bitmapHeight;
    }

    /**
     * The bitmap size is reported only with adjustViewBounds. Otherwise, or with no bitmap, this
     * returns the Drawable default, which is -1 for no intrinsic size.
     */
    @Override
    public int getIntrinsicWidth() {
        if (adjustViewBounds) {
            int bitmapWidth = getBitmapWidth();
            if (bitmapWidth > 0) {
                return bitmapWidth;
            }
        }
        return super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        if (adjustViewBounds) {
            int bitmapHeight = getBitmapHeight();
            if (bitmapHeight > 0) {
                return bitmapHeight;
            }
        }
        return super.getIntrinsicHeight();
    }

    /**
     * Like the other setters, this acts only on a changed value and then calls invalidateSelf.
     */
    public void setAdjustViewBounds(final boolean adjustViewBounds) {
        if (this.adjustViewBounds != adjustViewBounds) {
            this.adjustViewBounds = adjustViewBounds;
            invalidateSelf();
        }
    }

    /**
     * Also written into drawablePaint; draw additionally folds it into the background color's
     * alpha.
     */
    @Override
    public void setAlpha(final int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            drawablePaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    public void setBgColor(final Integer bgColor) {
        if (!AWidget.valuesEquals(this.bgColor, bgColor)) {
            this.bgColor = bgColor;
            invalidateSelf();
        }
    }

    public void setBgGradient(final ICMCGradients bgGradient) {
        if (!AWidget.valuesEquals(this.bgGradient, bgGradient)) {
            this.bgGradient = bgGradient;
            recreateBGGradient();
            invalidateSelf();
        }
    }

    public void setBorderColor(final int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            invalidateSelf();
        }
    }

    /**
     * Stored as given and used unscaled when drawing the image.
     */
    public void setImageEdges(final Rect imageEdges) {
        if (!AWidget.valuesEquals(this.imageEdges, imageEdges)) {
            this.imageEdges = imageEdges;
            invalidateSelf();
        }
    }

    /**
     * scaleRatio is refreshed before scaling, so display metrics set after construction are picked
     * up. Non-zero insets are converted to pixels with truncation, e.g. 3 at scaleRatio 1.5 gives
     * 4; null or all-zero insets give a null pixel rect.
     */
    public void setImageDrawingEdges(final Rect imageDrawingEdges) {
        if (!AWidget.valuesEquals(this.imageDrawingEdges, imageDrawingEdges)) {
            scaleRatio = (Settings.dm != null) ? Settings.dm.scaledDensity : 1.0f;
            this.imageDrawingEdges = imageDrawingEdges;

            if (imageDrawingEdges != null
                    && (imageDrawingEdges.left != 0
                    || imageDrawingEdges.right != 0
                    || imageDrawingEdges.top != 0
                    || imageDrawingEdges.bottom != 0)) {
                imagePixelDrawingEdge = new Rect(
                        (int) (imageDrawingEdges.left * scaleRatio),
                        (int) (imageDrawingEdges.top * scaleRatio),
                        (int) (imageDrawingEdges.right * scaleRatio),
                        (int) (imageDrawingEdges.bottom * scaleRatio)
                );
            } else {
                imagePixelDrawingEdge = null;
            }

            invalidateSelf();
        }
    }

    /**
     * Any tile mode change rebuilds the tile shader; with both modes null, no tile shader is
     * built.
     */
    public void setVerticalTileMode(final Shader.TileMode verticalTileMode) {
        if (!AWidget.valuesEquals(this.verticalTileMode, verticalTileMode)) {
            this.verticalTileMode = verticalTileMode;
            recreateBGTileGradientShader();
            invalidateSelf();
        }
    }

    public void setHorizontalTileMode(final Shader.TileMode horizontalTileMode) {
        if (!AWidget.valuesEquals(this.horizontalTileMode, horizontalTileMode)) {
            this.horizontalTileMode = horizontalTileMode;
            recreateBGTileGradientShader();
            invalidateSelf();
        }
    }

    public void setBorderWidth(final int borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            invalidateSelf();
        }
    }

    /**
     * A border gradient takes effect only with a non-null direction, which applyStyle always sets
     * through setBorderGradientDirection.
     */
    public void setBorderGradient(final ICMCGradients borderGradient) {
        if (!AWidget.valuesEquals(this.borderGradient, borderGradient)) {
            this.borderGradient = borderGradient;
            recreateBorderGradientShader();
            invalidateSelf();
        }
    }

    /**
     * Null means VERTICAL, so a style without a direction still gets a vertical gradient.
     */
    public void setBorderGradientDirection(Gradients.Directions borderGradientDir) {
        if (borderGradientDir == null) {
            borderGradientDir = Gradients.Directions.VERTICAL;
        }

        if (!AWidget.valuesEquals(this.borderGradientDir, borderGradientDir)) {
            this.borderGradientDir = borderGradientDir;
            recreateBorderGradientShader();
            invalidateSelf();
        }
    }

    /**
     * Corner radii feed only the outlines, so each change rebuilds the paths, deferred while
     * inside applyStyle.
     */
    public void setBottomLeftRadius(final int bottomLeftRadius) {
        if (this.bottomLeftRadius != bottomLeftRadius) {
            this.bottomLeftRadius = bottomLeftRadius;
            recreatePath();
            invalidateSelf();
        }
    }

    public void setBottomRightRadius(final int bottomRightRadius) {
        if (this.bottomRightRadius != bottomRightRadius) {
            this.bottomRightRadius = bottomRightRadius;
            recreatePath();
            invalidateSelf();
        }
    }

    /**
     * The filter is kept both on the paint and in colorFilter, because draw sets it on the paint
     * again before the gradient.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        if (!AWidget.valuesEquals(this.colorFilter, cf)) {
            this.colorFilter = cf;
            drawablePaint.setColorFilter(cf);
            invalidateSelf();
        }
    }

    /**
     * As LightingColorFilter defines, each RGB channel is scaled by the multiply value over 255,
     * and the add value is then added.
     */
    public void setColorFilter(int multiply, int add) {
        setColorFilter(new LightingColorFilter(multiply, add));
    }

    public void setbgGradientDirection(Gradients.Directions bgGradientDir) {
        if (bgGradientDir == null) {
            bgGradientDir = Gradients.Directions.VERTICAL;
        }
        if (!AWidget.valuesEquals(this.bgGradientDir, bgGradientDir)) {
            this.bgGradientDir = bgGradientDir;
            recreateBGGradient();
            invalidateSelf();
        }
    }

    /**
     * Reloads when the id changes or an assets-path image is current, so setImageResource(0) also
     * clears an assets image. The old image is disabled if active and then released before the new
     * one is fetched; id 0 leaves no image.
     */
    public void setImageResource(int resourceId) {
        if (imageResourceId != resourceId || imageAssetsPath.length() > 0) {
            if (image != null) {
                if (activated) {
                    image.disable();
                }
                image.release();
                image = null;
            }
            imageAssetsPath = "";
            imageResourceId = resourceId;
            if (imageResourceId != 0) {
                image = CachedBitmap.get(context.getResources(), imageResourceId);
                if (activated && image != null) {
                    image.enable();
                }
            }
            recreateBGTileGradientShader();
            invalidateSelf();
        }
    }

    /**
     * Null is treated as empty, which clears the image. Any path clears the resource id, so the
     * two sources are never both in use.
     */
    public void setImageAssetsPath(String imagePath) {
        if (imagePath == null)
            imagePath = "";
        if (!imageAssetsPath.equals(imagePath)) {
            if (image != null) {
                if (activated) {
                    image.disable();
                }
                image.release();
                image = null;
            }
            imageResourceId = 0;
            imageAssetsPath = imagePath;
            if (imageAssetsPath.length() > 0) {
                image = CachedBitmap.get(context.getResources(), imagePath);
                if (activated && image != null) {
                    image.enable();
                }
            }
            invalidateSelf();
        }
    }

    /**
     * Only stored. The paths use the four corner radii, which applyStyle derives from this value.
     */
    public void setRadius(final int radius) {
        if (this.radius != radius) {
            this.radius = radius;
            invalidateSelf();
        }
    }

    /**
     * The blur feeds the mask filter, both gradient sizes and the path inset, so all four are
     * rebuilt.
     */
    public void setShadowBlur(final int blur) {
        if (this.shadowBlur != blur) {
            this.shadowBlur = blur;
            recreateBlurFilter();
            recreateBorderGradientShader();
            recreateBGGradient();
            recreatePath();
            invalidateSelf();
        }
    }

    public void setShadowColor(final int shadowColor) {
        if (this.shadowColor != shadowColor) {
            this.shadowColor = shadowColor;
            invalidateSelf();
        }
    }

    /**
     * Toggling the shadow rebuilds nothing, because the shadow outline and blur filter exist
     * either way and draw just skips them.
     */
    public void setShadowEnabled(final boolean shadowEnabled) {
        if (this.shadowEnabled != shadowEnabled) {
            this.shadowEnabled = shadowEnabled;
            invalidateSelf();
        }
    }

    /**
     * Offsets shift the two outlines in opposite directions, so both paths are rebuilt.
     */
    public void setShadowOffsetX(final int shadowOffsetX) {
        if (this.shadowOffsetX != shadowOffsetX) {
            this.shadowOffsetX = shadowOffsetX;
            recreatePath();
            invalidateSelf();
        }
    }

    public void setShadowOffsetY(final int shadowOffsetY) {
        if (this.shadowOffsetY != shadowOffsetY) {
            this.shadowOffsetY = shadowOffsetY;
            recreatePath();
            invalidateSelf();
        }
    }

    public void setTopLeftRadius(final int topLeftRadius) {
        if (this.topLeftRadius != topLeftRadius) {
            this.topLeftRadius = topLeftRadius;
            recreatePath();
            invalidateSelf();
        }
    }

    public void setTopRightRadius(final int topRightRadius) {
        if (this.topRightRadius != topRightRadius) {
            this.topRightRadius = topRightRadius;
            recreatePath();
            invalidateSelf();
        }
    }

    /**
     * Decides whether the background color and the tiled background fill the rounded outline or
     * the full canvas clip or bounds.
     */
    public void setDrawBackgroundColorWithPath(final boolean drawbackgroundColorWithPath) {
        if (this.drawbackgroundColorWithPath != drawbackgroundColorWithPath) {
            this.drawbackgroundColorWithPath = drawbackgroundColorWithPath;
            invalidateSelf();
        }
    }

    /**
     * Truncates toward zero, so 3 units at scaleRatio 1.5 become 4 pixels, not 5.
     */
    private int toPixels(final int i) {
        return (int) (i * scaleRatio);
    }

    private float toFloatPixels(final int i) {
        return i * scaleRatio;
    }

    /**
     * Builds a clockwise rounded rectangle the size of the bounds minus twice the blur, then moves
     * it by the blur plus the given offset. For 200 by 100 bounds, blur 3, offset 2 and scaleRatio
     * 1, the shape is 194 by 94, placed at 5,5 for the shadow path and at 1,1 for the gradient
     * path.
     */
    private Path updatePath(Path path, final int offsetX, final int offsetY) {
        if (path != null) {
            final int w = getWidth() - toPixels(shadowBlur * 2); // width
            final int h = getHeight() - toPixels(shadowBlur * 2); // height
            path.reset();
            // Each straight edge stops at the next corner's radius, and arcTo then sweeps 90
            // degrees inside a box twice the radius. The start angles are 270, 0, 90 and 180 for
            // the top-right, bottom-right, bottom-left and top-left corners. A zero radius skips
            // the arc and leaves a square corner.
            path.moveTo(toPixels(topLeftRadius), 0);
            path.lineTo(w - toPixels(topRightRadius), 0);
            if (this.topRightRadius > 0) {
                path.arcTo(new RectF(
                                w - toPixels(topRightRadius) * 2,
                                0,
                                w,
                                toPixels(topRightRadius * 2)),
                        270,
                        90);
            }
            path.lineTo(w, h - toPixels(bottomRightRadius));
            if (this.bottomRightRadius > 0) {
                path.arcTo(new RectF(
                                w - toPixels(bottomRightRadius * 2),
                                h - toPixels(bottomRightRadius) * 2,
                                w,
                                h),
                        0,
                        90);
            }
            path.lineTo(toPixels(bottomLeftRadius), h);
            if (this.bottomLeftRadius > 0) {
                path.arcTo(new RectF(
                                0,
                                h - toPixels(bottomLeftRadius * 2),
                                toPixels(bottomLeftRadius) * 2,
                                h),
                        90,
                        90);
            }
            path.lineTo(0, toPixels(topLeftRadius));
            if (this.topLeftRadius > 0) {
                path.arcTo(new RectF(
                                0,
                                0,
                                toPixels(topLeftRadius * 2),
                                toPixels(topLeftRadius) * 2),
                        180,
                        90);
            }
            path.close();
            // Applied after close so the whole outline moves; the blur term keeps room for the
            // blurred edge at the top and left.
            path.offset(
                    toPixels(shadowBlur + offsetX),
                    toPixels(shadowBlur + offsetY));
        }
        return path;
    }

    /**
     * Sizes come from the current bounds, so before setBounds both are 0 and every size-dependent
     * rebuild yields no shader.
     */
    private int getHeight() {
        Rect r = getBounds();
        return r.height();
    }

    private int getWidth() {
        Rect r = getBounds();
        return r.width();
    }
}
