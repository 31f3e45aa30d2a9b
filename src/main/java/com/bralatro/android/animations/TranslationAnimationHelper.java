/*
 * Moves views along X or Y and reports the start and end of each move to a view-animation
 * AnimationListener, choosing the animation API by platform level. Each public method checks the
 * SDK version. Below Jelly Bean it drives the NineOldAndroids ViewPropertyAnimator and forwards
 * events through AnimationListenerAdapter. On Jelly Bean and later it calls a private helper that
 * uses the framework View.animate() with start and end Runnables. In every path the listener
 * receives null in place of an Animation object, so listeners must not read that argument.
 */
package com.bralatro.android.animations;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation.AnimationListener;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class TranslationAnimationHelper {

    /**
     * On the framework path, the two Runnables turn the animator's start and end actions into
     * listener calls, and withLayer asks for a hardware layer while the animation runs.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void doTranslateXJB(final View view, float value, final AnimationListener animatorListener) {
        view.animate()
                .translationX(value)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is optional here, so each Runnable checks it before use;
                        // passing null just runs the move with no callbacks.
                        if (animatorListener != null)
                            animatorListener.onAnimationEnd(null);
                    }
                })
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        if (animatorListener != null)
                            animatorListener.onAnimationStart(null);
                    }
                })
                .withLayer();
    }

    public static void doTranslateX(View view, float value, AnimationListener listener) {
        // withStartAction and withEndAction exist only from Jelly Bean on, so older devices take
        // the NineOldAndroids route.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // An adapter is made only when there is a listener to forward to, because the adapter
            // calls its listener without a null check.
            if (listener != null) {
                AnimationListenerAdapter adapter = new AnimationListenerAdapter(listener);
                ViewPropertyAnimator.animate(view).translationX(value).setListener(adapter);
            } else {
                ViewPropertyAnimator.animate(view).translationX(value);
            }
        } else {
            doTranslateXJB(view, value, listener);
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void doTranslateYJB(final View view, float value, final AnimationListener animatorListener) {
        view.animate()
                .translationY(value)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (animatorListener != null)
                            animatorListener.onAnimationEnd(null);
                    }
                })
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        if (animatorListener != null)
                            animatorListener.onAnimationStart(null);
                    }
                })
                .withLayer();
    }

    /**
     * This is an absolute move: the view ends at translationY equal to value, whatever its current
     * offset.
     */
    public static void doTranslateY(View view, float value, AnimationListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            if (listener != null) {
                AnimationListenerAdapter adapter = new AnimationListenerAdapter(listener);
                ViewPropertyAnimator.animate(view).translationY(value).setListener(adapter);
            } else {
                ViewPropertyAnimator.animate(view).translationY(value);
            }
        } else {
            doTranslateYJB(view, value, listener);
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void doTranslateYByJB(final View view, float value, final AnimationListener animatorListener) {
        view.animate()
                .translationYBy(value)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (animatorListener != null)
                            animatorListener.onAnimationEnd(null);
                    }
                })
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        if (animatorListener != null)
                            animatorListener.onAnimationStart(null);
                    }
                })
                .withLayer();
    }

    /**
     * This is a relative move: value is added to the current offset. A view at translationY 10
     * with value 5 ends at 15, where doTranslateY would end at 5.
     */
    public static void doTranslateYBy(View view, float value, AnimationListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            if (listener != null) {
                AnimationListenerAdapter adapter = new AnimationListenerAdapter(listener);
                ViewPropertyAnimator.animate(view).translationYBy(value).setListener(adapter);
            } else {
                ViewPropertyAnimator.animate(view).translationYBy(value);
            }
        } else {
            doTranslateYByJB(view, value, listener);
        }
    }

    /**
     * Passes NineOldAndroids AnimatorListener callbacks on to a view-animation AnimationListener;
     * the wrapped listener must be non-null.
     */
    private static class AnimationListenerAdapter implements AnimatorListener{
        private AnimationListener listener;

        public AnimationListenerAdapter(AnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            listener.onAnimationStart(null);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            listener.onAnimationEnd(null);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // Repeats are forwarded here, although the framework path has no repeat callback at
            // all.
            listener.onAnimationRepeat(null);
        }
    }

}
