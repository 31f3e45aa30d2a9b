/*
 * Renders one action-drawer entry from an ActionDrawerCollapsableItemData. Each constructor
 * inflates the item layout and caches its child views. setData stores the data and redraws the
 * icon, optional remote image, badge, text, subtext, arrow and background. A click on the root
 * posts an ActionDrawerItemClicked event carrying the data object on the global event bus. Later
 * changes to that shared data object appear only when setData is called again.
 */
package com.bralatro.android.mvp.actiondrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.util.ViewHelper;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ActionDrawerCollapsableItemControl extends LinearLayout
{
	View root;
	ImageView iconImage;
	TextView text, subtext;
	View divider;
	ImageView arrow;
	TextView badge;

	private ActionDrawerCollapsableItemData data;

	/**
	 * Cached once at init and applied whenever the item has no background colour, so a later
	 * setData without a colour replaces any colour set before.
	 */
	int rootDefaultBackgroundColor;

	public ActionDrawerCollapsableItemControl( Context context )
	{
		super( context );
		init( context );
	}

	public ActionDrawerCollapsableItemControl( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		init( context );
	}

	public ActionDrawerCollapsableItemControl( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		init( context );
	}

	private void init( Context context )
	{
		inflate( context, R.layout.drawer_list_collapsable_item, this );
		root = findViewById( R.id.drawer_list_collapsable_item_root );
		iconImage = (ImageView) findViewById( R.id.drawer_collapsable_item_icon );
		text = (TextView) findViewById( R.id.drawer_collapsable_item_text );
		subtext = (TextView) findViewById( R.id.drawer_collapsable_item_subtext );
		divider = findViewById( R.id.drawer_collapsable_item_divider );
		arrow = (ImageView) findViewById( R.id.drawer_collapsable_item_arrow );
		badge = (TextView) findViewById( R.id.badge );

		rootDefaultBackgroundColor = getResources().getColor( R.color.C7 );

		// The listener reads the field at click time, so it always sends the most recent data, and
		// it stays silent for unset data, a null position or a non-clickable item.
		root.setOnClickListener( view -> {
			if( data != null && data.getPosition() != null && data.isClickable() )
			{
				GlobalEventBus.instance.send( new GlobalEvent( GlobalEventType.ActionDrawerItemClicked, data ) );
			}
		} );
	}

	public void setData( ActionDrawerCollapsableItemData data )
	{
		this.data = data;
		updateView();
	}

	private void updateView()
	{
		if( data == null )
			return;

		// Cancelling first keeps a slow earlier load from overwriting the new icon. The resource
		// icon shows at once and is replaced only when a non-empty URL loads, with Picasso told to
		// skip its disk cache.
		Picasso.get().cancelRequest( iconImage );
		iconImage.setImageResource( data.getIconResId() );

		if( data.getImageUrl() != null && data.getImageUrl().length() > 0 )
		{
			Picasso.get().load( data.getImageUrl() ).networkPolicy( NetworkPolicy.NO_CACHE ).into( iconImage );
		}

		updateBadge();

		ViewHelper.setTextValue( text, data.getText() );
		ViewHelper.setViewToVisibility( arrow, data.isArrowVisible() ? View.VISIBLE : View.GONE );

		ViewHelper.setTextValue( subtext, data.getSubtext() );
		// Only a null subtext hides the line; an empty string keeps it visible with no text.
		ViewHelper.setViewToVisibility( subtext, data.getSubtext() == null ? View.GONE : View.VISIBLE );

		if( data.getBackgroundColor() != null )
		{
			root.setBackgroundColor( getResources().getColor( data.getBackgroundColor() ) );
		}
		else
		{
			root.setBackgroundColor( rootDefaultBackgroundColor );
		}

	}

	/**
	 * Maps the count to the badge: 0 hides it, any negative shows "!", 1 to 99 show the number,
	 * and 100 or more show "99+" (42 gives "42", 150 gives "99+").
	 */
	private void updateBadge()
	{
		int badgeCount = data.getBadgeCount();

		if( badgeCount == 0 )
		{
			badge.setVisibility( View.GONE ); // to hide the badge
		}
		else if( badgeCount < 0 )
		{
			ViewHelper.setTextValue( badge, "!" );
			badge.setVisibility( View.VISIBLE );
		}
		else
		{
			String badgeText = badgeCount < 100 ? String.valueOf( badgeCount ) : "99+";
			ViewHelper.setTextValue( badge, badgeText );
			badge.setVisibility( View.VISIBLE );
		}

	}
}
