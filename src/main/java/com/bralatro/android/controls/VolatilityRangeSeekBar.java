/*
 * Draws the range seek bar's track after the parent's onDraw: first a grey strip across the full
 * width, then a horizontal gradient band between the selected min and max, then the two thumbs on
 * top. Padding, lineHeight, the normalised values, pressedThumb and drawThumb are all inherited
 * from RangeSeekBar.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class VolatilityRangeSeekBar<T extends Number> extends RangeSeekBar {
    protected final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VolatilityRangeSeekBar(final Number absoluteMaxValue, final Number minimum, final Context context) throws IllegalArgumentException {
        super(absoluteMaxValue, minimum, context);
    }

    @Override
    protected synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The strip is lineHeight tall, centred vertically, and inset by padding on both sides. It
        // is drawn over whatever super.onDraw() painted.
        final RectF rect = new RectF(padding, 0.5f * (getHeight() - lineHeight), getWidth() - padding, 0.5f * (getHeight() + lineHeight));

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        canvas.drawRect(rect, paint);

        // The same rectangle is reused, narrowed to the span between the min and max values.
        rect.left = normalizedToScreen(normalizedMinValue);
        rect.right = normalizedToScreen(normalizedMaxValue);

        // Start and end y are equal, so the colour changes only from left to right: the first
        // fixed colour sits at the min position and the second at the max. CLAMP holds the end
        // colours beyond those points.
        final LinearGradient linearGradient = new LinearGradient(normalizedToScreen(normalizedMinValue), normalizedToScreen(0.0), normalizedToScreen(normalizedMaxValue), normalizedToScreen(0.0), 0xffd79ad4, 0xffdf00fd, Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
        canvas.drawRect(rect, gradientPaint);

        // now draw the thumbs
        drawThumb(normalizedToScreen(normalizedMinValue), Thumb.MIN.equals(pressedThumb), canvas);
        // The thumbs are drawn last so they sit over the band. Each one is drawn pressed only when
        // pressedThumb matches it.
        drawThumb(normalizedToScreen(normalizedMaxValue), Thumb.MAX.equals(pressedThumb), canvas);
    }
}
