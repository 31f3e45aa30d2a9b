/*
 * Builds Android shaders and drawables that paint a multi-stop gradient from an ICMCGradients
 * color list in one of the Directions. getGradientDrawable installs a ShaderFactory on a
 * PaintDrawable, so a shader is rebuilt from the drawable's current width and height, with REPEAT
 * tiling by default. getGradientShader builds one shader from fixed coordinates, with CLAMP tiling
 * by default.
 */
package com.bralatro.android.widgets.styles;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable.ShaderFactory;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

public class Gradients {

	/**
	 * Provides a Gradient drawable for the supplied ICMCGradients and
	 * Direction.
	 * 
	 * @return a Drawable painting the gradient
	 */
	public static Drawable getGradientDrawable(ICMCGradients gradients,
			Directions direction) {
		return getGradientDrawable(gradients, direction, new RectShape());
	}

	public static Drawable getGradientDrawable(final ICMCGradients gradients,
			final Directions direction, Shape shape) {
		return getGradientDrawable(gradients, direction, shape,
				TileMode.REPEAT);
	}

	public static Drawable getGradientDrawable(final ICMCGradients gradients,
			final Directions direction, Shape shape, final TileMode tileMode) {

		// resize is called with the drawable's size when its bounds change, so each branch below
		// maps the direction onto that size and reads colors and stops at that moment.
		ShaderFactory sf = new ShaderFactory() {
			@Override
			public Shader resize(int width, int height) {
				float x0 = 0f;
				float y0 = 0f;
				float x1 = width;
				float y1 = height;

				// HORIZONTAL runs from (0,0) to (width,0) and VERTICAL to (0,height); SKEW_LEFT
				// and any other value fall through to the diagonal from (0,0) to (width,height).
				if (direction == Directions.HORIZONTAL) {
					y1 = 0;
				} else if (direction == Directions.VERTICAL) {
					x1 = 0;
				} else if (direction == Directions.SKEW_RIGHT) {
					// SKEW_RIGHT reverses the diagonal, running from the bottom-right corner to
					// the top-left.
					x0 = width;
					y0 = height;
					x1 = 0;
					y1 = 0;
				} else if (direction == Directions.RADIAL) {

					// Integer division happens before the float conversion: for 101 by 50 the
					// center is (50,25) and the radius 25, the smaller half, so the circle fits
					// the shorter side.
					x0 = width / 2;
					y0 = height / 2;
					float radius = Math.min(x0, y0);

					return new RadialGradient(x0, y0, radius,
							gradients.getColors(), gradients.getStops(),
							tileMode);
				}

				return new LinearGradient(x0, y0, x1, y1,
						gradients.getColors(), gradients.getStops(), tileMode);
			}
		};

		PaintDrawable p = new PaintDrawable();
		p.setDither(true);
		p.setShape(shape);
		p.setShaderFactory(sf);
		return p;
	}

	public static Shader getGradientShader(ICMCGradients gradients,
			Directions direction, float x, float y, int width) {
		return getGradientShader(gradients, direction, x, y, width,
				TileMode.CLAMP);
	}

	public static Shader getGradientShader(ICMCGradients gradients,
			Directions direction, float x, float y, int width,
			TileMode tileMode) {
		// Here width sets both end coordinates, so HORIZONTAL runs from (x,y) to (width,0),
		// VERTICAL to (0,width), and SKEW_LEFT and other values to (width,width); these ends are
		// absolute, not offsets from x and y.
		float x0 = x;
		float y0 = y;
		float x1 = width;
		float y1 = width;

		if (direction == Directions.HORIZONTAL) {
			y1 = 0;
		} else if (direction == Directions.VERTICAL) {
			x1 = 0;
		} else if (direction == Directions.SKEW_RIGHT) {
			// SKEW_RIGHT keeps y and starts at (width,y), ending at (0,width).
			x0 = width;
			x1 = 0;
		} else if (direction == Directions.RADIAL) {
			// RADIAL is centered on (x,y) and uses width as the radius.
			return new RadialGradient(x0, y0, width, gradients.getColors(),
					gradients.getStops(), tileMode);
		}

		return new LinearGradient(x0, y0, x1, y1, gradients.getColors(),
				gradients.getStops(), tileMode);
	}

	/**
	 * SKEW_LEFT has no branch of its own in either method and is drawn as the default diagonal.
	 */
	public static enum Directions {
		HORIZONTAL, VERTICAL, SKEW_LEFT, SKEW_RIGHT, RADIAL
	}

}
