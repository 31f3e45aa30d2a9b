/*
 * Shows and hides a tint layer inflated from the tinted_background_control layout by fading its
 * alpha over 200 ms. showTint makes the layer clickable and visible and then fades it in. hideTint
 * makes it unclickable, fades it out and sets it to GONE when the fade ends. The hide animation is
 * kept in a field so that a later showTint can stop it.
 */
package com.bralatro.android.controls;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class TintedBackgroundControl extends LinearLayout {

    RelativeLayout tintedBackgroundContainer;

    private ObjectAnimator hideAnimator;

    public TintedBackgroundControl(Context context) {
        super(context);
        this.initaliseView();
    }

    public TintedBackgroundControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initaliseView();
    }

    private void initaliseView() {

        LayoutInflater.from(getContext()).inflate(R.layout.tinted_background_control, this, true);

        this.tintedBackgroundContainer = (RelativeLayout) this.findViewById(R.id.tinted_background_container);
    }

    public void showTint() {
        // Cancelling a running animator also calls its onAnimationEnd, which sets the layer to
        // GONE; doing this before the visibility change below stops that callback from hiding the
        // layer again after it is shown.
        if (this.hideAnimator != null) {
            this.hideAnimator.cancel();
        }
        // A clickable layer consumes taps, so touches do not reach the views behind the tint while
        // it is shown.
        this.tintedBackgroundContainer.setClickable(true);
        ViewHelper.setViewToVisibility(this.tintedBackgroundContainer, View.VISIBLE);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(tintedBackgroundContainer, "alpha", 0f, 1f);
        animator.setDuration(200);
        animator.start();

    }

    public void hideTint() {
        // Turned off as the fade starts, so touches pass through while the layer is still fading
        // out.
        this.tintedBackgroundContainer.setClickable(false);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(tintedBackgroundContainer, "alpha", 1f, 0f);
        this.hideAnimator = animator;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewHelper.setViewToVisibility(tintedBackgroundContainer, View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(200);
        animator.start();
    }
}
