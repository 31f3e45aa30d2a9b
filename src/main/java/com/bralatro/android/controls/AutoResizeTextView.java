package com.bralatro.android.controls;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A text view that shrinks its text, from at most the maximum text size, until the text fits the
 * view's width and height. Sizes are in pixels.
 */
public class AutoResizeTextView extends AppCompatTextView
{
    private static final float MIN_TEXT_SIZE = 8;
    private static final float STEP = 1;
    /**
     * 0 means no maximum: resizing then starts from the current text size.
     */
    private float maxTextSize = 0;
    private float minTextSize;
    private boolean needsResize = false;

    public AutoResizeTextView(Context context)
    {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE, getResources().getDisplayMetrics());
    }

    public void setMaxTextSize(float maxTextSize)
    {
        this.maxTextSize = maxTextSize;
        needsResize = true;
        requestLayout();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsResize = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh)
        {
            needsResize = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || needsResize)
        {
            resizeText();
        }
    }

    /**
     * Fits the text into the space the view has now. Does nothing before the view is laid out.
     */
    public void resizeText()
    {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        if (width <= 0 || height <= 0 || text == null || text.length() == 0)
        {
            return;
        }

        float size = (maxTextSize > 0) ? maxTextSize : getTextSize();
        TextPaint paint = new TextPaint(getPaint());
        while (size > minTextSize && !fits(text, paint, size, width, height))
        {
            size = Math.max(size - STEP, minTextSize);
        }
        if (size != getTextSize())
        {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        needsResize = false;
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height)
    {
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        // A single-line view must fit the text on one line; others may wrap up to their maximum.
        int maxLines = getMaxLines();
        if (maxLines > 0 && layout.getLineCount() > maxLines)
        {
            return false;
        }
        return layout.getHeight() <= height;
    }
}
