package com.bralatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The Class ObservableHorizontalScrollView exists to support the ability to invoke a callback whenever 
 * scrolling has taken place
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView{

	/** on scroll listener. */
	private OnScrollListener mScrollListener = null;
	
	/** The maximum fling velocity - if more than this it will be adjusted down */
	private Integer maxVelocity	= null;
	
	/**
	 * The Default Constructor.
	 * 
	 * @param context
	 *            the context
	 */
	public ObservableHorizontalScrollView(final Context context) {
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
	public ObservableHorizontalScrollView(final Context context, final AttributeSet attrs) {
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
	public ObservableHorizontalScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @return A scroll listener implementation 
	 */
	public OnScrollListener getOnScrollListener() {
		return this.mScrollListener;
	}

	/**
	 * Set the {@link ObservableHorizontalScrollView#mScrollListener} property
	 * 
	 * @param scrollListener
	 *            A scroll listener implementation
	 */
	public void setOnScrollListener(final OnScrollListener scrollListener) {
		this.mScrollListener = scrollListener;
	}
	
	/**
	 * @return the {@link ObservableHorizontalScrollView#maxVelocity}
	 */
	public Integer getMaxVelocity() {
		return this.maxVelocity;
	}

	/**
	 * @param maxVelocity the {@link ObservableHorizontalScrollView#maxVelocity} to set
	 */
	public void setMaxVelocity(Integer maxVelocity) {
		// A negative cap is stored as its magnitude, so -3000 becomes 3000 and the cap is never
		// below zero.
		this.maxVelocity = maxVelocity;
		//don't want any mistakes!
		if (this.maxVelocity != null && this.maxVelocity < 0) this.maxVelocity = -this.maxVelocity;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.HorizontalScrollView#fling(int)
	 */
	@Override
	public void fling(int velocityX) {
		if (maxVelocity != null) {
			if (Math.abs(velocityX) > maxVelocity) {
				// The sign is kept and only the magnitude is capped: -5000 with a cap of 3000
				// becomes -3000.
				velocityX = (int)Math.signum(velocityX) * maxVelocity;
			}
			// Only checked when a cap is set. A cap of 0 turns every fling into 0, so flinging is
			// disabled entirely.
			if (velocityX == 0)
				return;
		}
		super.fling(velocityX);
	}

	/**
	 * Interface callback for scroll events.
	 * 
	 * @param currentHorizontalScroll 	The horizontal scroll position
	 * @param currentVerticalScroll 	The vertical scroll position
	 * @param oldHorizontalScroll 		The old horizontal scroll position
	 * @param oldVerticalScroll 		The old vertical scroll position
	 */
	@Override
	protected void onScrollChanged(final int currentHorizontalScroll, final int currentVerticalScroll, final int oldHorizontalScroll, final int oldVerticalScroll) {
		// The base class updates its scroll state first, so the listener sees this view already at
		// the new position.
		super.onScrollChanged(currentHorizontalScroll, currentVerticalScroll, oldHorizontalScroll, oldVerticalScroll);

		if (mScrollListener != null) {
			mScrollListener.onScrollChanged(this, currentHorizontalScroll, currentVerticalScroll, oldHorizontalScroll, oldVerticalScroll);
		}
	}
}
