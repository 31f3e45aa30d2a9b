package com.bralatro.android.mvp.common.HorizontalPageSwipeView;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.Pair;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * Horizontally paged scroll view that recycles its page views by view type
 */
public class HorizontalPageRecyclerSwipeView extends HorizontalScrollView implements HorizontalPageSwipeViewAutoScroller.IPageScrollable {

    /**
     * Horizontal fling speed in px/s. Flings at or below this, or more vertical than horizontal,
     * are not handled as page flings and snap on ACTION_UP instead.
     */
    final float flingVelocityThreshold = 400f;

    Handler handler;
    RelativeLayout wrapper;
    GestureDetectorCompat gestureDetector;

    /**
     * This is a pair of the view type and the view in the adapter for that item
     * Used because we may have multiple types of pages
     * first = viewType
     * second = view object
     */
    SparseArray<Pair<Integer, View>> addedViews = new SparseArray<>();
    /**
     * Inclusive range of page indices that should have views. Setting both to -1 forces the next
     * recalcLoadedPages to see a change.
     */
    int minLoaded = 0, maxLoaded = 0;
    /**
     * These start at 1 so page-width divisions made before the first onSizeChanged have a non-zero
     * divisor.
     */
    int measuredWidth = 1, measuredHeight = 1;
    /**
     * 0 means a page is the full measured width.
     */
    int explicitWidth = 0;
    /**
     * Width left over at the end of the scroll view when the measured width is not
     * a whole number of pages, so that the last page can still be scrolled to.
     */
    int extraWidthAtEnd = 0;

    /**
     * currentPage starts at -1 so the first setCurrentPageInternal always notifies listeners, even
     * for page 0.
     */
    int currentPage = -1, numberOfPagesVisible = 1, numberOfPages = 0;
    boolean userIsTouchingView = false;
    List<Action1<Set<Integer>>> pageChangeListeners = new ArrayList<>();
    List<Action1<Integer>> numPagesChangedListeners = new ArrayList<>();
    private Set<Integer> pagesVisibleSet = new HashSet<>();
    private int lastUpdatedWidth;

