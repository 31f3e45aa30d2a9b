/*
 * Draws a three-segment loading indicator across its bounds: two copies of the left bitmap and one
 * right bitmap sit side by side, and each segment is scaled vertically and faded by its own
 * Animator. Those Animators are built with 100, 300 and 500 and always share one start shift.
 * startAnimating starts all three and posts a frame loop on the Handler; the loop computes each
 * Animator's data, invalidates on change, and reposts itself until any Animator finishes or
 * stopAnimating removes it. activate/deactivate enable and disable the cached bitmaps, and destroy
 * releases them. draw reads both bitmaps without a null check, so it must not run after destroy.
 */
package com.bralatro.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import com.bralatro.android.R;
import com.bralatro.android.ui.CachedBitmap;
import com.bralatro.android.ui.DrawingUtils;

public class CMCLoadingAnimationDrawable extends LoadingAnimationDrawable {

	private Paint paint;
	private CachedBitmap leftImage = null;
	private CachedBitmap rightImage = null;
	
	private boolean activated = false;
	
	private boolean animating = false;
	
	private Rect destRect = new Rect();
	
	/**
	 * A Handler built without a Looper binds to the constructing thread's looper, so the drawable
	 * must be created on a thread that has one, and the frame loop runs there.
	 */
	private final Handler handler = new Handler();

	private Animator leftAnimator = new Animator(100);
	private Animator midAnimator = new Animator(300);
	private Animator rightAnimator = new Animator(500);

	public CMCLoadingAnimationDrawable(Context context) {
		leftImage = CachedBitmap.get(context.getResources(), R.drawable.loading_anim_lef);
		rightImage = CachedBitmap.get(context.getResources(), R.drawable.loading_anim_right);
		paint = new Paint();
		// The shift is 1.2 times the mid time: 300 * 1.2 = 360.
		setStartTimeShift((long) (getMidAnimationTime() * 1.2));
	}

    public static long getMidAnimationTime() {
        return 300L;
    }

    /**
     * Bitmaps are disabled only when activate enabled them, then released. The fields are nulled,
     * so calling destroy again does nothing.
     */
    public void destroy(){
		if(leftImage != null){
			if(activated)
				leftImage.disable();
			leftImage.release();
		}
		leftImage = null;
		if(rightImage != null){
			if(activated)
				rightImage.disable();
			rightImage.release();
		}
		rightImage = null;
	}

	public void activate(){

		if(activated)
			return;
		
		activated = true;
		
		if(leftImage != null)
			leftImage.enable();
		if(rightImage != null)
			rightImage.enable();
		
	}

	public void deactivate(){

		if(!activated)
			return;
		
		// The loop is stopped and the animator values are cleared before the bitmaps are disabled,
		// so no further frame is scheduled against disabled bitmaps.
		stopAnimating(true);
		
		activated = false;
		
		if(leftImage != null)
			leftImage.disable();
		if(rightImage != null)
			rightImage.disable();
		
	}

	@Override
	public void setStartTimeShift(long startShift) {
		leftAnimator.setStartTimeShift(startShift);
		midAnimator.setStartTimeShift(startShift);
		rightAnimator.setStartTimeShift(startShift);
		invalidateSelf();
	}
	
	/**
	 * Reading only the left Animator is enough because setStartTimeShift always gives all three
	 * the same value.
	 */
	public long getStartTimeShift() {
		return leftAnimator.getStartTimeShift();
	}

	public void startAnimating(){
		
		// This guard keeps a second frame loop from being posted while one is already running.
		if(animating)
			return;
		
		leftAnimator.startAnimation();
		midAnimator.startAnimation();
		rightAnimator.startAnimation();
		animating = true;
		invalidateSelf();
		
		handler.post(animateImages);
		
	}
	
	public void stopAnimating(boolean clearValues){
		
		if(!animating)
			return;
		
		handler.removeCallbacks(animateImages);
		
		leftAnimator.abortAnimation(clearValues);
		midAnimator.abortAnimation(clearValues);
		rightAnimator.abortAnimation(clearValues);
		animating = false;
		
		invalidateSelf();
		
	}

	/**
	 * When it stops on a finished Animator, the loop only clears animating and posts nothing more,
	 * so a later startAnimating can restart it.
	 */
	private Runnable animateImages = new Runnable() {
		
		@Override
		public void run() {
			// Stop as soon as any of the animators has finished
			if(leftAnimator.isFinished() ||
					midAnimator.isFinished() ||
					rightAnimator.isFinished()) {
				animating = false;
				return;
			}
			
			boolean transaction =  leftAnimator.computeData();
			// Each computeData call sits on the left of ||, so every Animator advances on each
			// frame even after an earlier one has reported a change.
			transaction = midAnimator.computeData() || transaction;
			transaction = rightAnimator.computeData() || transaction;
			
			if(transaction)
				invalidateSelf();
			
			// Reposting every 16 ms gives about 60 updates per second.
			handler.postDelayed(animateImages, 16);
			
		};
	};

	@Override
	public void draw(Canvas canvas) {
		
		// Get the drawable's bounds
		Rect bounds = getBounds();
		int w = bounds.width();
		int h = bounds.height();

		int l_width;
		int r_width;
		int c_height;
		
		int t;

		// [--- Compute the final destination points for images drawing ---]

		// Two left images and one right image are scaled to fill the width
		double c = (double) w / (leftImage.getWidth() * 2 + rightImage.getWidth());
		// Example: w = 300, left bitmap 40 wide, right bitmap 20 wide gives c = 300 / 100 = 3, so
		// l_width = 120 and r_width = 60. Truncation to int can leave a few pixels unfilled at the
		// right edge.
		l_width = (int) (leftImage.getWidth() * c);
		r_width = (int) (rightImage.getWidth() * c);
		
		destRect.left = 0;

		// Draw left image
		int alpha = leftAnimator.getAlpha();
		double factor = leftAnimator.getFactor();
		// Each segment is vertically centred: with h = 100 and factor 0.5, c_height = 50 and t =
		// 25.
		c_height = (int) (h * factor);
		t = (h - c_height) / 2;
		paint.setAlpha(alpha);
		destRect.top = t;
		destRect.right = destRect.left + l_width;
		destRect.bottom = destRect.top + c_height;
		DrawingUtils.drawBorderImage(canvas, leftImage.getBitmap(), paint, null, null, destRect);
		// Advancing left makes the next segment start exactly where this one ends.
		destRect.left += l_width;

		// Draw middle image
		alpha = midAnimator.getAlpha();
		factor = midAnimator.getFactor();
		c_height = (int) (h * factor);
		t = (h - c_height) / 2;
		paint.setAlpha(alpha);
		destRect.top = t;
		destRect.right = destRect.left + l_width;
		destRect.bottom = destRect.top + c_height;
		// The middle segment reuses the left bitmap and l_width, so the first two segments always
		// match in size.
		DrawingUtils.drawBorderImage(canvas, leftImage.getBitmap(), paint, null, null, destRect);
		destRect.left += l_width;

		// Draw right image
		alpha = rightAnimator.getAlpha();
		factor = rightAnimator.getFactor();
		c_height = (int) (h * factor);
		t = (h - c_height) / 2;
		paint.setAlpha(alpha);
		destRect.top = t;
		destRect.right = destRect.left + r_width;
		destRect.bottom = destRect.top + c_height;
		DrawingUtils.drawBorderImage(canvas, rightImage.getBitmap(), paint, null, null, destRect);
	}
}
