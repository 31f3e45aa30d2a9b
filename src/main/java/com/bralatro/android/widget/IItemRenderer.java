package com.bralatro.android.widget;

/**
 * This is a renderer that can render a {@link AModelObject} inside a scrollable list or grid.
 */
public interface IItemRenderer<T> extends IWidget {
	/**
	 * Set the model state: Given the current state of the flag indicating if an edit
	 * is currently in progress. Implementing classes are required to provide their own interpretation
	 * of this state in respect of the visual presentation of their rendered model.
	 * 
	 * @param 	edit	Boolean flag indicating edit state
	 */
	public void setEdit(boolean edit);

	/**
	 * @return 	Boolean flag indicating the current state of the item renderer. If true, an edit process
	 * 			is underway and the rendered item should be presented in a modal fashion.
	 */
	public boolean getEdit();
	
	/**
	 * Set the model object.
	 * 
	 * @param 	model	{@link AModelObject} to be displayed.
	 */
	public void setModel(T model);
	
	/**
	 * Set the item position relative to the 'table' that the rendered item has been added to.
	 * 
	 * @param itemPosition	Zero based index of this item
	 * @param 	noOfItems		Total number of items in the list
	 */
	public void setItemPosition(final int itemPosition, final int noOfItems);
	
	/**
	 * Refresh a particular model 
	 */
	public void refreshModel();
}
