/*
 * A text view cell that can tell whether a point given in screen coordinates falls inside its
 * drawn area.
 */
package com.bralatro.android.authentication.fast.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SwipeViewCell extends AppCompatTextView {

	public SwipeViewCell(Context context) {
		super(context);
	}
	
	public SwipeViewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeViewCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
		
	public boolean areCoordsInViewBounds(int x, int y) {
		final Rect outRect = new Rect();
		final int[] location = new int[2];
		getDrawingRect(outRect);
		getLocationOnScreen(location);
		// The drawing rect is in the view's own coordinates, so it is shifted by the on-screen
		// origin: at origin (100,200), a rect (0,0,50,40) becomes (100,200,150,240).
		outRect.offset(location[0], location[1]);
		return outRect.contains(x, y);
	}

}