    //region initialisation
    public HorizontalPageRecyclerSwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public HorizontalPageRecyclerSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalPageRecyclerSwipeView(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        this.wrapper = new RelativeLayout(context);
        addView(wrapper);
        // Runnables posted here run on the UI thread after the current call stack returns.
        this.handler = new Handler(context.getMainLooper());

        this.gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return HorizontalPageRecyclerSwipeView.this.onUserFling(velocityX, velocityY);
            }
        });

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN sets the flag, MOVE keeps it, and any other action (UP, CANCEL) clears it.
                // Returning false lets the scroll view still handle the event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // if user is touching view, then we must not auto scroll
                    userIsTouchingView = true;
                } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    userIsTouchingView = false;
                }
                return false;
            }
        });

        // Used in onUserFling to scale fling velocity relative to the device maximum.
        this.maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }
    //endregion

    //region adapter and data management
    private SparseArray<Stack<View>> freeViews = new SparseArray<>();
    private HorizontalPageSwipeViewRecycleAdapter adapter = null;

    /**
     * Call when the adapter is set, and when the data set has changed
     */
    public void setAdapter(HorizontalPageSwipeViewRecycleAdapter adapter) {
        // if the adapter is set again it means new data, so lets full reset
        // free all the views so they can just be reused when needed
        this.adapter = adapter;
        // Forces recalcLoadedPages to treat the range as changed and schedule
        // checkAndAddMissingPages.
        this.maxLoaded = -1;
        this.minLoaded = -1;
        wrapper.removeAllViews();
        // removeAllViews also detached the no-items view, so it is re-added here.
        setNoItemsView(noItemsView);
        addedViews.clear();
        // The free views were removed from the wrapper, so reusing them would bind views that are
        // no longer attached.
        freeViews.clear();
        fullViewUpdate();

        if(this.adapter != null) {
            this.adapter.setDataSetChangedListener(new Action1<Boolean>() {
                @Override
                public void call(Boolean fullUpdate) {
                    onDataSetChanged(fullUpdate);
                }
            });
        }
    }

    private void onDataSetChanged(boolean fullUpdate) {
        if(fullUpdate) {
            // Views stay in the wrapper but move to the free stacks, hidden, so the reload can
            // reuse them.
            freeAddedViews();
            this.maxLoaded = -1;
            this.minLoaded = -1;
            fullViewUpdate();
        }
        else {
            // if adapter requests a soft update, then just rebind the views,
            // we may need to move them
            // we wait until the call stack is done before doing post
            handler.post(new Runnable() {
                @Override
                public void run() {
                    rebindVisibleViews();
                }
            });
        }
    }

    private void freeAddedViews() {
        for(int i = 0; i < addedViews.size(); i++) {
            Pair<Integer, View> pair = addedViews.valueAt(i);
            ViewHelper.setViewToVisibility(pair.second, View.INVISIBLE);
            addToFreeViews(pair.first, pair.second);
        }
        addedViews.clear();
    }

    private void addToFreeViews(Integer first, View second) {
        if(freeViews.get(first) == null) {
            freeViews.put(first, new Stack<View>());
        }
        freeViews.get(first).push(second);
    }

    private View getFromFreeViews(Integer viewType) {
        if(viewType == null) { return null; }
        if(freeViews.get(viewType) == null || freeViews.get(viewType).size() == 0) { return null; }
        return freeViews.get(viewType).pop();
    }

    private void rebindVisibleViews() {
        if(adapter == null) { return; }
        for(int i = 0; i < addedViews.size(); i++) {
            // get the position
            int position = addedViews.keyAt(i);

            // get the view type of the view that we require
            int requiredViewType = adapter.getViewType(position);

            if(addedViews.valueAt(i).first == requiredViewType) {
                // if the view type matches then just rebind that view
                adapter.bindView(position, addedViews.valueAt(i).second, getContext());
            }
            else {
                // we need a different view
                // get the view out of addedViews, and free it
                Pair<Integer,View> pair = addedViews.valueAt(i);
                // SparseArray keeps keys sorted, so putting the same position back below lands at
                // index i again. The loop index stays valid.
                addedViews.removeAt(i);
                addToFreeViews(pair.first, pair.second);
                ViewHelper.setViewToVisibility(pair.second, View.INVISIBLE);

                // get the new required view type
                View v = requestView(requiredViewType);
                setXToView(v, position * getPageWidth());
                addedViews.put(position, new Pair<>(requiredViewType, v));
                adapter.bindView(position, v, getContext());
            }
        }
    }
    //endregion

    //region measuring
    /**
     * Resize the wrapper view to fit the number of pages in the adapter
     */
    private void resizeWrapper() {
        // Runs after a 10 ms delay and reads the adapter count at run time. For example, 5 pages
        // of 300 px with 100 px extra gives 1600 px.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(adapter == null || adapter.getCount() <= 0) {
                    wrapper.setLayoutParams(new FrameLayout.LayoutParams(measuredWidth, measuredHeight));
                }
                else {
                    int w = (adapter.getCount()) * getPageWidth() + extraWidthAtEnd;
                    wrapper.setLayoutParams(new FrameLayout.LayoutParams(w, measuredHeight));
                }
            }
        }, 10);
    }

    /**
     * Sets an explicit page width in pixels and recalculates the loaded pages
     */
    public void setPageWidthExplictly(int widthPx) {
        this.explicitWidth = widthPx;

        fullViewUpdate();
    }

    private void updateNumberOfPages() {
        if(adapter == null) { return; }

        int count = adapter.getCount();

        if(count <= 0) {
            internalSetNumberOfPages(0);
            setCurrentPageInternal(0, 0);
        }
        else {
            internalSetNumberOfPages(count);

            int pagesVis = 1;
            if(this.explicitWidth > 0) {
                // For example, 1000 px measured and 300 px pages gives 3 pages visible, clamped
                // below to the page count.
                pagesVis = Math.max(1, measuredWidth / explicitWidth);
            }

            if(pagesVis > count) { pagesVis = count; }
            setCurrentPageInternal(getCurrentPageFromScrollPosFloored(), pagesVis);
        }
    }

    private void internalSetNumberOfPages(int num) {
        if(numberOfPages != num) {
            numberOfPages = num;
            for (Action1<Integer> listener : this.numPagesChangedListeners) {
                listener.call(numberOfPages);
            }
            // When the count shrinks, the current page is pulled back to the last scrollable page.
            if(currentPage >= getScrollableNumberOfPages()) {
                setCurrentPage(getScrollableNumberOfPages() - 1);
            }
        }
    }

    /**
     * Recalculate how much width should be allocated at the end of the scroll
     * view: the part of the measured width that is not filled by whole pages.
     */
    private void setupExtraWidthAtEnd() {
        int pageWidth = getPageWidth();
        int extraWidthAtEnd = 0;
        if(measuredWidth > pageWidth) {
            // For example, 1000 px measured and 300 px pages: 3 whole pages fit, leaving 100 px
            // extra. It is 0 when a page is the full width.
            int pagesVisibleInBoundedRegion = measuredWidth / pageWidth;
            extraWidthAtEnd = measuredWidth - pagesVisibleInBoundedRegion * pageWidth;
        }
        this.extraWidthAtEnd = Math.max(0, extraWidthAtEnd);
    }
    //endregion

    //region touch on fling
    private float maxFlingVelocity = 1;
    private boolean onUserFling(float velocityX, float velocityY) {
        if(Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > flingVelocityThreshold) {
            // user has scrolled with enough velocity horizontally
            // smooth scroll by the number of pages we want
            int exaggerator = 100;
            // Velocity is scaled to -100..100 of the device maximum. For example, velocityX -4000
            // with a max of 8000 gives -50. 50/30 = 1 page, plus any pages already dragged past,
            // plus 1, so it scrolls forward 2 pages.
            int velocity = (int)((velocityX / maxFlingVelocity) * exaggerator);
            int scrollDistFactor = 30;

            int pagesToScroll = Math.abs(velocity) / scrollDistFactor + Math.abs(currentPage - getCurrentPageFromScrollPosFloored());
            if(velocity > 0) {
                // fling left
                pagesToScroll *= -1;
            }
            else {
                pagesToScroll += 1;
            }

            scrollByPage(pagesToScroll);

            // Returning true stops onTouchEvent from also snapping on ACTION_UP.
            return true;
        }
        return false;
    }

    private void scrollByPage(int i) {
        if(getPageWidth() == 0) { return; }

        // The target is clamped to 0..scrollable-1. With no scrollable pages it ends at 0.
        int targetPage = currentPage + i;
        if(targetPage >= getScrollableNumberOfPages()) {
            targetPage = getScrollableNumberOfPages() - 1;
        }
        if(targetPage < 0) { targetPage = 0; }
        smoothScrollToInternal(targetPage * getPageWidth(), 0);
    }

    /**
     * Get the current page based on the current position. The current page is the page
     * that is the left-most full width page to be visible
     */
    private int getCurrentPageFromScrollPosFloored() {
        // the page that the left edge of the scroll position falls on
        return getScrollX() / getPageWidth();
    }

    private void doSmoothSnapToScrollPosition() {
        // Rounds to the nearest page. For example, scrollX 450 with 300 px pages gives 600/300 =
        // page 2.
        int positionPreOffset = getScrollX() + getPageWidth() / 2;
        positionPreOffset = Math.max(0, positionPreOffset);
        int newPageIndex = positionPreOffset / getPageWidth();

        scrollByPage(newPageIndex - currentPage);
    }

    private void doSmoothSnapToCurrentPage() {
        if(getPageWidth() == 0) { return; }
        smoothScrollToInternal(currentPage * getPageWidth(), 0);
    }

    private void smoothScrollToInternal(int x, int time) {
        if(x == getScrollX()) { return; }

        smoothScrollTo(x, time);
    }
    //endregion

    //region set listeners and accessors for auto scrolling interface
    public void addOnPageChangeListener(Action1<Set<Integer>> onpageChangeListener) {
        if(onpageChangeListener != null) {
            this.pageChangeListeners.add(onpageChangeListener);
        }
    }

    public void addNumberOfPagesChangedListener(Action1<Integer> onNumberOfPagesChanged) {
        if(onNumberOfPagesChanged != null) {
            this.numPagesChangedListeners.add(onNumberOfPagesChanged);
        }
    }

    @Override
    public int getFirstCurrentPage() {
        return currentPage;
    }

    public Set<Integer> getCurrentPages() {
        // This is the live set, cleared and refilled on every page change. Callers see later
        // updates, and changing it alters this view's state.
        return pagesVisibleSet;
    }

    @Override
    public void setCurrentPage(int page) {
        scrollByPage(page - currentPage);
    }

    @Override
    public boolean isUserTouchingView() {
        return userIsTouchingView;
    }

    public int getNumberOfPages() {
        return numberOfPages;
    }

    /**
     * The scrollable number of pages is less than the pages due to the fact that when scrolled to the very
     * right, the last visible pages are all on screen.
     */
    @Override
    public int getScrollableNumberOfPages() {
        // For example, 10 pages with 3 visible gives 8 scroll positions, 0..7.
        return Math.max(0, numberOfPages - numberOfPagesVisible + 1);
    }
    //endregion

    private View noItemsView = null;
    public void setNoItemsView(View v) {
        if(noItemsView != null) {
            wrapper.removeView(noItemsView);
        }
        this.noItemsView = v;
        if(this.noItemsView != null) {
            wrapper.addView(noItemsView, new RelativeLayout.LayoutParams(measuredWidth, measuredHeight));
        }
        updateNoItemsView();
    }

    private void updateNoItemsView() {
        if(noItemsView != null) {
            if(adapter == null || adapter.getCount() == 0) {
                ViewHelper.setViewToVisibility(noItemsView, View.VISIBLE);
            }
            else {
                ViewHelper.setViewToVisibility(noItemsView, View.GONE);
            }
            noItemsView.setLayoutParams(new RelativeLayout.LayoutParams(measuredWidth, measuredHeight));
        }
    }

    //region scrolling and setting the 'current page'
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean r1 = super.onInterceptTouchEvent(ev);

        // The gesture detector is also fed from the intercept, so flings that start over child
        // pages are detected.
        boolean r2 = gestureDetector.onTouchEvent(ev);
        return r1 || r2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean r1 = super.onTouchEvent(ev);

        boolean r2 = gestureDetector.onTouchEvent(ev);

        // Snap only when the gesture was not consumed as a fling.
        if(!r2) {
            if(ev.getAction() == MotionEvent.ACTION_UP) {
                doSmoothSnapToScrollPosition();
            }
        }

        return r1 || r2;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Loaded pages are recalculated before the current page, so views are scheduled before
        // listeners hear of the change.
        recalcLoadedPages();
        updateNumberOfPages();
    }

    private void setCurrentPageInternal(int firstP, int visible) {
        if(currentPage != firstP || visible != numberOfPagesVisible) {
            currentPage = firstP;
            numberOfPagesVisible = visible;
            notifyPageChangedListeners();
        }
    }

    private void notifyPageChangedListeners() {
        pagesVisibleSet.clear();
        // For example, current page 2 with 3 visible gives the set {2, 3, 4}.
        for(int i = currentPage; i < currentPage + numberOfPagesVisible; i++) {
            pagesVisibleSet.add(i);
        }

        for(Action1<Set<Integer>> p : pageChangeListeners) {
            p.call(pagesVisibleSet);
        }
    }
    
    //endregion

    //region adding pages to screen
    private void checkAndAddMissingPages() {
        // "free" pages that left the pageable region, and only add new pages that need to
        // be added, using recycled pages when available
        List<Integer> toAdd = new ArrayList<>();
        // Missing pages are collected before freeing, while addedViews is still unchanged.
        for(int pageToBeLoaded = minLoaded; pageToBeLoaded <= maxLoaded; pageToBeLoaded++) {
            if(addedViews.get(pageToBeLoaded) == null) {
                toAdd.add(pageToBeLoaded);
            }
        }

        // free unused pages
        Set<Integer> toBeRemoved = new HashSet<>();
        for(int i = 0; i < addedViews.size(); i++) {
            int presentPage = addedViews.keyAt(i);
            if(presentPage < minLoaded || presentPage > maxLoaded) {
                Pair<Integer, View> pair = addedViews.valueAt(i);
                addToFreeViews(pair.first, pair.second);
                toBeRemoved.add(presentPage);
            }
        }
        // Removal is deferred so addedViews is not changed while it is walked by index.
        for(Integer p : toBeRemoved){
            addedViews.remove(p);
        }

        // add the new views
        for(Integer p : toAdd) {
            int viewType = adapter.getViewType(p);
            View v = requestView(viewType);
            adapter.bindView(p, v, getContext());
            setXToView(v, p * getPageWidth());
            addedViews.put(p, new Pair<>(viewType, v));
        }

        // hide the views that are still free
        for(int i = 0; i < freeViews.size(); i++) {
            Stack<View> stack = freeViews.valueAt(i);
            if(stack == null) { continue; }

            // for each view in the freed views
            for(View v :stack) {
                ViewHelper.setViewToVisibility(v, View.INVISIBLE);
            }
        }
    }

    private View requestView(Integer viewType) {
        if(adapter == null) {
            return null;
        }

        // attempt to get a cached view of this view type,
        // if we can't get a cached view then create it
        View v = getFromFreeViews(viewType);
        if(v != null) {
            ViewHelper.setViewToVisibility(v, View.VISIBLE);
            return v;
        }
        // New views are attached to the wrapper once and stay there. Recycling only changes their
        // visibility, binding and x.
        v = adapter.createView(viewType, getContext());
        addViewToWrapper(v);
        ViewHelper.setViewToVisibility(v, View.VISIBLE);
        return v;
    }

    /**
     * Add a view to the wrapper layout
     */
    private void addViewToWrapper(View v) {
        // The width is the page width at creation. resizePages updates it when the page width
        // changes.
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(getPageWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
        wrapper.addView(v, l);
    }

    /**
     * Set the x position of a view
     */
    private void setXToView(View v, int x) {
        // setX is skipped when the view is already within 0.01 px of the target.
        if(Math.abs(v.getX() - x) > 0.01f){
            v.setX(x);
        }
    }
    
    /**
     * Gets the actual page width that is used for calculations
     */
    private int getPageWidth() {
        return (explicitWidth > 0) ? explicitWidth : measuredWidth;
    }
    //endregion

    //region initialisation measuring
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.measuredWidth = w;
        this.measuredHeight = h;

        fullViewUpdate();
    }

    /**
     * Easy way of doing a full update on the view
     */
    private void fullViewUpdate() {
        setupExtraWidthAtEnd();
        resizeWrapper();
        recalcLoadedPages(); // will call checkAndAddMissingPages, so no need to explicitly call that as well
        resizePages(); // calls doSmoothSnapToCurrentPage
        updateNumberOfPages();
        updateNoItemsView();
    }

    private void resizePages() {
        // lastUpdatedWidth starts at 0, so the first call with a non-zero width always resizes.
        if(getPageWidth() == lastUpdatedWidth) { return; }
        lastUpdatedWidth = getPageWidth();

        for(int i = 0; i < addedViews.size(); i++) {
            View v = addedViews.valueAt(i).second;
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = getPageWidth();
            v.setLayoutParams(layoutParams);
            setXToView(v, addedViews.keyAt(i) * getPageWidth());
        }
        doSmoothSnapToCurrentPage();
    }

    /**
     * Calculates the visible pages, and spawns views for pages that are not being cached
     */
    private void recalcLoadedPages() {
        // Returns before any division by measuredWidth.
        if(adapter == null || measuredWidth == 0) { return; }

        int mincurrent = 0;
        int maxcurrent = 0;

        if(explicitWidth > 0) {
            // if explicit width is set, then a page is a set pixel width
            mincurrent = getScrollX() / explicitWidth;
            // For example, scrollX 450, 1000 px measured and 300 px pages gives pages 1..4. Partly
            // visible pages at both edges are loaded.
            maxcurrent = (getScrollX() + measuredWidth) / explicitWidth;
        }
        else {
            // if the explicit width is not set, then the number of pages is the
            // current page and 1 pages to the right that are the full measured width
            mincurrent = getScrollX() / measuredWidth;
            // Full-width pages: the current page and the next are loaded, so the next is ready
            // before a swipe reveals it.
            maxcurrent = mincurrent + 1;
        }

        int newMinLoaded = Math.max(mincurrent, 0);
        // With an empty adapter the max is -1, below the min of 0. Nothing is loaded and all added
        // views get freed.
        int newMaxLoaded = Math.min(maxcurrent, adapter.getCount() - 1);

        // no need for updating if the pages to be updated have not changed
        if(newMinLoaded == minLoaded && newMaxLoaded == maxLoaded) {
            return;
        }

        minLoaded = newMinLoaded;
        maxLoaded = newMaxLoaded;

        // Deferred by 10 ms. Several quick scroll changes each post, and each run uses the latest
        // min and max.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAndAddMissingPages();
            }
        }, 10);
        
    }
    //endregion
}
