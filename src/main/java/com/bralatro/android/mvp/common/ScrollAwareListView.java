/*
 * ListView that reports to one listener each time it moves between being scrolled fully to the top
 * and being scrolled away from it. It installs its own OnScrollListener, so a later
 * setOnScrollListener call replaces it and stops the reports.
 */
package com.bralatro.android.mvp.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ScrollAwareListView extends ListView {

    public ScrollAwareListView(Context context) {
        super(context);
        init();
    }

    public ScrollAwareListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollAwareListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Null means nothing has been reported yet, so the first scroll callback always reports
     * whichever state it finds.
     */
    private Boolean currentlyAtTop = null;
    private ScrollAwareListener listener;

    private void init() {
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // not required
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                final int topOfFirstVisibleItem;
                final View topChild = absListView.getChildAt(0);
                final int firstVisiblePosition = absListView.getFirstVisiblePosition();

                // At the top only when position 0 is first and its child's top is not negative.
                // For example, a top of -12 counts as moved down. An empty list has no child and
                // counts as not at the top.
                if (firstVisiblePosition <= 0 && topChild != null) {
                    topOfFirstVisibleItem = topChild.getTop();
                } else {
                    movedLowerThanTop();
                    return;
                }

                if (topOfFirstVisibleItem < 0) {
                    movedLowerThanTop();
                } else {
                    hitTopOfList();
                }
            }
        });
    }

    /**
     * The stored state is kept, so a newly set listener hears nothing until the state next
     * changes.
     */
    public void setScrollListener(ScrollAwareListener listener) {
        this.listener = listener;
    }

    private void hitTopOfList() {
        if (currentlyAtTop == null || !currentlyAtTop) {
            if (listener != null) {
                listener.onScroll(true);
            }
            currentlyAtTop = true;
        }
    }

    private void movedLowerThanTop() {
        if (currentlyAtTop == null || currentlyAtTop) {
            if (listener != null) {
                listener.onScroll(false);
            }
            currentlyAtTop = false;
        }
    }

    public interface ScrollAwareListener {
        void onScroll(boolean isAtTop);
    }
}
