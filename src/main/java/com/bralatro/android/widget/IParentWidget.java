package com.bralatro.android.widget;

import java.util.List;

/**
 * Interface implies that a widget has children that can be retrieved in order to perform Layout
 */
public interface IParentWidget extends IWidget {

	/**
	 * @return the List of widgets contained and controlled by this container
	 */
	public abstract List<IWidget> getChildren();
	
	/**
	 * @return the number of widgets contained and controlled by this container
	 */
	public abstract int getCount();

    /**
     * <p>Adds the specified child to this container at the specified index.
     *
     * @param index the position at which to add the child
     * @param child the child to add to this group
     * @return the child that was added
     *
     * @see #addWidget(IWidget)
     */
	public abstract <T extends IWidget> T addWidget(int index, T child);

    /**
     * <p>Adds a child to this widget.</p>
     *
     * @param widget the child to add to this group
     * @return the child widget that was added (to allow for nested addition)
     * 
     * @see #addWidget(int, IWidget)
     */
	public abstract <T extends IWidget> T addWidget(T widget);
	
	/**
	 * Removes a specific contained widget from the container
	 * 
	 * @param widget child widget to remove from the container
	 * @return the removed widget - if it was present
	 */
	public abstract IWidget removeWidget(IWidget widget);

	/**
	 * Force and invalidation and then recompute its layout if configured to do so (recompute=true)
	 */
	public void invalidateLayout(boolean recompute);
	
	/**
	 * @return The {@link Layout} that this container should use 
	 */
	public Layout getLayout();

	/**
	 * @param layout enumeration value of {@link Layout} type that this container should use  - can be CSS applied
	 */
	public void setLayout(Layout layout);
}
