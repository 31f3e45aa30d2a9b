/*
 * Scales the text size down so the text fits the view's padded width and height. Text changes,
 * size changes, text-size changes and minimum-size changes each post a resize to the main looper
 * with a 5 ms delay. Each resize starts again from desiredTextSize, the size asked for in XML or
 * through setTextSize, and steps down by 3 px while the measured width or wrapped height is too
 * large. The result is applied with settingTextSizeInternal set, so the overridden setTextSize
 * does not treat it as a new desired size.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.bralatro.android.R;

/**
 * A text view that shrinks its text size until the text fits the available width and height.
 */
public class AutoResizeHorizontallyTextView extends AppCompatTextView
{
    /**
     * Lower bound in pixels that setMinTextSize enforces; init overwrites the starting value with
     * a dimension resource.
     */
    private static final int MIN_TEXT_SIZE = 8;
    /**
     * The requested size in pixels, where each resize starts; it is not the size currently shown.
     */
    private float desiredTextSize = 0;
    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;
    private int availableWidth = 0;
    private int availableHeight = 0;
    private float minTextSize = MIN_TEXT_SIZE;
    /**
     * True only while resizeText applies its own result, so that this call does not overwrite
     * desiredTextSize.
     */
    private boolean settingTextSizeInternal = false;
    Handler handler;

    public AutoResizeHorizontallyTextView(Context context)
    {
        super(context);
        init(context, null);
    }

    public AutoResizeHorizontallyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoResizeHorizontallyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // Posting through the main looper makes resizeText run on the UI thread, after the current
        // call has returned.
        handler = new Handler(context.getMainLooper());
        minTextSize = getResources().getDimensionPixelSize(R.dimen.autoresize_horizontally_text_view_default_min_font_size);
        TypedArray a = null;
        try
        {
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
            // Reads android:textSize from XML; without it, or if reading fails, the desired size
            // falls back to the minimum.
            desiredTextSize = a.getDimensionPixelSize(0, (int) minTextSize);
        }
        catch (Exception e)
        {
            desiredTextSize = minTextSize;
        }
        finally
        {
            if (a != null)
            {
                a.recycle();
            }
        }
    }

    public void setMinTextSize(float minTextSize)
    {
        // For example, a request of 5 becomes 8.
        this.minTextSize = Math.max(MIN_TEXT_SIZE, minTextSize);
        postPositionChanged();
    }

    @Override
    public void setLineSpacing(float add, float mult)
    {
        super.setLineSpacing(add, mult);
        mSpacingMult = mult;
        mSpacingAdd = add;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The resize is posted before availableWidth and availableHeight are assigned, and runs at
        // least 5 ms later, by which time both fields hold the new values.
        postPositionChanged();

        availableWidth = w - this.getPaddingLeft() - this.getPaddingRight();
        availableHeight = h - this.getPaddingTop() - this.getPaddingBottom();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type)
    {
        super.setText(text, type);
        postPositionChanged();
    }

    @Override
    public void setTextSize(float size)
    {
        super.setTextSize(size);
        if (!settingTextSizeInternal)
        {
            // The one-argument form treats size as sp, which matches TextView's default unit.
            desiredTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            postPositionChanged();
        }
    }

    @Override
    public void setTextSize(int unit, float size)
    {
        super.setTextSize(unit, size);
        if (!settingTextSizeInternal)
        {
            desiredTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
            postPositionChanged();
        }
    }

    private void postPositionChanged()
    {
        if (handler != null)
        {
            // Each call posts its own runnable, so several changes in quick succession resize
            // several times.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    resizeText();
                }
            }, 5);
        }
    }

    private void resizeText()
    {
        // Before the first size change the width is still 0, so nothing is measured; onSizeChanged
        // posts another resize later.
        if (availableWidth == 0)
        {
            return;
        }

        if (getText() == null || getText().length() == 0)
        {
            return;
        }

        CharSequence text = getText();
        float startingSize = getPaint().getTextSize();

        TextPaint paint = new TextPaint(getPaint());
        // Starting from desiredTextSize instead of the current paint size lets the text grow back
        // when more room becomes available.
        float currentSize = desiredTextSize;

        paint.setTextSize(currentSize);

        float currentWidth = paint.measureText(text, 0, text.length());
        paint.getFontMetrics();
        int currentHeight = getTextHeight(text, paint, availableWidth, currentSize);

        int loopCount = 0;
        int maxLoops = 1000;

        // Example: desired 40 px, minimum 24 px, text too wide until 28 px: sizes go 40, 37, 34,
        // 31, 28 and stop. The loop can end up to 3 px below the minimum, for example 26 then 23.
        // The cap of 1000 iterations limits the loop.
        while (((currentWidth > availableWidth) || (currentHeight > availableHeight)) && currentSize > minTextSize && loopCount < maxLoops)
        {
            paint.setTextSize(currentSize - 3);

            currentSize = paint.getTextSize();
            currentWidth = paint.measureText(text, 0, text.length());
            currentHeight = getTextHeight(text, paint, availableWidth, currentSize);

            loopCount++;
        }

        // The size is applied only when it differs from the current paint size, which avoids a
        // redundant layout pass.
        if (currentSize != startingSize)
        {
            settingTextSizeInternal = true;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
            settingTextSizeInternal = false;
        }
    }

    private int getTextHeight(CharSequence source, TextPaint paint, int availableWidth, float textSize)
    {
        TextPaint paintCopy = new TextPaint(paint);
        paintCopy.setTextSize(textSize);
        // Wraps the text at the available width using the spacing stored by setLineSpacing (1.0
        // and 0.0 until that is called), with font padding included.
        StaticLayout staticLayout = new StaticLayout(source, paintCopy, availableWidth, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
        return staticLayout.getHeight();
    }
}
