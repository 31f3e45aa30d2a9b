/*
 * Holds one drawer section's title, position key, item list and collapse flags. It also keeps two
 * scratch values written by views: the list row index and the bottom pixel recorded on expand. The
 * constructor replaces a null list with an empty one, so the item methods can use it without a
 * null check. A passed-in list is kept as it is, and getItemData returns that same list, so
 * changes made by the caller appear here.
 */
package com.bralatro.android.mvp.actiondrawer;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ActionDrawerCollapsableSectionData
{
	@Nullable
	private String title;
	private ActionBarPosition position;
	private List<ActionDrawerCollapsableItemData> itemData;
	private boolean isCollapsable;
	private boolean isCollapsed;

	/**
	 * -1 means no row has been recorded. The list adapter overwrites it on every bind.
	 */
	private int listPosition = -1;
	/**
	 * Screen y of the section's bottom, written by the section control when it expands and read by
	 * listeners of the expand event.
	 */
	private int viewBottomInPixels = 0;

	public ActionDrawerCollapsableSectionData( @Nullable String title, ActionBarPosition position, @Nullable List<ActionDrawerCollapsableItemData> itemData, boolean isCollapsable, boolean isCollapsed )
	{
		init( title, position, itemData, isCollapsable, isCollapsed );
	}

	public ActionBarPosition getPosition()
	{
		return position;
	}

	public boolean isCollapsed()
	{
		return isCollapsed;
	}

	public boolean isCollapsable()
	{
		return isCollapsable;
	}

	private void init( String title, ActionBarPosition position, List<ActionDrawerCollapsableItemData> itemData, boolean isCollapsable, boolean isCollapsed )
	{
		this.title = title;
		this.position = position;
		if( itemData == null )
		{
			itemData = new ArrayList<>();
		}
		this.itemData = itemData;
		this.isCollapsable = isCollapsable;
		this.isCollapsed = isCollapsed;
	}


	public String getTitle()
	{
		return title;
	}

	public List<ActionDrawerCollapsableItemData> getItemData()
	{
		return itemData;
	}

	/**
	 * Does not check isCollapsable; the control hides the arrow for sections that cannot collapse.
	 */
	public void setCollapsed( boolean collapsed )
	{
		isCollapsed = collapsed;
	}

	/**
	 * Null items are dropped, so the list never gains a null through this method.
	 */
	public void addItem( ActionDrawerCollapsableItemData itemData )
	{
		if( itemData != null )
		{
			this.itemData.add( itemData );
		}
	}

	public void clearItems()
	{
		itemData.clear();
	}

	/**
	 * Negative input is normalised to -1, so -5 is stored as -1.
	 */
	public void setTempListPosition( int listPosition )
	{
		if( listPosition < 0 )
		{
			listPosition = -1; //just to make sure.
		}
		this.listPosition = listPosition;
	}

	//used for temporary storage of list position, not a permanent value.
	public int getTempListPosition()
	{
		return listPosition;
	}

	public void setTempViewBottomPos( int viewBottomInPixels )
	{
		this.viewBottomInPixels = viewBottomInPixels;
	}

	public int getTempViewBottomPos()
	{
		return viewBottomInPixels;
	}
}
