/*
 * Draws a round close button: a grey filled circle with a dark X stroked through its centre, both
 * sized from the bounds height. The stored color filter stays on the shared Paint for both shapes,
 * and setAlpha has no effect.
 */
package com.bralatro.android.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bralatro.android.widget.AWidget;

public class CloseDrawable extends Drawable {
	
	
	ColorFilter colorFiler = null;
	Paint paint = new Paint();
	
	
	@Override
	public void draw(Canvas canvas) {
		
		final int backgroundColor = 0xff777777;
		final int foregroungColor = 0xff2b2e31;
		
		// Shapes are placed from the canvas origin, not from bounds left and top. Example: height
		// 40 gives radius 20 and halfRadius 10, so the circle is centred at (20, 21) and the X
		// runs from (10, 11) to (30, 31).
		int radius = getBounds().height() / 2;
		int halfRadius = radius / 2;

		// draw the circle
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(backgroundColor);
		paint.setColorFilter(colorFiler);
		canvas.drawCircle(radius, radius + 1, radius, paint);

		// draw the 'X'
		paint.setColor(foregroungColor);
		paint.setStyle(Paint.Style.STROKE);
		
		// Stroke width is 3 times AWidget.scaleRatio, truncated: a ratio of 2.0 gives 6.
		int padding = (int)(3 * AWidget.scaleRatio);
		paint.setStrokeWidth(padding);
		
		canvas.drawLine(radius - halfRadius, radius + 1 - halfRadius, radius + halfRadius, radius + 1 + halfRadius, paint);
		canvas.drawLine(radius - halfRadius, radius + 1 + halfRadius, radius + halfRadius, radius + 1 - halfRadius, paint);
		
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		colorFiler = cf;
	}
}
