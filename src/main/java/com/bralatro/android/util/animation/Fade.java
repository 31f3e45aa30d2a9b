/*
 * Fades a widget by turning 0–255 alpha values into the 0–1 range of an AlphaAnimation, copying
 * every base setting onto it, and starting it on getView(). Each call wraps the caller's listener
 * so that the widget's visibility follows the fade. With fillBefore the widget is shown when the
 * fade starts. With fillAfter it is hidden or shown at the end, depending on the target alpha.
 * Each call builds a fresh animation and replaces the stored one.
 */
package com.bralatro.android.util.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.bralatro.android.widget.AWidget;

public class Fade extends CMCAnimation<AlphaAnimation> {

    public Fade(AWidget<?> widget) {
        super(widget);
    }

    public Fade(AWidget<?> widget, long duration) {
        super(widget);
        setDuration(duration);
    }

    /**
     * Fades the widget from fromAlpha to toAlpha with the configured duration and interpolator.
     * @param fromAlpha - from alpha
     * @param toAlpha - to alpha
     */
    public void fade(int fromAlpha, int toAlpha) {
        // A null listener makes the wrapper skip every forwarding call.
        fade(fromAlpha, toAlpha, null);
    }

    /**
     * Only exactly 0 hides the widget, so a target of 1 still leaves it visible.
     */
    private void updateVisibility(int alpha) {
        if (alpha == 0)
            widget.setVisible(false);
        else
            widget.setVisible(true);
    }

    public void fade(final int fromAlpha, final int toAlpha, final AnimationListener listener) {
        // The float casts avoid integer division. For example, 128 becomes 128/255 ≈ 0.502, while
        // 128/255 in int would be 0.
        animation = new AlphaAnimation((float)fromAlpha/(float)255, (float)toAlpha/(float)255);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        animation.setFillBefore(fillBefore);
        animation.setFillAfter(fillAfter);
        animation.setStartOffset(startOffset);
        animation.setFillEnabled(fillEnabled);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(repeatMode);

        animation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The constant 255 makes the widget visible at start whatever fromAlpha is, so a
                // hidden widget can fade in.
                if (fillBefore) {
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
                // Uses the final alpha, so fadeOut ends with setVisible(false) and fadeIn with
                // setVisible(true).
                if (fillAfter) {
                    updateVisibility(toAlpha);
                }
                if (listener != null)
                    listener.onAnimationEnd(animation);
            }
        });
        getView().startAnimation(animation);
    }

    /**
     * Fades the widget To 255
     */
    public void fadeIn() {
        fadeIn(null);
    }

    /**
     * Fades the widget from 0 to 255
     */
    public void fadeIn(AnimationListener listener) {
        // Because this goes from 0 to 255, fillBefore's visibility change comes first, and the
        // widget stays shown at the end.
        fade(0, 255, listener);
    }

    /**
     * Fades the widget From 255
     */
    public void fadeOut() {
        fadeOut(null);
    }

    /**
     * Fades the widget from 255 to 0
     */
    public void fadeOut(AnimationListener listener) {
        fade(255, 0, listener);
    }




}
