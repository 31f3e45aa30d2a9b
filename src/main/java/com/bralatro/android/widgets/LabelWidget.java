/*
 * LabelWidget wraps an Android TextView and keeps its text and layout settings in fields. Before
 * the view exists, setters only store values, and createView replays them onto the new view. Once
 * the view exists, setters also push their values to it. applyStyles reads color, typeface, size,
 * background, shadow and gradient for the current state from styleWrapper. The saved* fields hold
 * the last values applied, so unchanged values cause no view call. recomputeWidth shrinks the font
 * one step at a time until a one-line label fits a maximum text width.
 */
package com.bralatro.android.widgets;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.TextView;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widget.MeasureEvent;
import com.bralatro.android.widgets.styles.Gradients;
import com.bralatro.android.widgets.styles.Gradients.Directions;
import com.bralatro.android.widgets.styles.ICMCGradients;
import com.bralatro.android.widgets.styles.ICSS;

public class LabelWidget extends AWidget<TextView> {

    private String text;
    /**
     * Port returned by getMeasurePort for MeasureEvent listeners; it is created once and final, so
     * the same port outlives view creation and destruction.
     */
    private final IActionPort<MeasureEvent> measure = new ActionPort<MeasureEvent>(MeasureEvent.class);

    /**
     * Null means "use defaultGravity", which createView reads from a fresh TextView before
     * applying anything.
     */
    private Integer gravity;
    private TextUtils.TruncateAt elipsis = null;
    private Boolean horizontalScrolling = null;
    private Integer numLines = null;
    private int defaultGravity;
    private Integer maxLines = null;
    private Integer mTextSize;

    private boolean isShadowApplyed = false;
    private boolean isMeasureEventsEnabled = false;

    /**
     * Last values pushed to the view, compared before each apply to skip redundant calls; 0 and
     * null mean nothing cached, so a style color of 0 matching the cache is not re-sent.
     */
    private int savedTextColor = 0;
    private int savedBackgroundColor = 0;
    private int savedTextGradientSize = 0;
    private ICMCGradients savedTextGradient = null;
    private Directions savedDirection = null;
    
    private boolean enableHyperlinks = false;
    private Integer paintFlags = null;
    private Float lineSpacingAdd;
    private Float lineSpacingMult;

    public LabelWidget() {
    }

    public LabelWidget(final ICSS style) {
        this();
        setStyle(style);
    }


    /**
     * Does nothing without a view or a style text color. A style alpha that differs from the
     * color's own alpha replaces only the alpha channel, for example 0xFF336699 with alpha 128
     * becomes 0x80336699.
     */
    public void applyTextColor() {
        if (view != null && styleWrapper.getTextColor(getCurrentState()) != null) {
            int color = styleWrapper.getTextColor(getCurrentState());
            if (styleWrapper.getAlpha(getCurrentState()) != null) {
                int alpha = styleWrapper.getAlpha(getCurrentState());
                if (alpha != Color.alpha(color)) {
                    color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                }
            }
            if (savedTextColor != color) {
                view.setTextColor(color);
                savedTextColor = color;
            }
        }
    }

    /**
     * Clearing the caches makes the next applyStyles pass push color, background and gradient
     * again, even if the style values are unchanged.
     */
    @Override
    protected void resetCachedValues() {
        super.resetCachedValues();

        isShadowApplyed = false;

        savedTextColor = 0;

        savedBackgroundColor = 0;

        savedTextGradientSize = 0;
        savedTextGradient = null;
        savedDirection = null;

    }

    @Override
    public void destroy() {
        super.destroy();
        this.text = null;
    }

    public String getText() {
        return text;
    }

    /**
     * Measures with the view's own paint, so the current typeface and size count, then divides by
     * scaleRatio and rounds up only when the leftover exceeds 0.5% of scaleRatio. Example: w =
     * 201, scaleRatio = 2 gives remainder 1, 1/2 = 0.5 > 0.005, so (int)100.5 + 1 = 101. Returns 0
     * with no view or empty text.
     */
    public int getTextWidth() {
        if (view != null) {
            final String text = getText();
            if (text != null && text.length() > 0) {
                final Paint p = view.getPaint();
                float w = p.measureText(text);
                float unrounded = w % scaleRatio;
                float addTo =  unrounded / scaleRatio > 0.005 ? 1 : 0;
                w = (int)(w / scaleRatio);
                w += addTo;
                return (int) w;
            }
        }
        return 0;
    }
    
