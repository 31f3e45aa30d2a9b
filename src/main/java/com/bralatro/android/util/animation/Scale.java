package com.bralatro.android.util.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widgets.styles.CSSStates;

public class Scale extends CMCAnimation<ScaleAnimation> {
    /**
     * True by default, so every scale also fades.
     */
    private boolean performAlphaAnimation = true;

	public Scale(AWidget<?> widget) {
        super(widget);
    }

	public Scale(AWidget<?> widget, long duration) {
        super(widget);
        setDuration(duration);
    }

    public Scale(AWidget<?> widget, long duration, Interpolator interpolator) {
        super(widget);
    	setDuration(duration);
    	setTranslationType(translationType);
    	setInterpolator(interpolator);
    }

    public Scale(AWidget<?> widget, long duration, Interpolator interpolator, boolean fillBefore, boolean fillAfter) {
        super(widget);
    	setDuration(duration);
    	setTranslationType(translationType);
    	setInterpolator(interpolator);
    	setFillBefore(fillBefore);
    	setFillAfter(fillAfter);
    }


    /**
     * Only an alpha of exactly 0 hides the widget; any other value shows it.
     */
    private void updateVisibility(int alpha) {
    	if (alpha == 0)
    		widget.setVisible(false);
    	else
    		widget.setVisible(true);
    }

    /**
     * Scales the widget from fromXScale to toXScale on the X plane and
     * from fromYScale to toYScale on the Y plane with specified duration, pivot,
     * interpolator and listener.
     *
     * @param fromXScale - from x scale
     * @param toXScale - to x scale
     * @param fromYScale - from y scale
     * @param toYScale - to y scale
     * @param listener - animation listener
     */
    public void scale(final float fromXScale, final float toXScale, final float fromYScale, final float toYScale,
    		int fromXPivotType, float fromXPivotValue, int fromYPivotType, float fromYPivotValue, final AnimationListener listener) {

    	// Only the X scales decide the fade direction; equal X scales fade in from 0 to 1 whatever
    	// the Y scales do.
    	float fromAlpha = 0f;
    	float toAlpha = 1f;

    	// Scaling down fades the widget out, scaling up fades it in
    	if (fromXScale > toXScale) {
    		fromAlpha = 1f;
    		toAlpha = 0f;
    	}

        animation = new ScaleAnimation(fromXScale, toXScale, fromYScale,
        		toYScale, fromXPivotType, fromXPivotValue, fromYPivotType, fromYPivotValue);
        animation.setDuration(duration);
    	animation.setInterpolator(interpolator);
    	animation.setFillBefore(fillBefore);
    	animation.setFillAfter(fillAfter);
        animation.setStartOffset(startOffset);
        animation.setFillEnabled(fillEnabled);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(repeatMode);

    	// Copies are needed because fromAlpha and toAlpha are reassigned and so cannot be captured
    	// by the listener.
    	final float capturedToAlpha = toAlpha;
        final float capturedFromAlpha = fromAlpha;
        animation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            	if (fillBefore && performAlphaAnimation) {
            		// Writes the start alpha into the default style state on the 0-255 scale, e.g.
            		// 1f becomes 255.
            		widget.getStyle().setAlpha(CSSStates.getDefault(), (int)(capturedFromAlpha*255));
            		updateVisibility(255);
            	}
            	if (listener != null)
            		listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null)
                    listener.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stores the final alpha in the style so it persists after the animation, and
                // hides the widget when scaling down ends at 0.
                if (fillAfter && performAlphaAnimation) {
                	widget.getStyle().setAlpha(CSSStates.getDefault(), (int)(capturedToAlpha*255));
                	updateVisibility((int)(capturedToAlpha*255));
                }
                if (listener != null)
                    listener.onAnimationEnd(animation);
            }
        });

        if (performAlphaAnimation) {
            // true shares the set's interpolator, which replaces the ones set on the scale and
            // alpha children.
            AnimationSet animationSet = new AnimationSet(true);
        	AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
            alphaAnimation.setDuration(duration);
            alphaAnimation.setInterpolator(interpolator);
            alphaAnimation.setFillBefore(fillBefore);
            alphaAnimation.setFillAfter(fillAfter);
            alphaAnimation.setStartOffset(startOffset);
            alphaAnimation.setFillEnabled(fillEnabled);
            alphaAnimation.setRepeatCount(repeatCount);
            alphaAnimation.setRepeatMode(repeatMode);

        	animationSet.setInterpolator(interpolator);
        	animationSet.addAnimation(animation);
        	animationSet.addAnimation(alphaAnimation);
        	animationSet.setFillAfter(fillAfter);
        	animationSet.setFillBefore(fillBefore);
        	animationSet.setFillEnabled(fillEnabled);
        	animationSet.setRepeatCount(repeatCount);
        	animationSet.setRepeatMode(repeatMode);
            // Clearing first stops any running animation on the view so the new one replaces it.
            getView().clearAnimation();
        	getView().startAnimation(animationSet);
        } else {
            // Without the alpha step no style alpha or visibility changes are made in the
            // listener.
            getView().clearAnimation();
        	getView().startAnimation(animation);
        }
    }

	 public void scale(float fromXScale, float toXScale, float fromYScale, float toYScale,
	    		int fromXPivotType, float fromXPivotValue, int fromYPivotType, float fromYPivotValue) {
		 scale(fromXScale, toXScale, fromYScale, toYScale, fromXPivotType, fromXPivotValue, fromYPivotType, fromYPivotValue, (AnimationListener) null);
	}
    public void scale(final float fromXScale, final float toXScale, final float fromYScale, final float toYScale, AnimationListener listener) {
    	// RELATIVE_TO_SELF with 0.5 pivots on the view's centre.
    	scale(fromXScale, toXScale, fromYScale, toYScale, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f, listener);
    }

    /**
     * Scales the widget from fromXScale to toXScale on the X plane and
     * from fromYScale to toYScale on the Y plane with specified duration
     * and interpolator.
     *
     * @param fromXScale - from x scale
     * @param toXScale - to x scale
     * @param fromYScale - from y scale
     * @param toYScale - to y scale
     */
    public void scale(float fromXScale, float toXScale, float fromYScale, float toYScale) {
    	scale(fromXScale, toXScale, fromYScale, toYScale, (AnimationListener) null);
    }


	/**
	 * Scale in to 1x1
	 */
	public void scaleIn() {
		scaleIn(null);
	}

	/**
	 * Scale in to 1x1 with listener
	 */
	public void scaleIn(AnimationListener listener) {
		// Grows from half size to full size about the centre, fading from 0 to 1 alpha.
		scale(0.5f,1f,0.5f,1f,RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f,listener);
	}

	/**
	 * Scale out from 1x1 to 0x0
	 */
	public void scaleOut() {
		scaleOut(null);
	}

	/**
	 * Scale out from 1x1 to 0x0 with listener
	 */
	public void scaleOut(AnimationListener listener) {
		// Shrinks to nothing about the centre and fades to 0; with fillAfter the widget is hidden
		// at the end.
		scale(1f,0f,1f,0f,RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f, listener);
	}

	/**
	 * Stops the scale animation from also performing the alpha animation
	 */
    public Scale disablePerformAlphaAnimation() {
        // Also stops Scale from touching the style alpha and the widget's visibility.
        performAlphaAnimation = false;
        return this;
    }

    public Scale enablePerformAlphaAnimation() {
        performAlphaAnimation = true;
        return this;
    }
}
