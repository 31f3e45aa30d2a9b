/*
 * A text button widget that builds a BorderLabelImageView lazily and copies its stored settings
 * onto the view when the view is created: text, gravity, offsets, lines, ellipsize and paint
 * flags. Each setter stores its value first and updates the view only if it exists, so setters
 * work before creation. A press moves the widget into a click state, and release or cancel
 * restores the earlier state. With preventClickAndMove, the press state waits 100 ms and is
 * dropped if the finger moves. recomputeWidth shrinks the text size step by step until the text
 * fits the max text width. It runs again when the text, the styles or the max width change.
 */
package com.bralatro.android.widgets;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.ICSS;

public class LabelButtonWidget extends AWidget<BorderLabelImageView> implements View.OnClickListener, View.OnTouchListener {

    /**
     * Sends one ClickEvent carrying this widget for each click the view reports.
     */
    public ActionPort<ClickEvent> click = new ActionPort<>(ClickEvent.class);

    /**
     * Static, so all instances share one handler. It is created the first time any instance
     * enables preventClickAndMove.
     */
    private static Handler handler = null;

    private String text;

    private boolean autoSize = true;

    private Integer offsetX;
    private Integer offsetY;

    /**
     * defaultGravity is taken from the freshly created view. A null gravity means that default is
     * used.
     */
    private int defaultGravity;
    private Integer gravity = null;

    /**
     * Overrides the style's text size while the text is shrunk to fit; null means the style size
     * applies.
     */
    private Integer mTextSize;
    /**
     * Null means the minimum applied is 6, as returned by getApplyedMinTextSize.
     */
    private Integer minTextSize = null;


    // used on touch
    private CSSStates lastState = null;

    // used to prevent click with move
    private Runnable selectAndClick;
    /**
     * Where the pending delayed press started; null when no delayed press is pending.
     */
    private PointF clickStart;
    /**
     * Largest movement on either axis, in touch-event coordinates, that still counts as the same
     * press.
     */
    private static final float MAX_MOVE_THRESOLD = 1.5f;
    private boolean preventClickAndMove = false;

    // used to count text lines
    private TextUtils.TruncateAt elipsis = null;
    private Integer maxLines = null;
    private Integer numLines = null;

    private Integer paintFlags = null;

    /**
     * Receives both the clicks and the raw touches of the view.
     */
    public LabelButtonWidget(){
        super();
        setOnClickListener(this);
        setOnTouchListener(this);
    }

    public LabelButtonWidget(ICSS style){
        this();
        this.setStyle(style);
    }


    @Override
    protected void createView() {
        view = new BorderLabelImageView(context);
        view.setHapticFeedbackEnabled(true);

        if (isActive()) {
            view.activate();
        }

        if (text != null) {
            view.setText(text);
        }

        view.setAutoSize(autoSize);

        if (offsetX != null) {
            view.setOffsetX(offsetX);
        }

        if (offsetY != null) {
            view.setOffsetY(offsetY);
        }

        // The default is read before a custom gravity is applied, so it reflects the view's own
        // gravity. If no gravity was set, gravity takes on that default.
        defaultGravity = view.getGravity();

        if(gravity == null) {
            gravity = defaultGravity;
        }
        else {
            view.setGravity(gravity);
        }

        if(elipsis != null){
            view.setEllipsize(elipsis);
        }

        if(numLines != null) {
            view.setLines(numLines);
            // Single-line mode is used only when exactly one line is requested.
            view.setSingleLine(numLines == 1);
        }

        if(maxLines != null) {
            view.setMaxLines(maxLines);
        }

        if(paintFlags != null) {
            view.setPaintFlags(paintFlags);
        }

        // Runs last because the fit depends on the text and the line count set above.
        recomputeWidth();
    }

    /**
     * Tracks whether a shadow layer is on the view, so the shadow is cleared only once when it is
     * disabled.
     */
    private boolean isShadowApplyed = false;

    /**
     * Remembers the current state so release can restore it. A selected widget goes to
     * selectedAndClick and any other to click.
     */
    private void onTouchDown() {
        lastState = getCurrentState();
        setCurrentState(lastState == CSSStates.selected ? CSSStates.selectedAndClick : CSSStates.click);
    }

