/*
 * Mutable holder for one drawer entry's display and routing values. Text, position and
 * notification type are fixed by the constructor. The other fields have setters and defaults that
 * the item control reads as "nothing special": badge 0, arrow shown, clickable, and no subtext,
 * image URL or background colour.
 */
package com.bralatro.android.mvp.actiondrawer;

import android.os.Bundle;

import com.bralatro.android.notifications.NotificationType;

public class ActionDrawerCollapsableItemData
{
	private ActionBarPosition position;
	private String text;
	private int iconResId;
	/**
	 * 0 hides the badge, negatives show "!", and positives show the count capped at "99+".
	 */
	private int badgeCount;
	private NotificationType notificationType;
	private Bundle bundle;
	private String subtext = null;
	/**
	 * Both default to true, so an entry is clickable and shows its arrow unless told otherwise.
	 */
	private boolean arrowVisible = true;
	private boolean clickable = true;
	private String imageUrl = null;
	/**
	 * Holds a colour resource id that the control resolves through getResources().getColor; null
	 * keeps the control's default background.
	 */
	private Integer backgroundColor = null;


	/**
	 * A null icon id is stored as 0, and the badge starts at 0, so a new entry shows no badge.
	 */
	public ActionDrawerCollapsableItemData( Integer iconResId, String text, ActionBarPosition position, NotificationType notificationType )
	{
		badgeCount = 0;
		this.iconResId = ( iconResId != null ) ? iconResId : 0;
		this.text = text;
		this.position = position;
		this.notificationType = notificationType;
	}

	public ActionDrawerCollapsableItemData( Integer iconResId, String text, ActionBarPosition position )
	{
		this( iconResId, text, position, null );
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl( String imageUrl )
	{
		this.imageUrl = imageUrl;
	}

	public boolean isClickable()
	{
		return clickable;
	}

	public void setClickable( boolean clickable )
	{
		this.clickable = clickable;
	}

	public boolean isArrowVisible()
	{
		return arrowVisible;
	}

	public void setArrowVisible( boolean arrowVisible )
	{
		this.arrowVisible = arrowVisible;
	}

	public String getText()
	{
		return text;
	}

	public ActionBarPosition getPosition()
	{
		return position;
	}

	public int getIconResId()
	{
		return iconResId;
	}

	/**
	 * Applies the same null-to-0 mapping as the constructor, so getIconResId never has to unbox a
	 * null.
	 */
	public void setIconResId( Integer iconResId )
	{
		this.iconResId = ( iconResId != null ) ? iconResId : 0;
	}

	public int getBadgeCount()
	{
		return badgeCount;
	}

	public void setBadgeCount( int badgeCount )
	{
		this.badgeCount = badgeCount;
	}

	public NotificationType getNotificationType()
	{
		return notificationType;
	}

	public Bundle getBundle()
	{
		return bundle;
	}

	public void setBundle( Bundle bundle )
	{
		this.bundle = bundle;
	}

	public String getSubtext()
	{
		return subtext;
	}

	public void setSubtext( String subtext )
	{
		this.subtext = subtext;
	}

	public Integer getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor( Integer backgroundColor )
	{
		this.backgroundColor = backgroundColor;
	}
}
