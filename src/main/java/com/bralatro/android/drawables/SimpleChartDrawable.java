/*
 * Draws a bar chart of integer values, each read as a percentage of half the canvas height.
 * Positive values grow upward from the vertical middle in green, and all others grow downward in
 * red. A thin grey strip marks the middle under every bar. Callers pass the list in with
 * setValues, and draw splits the canvas width evenly among the bars on each call.
 */
package com.bralatro.android.drawables;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bralatro.android.base.Settings;

import java.util.ArrayList;
import java.util.List;

public class SimpleChartDrawable extends Drawable {

    /**
     * Values to plot. The list starts empty, so draw renders nothing until setValues is called. A
     * value of 100 fills the whole upper half of the canvas.
     */
    private List<Integer> values = new ArrayList<Integer>();
    private float screenDensity = Settings.scaleDensity;
    private static final int SPACING = 1; //px
    private static final int HEIGHT_OFFSET = 1; //dp

    /**
     * Keeps the caller's list reference itself. It must not be null, because draw calls size() on
     * it.
     */
    public void setValues(List<Integer> values) {
        this.values = values;
    }

    @Override
    public void draw(Canvas canvas) {
        int canvasHeight = canvas.getHeight();
        int canvasWidth = canvas.getWidth();
        int numberOfElements = values.size();
        int width = 0;

        if (numberOfElements != 0) {
            // Width per bar after the 1px gaps are removed. For example, a 100px canvas with 4
            // values gives (100 - 3) / 4 = 24px each, and integer division drops the remainder.
            width = (canvasWidth - (numberOfElements - 1) * SPACING) / numberOfElements;
        }

        for (int i = 0; i < numberOfElements; i++) {
            int value = values.get(i);

            // Turns a value such as 50 into 0.5, the share of the half height the bar covers.
            // Values above 100 or below -100 are not clamped.
            double percentage = value / 100.0D;
            int midHeight = (int) (canvasHeight * 0.5F);


            // Bar i starts after i bars and i gaps. With 24px bars, the third bar (i = 2) spans 50
            // to 74.
            int left = i * width + i * SPACING;
            int right = left + width;

            // Zero takes the downward branch, which gives a bar only as deep as the offset below
            // the middle.
            if (percentage > 0) {
                //uptrend
                int top = (int) (midHeight - midHeight * percentage);
                int bottom = midHeight;
                canvas.drawRect(new Rect(left, top, right, bottom), getUpTrendPaint());
            } else {
                //downtrend
                int top = midHeight;
                // Downward bars reach an extra HEIGHT_OFFSET dp past their scaled height,
                // converted to pixels with the screen density. That is the same depth as the
                // middle strip.
                int bottom = (int) (midHeight + midHeight * (Math.abs(percentage)) + HEIGHT_OFFSET * screenDensity);
                canvas.drawRect(new Rect(left, top, right, bottom), getDownTrendPaint());
            }
            //set mid part
            canvas.drawRect(new Rect(left, midHeight, right, midHeight + (int) (HEIGHT_OFFSET * screenDensity)), getMidTrendPaint());
        }

    }

    private Paint getUpTrendPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(64, 174, 72));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    private Paint getDownTrendPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(180, 67, 62));
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        return paint;
    }

    private Paint getMidTrendPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(115, 121, 128));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    @SuppressLint("WrongConstant")
    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int arg) {
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
    }
}
