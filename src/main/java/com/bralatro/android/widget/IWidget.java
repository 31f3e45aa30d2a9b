package com.bralatro.android.widget;

import android.content.Context;
import android.view.View;

import com.bralatro.android.base.events.BubblingEventDispatcher;
import com.bralatro.android.widgets.styles.CSSWrapper;
import com.bralatro.android.widgets.styles.ICSS;

/**
 * The Interface IWidget.
 */
public interface IWidget{

	/**
	 * Return the View for the Widget. Used for attaching to view stack and general bookkeeping.
	 * 
	 * @return the view
	 */
	public abstract View getView();
	
	/**
	 * @return the minimum width
	 */
	public Integer getMinWidth();

	/**
	 * @return the minimum height
	 */
	public Integer getMinHeight();
	
	/**
	 * Notify that a View has been scrolled
	 */
	public void viewScrolled();

	/**
	 * Integer, so null is accepted. The return type lets setter calls be chained.
	 */
	IWidget setMinWidth(Integer cmcMinWidth);

	/**
	 * Integer, so null is accepted, matching getMinHeight.
	 */
	IWidget setMinHeight(Integer cmcMinHeight);
	
	/**
	 * @return the Top
	 */
	public Integer getTop();

	/**
	 * @param top
	 *            the Top to set
	 */
	public IWidget setTop(Integer top);

	/**
	 * @return the Left
	 */
	public Integer getLeft();

	/**
	 * @param left
	 *            the Left to set
	 */
	public IWidget setLeft(Integer left);

	/**
	 * @return the HorizontalCenter
	 */
	public Integer getHorizontalCenter();

	/**
	 * @param horizontalCenter
	 *            the HorizontalCenter to set
	 */
	public IWidget setHorizontalCenter(Integer horizontalCenter);

	/**
	 * @return the Right
	 */
	public Integer getRight();

	/**
	 * @param right
	 *            the Right to set
	 */
	public IWidget setRight(Integer right);

	/**
	 * @return the Bottom
	 */
	public Integer getBottom();

	/**
	 * @param bottom
	 *            the Bottom to set
	 */
	public IWidget setBottom(Integer bottom);

	/**
	 * @return the Width
	 */
	public Integer getWidth();

	/**
	 * @param width
	 *            the Width to set
	 */
	public IWidget setWidth(Integer width);

	/**
	 * @return the Height
	 */
	public Integer getHeight();

	/**
	 * @param height
	 *            the Height to set
	 */
	public IWidget setHeight(Integer height);
	
	/**
	 * @return the VerticalCenter
	 */
	public Integer getVerticalCenter();

	/**
	 * @param verticalCenter
	 *            the VerticalCenter to set
	 */
	public IWidget setVerticalCenter(Integer verticalCenter);
	
	/**
	 * @return If the text widgets restricts the width of text to this amount,
	 *         it will wrap onto new lines
	 */
	public Integer getMaxTextWidth();

	/**
	 * @param maxWidthOfText
	 *            the MaxWidthOfText to set
	 */
	public IWidget setMaxTextWidth(Integer maxWidthOfText);
	

	/**
	 * @return the Style
	 */
	public ICSS getStyle();

	/**
	 * @param style
	 *            the Style to set
	 */
	IWidget setStyle(ICSS style);
	
	/**
	 * Causes the recalculation of the layout and re-rendering of the widget based upon the current state 
	 * of its bound custom attributes.
	 */
	public void invalidateLayout();

	/**
	 * Called in response to changes to model attributes, in order to enforce an
	 * attribute -> view synchronization
	 */
	public void invalidateState();
	
	/**
	 * @return true if the particular widget is enabled
	 */
	public Boolean isEnabled();
	
	/**
	 * Do any setup in context passed.
	 * 
	 * @param context
	 */
	public void setContext(Context context);

	/**
	 * Activate the present {@link IWidget} instance
	 */
	public void activate();

	/**
	 * Deactivate the present {@link IWidget} instance
	 */
	public void deactivate();

	/**
	 * Destroy the present {@link IWidget} instance
	 */
	public void destroy();

	/**
	 * Return the parent of the present {@link IWidget} or null
	 */
	public IParentWidget getParent();

	/**
	 * Framework access to parent change
	 * 
	 * @param parent
	 */
	void onParentChanged(IParentWidget parent);
	
    /**
     * Finds the widget that corresponds to the given view.
     * 
     * @param child the view whose widget we are looking for
     * @return The Widget implementation that is equivalent to the view or null if not found
     */
    IWidget findWigetFromView(View child);

	/**
	 * Takes the parent's style wrapper rather than an ICSS. Like the other setters, it returns an
	 * IWidget for chaining.
	 */
	IWidget setParentStyle(CSSWrapper parentStyle);
	
    /**
     * @return the {@link BubblingEventDispatcher dispatcher} of this widget
     */
	public BubblingEventDispatcher getDispatcher();	
	
}
