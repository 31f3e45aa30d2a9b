/*
 * Holds the selection as two normalized doubles in 0..1, with min never above max, and converts to
 * values only when they are read. normalizedToValue maps a fraction through the bounds, held as
 * doubles, and back to the minimum's Number class. On a touch, down picks a thumb by distance,
 * move sets that thumb from the touch x, and up or cancel sets it one last time and calls the
 * listener. Screen positions leave half a thumb width of padding on each side, so a thumb at 0 or
 * 1 is drawn entirely inside the view.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bralatro.android.R;

import java.math.BigDecimal;

/**
 * A seek bar with two thumbs that select a range between an absolute minimum and maximum. Values
 * keep the number type of the minimum given to the constructor. Subclasses draw the track; this
 * class handles the thumbs, the touches and the listener.
 */
public class RangeSeekBar<T extends Number> extends ImageView {

    /**
     * The thumb being dragged; pressedThumb is null when no drag is in progress.
     */
    protected enum Thumb {
        MIN, MAX
    }

    /**
     * Told of every change of the selection (while dragging too, if notifyWhileDragging is set)
     * and once when a touch ends.
     */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);

        void onRangeSeekBarTouchesCompleteListener(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * Shared with subclasses for the track; drawThumb sets its alpha back to 255 after each thumb.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap thumbImage;
    private final float thumbWidth;
    private final float thumbHalfWidth;
    private final float thumbHalfHeight;
    protected final float lineHeight;
    protected final float padding;
    private T absoluteMinValue;
    private T absoluteMaxValue;
    private double absoluteMinValuePrim;
    private double absoluteMaxValuePrim;
    protected double normalizedMinValue = 0d;
    protected double normalizedMaxValue = 1d;
    protected Thumb pressedThumb = null;
    private boolean notifyWhileDragging = false;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) throws IllegalArgumentException {
        super(context);
        // decodeResource can return null; a 1x1 bitmap then keeps the size arithmetic valid, with
        // a half width of 0.5.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.slider_thumb);
        if (thumb == null) {
            thumb = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        thumbImage = thumb;
        thumbWidth = thumbImage.getWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbImage.getHeight();
        // For example, a 40 px tall thumb gives a half height of 20 and a line height of 6.
        lineHeight = 0.3f * thumbHalfHeight;
        padding = thumbHalfWidth;
        setRange(absoluteMinValue, absoluteMaxValue);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void setRange(T min, T max) {
        // Bounds are kept as objects for their type and as doubles for all arithmetic.
        if (min == null || max == null) {
            throw new IllegalArgumentException("RangeSeekBar needs a minimum and a maximum");
        }
        absoluteMinValue = min;
        absoluteMaxValue = max;
        absoluteMinValuePrim = min.doubleValue();
        absoluteMaxValuePrim = max.doubleValue();
    }

    /**
     * Sets new absolute bounds; the selection keeps its normalized position.
     */
    public void updateRange(T min, T max) {
        // The normalized selection is left unchanged, so selected values rescale: range 0-100 with
        // 20-50 selected, changed to 0-200, reads 40-100.
        setRange(min, max);
        invalidate();
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMinValue(T value) {
        // With equal bounds the min goes to 0 and the max to 1, so the selection covers the whole
        // bar.
        setNormalizedMinValue(absoluteMaxValuePrim == absoluteMinValuePrim ? 0d : valueToNormalized(value));
    }

    public void setSelectedMaxValue(T value) {
        setNormalizedMaxValue(absoluteMaxValuePrim == absoluteMinValuePrim ? 1d : valueToNormalized(value));
    }

    private void setNormalizedMinValue(double value) {
        // Clamped below the max and into 0..1; with the max at 0.4, asking for 0.7 gives 0.4.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    private void setNormalizedMaxValue(double value) {
        // Mirror of the min setter: the result never drops below the min or leaves 0..1.
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    @SuppressWarnings("unchecked")
    protected T normalizedToValue(double normalized) {
        // For example, bounds 10..20 and 0.25 give 12.5, which an Integer minimum rounds to 13.
        double v = absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim);
        Number n;
        // Double bounds, and any type not listed, get a Double.
        if (absoluteMinValue instanceof BigDecimal) {
            n = BigDecimal.valueOf(v);
        } else if (absoluteMinValue instanceof Long) {
            // Math.round(double) already returns a long.
            n = Math.round(v);
        } else if (absoluteMinValue instanceof Integer) {
            n = (int) Math.round(v);
        } else if (absoluteMinValue instanceof Float) {
            n = (float) v;
        } else if (absoluteMinValue instanceof Short) {
            n = (short) Math.round(v);
        } else if (absoluteMinValue instanceof Byte) {
            n = (byte) Math.round(v);
        } else {
            n = v;
        }
        return (T) n;
    }

    /**
     * The position of value between the absolute bounds, 0 at the minimum and 1 at the maximum.
     */
    public double valueToNormalized(T value) {
        if (absoluteMaxValuePrim == absoluteMinValuePrim) {
            return 0d;
        }
        // Not clamped, so values outside the bounds give results below 0 or above 1; the setters
        // clamp them afterward.
        return (value.doubleValue() - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim);
    }

    protected float normalizedToScreen(double normalizedCoord) {
        // With a width of 300 and padding 20, 0 maps to 20, 0.5 to 150 and 1 to 280.
        return (float) (padding + normalizedCoord * (getWidth() - 2 * padding));
    }

    private double screenToNormalized(float screenCoord) {
        int width = getWidth();
        // A view no wider than both paddings, such as one not laid out yet, would give a zero or
        // negative divisor.
        if (width <= 2 * padding) {
            return 0d;
        }
        // Inverse of normalizedToScreen, clamped so a touch beyond either end pins the thumb at 0
        // or 1.
        double result = (screenCoord - padding) / (width - 2 * padding);
        return Math.min(1d, Math.max(0d, result));
    }

    protected void drawThumb(float screenCoord, boolean pressed, Canvas canvas) {
        // A pressed thumb is drawn at alpha 160 of 255, and the alpha is reset afterward so later
        // drawing is opaque.
        paint.setAlpha(pressed ? 160 : 255);
        // The bitmap is centred on the x coordinate and on the vertical middle of the view.
        canvas.drawBitmap(thumbImage, screenCoord - thumbHalfWidth, 0.5f * getHeight() - thumbHalfHeight, paint);
        paint.setAlpha(255);
    }

    private boolean isInThumbRange(float touchX, double normalizedThumbValue) {
        // A touch counts as a hit within half a thumb width of the thumb's centre.
        return Math.abs(touchX - normalizedToScreen(normalizedThumbValue)) <= thumbHalfWidth;
    }

    private Thumb evalPressedThumb(float touchX) {
        boolean minPressed = isInThumbRange(touchX, normalizedMinValue);
        boolean maxPressed = isInThumbRange(touchX, normalizedMaxValue);
        // For example, with a width of 300 a touch at x 200 gives 0.67, so MIN is chosen.
        if (minPressed && maxPressed) {
            // Both thumbs overlap: take the one that can move towards the touch.
            return (touchX / getWidth() > 0.5f) ? Thumb.MIN : Thumb.MAX;
        } else if (minPressed) {
            return Thumb.MIN;
        } else if (maxPressed) {
            return Thumb.MAX;
        }
        // The touch missed both thumbs.
        return null;
    }

    private void trackTouchEvent(MotionEvent event) {
        final float x = event.getX();
        // Calling equals on the constant keeps this null-safe when no thumb is pressed.
        if (Thumb.MIN.equals(pressedThumb)) {
            setNormalizedMinValue(screenToNormalized(x));
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(screenToNormalized(x));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The thumb is chosen once here and kept for the whole gesture.
                pressedThumb = evalPressedThumb(event.getX());
                if (pressedThumb == null) {
                    // A touch that misses both thumbs falls back to the ImageView handling and its
                    // result.
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                invalidate();
                // The thumb jumps to the touch point straight away.
                trackTouchEvent(event);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouchEvent(event);
                    if (notifyWhileDragging && listener != null) {
                        // Mid-drag reports are sent only when notifyWhileDragging is set.
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    // The final x from up or cancel is applied, then both callbacks receive the
                    // same values.
                    trackTouchEvent(event);
                    setPressed(false);
                    pressedThumb = null;
                    invalidate();
                    if (listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                        listener.onRangeSeekBarTouchesCompleteListener(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
        }
        // Every case that reaches here, including a move with no thumb pressed, is consumed.
        return true;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fallback width of 200 px when the parent leaves the width unspecified.
        int width = 200;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // The height is the thumb's height, lowered to the spec size when one is given: a 48 px
        // thumb with AT_MOST 40 gives 40, and with EXACTLY 100 it stays 48.
        int height = thumbImage.getHeight();
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }
}
