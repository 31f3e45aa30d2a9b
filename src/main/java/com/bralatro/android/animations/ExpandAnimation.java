package com.bralatro.android.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Opens or closes a view inside a LinearLayout by sliding its bottom margin. A shown view (bottom
 * margin 0) closes: the margin runs to minus its height and the view ends up GONE. A hidden view
 * opens: it is made VISIBLE at minus its height and the margin runs back to 0.
 */
public class ExpandAnimation extends Animation {
    private final View view;
    private final LinearLayout.LayoutParams layoutParams;
    private final int marginStart;
    private final int marginEnd;
    private final boolean wasVisible;
    private boolean ended = false;

    public ExpandAnimation(View view, int duration) {
        setDuration(duration);
        this.view = view;
        this.layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        this.wasVisible = (view.getVisibility() == View.VISIBLE) && (layoutParams.bottomMargin == 0);

        if (wasVisible) {
            marginStart = 0;
            marginEnd = -view.getHeight();
        } else {
            // A view that was never laid out has no height yet, so it is measured first.
            if (view.getHeight() == 0) {
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            }
            marginStart = -Math.max(view.getHeight(), view.getMeasuredHeight());
            marginEnd = 0;
            layoutParams.bottomMargin = marginStart;
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        if (interpolatedTime < 1.0f) {
            layoutParams.bottomMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
            view.requestLayout();
        } else if (!ended) {
            // The last frame can be applied more than once, so the end state is set only once.
            layoutParams.bottomMargin = marginEnd;
            view.requestLayout();
            if (wasVisible) {
                view.setVisibility(View.GONE);
            }
            ended = true;
        }
    }
}
