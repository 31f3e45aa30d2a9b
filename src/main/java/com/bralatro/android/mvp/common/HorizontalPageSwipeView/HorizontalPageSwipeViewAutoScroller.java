/*
 * Advances an IPageScrollable one page at a time on a timer, using a Handler tied to the looper of
 * the thread that built it. start posts a runnable that reposts itself every pauseDuration while
 * running; going forward it wraps past the last scrollable page to 0, and going backward it wraps
 * past 0 to the last. While the user is touching the view it checks again every 200 ms without
 * moving. stop clears the flag and removes the pending post, which ends the loop.
 */
package com.bralatro.android.mvp.common.HorizontalPageSwipeView;

import android.os.Handler;

public class HorizontalPageSwipeViewAutoScroller {
    public enum AutoscrollDirection {Forward, Backward}

    private final IPageScrollable view;
    private final Handler handler;
    private AutoscrollDirection direction = AutoscrollDirection.Forward;
    /**
     * Checked at the top of each run, so a run already under way after stop does not post again.
     */
    private boolean isAutoScrolling = false;
    private int pauseDuration = 1000;

    Runnable autoScrollRunnable = new Runnable() {

        @Override
        public void run() {
            // Each run posts the next one, so exactly one post is pending while running.
            if(isAutoScrolling) {
                if(!view.isUserTouchingView()) {
                    onAutoScrollToNext(); // next page

                    // endless loop
                    handler.postDelayed(autoScrollRunnable, pauseDuration);
                } else {
                    // if the user is touching the screen
                    handler.postDelayed(autoScrollRunnable, 200); //check every 200ms
                }
            }
        }

    };

    public HorizontalPageSwipeViewAutoScroller(IPageScrollable view) {
        this.view = view;
        this.handler = new Handler();
    }

    /**
     * Example with 4 scrollable pages: going forward from page 3 wraps to 0, and going backward
     * from page 0 wraps to 3.
     */
    private void onAutoScrollToNext() {
        int pageCount = view.getScrollableNumberOfPages();
        int targetPage = view.getFirstCurrentPage();
        if(direction == AutoscrollDirection.Forward) {
            targetPage++;
            if(targetPage >= pageCount) {
                targetPage = 0;
            }
        } else {
            targetPage--;
            if(targetPage < 0) {
                targetPage = pageCount - 1;
            }
        }
        view.setCurrentPage(targetPage);
    }

    public HorizontalPageSwipeViewAutoScroller setTimeBetweenAutoScrolls(int pauseDurationMillis) {
        // Values under 10 ms are raised to 10.
        if(pauseDurationMillis < 10) {
            pauseDuration = 10; //set a minimum pause duration
        } else {
            pauseDuration = pauseDurationMillis;
        }
        return this;
    }

    /**
     * Do auto scrolling
     */
    public void start() {
        // The guard stops a second start from adding a second posting loop, which would double the
        // rate.
        if(!isAutoScrolling) {
            isAutoScrolling = true;
            handler.postDelayed(autoScrollRunnable, pauseDuration);
        }
    }

    public void stop() {
        isAutoScrolling = false;
        // Removing the pending post stops the loop at once instead of at its next run.
        handler.removeCallbacks(autoScrollRunnable);
    }

    public boolean isRunning() {
        return isAutoScrolling;
    }

    public HorizontalPageSwipeViewAutoScroller setDirection(AutoscrollDirection value) {
        direction = value;
        return this;
    }

    public AutoscrollDirection getDirection() {
        return direction;
    }

    public interface IPageScrollable {
        /**do auto scrolling */
        void setCurrentPage(int page);

        /**check if the user is currently touching the screen */
        boolean isUserTouchingView();

        int getScrollableNumberOfPages();

        /**the first current page displayed, useful for knowing the next page to auto scroll to */
        int getFirstCurrentPage();
    }
}
