package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.math.BigDecimal;

/**
 * Range seek bar that colours the selected range red below zero and green at or above zero.
 */
public class PerformanceRangeSeekBar<T extends Number> extends RangeSeekBar {

    private double zeroValue = 0;
    
    /**
     * Creates a new PerformanceRangeSeekBar
     *
     * @param min Minimum value
     * @param max Maximum value
     * @param context context
     */
    public PerformanceRangeSeekBar(Number min, Number max, Context context) throws IllegalArgumentException {
        super(min, max, context);
        // Zero's position on the bar in normalized units, used as the red/green split point.
        zeroValue = valueToNormalized((T) Double.valueOf(0));
    }

    public void updateRange(BigDecimal min, BigDecimal max) {
        super.updateRange((T) min, (T)max);
        // Must be recomputed on every range change, or the colour split stays at the old zero
        // position.
        zeroValue = valueToNormalized((T) Double.valueOf(0));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Everything below is painted over what the superclass draws.
        super.onDraw(canvas);

        // draw seek bar background line
        final RectF rect = new RectF(padding,
                0.5f * (getHeight() - lineHeight),
                getWidth() - padding,
                0.5f * (getHeight() + lineHeight));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        canvas.drawRect(rect, paint);

        float normalizedMinX = normalizedToScreen(normalizedMinValue);
        float normalizedMaxX = normalizedToScreen(normalizedMaxValue);
        float normalizedZeroX = normalizedToScreen(zeroValue);

        // Both ends are left of zero, so the whole selection is drawn red.
        if(normalizedMinX < normalizedZeroX && normalizedMaxX < normalizedZeroX){

            // if both less than zero - draw red rectangle
            rect.left = normalizedMinX;
            rect.right = normalizedMaxX;
            paint.setColor(0xFFD70000);
            canvas.drawRect(rect, paint);

        } else if(normalizedMinX >= normalizedZeroX && normalizedMaxX >= normalizedZeroX){
            // if both greater or equal to zero - draw green rectangle
            rect.left = normalizedMinX;
            rect.right = normalizedMaxX;
            paint.setColor(0xFF01D70B);
            canvas.drawRect(rect, paint);

        } else {
            // otherwise two separate rectangles
            // draw red region
            rect.left = normalizedMinX;
            rect.right = normalizedZeroX;
            paint.setColor(0xFFD70000);
            canvas.drawRect(rect, paint);

            // draw green region
            rect.left = normalizedZeroX;
            rect.right = normalizedMaxX;
            paint.setColor(0xFF01D70B);
            canvas.drawRect(rect, paint);
        }

        // draw minimum thumb
        drawThumb(normalizedToScreen(normalizedMinValue), Thumb.MIN.equals(pressedThumb), canvas);

        // draw maximum thumb
        drawThumb(normalizedToScreen(normalizedMaxValue), Thumb.MAX.equals(pressedThumb), canvas);
    }

}
