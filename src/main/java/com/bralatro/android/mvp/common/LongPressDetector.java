/*
 * Detects a long press from a stream of motion events. A down event schedules a delayed check on a
 * Handler, each move records the largest squared distance from the down point, and an up, cancel
 * or null event removes the pending check. When the check runs, it calls the listener with a copy
 * of the down event if the finger stayed within the tolerance. onMotionEvent always returns false,
 * so it never consumes touches.
 */
package com.bralatro.android.mvp.common;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import com.bralatro.android.mvp.utils.Action1;

public class LongPressDetector {

    private final Action1<MotionEvent> longPressListener;
    private final Handler handler;
    /**
     * Stays 0 until setLongPressTime is called, in which case the check runs on the next turn of
     * the handler's loop.
     */
    private int longPressTime;
    private float tolerance;

    public LongPressDetector(@NonNull  Action1<MotionEvent> longPressListener) {
        this.longPressListener = longPressListener;
        this.tolerance = 100f;
        // A no-argument Handler binds to the constructing thread's Looper, so the detector must be
        // created on a thread that has one, normally the main thread.
        this.handler = new Handler();
    }

    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Squared values avoid a square root. With tolerance 100 the limit is 10000; a move of
            // 60 by 90 gives 3600 + 8100 = 11700, so no long press is reported.
            if (longPressDiviationSquared <= tolerance * tolerance) { // check squared distance
                if (longPressListener != null) {
                    longPressListener.call(longPressDown);
                }
            }
            longPressDiviationSquared = 0;
        }
    };

    private MotionEvent longPressDown = null;

    private float longPressDiviationSquared = 0f;

    public void setMovementTolerance(float distance) {
        this.tolerance = distance;
    }

    public void setLongPressTime(int time) {
        // Clamped to at least 10 ms; for example, 0 becomes 10.
        this.longPressTime = Math.max(10, time);
    }

    public boolean onMotionEvent(@Nullable MotionEvent ev) {
        return trackLongPress(ev);
    }

    private boolean trackLongPress(@Nullable MotionEvent event) {
        // Null acts as a reset: it clears the down event and cancels any pending check.
        if (event == null) {
            longPressDown = null;
            handler.removeCallbacks(longPressRunnable);
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Copied with obtain because the framework may recycle the event it passed in
                // after dispatch.
                longPressDown = MotionEvent.obtain(event);
                handler.removeCallbacks(longPressRunnable);
                handler.postDelayed(longPressRunnable, longPressTime);
                longPressDiviationSquared = 0;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressDown = null;
                handler.removeCallbacks(longPressRunnable);
                break;

            case MotionEvent.ACTION_MOVE:
                if (longPressDown != null) {
                    // Despite the names, these hold plain differences until they are squared
                    // below; raw screen coordinates keep the distance correct even if the view
                    // itself moves.
                    float deltaXSquared = longPressDown.getRawX() - event.getRawX();
                    float deltaYSquared = longPressDown.getRawY() - event.getRawY();
                    deltaXSquared = deltaXSquared * deltaXSquared;
                    deltaYSquared = deltaYSquared * deltaYSquared;
                    longPressDiviationSquared = Math.max(longPressDiviationSquared, deltaXSquared + deltaYSquared);
                }
                break;
            default:
                return false;
        }
        return false;
    }
}
