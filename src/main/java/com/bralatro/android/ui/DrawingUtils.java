/*
 * Static drawing helpers: one blends two ARGB colors linearly, and the other draws a bitmap as a
 * 3×3 grid of border and centre cells stretched onto destination bounds.
 */
package com.bralatro.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class DrawingUtils {

	/**
	 * Each channel is mixed separately and truncated by the int cast: a ratio of 0 gives color1
	 * and a ratio of 1 gives color2. For example, red values 200 and 100 at 0.25 give 200*0.75 +
	 * 100*0.25 = 175. The ratio is not clamped.
	 */
	public static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1.f - ratio;
		final int r = (int) ((Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio));
		final int g = (int) ((Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio));
		final int b = (int) ((Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio));
		final int a = (int) ((Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio));
		return Color.argb(a, r, g, b);
	}

	/**
	 * These rectangles are reused for every cell and every call instead of allocating new ones on
	 * each draw; each cell overwrites all four sides before drawing.
	 */
	private static Rect srcRect = new Rect();
	private static Rect dstRect = new Rect();

	/*
	* Draws the bitmap as a nine-patch split by padding; non-zero drag paddings
	* override the border sizes used in the destination bounds.
	* */
	public static void drawBorderImage(Canvas c, Bitmap bmp, Paint p, Rect padding, Rect dragPaddings, Rect bounds) {
		if (bmp == null) {
			return;
		}

		final int h = bmp.getWidth();
		final int v = bmp.getHeight();

		if (padding != null && (padding.left != 0 || padding.right != 0 || padding.top != 0 || padding.bottom != 0)) {
			final int[] xdivs = new int[]{
					0, padding.left, h - padding.right, h
			};
			final int[] ydivs = new int[]{
					0, padding.top, v - padding.bottom, v
			};

			// Without vertical borders, scale the horizontal borders to the target height.
			int scaledPadLeft = padding.left;
			int scaledPadRight = padding.right;
			if (padding.top == 0 && padding.bottom == 0) {
				// The multiplication comes before the integer division. For example, a bitmap 20px
				// high with a left padding of 8, drawn 40px high, gets a 16px left border.
				scaledPadLeft = bounds.height() * scaledPadLeft / v;
				scaledPadRight = bounds.height() * scaledPadRight / v;
			}

			final int dpl = dragPaddings != null && dragPaddings.left != 0 ? dragPaddings.left : scaledPadLeft;
			final int dpr = dragPaddings != null && dragPaddings.right != 0 ? dragPaddings.right : scaledPadRight;
			final int dpt = dragPaddings != null && dragPaddings.top != 0 ? dragPaddings.top : padding.top;
			final int dpb = dragPaddings != null && dragPaddings.bottom != 0 ? dragPaddings.bottom : padding.bottom;

			final int dxdivs[] = new int[]{
					bounds.left, bounds.left + dpl, bounds.right - dpr, bounds.right
			};
			final int dydivs[] = new int[]{
					bounds.top, bounds.top + dpt, bounds.bottom - dpb, bounds.bottom
			};

			for (int y = 0; y < 3; y++) {
				for (int x = 0; x < 3; x++) {
					// Cells with zero source width or height, such as the cells on a side whose
					// padding is 0, are skipped instead of drawn.
					if (xdivs[x] == xdivs[x + 1] || ydivs[y] == ydivs[y + 1]) {
						continue;
					}

					srcRect.left = xdivs[x];
					srcRect.right = xdivs[x + 1];
					srcRect.top = ydivs[y];
					srcRect.bottom = ydivs[y + 1];

					dstRect.left = dxdivs[x];
					dstRect.right = dxdivs[x + 1];
					dstRect.top = dydivs[y];
					dstRect.bottom = dydivs[y + 1];

					c.drawBitmap(bmp, srcRect, dstRect, p);
				}
			}
		} else {
			// With no padding, or with all four sides at zero, the whole bitmap is stretched onto
			// bounds.
			srcRect.left = 0;
			srcRect.top = 0;
			srcRect.right = h;
			srcRect.bottom = v;
			c.drawBitmap(bmp, srcRect, bounds, p);
		}
	}

}