    /**
     * Same rounding as getTextWidth, applied to the height of the paint's text bounds for the
     * whole string rather than to a line height.
     */
    public int getTextHeight(){
        if (view != null) {
            final String text = getText();
            if (text != null && text.length() > 0) {
                final Paint p = view.getPaint();
                Rect bounds = new Rect();
                p.getTextBounds(text, 0, text.length(), bounds);
                float h = bounds.height();
                float unrounded = h % scaleRatio;
                float addTo =  unrounded / scaleRatio > 0.005 ? 1 : 0;
                h = (int)(h / scaleRatio);
                h += addTo;
                return (int) h;
            }
        }
        return 0;
    }

    /**
     * Setter pattern used below: equal values return early, the field is stored for createView to
     * replay, and an existing view is updated at once.
     */
    public void setEllipsize(TextUtils.TruncateAt value) {
        if (valuesEquals(elipsis, value)) {
            return;
        }
        elipsis = value;
        if (view != null) {
            view.setEllipsize(elipsis);
        }
    }

    public TextUtils.TruncateAt getEllipsize() {
        return elipsis;
    }

    /**
     * A null value resets an existing view to defaultGravity, which is still 0 if createView has
     * not run yet.
     */
    public void setGravity(final Integer value) {
        if (valuesEquals(gravity, value)) {
            return;
        }
        gravity = value;
        if (view != null) {
            view.setGravity((value == null) ?  defaultGravity: value);
        }

    }

    public int getGravity() {
        return (this.gravity == null) ? defaultGravity : this.gravity;
    }

    /**
     * Null is stored but not sent, so an existing view keeps its last horizontal-scrolling
     * setting.
     */
    public void setHorizontallyScrolling(final Boolean value) {
        if (valuesEquals(horizontalScrolling, value)) {
            return;
        }
        horizontalScrolling = value;
        if (view != null && horizontalScrolling != null) {
            view.setHorizontallyScrolling(horizontalScrolling);
        }
    }

    /**
     * No equality check; both values are kept so createView can replay them.
     */
    public LabelWidget setLineSpacing(float add, float mult) {
        lineSpacingAdd = add;
        lineSpacingMult = mult;
        if (view != null) {
            view.setLineSpacing(add, mult);
        }
        return this;
    }

    /**
     * Null passes 0 lines to the view. Single-line mode is on only for exactly 1: setLines(1)
     * gives setLines(1) and setSingleLine(true), while setLines(3) gives setSingleLine(false).
     */
    public LabelWidget setLines(final Integer value) {
        if (valuesEquals(numLines, value)) {
            return this;
        }
        numLines = value;
        if (view != null) {
            view.setLines((this.numLines == null) ? 0 : this.numLines);
            view.setSingleLine((numLines != null) && numLines.equals(1));
        }
        return this;
    }

    public Integer getMaxLines() {
        return this.maxLines;
    }

    public LabelWidget setMaxLines(final Integer value) {
        if (valuesEquals(maxLines, value)) {
            return this;
        }
        maxLines = value;
        if (view != null) {
            // Null clears the limit, passed as Integer.MAX_VALUE.
            view.setMaxLines((maxLines == null) ? Integer.MAX_VALUE : maxLines);
        }
        return this;
    }

    /**
     * The mTextSize override set by recomputeWidth wins; otherwise the style size is used, and
     * null or anything below 1 falls back to 12.
     */
    public int getTextSize() {
        Integer size;
        if (mTextSize != null) {
            size = mTextSize;
        } else {
            size = styleWrapper.getTextSize(getCurrentState());
            if (size == null || size < 1) {
                size = 12;
            }
        }
        return size;
    }

