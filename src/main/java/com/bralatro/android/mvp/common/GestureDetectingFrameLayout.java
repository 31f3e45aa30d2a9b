/*
 * Frame layout that passes every touch it sees, both while intercepting and while handling, to a
 * gesture detector that forwards each callback to an optional external OnGestureListener. With no
 * listener set, each callback does nothing and returns false, so the layout only claims touches
 * when the external listener returns true or FrameLayout itself does.
 */
package com.bralatro.android.mvp.common;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class GestureDetectingFrameLayout extends FrameLayout {

    /**
     * Created once per instance by init, which every constructor calls, so it is never null after
     * construction.
     */
    private GestureDetectorCompat gestureDetector;
    private GestureDetector.OnGestureListener externalListener = null;

    public GestureDetectingFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public GestureDetectingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureDetectingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The inner adapter checks externalListener on every callback, so the listener can be set,
        // replaced or cleared at any time.
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (externalListener != null) {
                    return externalListener.onDown(e);
                }
                // A false onDown makes the detector report the down as unhandled, so the layout
                // does not take the gesture on its own.
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                if (externalListener != null) {
                    externalListener.onShowPress(e);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (externalListener != null) {
                    return externalListener.onSingleTapUp(e);
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (externalListener != null) {
                    return externalListener.onScroll(e1, e2, distanceX, distanceY);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (externalListener != null) {
                    externalListener.onLongPress(e);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (externalListener != null) {
                    return externalListener.onFling(e1, e2, velocityX, velocityY);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super runs first so FrameLayout's own handling always happens, even when the detector
        // consumes the event.
        boolean parentOnTouch = super.onTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || parentOnTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean parentOnInterceptTouch = super.onInterceptTouchEvent(ev);
        // A true result here takes the rest of the gesture away from child views, so a listener
        // returning true from onDown stops children from receiving that touch.
        return gestureDetector.onTouchEvent(ev) || parentOnInterceptTouch;
    }

    public void setGestureListener(GestureDetector.OnGestureListener listener) {
        externalListener = listener;
    }
}
