/*
 * Draws a bitmap scaled to the drawable's width, centred vertically and rotated about the centre
 * of the bounds by an angle that a nested animator works out from elapsed time. startAnimating
 * records a start time and posts a runnable on a Handler, which recomputes the angle, invalidates
 * the drawable and reposts itself every 10 ms. stopAnimating removes that runnable and can reset
 * the angle to zero. activate enables the cached bitmap; destroy disables it if it was activated,
 * releases it and nulls it, so draw must not run after destroy.
 */
package com.bralatro.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.animation.AnimationUtils;

import com.bralatro.android.R;
import com.bralatro.android.ui.CachedBitmap;
import com.bralatro.android.ui.DrawingUtils;

/**
 * Draws the rotating loading arrows image.
 */
public class PartnersLoadingAnimationDrawable extends LoadingAnimationDrawable {

	/**
	 * Reused by every draw call instead of allocating a rectangle per frame.
	 */
	private Rect destRect;
	
	private Paint paint;
	private CachedBitmap image;
	
	private boolean activated;
	private boolean animating;
	private RotateAnimator animator;

	private final Handler handler;
	private Runnable animateImages;
	
	public PartnersLoadingAnimationDrawable(Context context)
	{
		destRect = new Rect();
		activated = false;
		animating = false;
		animator = new RotateAnimator();
		
		// A Handler built with no arguments binds to the Looper of the constructing thread, so the
		// constructor must run on a thread with a Looper, and the animation runnable runs on that
		// thread.
		handler = new Handler();
		
		animateImages = new Runnable() {
			@Override
			public void run() {
				if (!animator.isFinished()) {
					boolean changed = animator.computeData();
					if (changed) {
						invalidateSelf();
					}
					// Reposts every LOOP_DURATION/320 = 3200/320 = 10 ms until stopAnimating
					// removes the callback.
					handler.postDelayed(animateImages, animator.LOOP_DURATION/320);
				}
			}
		};
		
		image = CachedBitmap.get(context.getResources(), R.drawable.loading_arrows);
		paint = new Paint();
	}

	@Override
	public void draw(Canvas canvas) {
		
	    Rect bounds = getBounds();
	
	    // Scales so the drawn width matches the bounds width, e.g. a 200x80 bitmap in
	    // 100-pixel-wide bounds gives a factor of 0.5 and draws at 100x40.
	    double wFactor = (double)bounds.width() / (double)image.getWidth();
	
	    int l_width = (int) (image.getWidth() * wFactor);
	    int l_height = (int) (image.getHeight() * wFactor);
		
	    // Position the bitmap in the centre vertically
	    destRect.left = 0;
	    // Can be negative when the scaled image is taller than the bounds, e.g. height 30 and
	    // image height 40 give top -5, so the overflow is split evenly above and below.
	    destRect.top = (bounds.height() - l_height) / 2;
	    destRect.right = destRect.left + l_width;
	    destRect.bottom = destRect.top + l_height;

    	// save/restore keeps the rotation from affecting anything drawn later on the same canvas.
    	canvas.save();
		// Canvas.rotate turns clockwise for positive degrees, so negating the angle spins the
		// arrows counter-clockwise about the centre of the bounds.
		canvas.rotate((float) -animator.getRotation(), bounds.width()/2, bounds.height()/2);
        DrawingUtils.drawBorderImage(canvas, image.getBitmap(), paint, null, null, destRect);
        canvas.restore();
	}

	@Override
	public void destroy() {
		super.destroy();
		
		// Calls disable only when activate has called enable, so the two calls stay paired before
		// release.
		if (image != null) {
			if (activated) {
				image.disable();
			}
			image.release();
		}
		image = null;
	}

	@Override
	public void activate() {
		super.activate();
		if (activated) {
			// noop
		}
		// Sets the flag and enables the image on every call, including repeated activations.
		activated = true;
		if (image != null) {
			image.enable();
		}
	}

	@Override
	public void deactivate() {
		super.deactivate();
	}

	@Override
	public void startAnimating() {
		super.startAnimating();
		
		animating = true;
		// Resets the start time and angle before the first frame, so each start begins a fresh
		// loop at zero rotation.
		animator.startAnimation();
		
		invalidateSelf();
		
		handler.post(animateImages);						
	}

	@Override
	public void stopAnimating(boolean clearValues) {
		super.stopAnimating(clearValues);

		// After the first stop the flag is false, so further stop calls skip the callback removal
		// and the redraw.
		if (animating) {
			handler.removeCallbacks(animateImages);
			animator.abortAnimation(clearValues);
			animating = false;
		    
			invalidateSelf();			
		}
	}
	
	/**
	 * Turns the time elapsed since startAnimation into a rotation angle that repeats every
	 * LOOP_DURATION milliseconds.
	 */
	private class RotateAnimator {
		
		// 3.2 second loop
		private static final long LOOP_DURATION = 3200;
		
		private long startTime;
        private boolean finished;
        private double rotation;
				
		public boolean isFinished()
		{
			// Returns false whatever the state, so the runnable keeps rescheduling itself until
			// stopAnimating removes it.
			return false;
		}
		
		public boolean computeData() {	        
	        long currentTime = AnimationUtils.currentAnimationTimeMillis();
	        
	        // The modulo wraps elapsed time into 0..3199 ms, so each loop repeats the same easing
	        // curve.
	        long timeDifference = (currentTime - startTime) % LOOP_DURATION;
	        
	        final long HALF_LOOP_DURATION = LOOP_DURATION/2;
	        int speedAdjuster = 150;
            
            // Sigmoid easing around the middle of the loop
            long x = timeDifference - HALF_LOOP_DURATION;            
            // x runs from -1600 to 1599, so the angle rises from about 0.008 through 180 at x = 0
            // to about 359.99: one full turn per loop, slow at both ends and fastest mid-loop at
            // 360/(4*150) = 0.6 degrees per ms.
            rotation = 360 / (1 + Math.exp(-(x / (double) speedAdjuster)));
            
			// Returns true on every call, so every tick invalidates the drawable.
			return true;
		}

		public double getRotation()
		{
			return rotation;
		}

		public void startAnimation()
		{
	        finished = false;
			startTime = AnimationUtils.currentAnimationTimeMillis();
			rotation = 0;
		}

		public void abortAnimation(boolean clearValues)
		{
			// finished is cleared only by startAnimation, so an abort acts once per started
			// animation and later aborts leave the angle alone.
			if (!finished) {
				finished = true;
				startTime = 0;
				if (clearValues) {
					rotation = 0;
				}
			}
		}
	}
}
