package com.bralatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The Class ObservableScrollView exists to support the ability to invoke a callback whenever
 * scrolling has taken place
 */
public class ObservableScrollView extends ScrollView {
    /** The scroll listener. */
    private OnScrollListener mScrollListener = null;

    /** The maximum fling velocity - if more than this it will be adjusted down */
    private Integer maxVelocity = null;

    /**
     * The Default Constructor.
     * 
     * @param context
     *            the context
     */
    public ObservableScrollView(final Context context) {
        super(context);
    }

    /**
     * The Constructor.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public ObservableScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The Constructor.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param defStyle
     *            the def style
     */
    public ObservableScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @return the on scroll listener
     */
    public OnScrollListener getOnScrollListener() {
        return this.mScrollListener;
    }

    /**
     * Set the {@link ObservableScrollView#mScrollListener} property
     * 
     * @param scrollListener
     *            A scroll listener implementation
     */
    public void setOnScrollListener(final OnScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

    /**
     * @return the {@link ObservableScrollView#maxVelocity}
     */
    public Integer getMaxVelocity() {
        return this.maxVelocity;
    }

    /**
     * @param maxVelocity
     *            the {@link ObservableScrollView#maxVelocity} to set
     */
    public void setMaxVelocity(Integer maxVelocity) {
        // The cap is normalised to a magnitude, so a caller passing -2500 gets the same limit as
        // 2500. null means no limit.
        this.maxVelocity = maxVelocity;
        // don't want any mistakes!
        if (this.maxVelocity != null && this.maxVelocity < 0)
            this.maxVelocity = -this.maxVelocity;
    }

    /* (non-Javadoc)
     * @see android.widget.ScrollView#fling(int)
     */
    @Override
    public void fling(int velocityY) {
        if (maxVelocity != null) {
            if (Math.abs(velocityY) > maxVelocity) {
                // Direction is preserved: 4000 with a cap of 1500 becomes 1500, and -4000 becomes
                // -1500.
                velocityY = (int) Math.signum(velocityY) * maxVelocity;
            }
            // A zero result, including every fling when the cap is 0, skips super.fling, so no
            // fling starts. Without a cap, zero is passed through.
            if (velocityY == 0)
                return;
        }
        super.fling(velocityY);
    }

    /**
     * Interface callback for scroll events.
     * 
     * @param currentHorizontalScroll
     *            The horizontal scroll position
     * @param currentVerticalScroll
     *            The vertical scroll position
     * @param oldHorizontalScroll
     *            The old horizontal scroll position
     * @param oldVerticalScroll
     *            The old vertical scroll position
     */
    @Override
    protected void onScrollChanged(final int currentHorizontalScroll, final int currentVerticalScroll, final int oldHorizontalScroll, final int oldVerticalScroll) {
        // The base class runs first. The listener receives this view plus the new and old offsets,
        // in the same order as the arguments here.
        super.onScrollChanged(currentHorizontalScroll, currentVerticalScroll, oldHorizontalScroll, oldVerticalScroll);

        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(this, currentHorizontalScroll, currentVerticalScroll, oldHorizontalScroll, oldVerticalScroll);
        }
    }
}
