/*
 * Lays out each added child as a fixed-width page inside a single horizontal LinearLayout and
 * snaps the horizontal scroll to page boundaries. addView wraps every child in a RelativeLayout
 * sized to the page width, which is the view's own width or an explicit width, and keeps a filler
 * view as the last child to pad after the final page. Size and layout changes recompute the page
 * width, resize the wrappers, size the filler and count how many whole pages fit, then re-snap to
 * the current page. Touch events go both to the scroll view and to a fling detector: a fast
 * horizontal fling moves by a page, and otherwise lifting the finger snaps to the nearest page.
 * Page-change, page-count and scroll listeners are fed from this shared state, and the class
 * serves as the auto-scroller's scrollable target.
 */
package com.bralatro.android.mvp.common.HorizontalPageSwipeView;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralatro.android.mvp.utils.Action1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HorizontalPageSwipeView extends HorizontalScrollView implements HorizontalPageSwipeViewAutoScroller.IPageScrollable {
    /**
     * onUserFling treats a fling as a page move only when its horizontal speed is above this value
     * and also above its vertical speed.
     */
    final float flingVelocityThreshold = 400; // 400 pixels per second
    /**
     * The scroll view's only direct child; every page wrapper and the filler view are children of
     * this layout.
     */
    LinearLayout pageWrapper;
    List<RelativeLayout> pages = new ArrayList<>();
    /**
     * Width of this view, refreshed in onSizeChanged and onLayout; used to count visible pages,
     * size the filler and report the visible end to scroll listeners.
     */
    int measuredWidth = 1;
    /**
     * Page width last applied to the wrappers, so resizePages can skip an unchanged width; -1
     * forces the first resize.
     */
    int lastUpdatedWidth = -1;
    /**
     * Index of the first fully visible page; -1 before any page is added and again after
     * removeAllViews.
     */
    int currentPage = -1;
    /**
     * Number of whole pages that fit in the view width, capped at the page count.
     */
    int numberOfPagesVisible = 1;
    /**
     * Filler kept after the last page; setupLastEmptyPage sets its width from what is left of the
     * view width after whole pages.
     */
    View emptyView;
    List<Action1<Set<Integer>>> pageChangeListeners = new ArrayList<>();
    List<Action1<Integer>> numPagesChangedListeners = new ArrayList<>();
    /**
     * When false, the touch handlers report an event as consumed only for ACTION_UP.
     */
    boolean captureEvents = true;
    GestureDetectorCompat gestureDetector;
    /**
     * A value of 0 or less means pages take the view's width instead.
     */
    int explicitlySetPageWidth = 0;
    /**
     * Width given to each page wrapper and the divisor for every scroll-to-page calculation;
     * setPageWidthToUse never sets it below 1.
     */
    int pageWidthToUse = 1;
    /**
     * The filler's layout params, saved while it is detached during addView so its width survives
     * being re-added.
     */
    ViewGroup.LayoutParams tempLayoutParams = null;
    List<ScrollChangedListener> scrollChangedListners = new ArrayList<>();
    /**
     * Cached page count; internalSetNumberOfPages compares against it so count listeners fire only
     * on a real change.
     */
    int numberOfPages = 0;
    /**
     * Set by the touch listener in init; the auto-scroller reads it through isUserTouchingView to
     * hold off while the user is touching.
     */
    boolean userIsTouchingView = false;
    HorizontalPageSwipeViewTabLayoutConnector tabLayoutConnector;
    /**
     * One set instance reused for every notification: getCurrentPages and the page listeners all
     * receive it, and it is cleared and refilled on each page change.
     */
    private Set<Integer> pagesVisibleSet = new HashSet<>();

    public HorizontalPageSwipeView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalPageSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalPageSwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        // In the layout editor nothing is built, so pageWrapper stays null; the other overrides
        // that touch it return early in edit mode for the same reason.
        if(isInEditMode()) {
            return;
        }

        emptyView = new View(getContext());

        pageWrapper = new LinearLayout(context);
        pageWrapper.setOrientation(LinearLayout.HORIZONTAL);
        // addView is overridden, have to call super here
        super.addView(pageWrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only onFling is handled; whether the detector reports an event as handled decides
        // whether onTouchEvent still snaps on finger up.
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
                return onUserFling(velocityX, velocityY);
            }
        });

        // The filler goes in first and addView detaches and re-appends it around each new page, so
        // it stays after every page.
        pageWrapper.addView(emptyView);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // listen for any size changes
        pageWrapper.addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The wrapper's bounds change as pages are added or resized, which changes the
                // total scroll size the listeners are told about.
                notifyScrollChangeListener();
            }
        });

        // A touch listener, to use for a flag when the user is touching manually
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // ACTION_DOWN raises the flag and MOVE leaves it alone; UP, CANCEL and any other
                // action clear it.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    userIsTouchingView = true;
                } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                    userIsTouchingView = false;
                }

                return false; // keep sending the touch to other listeners
            }
        });
    }

    /**
     * Every addView overload funnels into the three-argument version, where an index of -1 means
     * append and null params mean wrap_content.
     */
    @Override
    public void addView(View child) {

        addView(child, -1, null);
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, null);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        addView(child, -1, new ViewGroup.LayoutParams(width, height));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if(isInEditMode()) {
            return;
        }

        // We might be calling addView on the superclass, during init.
        if(child == pageWrapper) {
            super.addView(child, index, params);
            return;
        }

        // The child is wrapped in a RelativeLayout that centres it horizontally; it is the
        // wrapper, not the child, that gets the page width.
        RelativeLayout wrapper = new RelativeLayout(getContext());
        wrapper.setGravity(Gravity.CENTER_HORIZONTAL);

        // A null child still produces a page, as an empty wrapper.
        if(child != null) {
            if(params != null) {
                wrapper.addView(child, params);
            } else {
                wrapper.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        // Detaching the filler first means an appended page lands before it, and re-adding it
        // afterwards puts it back at the end.
        temporarilyRemoveEmptyView();
        if(index >= 0) {
            pageWrapper.addView(wrapper, index, new ViewGroup.LayoutParams(pageWidthToUse, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        else {
            pageWrapper.addView(wrapper, new ViewGroup.LayoutParams(pageWidthToUse, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addBackTemporarilyRemovedEmptyView();

        pages.add(wrapper);
        updateNumberOfPages();

        // The first page moves currentPage from -1 (or the 0 left by updateNumberOfPages) into
        // place, notifies listeners and snaps to it.
        if(pages.size() == 1) {
            this.setCurrentPageInternal(0, numberOfPagesVisible);
            this.doSmoothSnapToCurrentPage();
        }
    }

    /**
     * Counts the pages and how many whole pages fit: with measuredWidth 1080 and an explicit width
     * 300, 1080/300 = 3 pages are visible, capped at the page count; without an explicit width it
     * is 1. A currentPage of -1 is raised to 0.
     */
    private void updateNumberOfPages() {
        if(pages.size() <= 0) {
            internalSetNumberOfPages(0);
            // With no pages, both the first page and the visible count become 0, so
            // pagesVisibleSet is left empty.
            setCurrentPageInternal(0, 0);
        } else {
            // there is at least one page, allow for 1 page to be swiped
            internalSetNumberOfPages(pages.size());
            int pagesVisible = 1;
            if(explicitlySetPageWidth > 0) {
                pagesVisible = Math.max(1, measuredWidth / explicitlySetPageWidth);
            }
            if(pagesVisible > pages.size()) {
                pagesVisible = pages.size();
            }
            setCurrentPageInternal(Math.max(0, currentPage), pagesVisible);
        }
    }

    /**
     * Fires count listeners only on a change, then pulls currentPage back into range through
     * setCurrentPage, which scrolls. The range uses numberOfPagesVisible as it was before
     * updateNumberOfPages sets its new value.
     */
    private void internalSetNumberOfPages(int numPages) {
        if(this.numberOfPages != numPages) {
            this.numberOfPages = numPages;
            for(Action1<Integer> action : this.numPagesChangedListeners) {
                action.call(this.numberOfPages);
            }
            if(currentPage >= getScrollableNumberOfPages()) {
                this.setCurrentPage(getScrollableNumberOfPages() - 1);
            }
        }
    }

    private void temporarilyRemoveEmptyView() {
        if(emptyView.getParent() != null) {
            tempLayoutParams = emptyView.getLayoutParams();
            pageWrapper.removeView(emptyView);
        }
    }

    private void addBackTemporarilyRemovedEmptyView() {
        if(emptyView.getParent() == null) {
            if(tempLayoutParams != null) {
                pageWrapper.addView(emptyView, tempLayoutParams);
            } else {
                pageWrapper.addView(emptyView);
            }
        }
    }

    @Override
    public void removeView(View child) {
        // not yet implemented
    }

    @Override
    public void removeViewAt(int index) {
        // not yet implemented
    }

    @Override
    public void removeAllViews() {
        // This also removes the filler; it is re-added at the next addView because its parent is
        // then null.
        pageWrapper.removeAllViews();
        pages.clear();
        updateNumberOfPages();
        // Reset after updateNumberOfPages so that the next first page goes through
        // setCurrentPageInternal(0, ...) again and listeners are notified.
        currentPage = -1;
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        // not yet implemented
    }

    public void setCaptureEvents(boolean capture) {
        captureEvents = capture;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Order matters: the page width first, then the wrappers, the filler and the visible
        // count, and the snap last, so the scroll offset becomes currentPage times the new width.
        super.onSizeChanged(w, h, oldw, oldh);
        if(isInEditMode()) {
            return;
        }
        measuredWidth = getWidth();

        setPageWidthToUse();
        resizePages();
        setupLastEmptyPage();
        updateNumberOfPages(); // to reset current page
        doSmoothSnapToCurrentPage();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs the same recalculation as onSizeChanged without the final snap; resizePages still
        // snaps on its own whenever the page width actually changed.
        super.onLayout(changed, l, t, r, b);
        if(changed) {
            if(isInEditMode()) {
                return;
            }
            measuredWidth = getWidth();

            setPageWidthToUse();
            resizePages();
            setupLastEmptyPage();
            updateNumberOfPages(); // to reset current page
        }
    }

    private void resizePages() {
        // An unchanged width skips the relayout and the snap, so repeated layout passes don't
        // restart the scroll animation.
        if(pageWidthToUse == lastUpdatedWidth) {
            return;
        }
        lastUpdatedWidth = pageWidthToUse;

        for(RelativeLayout page : pages) {
            ViewGroup.LayoutParams pageParam = page.getLayoutParams();
            pageParam.width = pageWidthToUse;
            page.setLayoutParams(pageParam);
        }

        // Must do this after the resize, so the scroll position matches the new page width.
        doSmoothSnapToCurrentPage();

        pageWrapper.postInvalidate();
    }

    private void setPageWidthToUse() {
        // A positive explicit width wins; otherwise the measured width is used, and 1 is the
        // fallback while nothing has been measured, which keeps later divisions off zero.
        if(explicitlySetPageWidth > 0) {
            pageWidthToUse = explicitlySetPageWidth;
        } else {
            if(measuredWidth > 0) {
                pageWidthToUse = measuredWidth;
            } else {
                pageWidthToUse = 1;
            }
        }
    }

    /**
     * Filler width is the remainder of the view width after whole pages, with an exact multiple
     * counting as a full page: width 1000 and page 300 loop 1000→700→400→100, giving 100; width
     * 900 stops at 300; a view no wider than one page gives 0.
     */
    private void setupLastEmptyPage() {
        int left = 0;
        if(measuredWidth > pageWidthToUse) {
            left = measuredWidth;
            while(left - pageWidthToUse > 0) {
                left -= pageWidthToUse;
            }
        }

        ViewGroup.LayoutParams emptyParams = emptyView.getLayoutParams();
        emptyParams.width = Math.max(0, left);
        emptyView.setLayoutParams(emptyParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Both are called on every event so the fling detector sees the whole gesture, even when
        // the scroll view already intercepts.
        boolean handled1 = super.onInterceptTouchEvent(ev);
        boolean handled2 = gestureDetector.onTouchEvent(ev);

        return (handled1 || handled2) && captureEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean handled1 = super.onTouchEvent(ev);
        boolean handled2 = gestureDetector.onTouchEvent(ev);

        // When no fling was detected, lifting the finger snaps to the nearest page; a detected
        // fling has already scrolled in onUserFling.
        if(!handled2) {
            if(ev.getAction() == MotionEvent.ACTION_UP) {
                this.doSmoothSnapToScrollPosition();
            }
        }

        return (handled1 || handled2) && captureEvent(ev);
    }

    /**
     * ACTION_UP is always reported as consumed; other events only while captureEvents is on.
     */
    private boolean captureEvent(MotionEvent ev) {
        return ev.getAction() == MotionEvent.ACTION_UP || captureEvents;
    }

    /**
     * Callback function when the current page displayed changes.
     */
    public void addOnPageChangeListener(Action1<Set<Integer>> emitter) {
        if(emitter != null) {
            pageChangeListeners.add(emitter);
        }
    }

    /**
     * Callback function when the number of pages changes.
     */
    public void addNumberOfPagesChangedListener(Action1<Integer> emitter) {
        if(emitter != null) {
            this.numPagesChangedListeners.add(emitter);
        }
    }

    @Override
    public int getFirstCurrentPage() {
        return currentPage;
    }

    public Set<Integer> getCurrentPages() {
        // Returns the live shared set, which changes on the next page change.
        return pagesVisibleSet;
    }

    /**
     * Adds the page after the last fully visible one, which is the partly shown page when the
     * width is not a page multiple. Collections.max throws on an empty set, so this needs at least
     * one visible page.
     */
    public Set<Integer> getCurrentPagesIncludingPartiallyVisible() {
        Set<Integer> listOfPages = new HashSet<>(pagesVisibleSet);
        Integer maxVisiblePage = Collections.max(pagesVisibleSet);
        if(maxVisiblePage < numberOfPages - 1) {
            listOfPages.add(maxVisiblePage + 1);
        }
        return listOfPages;
    }

    @Override
    public void setCurrentPage(int page) {
        // Turns an absolute page into a delta from currentPage; scrollByPage clamps the result to
        // the scrollable range.
        this.scrollByPage(page - currentPage);
    }

    @Override
    public boolean isUserTouchingView() {
        return this.userIsTouchingView;
    }

    /***
    * Normal number of pages.
    * */
    public int getNumberOfPages() {
        return numberOfPages;
    }

    /**
     * The no. of pages that can be scrolled to, i.e. the pages that can be shown as the first
     * visible page.
     * */
    @Override
    public int getScrollableNumberOfPages() {
        // With 5 pages and 3 visible, the first visible page can be 0, 1 or 2, so this returns 5 -
        // 3 + 1 = 3; it is never negative.
        return Math.max(0, numberOfPages - numberOfPagesVisible + 1);
    }

    /***
     * Use this to explictly set the page width to use instead of the width of the view.
     **/
    public void setPageWidthExplictly(int width) {
        // Runs the same recalculation as a layout pass; the scroll only re-snaps if the page width
        // actually changed.
        explicitlySetPageWidth = width;

        setPageWidthToUse();
        resizePages();
        setupLastEmptyPage();
        updateNumberOfPages(); // to reset current page
    }

    ///////// Scrolling Code

    private boolean onUserFling(float velocityX, float velocityY) {
        // Example with page width 1000, scrollX 2400 and currentPage 2: the floored page is 2, so
        // a rightward fling gives delta 0 and snaps back to page 2, and a leftward fling gives
        // delta 1 and goes to page 3.
        if(Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > flingVelocityThreshold) {
            // horizontal fling
            if(velocityX > 0) {
                // finger moved from left to right: go back to the page at the scroll position
                this.scrollByPage(getCurrentPageFromScrollPosFloored() - currentPage);
            } else {
                // finger moved from right to left: go to the next page
                this.scrollByPage(getCurrentPageFromScrollPosFloored() - currentPage + 1);
            }
            return true; //processed the fling
        }
        return false; //did nothing
    }

    /**
     * A swipe is split into 2 steps:
     * 1. Get the next page based on user fling action
     * 2. smooth snap to the page
     * @param pageDelta page offset from the current page
     */
    private void scrollByPage(int pageDelta) {

        if(pageWidthToUse == 0) {
            return; //ignore
        }

        // The target is clamped to 0 through scrollable-1: with 5 pages, 3 visible and currentPage
        // 2, a delta of +1 stays at 2. If nothing is scrollable, the -1 upper bound is then lifted
        // back to 0.
        int newPage = (currentPage + pageDelta);

        if(newPage >= getScrollableNumberOfPages()) {
            newPage = getScrollableNumberOfPages()  - 1;
        }
        if(newPage < 0) {
            newPage = 0;
        }
        int scrollX = newPage * pageWidthToUse;

        // Page state and listeners update before the scroll starts, so listeners hear of the new
        // page while the animation is still running.
        setCurrentPageInternal(newPage, numberOfPagesVisible);
        smoothScrollToInternal(scrollX, 0);
    }

    /**
    * Get the current page based on the current scroll position.
    * Note: Only fully visible pages can be completely displayed as current page
    * @return Fully visible current page
    * */
    private int getCurrentPageFromScrollPosFloored() {
        // Integer division floors a non-negative scroll offset down to the page at the left edge.
        return getScrollX()/pageWidthToUse;
    }

    private void doSmoothSnapToScrollPosition() {
        // Adding half a page rounds to the nearest page: with width 1000, scrollX 2600 gives
        // 3100/1000 = 3 and scrollX 2400 gives 2900/1000 = 2.
        int scrollPosition = getScrollX() + pageWidthToUse/2;
        scrollPosition = Math.max(0, scrollPosition);
        int pageDelta = scrollPosition / pageWidthToUse - currentPage;
        scrollByPage(pageDelta); //snap to the topleft most page in the visible screen
    }

    private void doSmoothSnapToCurrentPage() {
        if(pageWidthToUse == 0) {
            return; //unable to reset
        }

        int scrollX = pageWidthToUse * currentPage;
        smoothScrollToInternal(scrollX, 0);
    }

    private void smoothScrollToInternal(int newScrollX, int duration) {
        // Skipping an unchanged target avoids starting a scroll that goes nowhere.
        if(newScrollX == getScrollX()) {
            return; // don't scroll if no change
        }
        smoothScrollTo(newScrollX, duration);
    }

    private void setCurrentPageInternal(int newPage, int visiblePages) {
        // Listeners are notified only when the first page or the visible count actually changes.
        if(currentPage == newPage && visiblePages == numberOfPagesVisible) {
            return; // don't notify anything, no change
        }
        this.currentPage = newPage;
        this.numberOfPagesVisible = visiblePages;
        this.notifyPageChangedListeners();
    }

    private void notifyPageChangedListeners() {
        // pagesVisibleSet is comprised of the fully visible pages:
        // (numberOfPagesVisible) pages starting from the (currentPage) page
        pagesVisibleSet.clear();
        for(int i = currentPage; i < currentPage + (numberOfPagesVisible); i++) {
            pagesVisibleSet.add(i);
        }
        for(Action1<Set<Integer>> action : this.pageChangeListeners) {
            action.call(pagesVisibleSet);
        }
    }

    public void connectToTabLayout(TabLayout tabLayout) {
        // The connector is kept in a field so its listeners stay paired with this view; a null tab
        // layout is ignored.
        if(tabLayout != null) {
            tabLayoutConnector = new HorizontalPageSwipeViewTabLayoutConnector(this, tabLayout);
        }
    }

    public void addScrollChangedListener(ScrollChangedListener listener) {
        scrollChangedListners.add(listener);
        // A newly added listener receives the current scroll state straight away.
        notifyScrollChangeListener();
    }

    public interface ScrollChangedListener {
        /**
         * Callback when the scroll changes
         * @param scrollX starting x-offset of the content, where [0] is the start. Always >= 0.
         * @param scrollXOfContentEnd last x-offset of the content, [endScrollX - scrollX = viewVisibleSize]. Always >= scrollX.
         * @param totalScrollSize total size of the scrollable view [startScrollX -> endScrollX]
         */
        void onScrollChanged(int scrollX, int scrollXOfContentEnd, int totalScrollSize);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyScrollChangeListener();
    }

    private void notifyScrollChangeListener() {
        if (scrollChangedListners != null) {
            int scrollXStart = getScrollX();
            for (ScrollChangedListener listener : scrollChangedListners) {
                // The visible end is scrollX plus the view width, and the total is the wrapper's
                // width, filler included.
                listener.onScrollChanged(scrollXStart, measuredWidth + scrollXStart, pageWrapper.getWidth());
            }
        }
    }
}
