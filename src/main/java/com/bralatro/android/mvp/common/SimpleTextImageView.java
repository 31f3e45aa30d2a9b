/*
 * Custom view that draws one line of text followed by an optional drawable scaled to the view's
 * height, with a gap between them. Each setter stores its value and requests a redraw only when
 * the value actually changes. onSizeChanged caches the size that onDraw uses for the text baseline
 * and the image height.
 */
package com.bralatro.android.mvp.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bralatro.iphone.utils.StringUtils;

public class SimpleTextImageView extends View {

    private String    text = "";
    private Paint     paint;
    /**
     * Start at 1 so drawing before the first layout pass has a non-zero height.
     */
    private int       w = 1;
    private int       h = 1;
    private @Nullable Drawable drawable = null;

    private int   textColor        = Color.BLACK;
    private float textSize         = 10f;
    private int   drawablePadding  = 0;

    public SimpleTextImageView(Context context) {
        super(context);
        init(context);
    }

    public SimpleTextImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.paint = new Paint();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
    }

    public void setText(@Nullable String value) {
        // Null is stored as an empty string; nothing happens when the value is equal, or when null
        // replaces text that is already empty.
        if (!StringUtils.areEqual(text, value) && !(value == null && text.length() == 0)) {
            text = value == null ? "" : value;
            postInvalidate();
        }
    }

    public void setTextColor(@ColorInt int color) {
        if (textColor != color) {
            textColor = color;
            // The paint color changes only here, so setting BLACK first is a no-op and leaves the
            // Paint default.
            paint.setColor(textColor);
            postInvalidate();
        }
    }

    public void setTextSize(float size) {
        // Zero and negative sizes are ignored.
        if (size > 0) {
            textSize = size;
            paint.setTextSize(size);
            postInvalidate();
        }
    }

    public void setImage(@Nullable Drawable drawable) {
        // Compared by reference, so passing the same Drawable object again does not redraw it.
        if (this.drawable != drawable) {
            this.drawable = drawable;
            postInvalidate();
        }
    }

    public void setImagePadding(int value) {
        if (drawablePadding != value && value >= 0) {
            drawablePadding = value;
            postInvalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float textWidth = paint.measureText(text);
        // Text starts at x 0 with its baseline on the bottom edge of the view.
        canvas.drawText(text, 0, h, paint);

        if (drawable != null) {
            // The image begins after the measured text width plus the padding. For example, a
            // width of 55.7 and padding 4 give left = 59.
            final int left = (int)textWidth + drawablePadding;
            int width = 1, height = 1;
            // Only a BitmapDrawable gives its real aspect ratio; any other drawable keeps 1x1 and
            // is drawn as an h-by-h square.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                width  = bitmapDrawable.getBitmap().getWidth();
                height = bitmapDrawable.getBitmap().getHeight();
            }
            float aspectRatio = height == 0 ? 1f : (float)width / (float)height;
            // The width follows the ratio at full view height. For example, a 200x100 bitmap with
            // h 40 gives ratio 2 and a width of 80.
            int drawableW = (int)(aspectRatio * h);
            drawable.setBounds(left, 0, drawableW + left, h);
            drawable.draw(canvas);
        }
    }
}
