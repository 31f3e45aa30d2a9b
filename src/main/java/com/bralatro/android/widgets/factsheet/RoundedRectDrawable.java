/*
 * Fills its bounds with a rounded rectangle, translucent black by default, by delegating drawing
 * to an inner ShapeDrawable. The radius is given in dp and kept in pixels using the density from
 * Settings.dm. Changing the radius rebuilds the inner shape with the current colour.
 */
package com.bralatro.android.widgets.factsheet;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.bralatro.android.base.Settings;

public class RoundedRectDrawable extends Drawable
{
	private ShapeDrawable border;
	private int radius;
	private int color;

	public RoundedRectDrawable()
	{
		this(20);
	}

	public RoundedRectDrawable(int radius)
	{
		// For example, radius 20 at density 2 stores 40 px.
		this.radius = (int) (radius * Settings.dm.density);
		color = Color.argb(178, 0, 0, 0);

		// Eight values give the x and y radii for each of the four corners; null inset and inner
		// radii make the shape solid.
		float radii[] = new float[]{this.radius, this.radius, this.radius, this.radius, this.radius, this.radius, this.radius, this.radius};

		border = new ShapeDrawable(new RoundRectShape(radii, null, null));
		border.getPaint().setColor(color);
		border.getPaint().setStyle(Paint.Style.FILL);
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Bounds are copied on every draw, so the shape follows this drawable's bounds.
		border.setBounds(getBounds());
		border.draw(canvas);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha)
	{
		// Keeps the RGB and swaps only the alpha.
		color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
		border.getPaint().setColor(color);
		invalidateSelf();
	}

	@Override
	public int getAlpha()
	{
		return Color.alpha(color);
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
	}

	public void setColor(int color)
	{
		if (this.color != color)
		{
			this.color = color;

			border.getPaint().setColor(color);
			invalidateSelf();
		}
	}

	public int getColor()
	{
		return color;
	}

	public void setRadius(int radius)
	{
		radius = (int) (radius * Settings.dm.density);
		if (this.radius != radius)
		{
			this.radius = radius;

			float radii[] = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

			border = new ShapeDrawable(new RoundRectShape(radii, null, null));
			border.getPaint().setColor(color);
			border.getPaint().setStyle(Paint.Style.FILL);

			invalidateSelf();
		}
	}

	public int getRadius()
	{
		// Converts back to dp, truncating; 40 px at density 2 gives 20.
		return (int) (radius / Settings.dm.density);
	}

}
