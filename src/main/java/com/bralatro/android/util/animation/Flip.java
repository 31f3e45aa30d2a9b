/*
 * Performs a two-stage card flip between two widgets. The first view turns edge-on over half the
 * duration. The end callback then posts a step that swaps visibility and turns the second view
 * from edge-on back to flat over the other half. The caller's listener gets onAnimationStart from
 * the first half and onAnimationEnd from the second half. The base interpolator, repeat, start
 * offset and fillEnabled settings are not applied.
 */
package com.bralatro.android.util.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;

import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ContainerWidget;

public class Flip extends CMCAnimation<Flip3dAnimation>{
    private final AWidget<?> secondWidget;

    /**
     * visibleWidget is the one shown before the flip. It becomes the base widget, so getView()
     * resolves its view or container view.
     */
    public Flip(AWidget<?> visibleWidget, AWidget<?> secondWidget) {
        super(visibleWidget);
        this.secondWidget = secondWidget;
    }

    public void flip() {
        flipUnflip(true, null);
    }

    public void flip(final AnimationListener listener){
        flipUnflip(true, listener);
    }

    public void unflip() {
        flipUnflip(false, null);
    }

    public void unflip(final AnimationListener listener){
        flipUnflip(false, listener);
    }

    private void flipUnflip(final boolean flipOperation, final AnimationListener animationListener) {
        final AWidget<?> firstWidget = getWidget();
        final View firstView = getView();

        // Find the center of the container
        final float centerX = firstView.getMeasuredWidth() / 2.0f;
        // The pivot is taken once from the first view's measured size, for example 200x100 gives
        // (100, 50). Both halves use it, and an unmeasured view gives (0, 0).
        final float centerY = firstView.getMeasuredHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Flip3dAnimation rotation = new Flip3dAnimation(0, flipOperation ? 90 : -90, centerX, centerY);
        // Integer division, so 400 gives 200 + 200 and 401 gives 200 + 200.
        rotation.setDuration(duration / 2);
        rotation.setFillBefore(fillBefore);
        rotation.setFillAfter(fillAfter);
        // The first half accelerates toward the edge-on point and the second half decelerates away
        // from it.
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (animationListener != null)
                    animationListener.onAnimationStart(animation);
            }

            // Repeats are not forwarded to the caller.
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the swap and the second start from the view's message queue after
                // this end callback returns.
                firstView.post(new Runnable() {

                    @Override
                    public void run() {
                        // The views are swapped while the first one is at 90 degrees, which is
                        // edge-on.
                        firstWidget.setVisible(false);
                        secondWidget.setVisible(true);
                        secondWidget.getView().requestFocus();
                        // Starting from the opposite angle keeps the turn going the same way. A
                        // flip goes 0→90 and then -90→0, and an unflip goes 0→-90 and then 90→0.
                        final Flip3dAnimation rotation = new Flip3dAnimation(flipOperation ? -90 : 90, 0, centerX, centerY);
                        rotation.setDuration(duration / 2);
                        rotation.setFillBefore(fillBefore);
                        rotation.setFillAfter(fillAfter);
                        rotation.setInterpolator(new DecelerateInterpolator());
                        // Only the end event is forwarded here, so the caller sees exactly one
                        // start and one end for the whole flip.
                        if (animationListener != null) {
                            rotation.setAnimationListener(new AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    animationListener.onAnimationEnd(animation);
                                }
                            });
                        }
                        // Chooses the second widget's container view when it is a
                        // ContainerWidget, unless doNotUseContainer is set.
                        final View view = !doNotUseContainer && ContainerWidget.class.isAssignableFrom(secondWidget.getClass()) ? ((ContainerWidget) secondWidget).getContainerView() : secondWidget.getView();
                        view.startAnimation(rotation);
                    }
                });
            }
        });
        // Only this first half starts now; the second half begins from its end callback.
        firstView.startAnimation(rotation);
    }
}
