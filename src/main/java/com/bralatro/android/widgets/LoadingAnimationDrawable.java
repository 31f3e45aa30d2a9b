/*
 * Base for loading-indicator drawables. Its nested Animator turns the animation clock into a
 * repeating pulse of alpha and scale factor. Each Animator runs a 1200 ms loop and shows only
 * inside a 600 ms window that begins at its own start offset. In that window alpha climbs from 0
 * to 255 and back, while the factor drops from 1 to 0.4 and back. A subclass calls startAnimation
 * and then computeData on each frame, redrawing only when it returns true; the lifecycle methods
 * here are empty hooks, and destroy goes through stopAnimating(true).
 */
package com.bralatro.android.widgets;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;

public abstract class LoadingAnimationDrawable  extends Drawable {
    protected class Animator {
        public static final int ANIM_DURATION = 600; // ms
        public static final int LOOP_DURATION = 1200; // ms
        public static final int ANIM_MID_TIME = ANIM_DURATION / 2;

        private final int ANIM_START_TIME;
        private final int ANIM_END_TIME;

        /**
         * Offset added to the clock, so animators that start together can run at different phases
         * of the loop.
         */
        private long startShift = 0;
        private long startTime = 0;

        private boolean finished = true;

        public Animator(int startTime) {
            ANIM_START_TIME = startTime;
            ANIM_END_TIME = ANIM_START_TIME + ANIM_DURATION;
            initStartValues();
        }

        public void setStartTimeShift(long value) {
            startShift = value;
            // While stopped, the values are recomputed at once so the new phase shows without
            // running. While running, the shift takes effect from the next computeData.
            if (finished)
                initStartValues();
        }

        public long getStartTimeShift() {
            return startShift;
        }

        public boolean computeData() {
            if (finished)
                return false;
            long currentTime = AnimationUtils.currentAnimationTimeMillis() + startShift;
            // Example with ANIM_START_TIME 0: 150 ms into the loop gives tAlpha 0.5, so factor 0.7
            // and alpha 127. At 300 ms tAlpha peaks at 1, giving factor 0.4 and alpha 255. Outside
            // the window alpha is 0 and factor is 1.
            long timeDiff = (currentTime - startTime) % LOOP_DURATION;
            int newAlpha = 0;
            double newFactor = 1;
            if (timeDiff >= ANIM_START_TIME && timeDiff <= ANIM_END_TIME) {
                timeDiff -= ANIM_START_TIME;
                double tAlpha = timeDiff <= ANIM_MID_TIME ? (double) timeDiff / (double) ANIM_MID_TIME :
                        1.0 - (double) (timeDiff - ANIM_MID_TIME) / (double) ANIM_MID_TIME;
                newFactor = 1.0 - 0.6 * tAlpha;
                newAlpha = (int) (255 * tAlpha);
            }
            // Returns true only when a value changed, so callers can skip redraws on frames
            // between pulses.
            if (newAlpha != alpha || newFactor != factor) {
                alpha = newAlpha;
                factor = newFactor;
                return true;
            }
            return false;
        }

        public int getAlpha() {
            return alpha;
        }

        public double getFactor() {
            return factor;
        }

        public boolean isFinished() {
            return finished;
        }

        private void initStartValues() {
            // The shift alone is treated as the starting time in the loop, using the same window
            // and curve as computeData.
            if (startShift == 0) {
                alpha = 0;
                factor = 1;
            } else {
                long timeDiff = startShift;
                if (timeDiff >= ANIM_START_TIME && timeDiff <= ANIM_END_TIME) {
                    timeDiff -= ANIM_START_TIME;
                    double tAlpha = timeDiff <= ANIM_MID_TIME ? (double) timeDiff / (double) ANIM_MID_TIME :
                            1.0 - (double) (timeDiff - ANIM_MID_TIME) / (double) ANIM_MID_TIME;
                    factor = 1.0 - 0.6 * tAlpha;
                    alpha = (int) (255 * tAlpha);
                } else {
                    alpha = 0;
                    factor = 1;
                }
            }
        }

        public void startAnimation() {
            finished = false;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            initStartValues();
        }

        public void abortAnimation(boolean clearValues) {
            if (!finished) {
                finished = true;
                startTime = 0;
                // Without clearValues, the values of the last computed frame stay. An animator
                // that is already finished is left untouched.
                if (clearValues)
                    initStartValues();
            }
        }

        private int alpha;
        private double factor;
    }

    @Override
    public int getOpacity() {
        return 255;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    public void destroy() {
        stopAnimating(true);
    }

    public void activate() {

    }

    public void deactivate() {

    }

    public void startAnimating() {

    }

    public void stopAnimating(boolean clearValues) {

    }

    public void setStartTimeShift(long value) {

    }
}
