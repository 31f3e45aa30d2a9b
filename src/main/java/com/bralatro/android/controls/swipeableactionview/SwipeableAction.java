/*
 * Touch listener that drags a view sideways to reveal a hidden strip of hiddenAreaWidth pixels,
 * then snaps the view open or closed on release. ACTION_DOWN records the start point and whether
 * the view was already open, and ACTION_MOVE moves the view with the finger within limits.
 * ACTION_UP or CANCEL treats the gesture as a swipe, a return or a click, based on how far it
 * travelled as a fraction of the view's width. Subclasses override swiped(), called after a swipe
 * animation, and clicked(), called on a click.
 */
package com.bralatro.android.controls.swipeableactionview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class SwipeableAction implements View.OnTouchListener
{
    private static final String TAG = "tag";

    private float dX;
    private boolean isShowingHiddenArea;

    private final Context context;
    private View view;
    private MotionEvent lastEvent;
    private float x1;

    private int width;
    private float viewPosition;
    private final float hiddenAreaWidth;

    /**
     * Release thresholds as fractions of the view width: 0.1 or more is a swipe, 0.05 up to 0.1
     * snaps closed, and below 0.05 is a click.
     */
    private final float swipeEventLimit = 0.1f;
    private final float clickEventLimit = 0.05f;

    public SwipeableAction(Context context, float hiddenAreaWidth) {
        this.hiddenAreaWidth = hiddenAreaWidth;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        lastEvent = event;
        this.view = view;

        width = view.getWidth();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dX = view.getX() - event.getRawX();
                viewPosition = view.getX();

                // Clamps the start so a view left beyond the open position counts as fully open.
                if (viewPosition < -hiddenAreaWidth) {
                    viewPosition = -hiddenAreaWidth;
                }

                isShowingHiddenArea = viewPosition < 0f;
                x1 = event.getRawX();
                break;

            case MotionEvent.ACTION_MOVE:
                float distance = event.getRawX() - x1 + viewPosition;

                if (isShowingHiddenArea) {
                    // When open, the view only follows the finger between the open position and 0;
                    // moves outside that range are ignored rather than clamped.
                    if (distance > 0f || distance <= viewPosition) break;

                    view.animate().x(distance).setDuration(0).start();

                } else {
                    // When closed, dragging right is clamped at 0, while a leftward drag has no
                    // limit until the release snaps it.
                    if (distance > 0)
                        distance = 0;

                    view.animate().x(distance).setDuration(0).start();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For example, on a view 400 px wide, a release 60 px left gives -0.15, a swipe
                // that opens; 30 px left gives -0.075, which closes; 10 px either way is a click.
                float swipeMovement = (event.getRawX() - x1) / width;
                if (Math.abs(swipeMovement) >= swipeEventLimit) {
                    float end;

                    if (swipeMovement < 0f) {
                        end = -hiddenAreaWidth;
                    } else {
                        end = 0f;
                    }

                    view.animate().x(end).setDuration(100).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            swiped();
                        }
                    }).start();

                } else if (Math.abs(swipeMovement) < swipeEventLimit && Math.abs(swipeMovement) >= clickEventLimit) {
                    view.animate().x(0).setDuration(100).start();

                } else {
                    //clicked
                    float end;
                    // A click restores the position the view had at touch down.
                    if (isShowingHiddenArea) {
                        end = -hiddenAreaWidth;
                    } else {
                        end = 0f;
                    }

                    view.animate().x(end).setDuration(100).start();
                    clicked();
                }
                break;

            default:
                // Other actions are not consumed, so they go on to the view's own handling.
                return false;
        }

        return true;
    }

    public void toggle(View view) {
        // Reads the live position, so it works even without a prior touch.
        isShowingHiddenArea = view.getX() < 0f;

        if (isShowingHiddenArea) {
            hideActionArea(view);
        } else {
            showActionArea(view);
        }
    }

    public void swiped() {
        //stub
    }

    public void clicked() {
        //stub
    }

    public void showActionArea(View view){
        view.animate().x(-hiddenAreaWidth).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                swiped();
            }
        }).start();
    }

    public void hideActionArea(View view){
        view.animate().x(0f).setDuration(100).start();
    }
}
