/*
 * Helpers for short view animations: alpha fades, a text color sweep, a fade-out, text swap and
 * fade-in, and expanding or collapsing a view's size. Fades and size changes use framework view
 * animations run on the view. The color sweep uses a nineoldandroids ValueAnimator whose listener
 * pushes each blended ARGB value into the TextView. ViewAnimator keeps the start or target size in
 * fields so its per-frame callbacks can read it, and each of its methods first clears any
 * animation running on the view.
 */
package com.bralatro.android.util;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

public class AnimationUtils {

    public static void fadeIn(View view, int duration) {
        fadeIn(view, duration, new AccelerateDecelerateInterpolator());
    }

    /**
     * Alpha runs from fully transparent to opaque over duration milliseconds; the reverse method
     * below runs from opaque to transparent.
     */
    public static void fadeIn(View view, int duration, Interpolator interpolator) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(duration);
        anim.setInterpolator(interpolator);
        view.setAnimation(anim);
        anim.start();
    }

    public static void fadeOut(View view, int duration) {
        fadeOut(view, duration, new AccelerateDecelerateInterpolator());
    }

    public static void fadeOut(View view, int duration, Interpolator interpolator) {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(duration);
        anim.setInterpolator(interpolator);
        view.setAnimation(anim);
        anim.start();
    }

    public static void flashTextView(final TextView textView, final int fromColor, final int toColor) {
        // A duration of -1 fails the duration > 0 check below, so the animator keeps its library
        // default length.
        AnimationUtils.flashTextView(textView, fromColor, toColor, -1);
    }

    public static void flashTextView(final TextView textView, final int fromColor, final int toColor, int duration) {
        // ArgbEvaluator blends the alpha, red, green and blue channels separately, so both colors
        // must be packed ARGB ints, not color resource ids.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        ColorAnimationListener listener = new ColorAnimationListener(
                textView);

        colorAnimation.addUpdateListener(listener);
        if (duration > 0) {
            colorAnimation.setDuration(duration);
        }

        colorAnimation.start();
    }

    public static void fadeOutSetTextAndFadeIn(final TextView textView, final CharSequence text,
                                               final int duration) {
        // The total duration is split evenly between the two halves: 400 gives a 200 ms fade-out,
        // then the text swap, then a 200 ms fade-in. An odd total loses a millisecond to integer
        // division, so 301 gives 150 + 150.
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Do nothing
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The text is replaced only once the view is fully transparent, so the change
                // itself is never seen.
                textView.setText(text);

                AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(duration / 2); // fade in duration = half
                // of the total duration
                textView.startAnimation(fadeIn);
            }
        });

        fadeOut.setDuration(duration / 2); // fade out duration = half of
        // the total duration
        textView.startAnimation(fadeOut);
    }

    /**
     * Animates one view's height or width between zero and a full size by rewriting its layout
     * params on each frame and requesting a new layout.
     */
    public static class ViewAnimator {

        private final View view;

        private int targetWidth;
        private int targetHeight;

        private int initialWidth;
        private int initialHeight;

        public ViewAnimator(View view) {
            this.view = view;
        }

        public void expandVertically(Integer durationMillis) {
            view.clearAnimation();
            // The measured height becomes the end height of the animation.
            view.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            targetHeight = view.getMeasuredHeight();
            // The view is shrunk to one pixel and made visible, so the animation grows it from
            // almost nothing.
            view.getLayoutParams().height = 1;
            view.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the last frame the height returns to WRAP_CONTENT so the view can later
                    // follow its content. Before that the height is targetHeight scaled by
                    // progress, so 200 px at 0.25 gives 50 px.
                    view.getLayoutParams().height = interpolatedTime == 1.0f
                            ? LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    view.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            // With no explicit duration, the length in milliseconds equals the height in dp, so
            // taller views take longer: 300 px at density 2.0 gives 150 ms.
            int dpHeight = (int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density);
            a.setDuration(durationMillis == null ? dpHeight : durationMillis);

            view.startAnimation(a);
        }

        public void collapseVertically(Integer durationMillis) {
            view.clearAnimation();
            // The start height comes from the last measure pass and is kept in a field for the
            // frame callback.
            initialHeight = view.getMeasuredHeight();
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the final frame the view is set to GONE so it takes no space. Earlier
                    // frames shrink the height linearly, so 200 px at 0.75 gives 200 - 150 = 50
                    // px.
                    if (interpolatedTime == 1.0f) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.getLayoutParams().height = initialHeight
                                - (int) (initialHeight * interpolatedTime);
                        view.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            int dpHeight = (int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density);
            a.setDuration(durationMillis == null ? dpHeight : durationMillis);
            view.startAnimation(a);
        }

        public void expandHorizontally(Integer durationMillis) {
            expandHorizontally(durationMillis, null);
        }

        /**
         * When targetWidthPixels is null, the target is taken from the view's measured width.
         */
        public void expandHorizontally(Integer durationMillis, Integer targetWidthPixels) {
            view.clearAnimation();
            // An explicit target width takes priority; otherwise the view is measured and its
            // measured width becomes the target.
            if (targetWidthPixels != null) {
                targetWidth = targetWidthPixels;
            } else {
                view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                targetWidth = view.getMeasuredWidth();
            }
            view.getLayoutParams().width = 1;
            view.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Unlike the vertical expand, the width stays a pixel value on the last frame,
                    // equal to targetWidth when progress is 1.0.
                    view.getLayoutParams().width = (int) (targetWidth * interpolatedTime);
                    view.requestLayout();
                    if (interpolatedTime == 1.0f) {
                        view.getMeasuredWidth();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            // This uses the same dp-based default as the vertical expand, so 240 px at density 1.5
            // gives 160 ms.
            int dpWidth = (int) (targetWidth / view.getContext().getResources().getDisplayMetrics().density);
            a.setDuration(durationMillis == null ? dpWidth : durationMillis);

            view.startAnimation(a);
        }

        public void collapseHorizontally(Integer durationMillis) {
            view.clearAnimation();
            // The start width comes from the last measure pass. At progress 1.0 the formula gives
            // a width of 0, for example 120 - 120.
            initialWidth = view.getMeasuredWidth();
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1.0f) {
                        view.getLayoutParams().width = initialWidth
                                - (int) (initialWidth * interpolatedTime);
                        view.requestLayout();
                    } else {
                        view.getLayoutParams().width = initialWidth
                                - (int) (initialWidth * interpolatedTime);
                        view.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            int dpWidth = (int) (initialWidth / view.getContext().getResources().getDisplayMetrics().density);
            a.setDuration(durationMillis == null ? dpWidth : durationMillis);
            view.startAnimation(a);
        }
    }

    /**
     * Applies each ARGB value the color animator produces as the TextView's text color. The cast
     * holds because ArgbEvaluator yields Integer values.
     */
    private static class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {

        private final TextView textView;

        public ColorAnimationListener(final TextView textView) {

            this.textView = textView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            this.textView.setTextColor((int) animation.getAnimatedValue());
        }
    }
}
