package com.bralatro.android.ui.actionbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager whose swiping between pages can be switched off, for pages that use horizontal
 * drags themselves. Pages can still be changed with setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    private boolean swipeNavigationEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableSwipeNavigation(boolean enabled) {
        swipeNavigationEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeNavigationEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeNavigationEnabled && super.onTouchEvent(event);
    }
}
