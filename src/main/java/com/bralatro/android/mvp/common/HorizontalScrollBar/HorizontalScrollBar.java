/*
 * Draws a horizontal scrollbar thumb inside a background bar from a three-number model (visible
 * start, visible end, total extent) pushed by a linked HorizontalPageSwipeView. The swipe view
 * calls the shared listener, which clamps the numbers into the model fields and calls
 * repositionScrollbar; size changes and dot-mode changes call it too. That method turns the model
 * and the last known view size into a thumb length and x offset, and setScrollbar applies them to
 * the thumb view. No updates arrive until setLinkedScrollview has registered the listener.
 */
package com.bralatro.android.mvp.common.HorizontalScrollBar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeView;

public class HorizontalScrollBar extends LinearLayout {
    private Handler handler;
    View scrollbar;
    RelativeLayout scrollbarBackground;
    private int viewWidth = 1;
    private int viewHeight = 1;
    /**
     * Scrollbar model
     */
    private int scrollStart = 0;
    /**
     * Defaults of start 0, end 1 and max 1 make the first reposition in init give a full-width
     * thumb at x 0 before any real scroll data exists.
     */
    private int scrollEnd = 1;
    private int scrollMax = 1;

    private HorizontalPageSwipeView scrollView;
    /**
     * One listener instance is kept so the same object is registered with the linked view.
     */
    private HorizontalPageSwipeView.ScrollChangedListener onScrollChangeListener = new HorizontalPageSwipeView.ScrollChangedListener() {
        @Override
        public void onScrollChanged(int start, int end, int maxEnd) {
            scrollChanged(start, end, maxEnd);
        }
    };
    private boolean runnableIsPosted = false;
    private boolean dotMode = false;

    public HorizontalScrollBar(Context context) {
        super(context);
        init(context);
    }

    public HorizontalScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalScrollBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        inflate(context, R.layout.horizontal_scrollbar_layout, this);

        // In the layout editor the children and handler stay null, and onSizeChanged also returns
        // early, so repositionScrollbar is never reached there.
        if (isInEditMode())
            return;

        scrollbar = findViewById(R.id.horizontal_scrollbar_scrollbar);
        scrollbarBackground = (RelativeLayout) findViewById(R.id.horizontal_scrollbar_background_bar);

        handler = new Handler(context.getMainLooper());

        // At this point viewWidth and viewHeight are still 1, so the thumb gets its real size on
        // the first onSizeChanged.
        repositionScrollbar();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isInEditMode())
            return;

        // Only a positive width that differs from the stored one triggers an update, so a height
        // change with an unchanged width leaves viewHeight and the thumb as they were.
        if (w > 0 && viewWidth != w) {
            viewWidth = w;
            viewHeight = h;
            repositionScrollbar();
        }
    }

    public void setDotMode(boolean b) {
        if (dotMode == b)
            return;
        // The early return above avoids a reposition when the mode is unchanged.
        dotMode = b;
        repositionScrollbar();
    }

    /**
     * Update model when the linked scroll view scrolls.
     */
    private void scrollChanged(int start, int end, int maxEnd) {
        // Negative values from the swipe view are clamped to 0 before they reach the length and
        // position math.
        scrollStart = Math.max(0, start);
        scrollEnd = Math.max(0, end);
        scrollMax = Math.max(0, maxEnd);
        repositionScrollbar();
    }

    /**
     * Update view when the model changes.
     */
    private void repositionScrollbar() {
        // Example: start 200, end 500, max 1000, width 300, height 10 gives length 300, proportion
        // 0.3, thumb 90; range 700 gives x = 200 / 700 * (300 - 90) = 60.
        float scrollLength = (float) scrollEnd - scrollStart;
        float scrollbarLength;
        if (dotMode) {
            // In dot mode the thumb is a square as wide as the bar is tall, but it still moves
            // across the same track.
            scrollbarLength = viewHeight;
        } else {
            float proportion = Math.min(1, scrollLength / (float) scrollMax);
            scrollbarLength = proportion * viewWidth;
            // Constrain size of scrollbar.
            scrollbarLength = Math.max(viewHeight, scrollbarLength);
        }

        // A range of 0 means the visible part covers the whole extent, so the thumb is pinned at x
        // 0 instead of dividing by zero.
        float scrollRange = scrollMax - scrollLength;
        float scrollbarPosition = scrollRange == 0 ? 0 : (scrollStart / scrollRange) *
                                      (viewWidth - scrollbarLength);

        setScrollbar(scrollbarLength, scrollbarPosition);
    }

    /**
     * Update the scrollbar to match the passed parameters.
     */
    private void setScrollbar(float width, float xPosition) {
        // Width is rounded to whole pixels so a change smaller than half a pixel doesn't touch the
        // layout params.
        int roundedWidth = Math.round(width);
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) scrollbar.getLayoutParams();
        boolean widthChanged = roundedWidth != layout.width;
        if (widthChanged) {
            layout.width = roundedWidth;
            // The new width only shows after requestLayout runs on the main looper 50 ms later,
            // while the x offset below takes effect at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollbar.requestLayout();
                }
            }, 50);
        }
        scrollbar.setX(xPosition);
    }

    public void setLinkedScrollview(HorizontalPageSwipeView scrollView) {
        this.scrollView = scrollView;
        setupScrollView();
    }

    private void setupScrollView() {
        // A null view is stored, but no listener is registered.
        if (scrollView == null)
            return;
        scrollView.addScrollChangedListener(onScrollChangeListener);
    }
}
