/*
 * Gates all of the pager's touch handling behind one flag that callers flip at run time.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose paging by swipe can be switched off; pages can still be changed in code.
 */
public class SwipeableViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves like a plain ViewPager until setSwipeable(false) is
     * called.
     */
    private boolean swipeable = true;

    public SwipeableViewPager(Context context) {
        super(context);
    }

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits: while swipeable is false, ViewPager never sees the event, so it
        // never takes a drag away from its child views.
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }
}