    private void cancelDelayedClick() {
        clickStart = null;
        if (handler != null && selectAndClick != null) {
            handler.removeCallbacks(selectAndClick);
        }
    }

    /**
     * Does nothing unless preventClickAndMove created both the handler and the runnable.
     */
    private void startDelayedClick(float x, float y) {
        if (handler != null && selectAndClick != null) {
            clickStart = new PointF(x, y);
            handler.postDelayed(selectAndClick, 100);
        }
    }

    /**
     * With a start of (10,10), a move to (11.2,10) stays within 1.5, while (12,10) is 2 away and
     * counts as moved. Returns false when no delayed press is pending.
     */
    private boolean hasMoved(float x, float y) {
        if (clickStart != null) {
            return Math.abs(clickStart.x - x) > MAX_MOVE_THRESOLD ||
                   Math.abs(clickStart.y - y) > MAX_MOVE_THRESOLD;
        }

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The view handles the event first, so its own click detection still runs. Its result is
        // returned on every path.
        boolean res = v.onTouchEvent(event);

        Boolean isClickable = isClickable();
        // A null clickable flag is treated as clickable; only an explicit false skips the state
        // handling.
        if(isClickable != null && !isClickable) {
            return res;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Restarts the 100 ms delayed press instead of showing the click state at once.
                if (preventClickAndMove) {
                    cancelDelayedClick();
                    startDelayedClick(event.getX(), event.getY());
                } else {
                    onTouchDown();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                cancelDelayedClick();

                // The earlier state is restored only if the widget is still in a click state, so a
                // state set by a click handler is kept.
                if (lastState != null) {
                    if (getCurrentState().isClickState()) {
                        setCurrentState(lastState);
                    }
                }

                lastState = null;

                break;

            case MotionEvent.ACTION_MOVE:

                // Only a pending delayed press is cancelled. A press state already shown stays
                // until release.
                if (hasMoved(event.getX(), event.getY())) {
                    cancelDelayedClick();
                }

                break;

            case MotionEvent.ACTION_OUTSIDE:

                // Unlike release, this keeps lastState, so a later release can still restore it.
                cancelDelayedClick();

                if (lastState != null) {
                    if (getCurrentState().isClickState()) {
                        setCurrentState(lastState);
                    }
                }

                break;
        }

        return res;
    }

    @Override
    public void onClick(View v) {
        click.send(new ClickEvent(this));
    }

    @Override
    protected void destroyView() {
        // The view is deactivated only if the widget is active, which matches activation in
        // createView.
        if (view != null && isActive()) {
            view.deactivate();
        }
        if (view != null) {
            view.destroy();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removes any posted press before the runnable is dropped.
        cancelDelayedClick();
        selectAndClick = null;
    }

    @Override
    public void activate() {
        super.activate();
        if (view != null) {
            view.activate();
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
        if (view != null) {
            view.deactivate();
        }
    }

    public void setGravity(Integer value) {
        if (!valuesEquals(gravity, value)) {
            gravity = value;
            if (view != null) {
                // Setting null returns the view to the gravity it had when created.
                view.setGravity(gravity == null ? defaultGravity : gravity);
            }
        }
    }

    public int getGravity() { return gravity != null ? gravity : defaultGravity; }

    public void setText(MLString value) {
        setText(value == null ? null : value.toString());
    }

    public void setText(String value) {
        if (!valuesEquals(text, value)) {
            // The width is recomputed because a new text length can change the fitted size.
            text = value;
            if (view != null) {
                view.setText(text);
                recomputeWidth();
            }
        }
    }

    public String getText() {
        return text;
    }

    public boolean getAutoSize() {
        return autoSize;
    }

    public void setAutoSize(boolean autoSize) {
        if (this.autoSize != autoSize) {
            this.autoSize = autoSize;
            if (view != null) {
                view.setAutoSize(autoSize);
            }
        }
    }

    public Integer getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(Integer offsetX) {
        if (!valuesEquals(this.offsetX, offsetX)) {
            this.offsetX = offsetX;
            if (view != null) {
                view.setOffsetX(offsetX);
            }
        }
    }

    public Integer getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(Integer offsetY) {
        if (!valuesEquals(this.offsetY, offsetY)) {
            this.offsetY = offsetY;
            if (view != null) {
                view.setOffsetY(offsetY);
            }
        }
    }

    @Override
    protected void applyStyles() {
        super.applyStyles();

        // The order matters: colour, typeface, size and shadow are applied first, then the width
        // is refitted with the new typeface and size, and last the view gets the style for the
        // current state.
        applyTextColor();
        applyTypeface();
        applyTextSize();
        applyTextShadow();

        recomputeWidth();

        if (view != null) {
            view.applyStyle(styleWrapper, getCurrentState());
        }
    }

    @Override
    protected void resetCachedValues() {
        super.resetCachedValues();
        isShadowApplyed = false;
    }

    /**
     * Without style values, the radius is 3, the offsets are 0 and a default colour is used. The
     * offsets go through an int cast, so any fraction is dropped.
     */
    private void applyTextShadow() {
        if (view != null) {
            boolean isShadowEnabled = false;

            if (styleWrapper.getTextShadowEnabled(getCurrentState()) != null) {
                isShadowEnabled = styleWrapper.getTextShadowEnabled(getCurrentState());
            }

            if (isShadowEnabled) {
                float radius = 3;
                if (styleWrapper.getTextShadowRadius(getCurrentState()) != null) {
                    radius = (float)styleWrapper.getTextShadowRadius(getCurrentState());
                }

                float offsetX = 0;
                if (styleWrapper.getTextShadowOffsetX(getCurrentState()) != null) {
                    offsetX = (int)styleWrapper.getTextShadowOffsetX(getCurrentState());
                }

                float offsetY = 0;
                if (styleWrapper.getTextShadowOffsetY(getCurrentState()) != null) {
                    offsetY = (int)styleWrapper.getTextShadowOffsetY(getCurrentState());
                }

                int color = 0xaa000000;
                if (styleWrapper.getTextShadowColor(getCurrentState()) != null) {
                    color = (int)styleWrapper.getTextShadowColor(getCurrentState());
                }

                view.setShadowLayer(radius, offsetX, offsetY, color);
                isShadowApplyed = true;
            } else {
                // Clears the shadow only if one was set, avoiding repeated calls on the view.
                if (isShadowApplyed) {
                    view.setShadowLayer(0, 0, 0, 0);
                    isShadowApplyed = false;
                }
            }
        }
    }
    private void applyTextSize() {
        if (view != null) {
            Integer value = getTextSize();
            // A missing or non-positive size falls back to 12. The size is given to the view in
            // dip after passing through fixTextSize.
            if (value == null || value < 1) {
                value = 12;
            }

            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fixTextSize(value));
        }
    }


    private void applyTypeface() {
        if (view != null) {
            String typeFace = styleWrapper.getTypeface(getCurrentState());
            int textStyle = Typeface.NORMAL;
            if (styleWrapper.getTextStyle(getCurrentState()) != null) {
                textStyle = styleWrapper.getTextStyle(getCurrentState());
            }

            Typeface font;
            if (typeFace != null) {
                font = TypefaceHelper.instance.get(context, typeFace, textStyle);
            } else {
                font = TypefaceHelper.instance.get(context, Typeface.SANS_SERIF, Typeface.NORMAL);
            }

            view.setTypeface(font);
        }
    }


    /**
     * Changes the view colour only when the style defines one for the current state; otherwise the
     * last colour stays.
     */
    public void applyTextColor() {
        if (styleWrapper.getTextColor(getCurrentState()) != null) {
            int value = styleWrapper.getTextColor(getCurrentState());
            view.setTextColor(value);
        }
    }

    /**
     * The fitted override wins. Otherwise the style size for the current state is used, or 12 if
     * it is missing or below 1.
     */
    public int getTextSize(){
        if(mTextSize != null) {
            return mTextSize;
        }

        Integer size = styleWrapper.getTextSize(getCurrentState());
        if(size == null || size < 1) {
            size = 12;
        }
        return size;
    }

    /**
     * Reads getStyle() where applyTypeface reads styleWrapper. Without a typeface name, the
     * style's text style is ignored and sans-serif normal is used.
     */
    public Typeface getTypeface() {
        String typeFace = getStyle().getTypeface(getCurrentState());
        int textStyle = Typeface.NORMAL;
        if (getStyle().getTextStyle(getCurrentState()) != null) {
            textStyle = getStyle().getTextStyle(getCurrentState());
        }

        Typeface font;
        if (typeFace != null) {
            font = TypefaceHelper.instance.get(context, typeFace, textStyle);
        } else {
            font = TypefaceHelper.instance.get(context, Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        return font;
    }

    /**
     * Measures with a new Paint at the text size times scaleRatio, then divides back and rounds
     * up. For size 12, a ratio of 2 and a measured width of 81, the text adds ceil(40.5) = 41 to 1
     * plus the left and right padding.
     */
    public int getButtonWidth() {

        String text = getText();

        int res = 1 + getPaddingLeft() + getPaddingRight();

        if (text != null && text.length() > 0) {

            Paint paint = new Paint();
            paint.setTypeface(getTypeface());
            paint.setTextSize(getTextSize() * scaleRatio); // multiply by display density to get text size in pixels

            res += (int)Math.ceil(paint.measureText(text)/ scaleRatio);
        }

        return res;
    }

    /**
     * Starts from 1 plus the left and right padding, and adds the text size times scaleRatio,
     * truncated, only once the view exists.
     */
    public int getButtonHeight() {
        int res = 1 + getPaddingLeft() + getPaddingRight();

        if(view != null) {
            res += (int)(getTextSize() * scaleRatio);
        }

        return res;
    }

    public boolean isPreventClickAndMove() {
        return preventClickAndMove;
    }

    /**
     * Enabling creates the delayed-press runnable and, if needed, the shared Handler, which is
     * bound to the calling thread's looper. Disabling cancels any pending press and drops the
     * runnable.
     */
    public void setPreventClickAndMove(boolean preventClickAndMove) {
        if (this.preventClickAndMove == preventClickAndMove) {
            return;
        }

        this.preventClickAndMove = preventClickAndMove;

        if (preventClickAndMove){
            if(this.selectAndClick == null) {
                this.selectAndClick = new Runnable() {
                    @Override
                    public void run() {
                        LabelButtonWidget.this.onTouchDown();
                    }
                };
            }

            if(LabelButtonWidget.handler == null) {
                LabelButtonWidget.handler = new Handler();
            }
        } else {
            if(this.selectAndClick != null) {
                cancelDelayedClick();
                this.selectAndClick = null;
            }
        }
    }

    private void recomputeWidth() {
        if (view != null) {
            boolean reset = true;
            boolean reapplyGravity = true;

            Integer maxWidth = getMaxTextWidth();
            // Fitting happens only for a positive width or MATCH_PARENT, at most one line and
            // non-empty text. In every other case the override is reset and gravity is reapplied
            // below.
            if (maxWidth != null &&
                    (maxWidth > 0 ||
                    maxWidth == ViewGroup.LayoutParams.MATCH_PARENT) &&
                    (numLines == null || numLines < 2)) {

                String text = getText();
                if (text != null && text.length() > 0) {

                    // MATCH_PARENT has no fixed width, so the widget measures itself and uses the
                    // measured width.
                    if (maxWidth != null && maxWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                        doMeasure();
                        maxWidth = getMeasuredWidth();
                    }

                    Integer leftPadding = getPaddingLeft();
                    Integer rightPadding = getPaddingRight();

                    if (leftPadding != null) {
                        maxWidth = maxWidth - leftPadding;
                    }

                    if (rightPadding != null) {
                        maxWidth = maxWidth - rightPadding;
                    }

                    // Returns to the style size before measuring, so text that has grown shorter
                    // can go back to full size.
                    mTextSize = null;
                    applyTextSize();

                    if (maxWidth > 0) {
                        reapplyGravity = false;
                        reset = false;

                        getTextWidth();

                        int minSize = getApplyedMinTextSize();
                        mTextSize = null;
                        applyTextSize();

                        int width = getTextWidth();

                        // shrink the text size until the text fits, but not below the minimum size
                        if (width > maxWidth) {
                            mTextSize = getTextSize();

                            // The loop stops only when the text is narrower than the limit.
                            // Example: limit 100, size 14 gives 110; each step lowers the size by
                            // 1 and measures again. Going below the minimum (6 by default) clamps
                            // to the minimum and stops, even if the text is still too wide.
                            while (width >= maxWidth) {
                                --mTextSize;
                                applyTextSize();

                                if (mTextSize < minSize) {
                                    mTextSize = minSize;
                                    applyTextSize();
                                    break;
                                }

                                width = getTextWidth();
                            }
                        }

                        // Fitted text is also centred vertically, so smaller text stays level in
                        // the button.
                        int result = view.getGravity();
                        result |= Gravity.CENTER_VERTICAL;

                        if (view.getGravity() != result) {
                            view.setGravity(result);
                        }
                    }
                }
            }

            // When no fitting happened, any earlier override is dropped and the style size applies
            // again.
            if(reset && mTextSize != null) {
                mTextSize = null;
                applyTextSize();
            }

            if(reapplyGravity) {
                if (gravity == null) {
                    if(view.getGravity() != defaultGravity) {
                        view.setGravity(defaultGravity);
                    }
                } else if (view.getGravity() != defaultGravity) {
                    view.setGravity(gravity);
                }
            }
        }
    }

    /**
     * Null is sent to the view as 0 lines, and only exactly 1 enables single-line mode. Returns
     * this so calls can be chained.
     */
    public LabelButtonWidget setLines(Integer value) {
        if(!valuesEquals(numLines, value)) {
            numLines = value;

            if(view != null) {
                view.setLines(numLines == null ? 0 : numLines);
                view.setSingleLine(numLines != null && numLines == 1);
            }
        }

        return this;
    }

    /**
     * Measures with the view's own paint, so the size currently applied is used, and converts
     * pixels back by scaleRatio. It rounds up when the remainder is above 0.005: 101 px at a ratio
     * of 2 gives 50 plus 1 = 51.
     */
    public  int getTextWidth() {
        int res = 0;

        if(view != null) {
            String text = getText();

            if (text != null && text.length() > 0) {
                Paint paint = view.getPaint();

                float textWidth = paint.measureText(text);
                float modulo = (textWidth % scaleRatio) / scaleRatio;

                res = (int)(textWidth / scaleRatio);

                if (modulo > 0.005) {
                    ++res;
                }
            }
        }

        return res;
    }

    public LabelButtonWidget setEllipsize(TextUtils.TruncateAt value) {
        if(!valuesEquals(elipsis, value)) {
            elipsis = value;

            if(view != null) {
                view.setEllipsize(elipsis);
            }
        }

        return this;
    }

    public TextUtils.TruncateAt getEllipsize() {
        return elipsis;
    }

    public Integer getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(Integer value) {
        if(!valuesEquals(maxLines, value)) {
            maxLines = value;

            if (view != null) {
                // Null removes the limit by passing Integer.MAX_VALUE.
                view.setMaxLines(maxLines == null ? Integer.MAX_VALUE : maxLines);
            }
        }
    }

    @Override
    public IWidget setMaxTextWidth(Integer maxWidth) {
        super.setMaxTextWidth(maxWidth);
        // A new limit needs the text size to be fitted again.
        recomputeWidth();
        return this;
    }

    public int getApplyedMinTextSize() {
        return minTextSize == null ? 6 : minTextSize;
    }

    public Integer getMinTextSize() {
        return this.minTextSize;
    }

    public IWidget setMinTextSize(Integer value) {
        if(!valuesEquals(minTextSize, value)) {
            minTextSize = value;

            // A refit happens only when the current fitted size is below the new minimum. With a
            // size of 7, raising the minimum to 9 refits, and lowering it to 5 does not.
            if(mTextSize != null && getApplyedMinTextSize() > mTextSize) {
                recomputeWidth();
            }
        }
        return this;
    }

    public void setPaintFlags(Integer value) {
        if(!valuesEquals(paintFlags, value)) {
            paintFlags = value;
            // A null value is stored but leaves the view's flags as they are.
            if(view != null && value != null) {
                view.setPaintFlags(value);
            }
        }
    }

    public Integer getPaintFlags() {
        // Once the view exists, its live flags are returned instead of the stored value.
        return view != null ? view.getPaintFlags() : paintFlags;
    }
}
