package com.bralatro.android.util.animation;

import android.view.animation.Animation.AnimationListener;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import com.bralatro.android.base.Settings;
import com.bralatro.android.widget.AWidget;

public class Slide extends CMCAnimation<TranslateAnimation> {
	public Slide(AWidget<?> widget) {
        super(widget);
    }

    /**
     * The translationType given here decides how slide deltas are measured.
     */
    public Slide(AWidget<?> widget, long duration, int translationType) {
        super(widget);
        setDuration(duration);
        setTranslationType(translationType);
    }

    public Slide(AWidget<?> widget, long duration, Interpolator interpolator) {
        super(widget);
        setDuration(duration);
        setTranslationType(translationType);
        setInterpolator(interpolator);
    }

    public Slide(AWidget<?> widget, long duration, Interpolator interpolator, boolean fillBefore, boolean fillAfter) {
        super(widget);
        setDuration(duration);
        setTranslationType(translationType);
        setInterpolator(interpolator);
        setFillBefore(fillBefore);
        setFillAfter(fillAfter);
    }

    /**
     * Slides the widget from fromXDelta to toXDelta on the X plane and
     * from fromYDelta to toYDelta on the Y plane with specified duration, translation type,
     * interpolator and listener.
     *
     * @param fromXDelta - from x delta
     * @param toXDelta - to x delta
     * @param fromYDelta - from y delta
     * @param toYDelta - to y delta
     * @param animationListener - animation listener
     */
    public void slide(float fromXDelta, float toXDelta, float fromYDelta,
            float toYDelta, AnimationListener animationListener) {
    	// Deltas are multiplied by Settings.dm.density only for ABSOLUTE; with
    	// ABSOLUTE, 100 at density 2.0 moves 200 px.
    	if (translationType == TranslateAnimation.ABSOLUTE) {
            fromXDelta = fromXDelta * Settings.dm.density;
            toXDelta = toXDelta * Settings.dm.density;
            fromYDelta = fromYDelta * Settings.dm.density;
            toYDelta = toYDelta * Settings.dm.density;
    	}
        // With RELATIVE_TO_SELF, deltas are fractions of the view's own size, e.g. 1.0 moves one
        // full width or height.
        animation = new TranslateAnimation(
                translationType, fromXDelta,
                translationType, toXDelta,
                translationType, fromYDelta,
                translationType, toYDelta);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        animation.setFillBefore(fillBefore);
        animation.setFillAfter(fillAfter);
        animation.setStartOffset(startOffset);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(repeatMode);
        animation.setFillEnabled(fillEnabled);
        // The listener is passed straight through and may be null; unlike Fade and Scale, Slide
        // never changes the widget's visibility.
        animation.setAnimationListener(animationListener);
        // Clearing first stops any running animation on the view so the new slide replaces it.
        getView().clearAnimation();
        getView().startAnimation(animation);
    }

    /**
     * Slides the widget from fromXDelta to toXDelta on the X plane and
     * from fromYDelta to toYDelta on the Y plane with specified duration, translation type
     * and interpolator.
     *
     * @param fromXDelta - from x delta
     * @param toXDelta - to x delta
     * @param fromYDelta - from y delta
     * @param toYDelta - to y delta
     */
    public void slide(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
    	slide(fromXDelta, toXDelta, fromYDelta, toYDelta, (AnimationListener) null);
    }

    /**
     * Takes the widget from fromDelta to toDelta on the X plane
     *
     * @param fromDelta - from x delta
     * @param toDelta - to x delta
     */
    public void slideLeftRight(float fromDelta, float toDelta) {
    	slideLeftRight(fromDelta, toDelta, null);
    }
    public void slideLeftRight(float fromDelta, float toDelta, AnimationListener listener) {
    	// Y stays at 0, so the view moves only horizontally.
    	slide(fromDelta, toDelta, 0,0, listener);
    }



    /**
     * Takes the widget from fromDelta to toDelta on the Y plane
     *
     * @param fromDelta - from y delta
     * @param toDelta - to y delta
     */
    public void slideUpDown(float fromDelta, float toDelta) {
    	slideUpDown(fromDelta, toDelta, null);
    }
    public void slideUpDown(float fromDelta, float toDelta, AnimationListener listener) {
    	// X stays at 0, so the view moves only vertically.
    	slide(0,0, fromDelta, toDelta, listener);
    }
}