    /**
     * Same lookup as applyTypeface but returns the result; a text style given without a family is
     * ignored, and sans-serif normal is used instead.
     */
    public Typeface getTypeface() {
        final String typefaceFamily = styleWrapper.getTypeface(getCurrentState());
        final int textStyle = ((styleWrapper.getTextStyle(getCurrentState()) != null)
                ? styleWrapper.getTextStyle(getCurrentState())
                : Typeface.NORMAL);
        Typeface result;
        if (typefaceFamily != null) {
            result = TypefaceHelper.instance.get(context, typefaceFamily, textStyle);
        } else {
            result = TypefaceHelper.instance.get(context, Typeface.SANS_SERIF,
            Typeface.NORMAL);
        }
        return result;
    }

    /**
     * Not stored, so it only affects an existing view and is not replayed by createView; a later
     * applyStyles runs applyTypeface, which can replace it.
     */
    public void setItalic() {
        setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
    }

    public void setTypeface(final Typeface typeFace, final int style) {
        if (view != null) {
            view.setTypeface(typeFace, style);
        }
    }

    public void setText(final MLString value) {
        setText(value != null ? value.toString() : null);
    }

    /**
     * Stores the plain string but gives the spans to the view, with no equality check; createView
     * and update later pass only the plain string.
     */
    public void setText(final SpannableStringBuilder text) {
        this.text = (text != null) ? text.toString() : null;
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Returns early when both strings have equal content or both are null; any other change is
     * stored and pushed through update.
     */
    public void setText(final String value) {
        if ((value != null) && (text != null)) {
            if (value.contentEquals(text)) {
                return;
            }
        } else if ((value != null) || (text != null)) {
            // at least one is null and the value is not the same
        } else {
            // value and text are null
            return;
        }
        text = value;
        update();
    }

    public void update() {
        if (view != null) {
            view.setText(text);
        }
    }

    public IActionPort<MeasureEvent> getMeasurePort() {
        return measure;
    }

    /**
     * These only toggle the flag; nothing in this class reads it.
     */
    public void enableMeasureEvents() {
        if (!isMeasureEventsEnabled) {
            isMeasureEventsEnabled = true;
        }
    }

    public void disableMeasureEvents() {
        if (isMeasureEventsEnabled) {
            isMeasureEventsEnabled = false;
        }
    }

    /**
     * Order matters: the typeface is applied before recomputeWidth because widths are measured
     * with the view's paint. recomputeWidth sets mTextSize before applyTextSize, which prefers it.
     * Shadow and gradient come last; the gradient depends on the measured size.
     */
    @Override
    protected void applyStyles() {
        super.applyStyles();
        applyTextColor();
        applyTypeface();
        recomputeWidth();
        applyTextSize();
        if (view != null) {
            Integer backgroundColor = styleWrapper.getBackgroundColor(getCurrentState());
            // A missing background color counts as 0, so it is only sent when the cache holds
            // something else.
            backgroundColor = backgroundColor != null ? backgroundColor : 0;

            if (savedBackgroundColor != backgroundColor) {
                savedBackgroundColor = backgroundColor;
                view.setBackgroundColor(backgroundColor);
            }
            applyTextShadow();
            applyTextGradient();


        }
    }

    /**
     * defaultGravity is captured before any gravity is set. With no stored gravity the field takes
     * that default, so getGravity matches the view. savedTextColor is seeded from the view, so
     * applyTextColor skips an identical color. update runs last to push the stored text.
     */
    @Override
    protected void createView() {
        view = new TextView(context);
        defaultGravity = view.getGravity();
        if (gravity == null) {
            gravity = defaultGravity;
        } else {
            view.setGravity(gravity);
        }
        if (elipsis != null) {
            view.setEllipsize(elipsis);
        }
        if (numLines != null) {
            view.setLines(numLines);
            view.setSingleLine(numLines.equals(1));
        }
        if (maxLines != null) {
            view.setMaxLines(maxLines);
        }
        savedTextColor = view.getCurrentTextColor();
        if (horizontalScrolling != null) {
            view.setHorizontallyScrolling(horizontalScrolling);
        }
        if (enableHyperlinks) {
            view.setAutoLinkMask(Linkify.WEB_URLS);
            view.setLinksClickable(true);
        }
        if (lineSpacingAdd != null && lineSpacingMult != null) {
            view.setLineSpacing(lineSpacingAdd, lineSpacingMult);
        }
        if (paintFlags != null) {
            view.setPaintFlags(paintFlags);
        }

        Integer backgroundColor = styleWrapper.getBackgroundColor(getCurrentState());
        if (backgroundColor != null) {
            savedBackgroundColor = backgroundColor;
            view.setBackgroundColor(backgroundColor);
        }

        update();
    }

    @Override
    protected void destroyView() {
        view.destroyDrawingCache();
    }

    /**
     * The gradient runs along the measured height for vertical direction, which is the default, or
     * the measured width otherwise.
     */
    private void applyTextGradient(){
        if (view != null) {
            Directions gradientDirection = styleWrapper.getGradientDirection(getCurrentState());
            gradientDirection = gradientDirection != null ? gradientDirection : Directions.VERTICAL;
            int gradientSize = gradientDirection == Directions.VERTICAL ? view.getMeasuredHeight() : view.getMeasuredWidth();
            ICMCGradients gradient = styleWrapper.getTextGradient(getCurrentState());
            // With zero size and a gradient, doMeasure is tried once. If the size is still 0, a
            // retry is posted to the view's message queue and this pass returns. With no gradient,
            // the shader and caches are cleared instead.
            if (gradientSize == 0){
                if (gradient != null) {
                    doMeasure();
                    gradientSize = gradientDirection == Directions.VERTICAL ? view.getMeasuredHeight() : view.getMeasuredWidth();
                    if (gradientSize == 0) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                applyTextGradient();
                            }
                        });
                    }
                } else {
                    view.getPaint().setShader(null);
                    savedTextGradient = null;
                    savedDirection = null;
                    savedTextGradientSize = 0;
                }
                if (gradientSize == 0) return;

            }
            // The shader is rebuilt only when the paint has none, or when the gradient, size or
            // direction changed since the last build. CLAMP extends the edge colors past the
            // gradient's ends.
            if (view.getPaint().getShader() == null || !valuesEquals(savedTextGradient, gradient) ||
                    savedTextGradientSize != gradientSize || !valuesEquals(savedDirection, gradientDirection)){
                savedTextGradient = gradient;
                savedDirection = gradientDirection;
                savedTextGradientSize = gradientSize;
                if (gradient != null) {
                    view.getPaint().setShader(Gradients.getGradientShader(gradient, gradientDirection, 0,0, gradientSize, Shader.TileMode.CLAMP));
                } else {
                    view.getPaint().setShader(null);
                }
            }
        }
    }

    /**
     * Defaults are radius 3, no offset and color 0xAA000000; the offsets go through intValue, so
     * any fractional part is dropped.
     */
    private void applyTextShadow() {
        if (view != null) {
            final boolean hasShadow = styleWrapper.getTextShadowEnabled(getCurrentState()) != null ? styleWrapper.getTextShadowEnabled(getCurrentState()) : false;
            if (hasShadow) {
                final int radius = styleWrapper.getTextShadowRadius(getCurrentState()) != null ? styleWrapper.getTextShadowRadius(getCurrentState()).intValue() : 3;
                final float offsetX = styleWrapper.getTextShadowOffsetX(getCurrentState()) != null ? styleWrapper.getTextShadowOffsetX(getCurrentState()).intValue() : 0.0F;
                final float offsetY = styleWrapper.getTextShadowOffsetY(getCurrentState()) != null ? styleWrapper.getTextShadowOffsetY(getCurrentState()).intValue() : 0.0F;
                final int color = styleWrapper.getTextShadowColor(getCurrentState()) != null ? styleWrapper.getTextShadowColor(getCurrentState()).intValue() : 0xAA000000;
                view.setShadowLayer(radius, offsetX, offsetY, color);
                isShadowApplyed = true;

            } else if (isShadowApplyed) {
                view.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
                isShadowApplyed = false;

            }
        }
    }

    /**
     * The size is given in dip after passing through fixTextSize; getTextSize supplies either the
     * override or the style size.
     */
    private void applyTextSize() {
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fixTextSize(getTextSize()));
        }
    }

    private void applyTypeface() {
        if (view != null) {
            final String typefaceFamily = styleWrapper.getTypeface(getCurrentState());
            final int textStyle = ((styleWrapper.getTextStyle(getCurrentState()) != null)
                    ? styleWrapper.getTextStyle(getCurrentState())
                    : Typeface.NORMAL);

            if (typefaceFamily != null) {
                view.setTypeface(TypefaceHelper.instance.get(context, typefaceFamily, textStyle));
            } else {
                view.setTypeface(TypefaceHelper.instance.get(context, Typeface.SANS_SERIF,
                        Typeface.NORMAL));
            }
        }
    }

    /**
     * Width fitting is recomputed right after the new maximum is stored, so the font size follows
     * the new limit without waiting for applyStyles.
     */
    @Override
    public IWidget setMaxTextWidth(Integer maxTextWidth) {
        super.setMaxTextWidth(maxTextWidth);
        recomputeWidth();
        return this;
    }

    /**
     * Applies only when the maximum is positive or -1 and the effective line count (numLines, else
     * maxLines) is null or below 2. Otherwise, or with empty text, any previous override is
     * dropped and the style size restored.
     */
    private void recomputeWidth() {
        if (view != null) {
            Integer maxTextWidth = getMaxTextWidth();
            Integer lines = numLines == null ? maxLines : numLines;
            if (maxTextWidth != null && (maxTextWidth > 0 || maxTextWidth == -1) && (lines == null || lines < 2)) {
                String text = getText();
                if (text != null && text.length() != 0) {
                    // -1 means "fit the widget's own width": the widget is measured first and its
                    // measured width becomes the limit.
                    if (maxTextWidth != null && maxTextWidth == -1) {
                        doMeasure();
                        maxTextWidth = getMeasuredWidth();
                    }

                    Integer paddingLeft = getPaddingLeft();
                    Integer paddingRight = getPaddingRight();
                    maxTextWidth = (paddingLeft != null) ? maxTextWidth - paddingLeft : maxTextWidth;
                    maxTextWidth = (paddingRight != null) ? maxTextWidth - paddingRight : maxTextWidth;

                    // The override is cleared and the style size applied so measuring starts from
                    // the base size rather than from an earlier shrink.
                    mTextSize = null;
                    applyTextSize();

                    final int MIN_FONTSIZE = 6;

                    int currentWidth = getTextWidth();

                    // Shrinks by 1 per step until the text is narrower than the limit or the size
                    // drops below 6, which is then clamped to 6. Example: limit 100 minus paddings
                    // 10 and 10 gives 80; if size 14 measures 95, it tries 13, 12, ... until the
                    // width falls below 80.
                    if (currentWidth > maxTextWidth) {
                        mTextSize = getTextSize();

                        while (currentWidth >= maxTextWidth) {
                            --mTextSize;
                            applyTextSize();
                            if (mTextSize < MIN_FONTSIZE) {
                                mTextSize = MIN_FONTSIZE;
                                break;
                            }
                            currentWidth = getTextWidth();
                        }
                    }
                } else {
                    if (mTextSize != null) {
                        mTextSize = null;
                        applyTextSize();
                    }
                }
            } else {
                if (mTextSize != null) {
                    mTextSize = null;
                    applyTextSize();
                }
            }
        }

    }
    
    /**
     * The flag lets createView replay web-URL auto-linking on a new view; nothing here turns it
     * off again.
     */
    public void enableHyperLinks() {
        enableHyperlinks = true;
        if (view != null) {
            view.setAutoLinkMask(Linkify.WEB_URLS);
            view.setLinksClickable(true);
        }
    }
    
    /**
     * Null is stored but not sent, so an existing view keeps its current flags.
     */
    public void setPaintFlags(Integer value) {
        if (valuesEquals(paintFlags, value)) {
            return;
        }
        paintFlags = value;
        if (view != null && value != null) {
            view.setPaintFlags(value);
        }
    }
    
    /**
     * Returns the view's live flags when a view exists, which may differ from the stored value;
     * otherwise it returns the stored value.
     */
    public Integer getPaintFlags(){
        return view != null ? view.getPaintFlags() : paintFlags;
    }

}
