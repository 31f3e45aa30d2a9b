package com.bralatro.android.animations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change with depth: the page moving left slides away as usual, while the page moving right
 * stays in place, fades out and shrinks, so the next page seems to come from underneath.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            // Off screen to the left.
            page.setAlpha(0f);
        } else if (position <= 0) {
            // Moving left, or the page in front: the default slide.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // Moving right: fade out and undo the slide, so the page stays in place while it
            // shrinks toward MIN_SCALE.
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // Off screen to the right.
            page.setAlpha(0f);
        }
    }
}
