/*
 * Builds a container widget whose inner ViewGroup is a relative layout or a vertical or horizontal
 * linear layout, optionally wrapped in an observable vertical or horizontal scroll view, and keeps
 * a list of child widgets mirrored into that ViewGroup. Children added before a context exists are
 * only stored. setContext later clears child contexts and container views, then calls viewCreated,
 * attaches each child's view, calls childrenCreated and reapplies touch catching. Activation,
 * state, layout and scroll notifications are forwarded to every child, and scroll positions are
 * converted between widget units and pixels with scaleRatio.
 */
package com.bralatro.android.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.bralatro.android.widgets.styles.ICSS;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents an abstract container.
 * 
 * @category View widgets
 * 
 */
public abstract class AContainerWidget extends
		AWidget<View> implements
		OnScrollListener,
		IParentWidget {
	
	/**
	 * This method implements the callback for resizings in the container layout
	 */
	public interface ResizeDelegate {
		/**
		 * Receives the inner layout's sizes exactly as Android passes them to onSizeChanged, in
		 * pixels, with no scaleRatio conversion.
		 */
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}
	
	/**
	 * Implements a basic LinearLayout with OnSizeChanged support
	 * 
	 */
	private class ResiseableLinearLayout extends LinearLayout {
		/**
		 * Null until the container pushes its delegate in from createView or setResizeDelegate; it
		 * is called only after the base onSizeChanged has run.
		 */
		private ResizeDelegate resizeDelegate = null;
		private OnInterceptListener onInterceptListener = null;
		
		public ResiseableLinearLayout(Context context) {
			super(context);
		}

		public void setResizeDelegate(ResizeDelegate resizeDelegate) {
			this.resizeDelegate = resizeDelegate;
		}
		
		public void setOnInterceptListener(OnInterceptListener onInterceptListener) {
			this.onInterceptListener = onInterceptListener;
		}
		
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			if (this.resizeDelegate != null)
			{
				this.resizeDelegate.onSizeChanged(w, h, oldw, oldh);
			}
		}

		/**
		 * When a listener is set, its answer replaces the layout's own intercept decision
		 * entirely; the base result is used only without a listener.
		 */
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			boolean result = super.onInterceptTouchEvent(ev);
			if (this.onInterceptListener != null) {
				result = this.onInterceptListener.onInterceptTouchEvent(this, ev);
			}
			return result;
		}
	}
	
	/**
	 * Implements a basic RelativeLayout with OnSizeChanged support
	 * 
	 */
	private class ResiseableRelativeLayout extends RelativeLayout {
		/**
		 * Works the same way as the linear variant: null until set, called after the base
		 * onSizeChanged.
		 */
		private ResizeDelegate resizeDelegate = null;
		private OnInterceptListener onInterceptListener = null;
		
		public ResiseableRelativeLayout(Context context) {
			super(context);
		}

		public void setResizeDelegate(ResizeDelegate resizeDelegate) {
			this.resizeDelegate = resizeDelegate;
		}
		
		public void setOnInterceptListener(OnInterceptListener onInterceptListener) {
			this.onInterceptListener = onInterceptListener;
		}
		
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			if (resizeDelegate != null)
			{
				resizeDelegate.onSizeChanged(w, h, oldw, oldh);
			}
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			boolean result = super.onInterceptTouchEvent(ev);
			if (this.onInterceptListener != null) {
				result = this.onInterceptListener.onInterceptTouchEvent(this, ev);
			}
			return result;
		}		
	}
	
	/**
	 * This method implements the callback for scroll events in the container layout
	 */
	public interface ScrollDelegate {
		/**
		 * Positions arrive in unscaled units, because onScrollChanged divides the pixel offsets by
		 * scaleRatio and floors them first.
		 */
		void onScrollChanged(AContainerWidget sender, int l, int t, int oldl, int oldt);
	}

	/**
	 * Inner layout holding the child views
	 */
	protected ViewGroup container;

	/**
	 * List of child widgets
	 */
	protected List<IWidget> widgets = new ArrayList<IWidget>();

	/**
	 * Container layout type
	 */
	private Layout layout = Layout.BASIC_LAYOUT;
	
	/**
	 * Scroll direction. Read only after view created
	 */
	protected ScrollDirection scroll = ScrollDirection.NONE;

	/**
	 * Scroller view
	 */
	protected boolean scrollerVisible = true;

	/**
	 * Consume touches on the container view
	 */
	protected boolean shouldCatchTouches = false;
	/**
	 * Records that refreshCatchTouches installed its focus and listener settings, so switching
	 * shouldCatchTouches off undoes them only when they were actually applied.
	 */
	protected boolean catchTouchesApplyed = false;

	/**
	 * Clipping of the container
	 */
	protected boolean clipChildren = true;
	protected boolean clipToPadding = true;

	/**
	 * Containder width and height
	 */
	private Integer contentWidth = null;
	/**
	 * Unscaled sizes, read only by createView, which multiplies them by scaleRatio for the inner
	 * layout params; null means WRAP_CONTENT.
	 */
	private Integer contentHeight = null;

	/**
	 * Max Velocity for scroller view
	 */
	private Integer maxVelocity = null;

	/**
	 * Auto manage scrolls
	 */
	protected boolean detectScrolls = false;

	/**
	 * Container gravity
	 */
	private Integer gravity = null;
	/**
	 * Reset to 0 on each createView; setGravity and getGravity fall back to it when gravity is
	 * null.
	 */
	private int defaultGravity;

	/**
	 * On Size Change Listener
	 */
	private ResizeDelegate resizeDelegate;

	/**
	 * Scroll Changed Listener
	 */
	private ScrollDelegate scrollDelegate;

	/**
	 * Intercept touches for custom behavior of child widgets
	 */
	protected OnInterceptListener onInterceptListener = null;

	/**
	 * Creates the container
	 * 
	 */
	public AContainerWidget() {
		widgets = new ArrayList<IWidget>();
	}

	/**
	 * Creates the container
	 * 
	 * @param style
	 *            Base ICSS style for the styling system
	 */
	public AContainerWidget(ICSS style) {
		this();
		setStyle(style); 
	}
	
	public int getCount() {
		// widgets is set to null by destroy, so a destroyed container reports zero children here.
		return widgets != null ? widgets.size() : 0;
	}

	public List<IWidget> getChildren() {
		return widgets;
	}

	/**
	 * Returns null without adding anything once destroy has run. The child takes this widget's
	 * style and forwards its events to this dispatcher; its view is attached only if a context
	 * already exists, otherwise createChildren attaches it when setContext runs. Returns the same
	 * child for chaining.
	 */
	public <T extends IWidget> T addWidget(T w) {
		if (widgets == null)
			return null;

		w.setParentStyle(styleWrapper);
		widgets.add(w);

		w.onParentChanged(this);
		w.getDispatcher().addEventCallback(getDispatcher());
		if (context != null) {
			w.setContext(getContext());
			container.addView(w.getView());

			if (isActive())
				w.activate();
		}

		return w;
	}

	/**
	 * The same index is used for the list and the ViewGroup so their order stays aligned; an
	 * out-of-range index throws from List.add after the style is set but before anything is
	 * attached.
	 */
	public <T extends IWidget> T addWidget(int index, T w) {
		if (widgets == null)
			return null;

		w.setParentStyle(styleWrapper);
		widgets.add(index, w);

		w.onParentChanged(this);
		w.getDispatcher().addEventCallback(getDispatcher());
		if (context != null) {
			w.setContext(getContext());
			container.addView(w.getView(), index);

			if (isActive())
				w.activate();
		}

		return w;
	}

	/**
	 * Reverses addWidget: deactivates the child only if this container is active, detaches parent
	 * and event forwarding, removes its view if present, then drops the child's context.
	 */
	public IWidget removeWidget(IWidget w) {
		widgets.remove(w);
		if (isActive())
			w.deactivate();
		w.onParentChanged(null);
		w.getDispatcher().removeEventCallback(getDispatcher());
		if (container != null && w.getView() != null) {
			container.removeView(w.getView());
		}
		w.setContext(null);
		return w;
	}

	@Override
	public IWidget findWigetFromView(View t) {
		// When the base lookup matches, or t is the inner container itself, this container is
		// returned rather than the base result; otherwise each child is searched in order, the
		// first match is returned, and with no match the result is null.
		IWidget widget = this;
		// Check views owned by the parent
		IWidget w = super.findWigetFromView(t);

		// Try internal container
		if (w == null && (container == null || t != container)) {
			// Check views owned by the children
			if (widgets != null) {
				for (IWidget sw : widgets) {
					w = sw.findWigetFromView(t);
					if (w != null)
						return w;
				}
			}
			widget = null;
		}
		return widget;
	}

	/**
	 * Views are detached before the base destroy; then each child stops forwarding events and is
	 * destroyed, and the fields are nulled so later calls see a destroyed container.
	 */
	@Override
	public void destroy() {

		if (container != null) {
			container.removeAllViews();
		}

		super.destroy();
		if (widgets != null) {
			for (IWidget w : widgets) {
				w.getDispatcher().removeEventCallback(getDispatcher());
				w.destroy();
			}
			widgets.clear();
		}
		this.widgets = null;
		this.container = null;
		this.resizeDelegate = null;
		this.scrollDelegate = null;
	}

	@Override
	public void activate() {
		// The container activates itself first, then each child in list order; deactivate follows
		// the same order.
		super.activate();
		if (widgets != null) {
			for (IWidget w : widgets) {
				w.activate();
			}
		}
	}

	@Override
	public void deactivate() {
		super.deactivate();
		if (widgets != null) {
			for (IWidget w : widgets) {
				w.deactivate();
			}
		}
	}

	public void setLayout(Layout layout) {
		// createView reads this value when it builds the inner ViewGroup; with a view already
		// present, a change only triggers invalidateLayout.
		if (valuesEquals(this.layout, layout))
			return;

		this.layout = layout;

		// Update layout in case we are in runtime
		if (view != null) {
			invalidateLayout();
		}
	}

	public Layout getLayout() {
		return this.layout;
	}

	/**
	 * Ignored once the view exists, because the scroll wrapper is chosen only in createView.
	 */
	public void setScrollDirection(ScrollDirection scroll) {
		// Read only if already created. Just change the property for a not
		// created view
		if (this.view == null)
			this.scroll = scroll;
	}

	public ScrollDirection getScrollDirection() {
		return this.scroll;
	}

	/**
	 * Sets the scroll position inmediate.
	 * 
	 * @param x
	 *            Scroll x position (px screen size)
	 * @param y
	 *            Scroll y position (px screen size)
	 */
	public void scrollTo(final int x, final int y) {
		// A view with zero width or height has not been laid out, so the call is reposted to its
		// queue and retried until it has a size. Coordinates are unscaled: with scaleRatio 1.5,
		// scrollTo(10, 7) goes to pixel (15, 10), since floor(10.5) is 10.
		if (view != null) {
			if (view.getWidth() == 0 || view.getHeight() == 0) {
				view.post(new Runnable() {
					@Override
					public void run() {
						scrollTo(x, y);
					}
				});
			} else {
				view.scrollTo((int) Math.floor(x * this.scaleRatio), (int) Math.floor(y * this.scaleRatio));
			}
		}
	}

	/**
	 * Returns the current scroll position
	 * 
	 * @return the current x/y scroll position (physical screen pixels)
	 */
	public int getScrollPosition() {

		// Only the axis matching scroll is read, divided by scaleRatio and truncated: getScrollY
		// 10 with ratio 1.5 gives 6.
		if (view != null && scroll != ScrollDirection.NONE)
			return scroll == ScrollDirection.HORIZONTAL ? (int) (view.getScrollX() / this.scaleRatio) : (int) (view.getScrollY() / this.scaleRatio);

		return 0;
	}

	public void setContext(Context context) {
		this.setContext(context, false);
	}

	public void setContext(Context context, boolean deep) {
		// Contexts are compared by identity, so passing the current context again does nothing
		// unless deep is true.
		if (getContext() != context || deep) {
			super.setContext(context, deep);
			// Children lose their context and the container is emptied first, so createChildren
			// can add each child's view again without it still sitting in the old ViewGroup.
			destroyChildren();
			if (container != null)
				container.removeAllViews();
			// A null context leaves no children attached. The order viewCreated, createChildren,
			// childrenCreated lets subclasses prepare the container before the children arrive and
			// react after they do.
			if (context != null) {
				viewCreated();
				createChildren();
				childrenCreated();
				refreshCatchTouches();
			}
		}
	}

	/**
	 * When enabled, the view becomes focusable and gets a no-op click listener plus a touch
	 * listener that returns true, so touches are consumed here instead of passing to parent views.
	 * createView also calls this, so every newly built view gets the setting.
	 */
	protected void refreshCatchTouches() {
		View v = getView();
		if (v != null) {
			if (this.shouldCatchTouches) {
				catchTouchesApplyed = true;

				v.setFocusable(true);
				v.setFocusableInTouchMode(true);

				setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				
				setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
				
				v.setHapticFeedbackEnabled(true);
			} else if (catchTouchesApplyed) {
				catchTouchesApplyed = false;

				v.setFocusable(false);
				v.setFocusableInTouchMode(false);
				setOnClickListener(null);
				setOnTouchListener(null);
				v.setHapticFeedbackEnabled(false);
			}
		}
	}

	public void viewScrolled() {
		super.viewScrolled();

		if (widgets != null) {
			for (IWidget w : widgets) {
				w.viewScrolled();
			}
		}
	}

	@Override
	protected void createView() {

		// A null gravity is replaced by 0 here without calling setGravity on the layout, so
		// getGravity later reports 0.
		defaultGravity = 0;

		switch (this.layout) {
		case BASIC_LAYOUT: {
			ResiseableRelativeLayout rl = new ResiseableRelativeLayout(getContext());
			rl.setResizeDelegate(resizeDelegate);
			rl.setOnInterceptListener(onInterceptListener);
			if (gravity == null) {
				gravity = defaultGravity;
			} else {
				rl.setGravity(gravity);
			}
			container = rl;
			break;
		}
		case VERTICAL_LAYOUT:
		case HORIZONTAL_LAYOUT: {
			ResiseableLinearLayout ll = new ResiseableLinearLayout(getContext());
			ll.setOrientation(this.layout == Layout.VERTICAL_LAYOUT ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
			// Marks the linear layout as a scroll container, which lets the window shrink it when
			// the soft input is shown in resize mode.
			ll.setScrollContainer(true);
			ll.setResizeDelegate(resizeDelegate);
			ll.setOnInterceptListener(onInterceptListener);
			if (gravity == null) {
				gravity = defaultGravity;
			} else {
				ll.setGravity(gravity);
			}
			container = ll;
			break;
		}
		default:
			break;
		}

		// Applied on every creation, so clip values set before the view existed take effect here.
		container.setClipChildren(clipChildren);
		container.setClipToPadding(clipToPadding);

		// With scrolling, the inner layout goes inside an observable scroll view, which becomes
		// view; otherwise view and container are the same object.
		if (scroll != ScrollDirection.NONE) {
			// Container size
			int w = contentWidth == null ? TableLayout.LayoutParams.WRAP_CONTENT : (int) (contentWidth * this.scaleRatio);
			int h = contentHeight == null ? TableLayout.LayoutParams.WRAP_CONTENT : (int) (contentHeight * this.scaleRatio);

			switch (this.scroll) {
			case VERTICAL: {
				ObservableScrollView sw = new ObservableScrollView(context);
				if (scrollerVisible) {
					sw.setScrollbarFadingEnabled(true);
				} else {
					sw.setVerticalScrollBarEnabled(false);
				}
				// Stretches the inner layout to fill the viewport when its content is smaller.
				sw.setFillViewport(true);
				sw.setSmoothScrollingEnabled(true);
				container.setLayoutParams(new TableLayout.LayoutParams(w, h));
				sw.addView(container);
				// This widget receives the scroll callbacks in onScrollChanged, which converts
				// them for scrollDelegate.
				sw.setOnScrollListener(this);
				sw.setMaxVelocity(maxVelocity);

				view = sw;
			}
				break;
			case HORIZONTAL: {
				ObservableHorizontalScrollView sw = new ObservableHorizontalScrollView(context);
				if (scrollerVisible) {
					sw.setScrollbarFadingEnabled(true);
				} else {
					sw.setHorizontalScrollBarEnabled(false);
				}
				sw.setFillViewport(true);
				sw.setSmoothScrollingEnabled(true);
				sw.setHorizontalFadingEdgeEnabled(true);
				container.setLayoutParams(new TableLayout.LayoutParams(w, h));
				sw.addView(container);
				sw.setOnScrollListener(this);
				sw.setMaxVelocity(maxVelocity);

				view = sw;
			}
				break;
			default:
				break;
			}
		} else
			view = container;

		refreshCatchTouches();
	}

	protected abstract void viewCreated();
	
	/**
	 * Invalidates this widget first, then each child.
	 */
	public void invalidateState() {
		super.invalidateState();

		if (widgets != null) {
			for (IWidget w : widgets) {
				w.invalidateState();
			}
		}
	}

	/**
	 * Hook called by setContext after createChildren; empty here.
	 */
	protected void childrenCreated() {
		// Abstract
	}

	public void invalidateLayout() {
		this.invalidateLayout(false);
	}

	/**
	 * With hierarchy true, nested containers are invalidated with hierarchy true as well, so the
	 * whole subtree is covered; other children get plain invalidateLayout. The no-argument form
	 * invalidates only this widget.
	 */
	public void invalidateLayout(boolean hierarchy) {
		super.invalidateLayout();
		if (hierarchy) {
			if (widgets != null) {
				for (IWidget w : widgets) {
					if (w instanceof AContainerWidget) {
						((AContainerWidget) w).invalidateLayout(true);
					} else {
						w.invalidateLayout();
					}
				}
			}
		}
	}

	/**
	 * Needs container to exist; each child gets the context before its view is read, and views are
	 * added in list order.
	 */
	protected void createChildren() {
		if (widgets != null) {
			for (IWidget w : widgets) {
				w.setContext(getContext());
				container.addView(w.getView());
			}
		}
	}

	protected void destroyChildren() {
		if (widgets != null) {
			for (IWidget w : widgets) {
				w.setContext(null);
			}
		}
	}

	public ViewGroup getContainerView() {
		return container;
	}

	public boolean getShouldCatchTouches() {
		return this.shouldCatchTouches;
	}

	/**
	 * Applied to the existing view right away; without a view, createView applies it later.
	 */
	public void setShouldCatchTouches(boolean value) {
		if (shouldCatchTouches != value) {
			shouldCatchTouches = value;
			refreshCatchTouches();
		}
	}

	public ResizeDelegate getResizeDelegate() {
		return resizeDelegate;
	}

	/**
	 * Stored for the next createView and pushed into the current inner layout, with the cast
	 * picked by the layout type; any exception while pushing is ignored, leaving the stored value
	 * in place.
	 */
	public void setResizeDelegate(ResizeDelegate resizeDelegate) {
		this.resizeDelegate = resizeDelegate;
		try {
			if (container != null) {
				switch (this.layout) {
				case BASIC_LAYOUT:
					((ResiseableRelativeLayout)container).setResizeDelegate(resizeDelegate);
					break;
				case VERTICAL_LAYOUT:
				case HORIZONTAL_LAYOUT:
					((ResiseableLinearLayout)container).setResizeDelegate(resizeDelegate);
					break;
				default:
					// Do nothing
					break;
				}
			}
		}
		catch (Exception e)
		{
			// Do nothing
		}
	}

	public OnInterceptListener getOnInterceptListener() {
		return onInterceptListener;
	}

	/**
	 * An identical reference returns early; otherwise it is stored and pushed into the current
	 * inner layout the same way as the resize delegate.
	 */
	public void setOnInterceptListener(
			OnInterceptListener onInterceptListener) {
		if (this.onInterceptListener == onInterceptListener)
			return;
		
		this.onInterceptListener = onInterceptListener;
		if (container != null) {
			try {
				switch (this.layout) {
				case BASIC_LAYOUT:
					((ResiseableRelativeLayout)container).setOnInterceptListener(onInterceptListener);
					break;
				case VERTICAL_LAYOUT:
				case HORIZONTAL_LAYOUT:
					((ResiseableLinearLayout)container).setOnInterceptListener(onInterceptListener);
					break;
				default:
					// Do nothing
					break;
				}
			}
			catch (Exception e)
			{
				// Do nothing
			}
		}
	}
	
	public ScrollDelegate getScrollDelegate() {
		return scrollDelegate;
	}

	public void setScrollDelegate(ScrollDelegate scrollDelegate) {
		this.scrollDelegate = scrollDelegate;
	}

	public boolean getDetectScrolls() {
		return detectScrolls;
	}

	public void setDetectScrolls(boolean detectScrolls) {
		this.detectScrolls = detectScrolls;
	}

	public boolean isScrollerVisible() {
		return scrollerVisible;
	}

	/**
	 * Toggles the scrollbar of the existing scroll view for the current axis; with
	 * ScrollDirection.NONE only the flag changes, and createView reads it later.
	 */
	public void setScrollerVisible(boolean scrollerVisible) {
		if (this.scrollerVisible == scrollerVisible)
			return;
		
		this.scrollerVisible = scrollerVisible;
		if (view != null) {
			try {
				switch (this.scroll) {
				case VERTICAL:
					if (scrollerVisible) {
						((ScrollView)view).setVerticalScrollBarEnabled(true);
						((ScrollView)view).setScrollbarFadingEnabled(true);
					} else {
						((ScrollView)view).setVerticalScrollBarEnabled(false);
					}
					break;
				case HORIZONTAL:
					if (scrollerVisible) {
						((HorizontalScrollView)view).setHorizontalScrollBarEnabled(true);
						((HorizontalScrollView)view).setScrollbarFadingEnabled(true);
					} else {
						((HorizontalScrollView)view).setHorizontalScrollBarEnabled(false);
					}
					break;
				default:
					// Do nothing
					break;
				}
			}
			catch (Exception e) {
				// Do nothing
			}
		}
	}

	/**
	 * Pixel offsets are divided by scaleRatio and floored before they reach the delegate: l 15
	 * with ratio 2 gives 7. Children are notified through viewScrolled only when detectScrolls is
	 * on.
	 */
	@Override
	public void onScrollChanged(ViewGroup view, int l, int t, int oldl, int oldt) {
		if ((this.detectScrolls) && (scroll != ScrollDirection.NONE)) {
			viewScrolled();
		}
		if (scrollDelegate != null) {
			this.scrollDelegate.onScrollChanged(this, (int) Math.floor(l / this.scaleRatio), (int) Math.floor(t / this.scaleRatio),
					(int) Math.floor(oldl / this.scaleRatio), (int) Math.floor(oldt / this.scaleRatio));
		}
	}

	public boolean getClipChildren() {
		return clipChildren;
	}
	
	/**
	 * Also reapplies clipToPadding, so both flags on the container match the fields.
	 */
	public void setClipChildren(boolean value) {
		if (clipChildren != value) {
			clipChildren = value;
			if (this.container != null) {
				this.container.setClipChildren(clipChildren);
				this.container.setClipToPadding(clipToPadding);
			}
		}
	}

	public boolean getClipToPadding() {
		return clipToPadding;
	}

	public void setClipToPadding(boolean value) {
		if (clipToPadding != value) {
			clipToPadding = value;
			if (this.container != null) {
				this.container.setClipToPadding(clipToPadding);
			}
		}
	}

	public Integer getContentWidth() {
		return contentWidth;
	}

	/**
	 * Read only by createView; the layout params of an existing container are not changed.
	 */
	public void setContentWidth(Integer contentWidth) {
		this.contentWidth = contentWidth;
	}

	public Integer getContentHeight() {
		return contentHeight;
	}

	public void setContentHeight(Integer contentHeight) {
		this.contentHeight = contentHeight;
	}

	public Integer getMaxVelocity() {
		return maxVelocity;
	}

	/**
	 * Equal values return early; otherwise the value, null included, is passed to the current
	 * scroll view for the active axis.
	 */
	public void setMaxVelocity(Integer maxVelocity) {
		if (valuesEquals(this.maxVelocity, maxVelocity))
			return;
		
		this.maxVelocity = maxVelocity;
		if (view != null) {
			try {
				switch (scroll) {
				case VERTICAL:
					((ObservableScrollView)view).setMaxVelocity(maxVelocity);
					break;
				case HORIZONTAL:
					((ObservableHorizontalScrollView)view).setMaxVelocity(maxVelocity);
					break;
				default:
					// Do nothing
					break;
				}
			}
			catch (Exception e) {
				// Do nothing
			}
		}
	}

	/**
	 * With a view present, null falls back to defaultGravity, which is 0 after createView;
	 * instanceof checks guard the casts.
	 */
	public void setGravity(Integer gravity) {
		if (valuesEquals(this.gravity, gravity))
			return;
		
		this.gravity = gravity;
		if (view != null) {
			int ll = gravity == null ? defaultGravity : gravity;
			
			switch (this.layout) {
				case BASIC_LAYOUT:
					if (container instanceof ResiseableRelativeLayout)
						((ResiseableRelativeLayout)container).setGravity(ll);
					break;
					case VERTICAL_LAYOUT:
				case HORIZONTAL_LAYOUT:
					if (container instanceof ResiseableLinearLayout)
						((ResiseableLinearLayout)container).setGravity(ll);
					break;
				default:
					// Do nothing
					break;
			}
		}
	}

	public int getGravity() {
		return this.gravity == null ? defaultGravity : this.gravity;
	}

	
}
