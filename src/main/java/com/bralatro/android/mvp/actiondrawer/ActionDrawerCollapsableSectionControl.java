/*
 * Shows one drawer section: an optional title, an arrow that toggles collapse, and a holder filled
 * with a freshly built item control per item. Child views are looked up in onFinishInflate, so
 * this control must come from a layout holding those ids, and setData only works after that. An
 * arrow click flips the collapsed flag, saves it in AppModel under the section's position, updates
 * the arrow and holder, and requests layout. On expand, the holder's next layout change stores the
 * section's bottom screen position in the data and posts ActionDrawerGroupExpandedCollapsed.
 */
package com.bralatro.android.mvp.actiondrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.util.ViewHelper;

public class ActionDrawerCollapsableSectionControl extends LinearLayout
{
	LinearLayout itemHolder;
	TextView titleView;
	ImageView upDownControlImage;

	private ActionDrawerCollapsableSectionData data;

	//binder objects
	private ItemViewBinder viewBinder = new ItemViewBinder();
	/**
	 * Set by an expanding arrow click and cleared by the next layout change, so only that first
	 * layout after the click is reported.
	 */
	private boolean justClickedExpandCollapse = false;

	public ActionDrawerCollapsableSectionControl( Context context )
	{
		super( context );
	}

	public ActionDrawerCollapsableSectionControl( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public ActionDrawerCollapsableSectionControl( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		init();
	}

	private void init()
	{
		// In the layout editor preview no views are looked up and no listeners attached.
		if( isInEditMode() ) return;

		titleView = (TextView) findViewById( R.id.action_drawer_collapsable_header );
		itemHolder = (LinearLayout) findViewById( R.id.action_drawer_collapsable_item_holder );

		upDownControlImage = (ImageView) findViewById( R.id.action_drawer_updown_image );
		upDownControlImage.setOnClickListener( view -> {
			if( data == null )
			{
				return;
			}

			//set state
			data.setCollapsed( !data.isCollapsed() );
			// Set before requestLayout so the layout change it causes is recognised as coming from
			// this click. Only set when expanding, as a collapsed item holder is not laid out.
			justClickedExpandCollapse = !data.isCollapsed();

			//update AppModel
			saveStateInAppModel();

			//update pic.
			updateCollapseState();

			//force re-layout so that all views map to new visible areas
			requestLayout();
		} );

		itemHolder.addOnLayoutChangeListener( new OnLayoutChangeListener()
		{
			@Override // only the first layout event after an expand / collapse click is reported
			public void onLayoutChange( View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7 )
			{
				if( justClickedExpandCollapse )
				{
					if( view.getVisibility() == View.VISIBLE )
					{
						int[] locations = new int[2];
						getLocationOnScreen( locations );

						// Uses this section's own position and height, not the holder's. For
						// example, a top at y=300 and a height of 480 give 780.
						int viewBottomPos = locations[1] + getHeight();
						data.setTempViewBottomPos( viewBottomPos );

						GlobalEventBus.instance.send( new GlobalEvent( GlobalEventType.ActionDrawerGroupExpandedCollapsed, data ) );
					}
				}
				// Cleared even when the holder is hidden, so later layout passes cannot send a
				// stale event.
				justClickedExpandCollapse = false;
			}
		} );
	}

	public void setData( ActionDrawerCollapsableSectionData data )
	{
		this.data = data;
		updateView();
	}

	/**
	 * The collapsed state is stored per section position, so each section keeps its own state in
	 * AppModel.
	 */
	private void saveStateInAppModel()
	{
		if( data != null )
		{
			AppModel.instance.saveDrawerState( getContext(), data.getPosition(), data.isCollapsed() );
		}
	}

	private void updateView()
	{
		updateTitle();
		updateItems();
		updateCollapseState();
	}

	private void updateTitle()
	{
		if( data != null )
		{
			if( data.getTitle() != null )
			{
				ViewHelper.setViewToVisibility( titleView, View.VISIBLE );
				ViewHelper.setTextValue( titleView, data.getTitle() );
			}
			else
			{
				ViewHelper.setViewToVisibility( titleView, View.GONE );
			}
		}
		else
		{
			ViewHelper.setViewToVisibility( titleView, View.GONE );
		}
	}

	private void updateItems()
	{
		// Clearing first stops items from stacking up when the list reuses this control and calls
		// setData again.
		itemHolder.removeAllViews();
		if( data != null && data.getItemData() != null)
		{
			for ( ActionDrawerCollapsableItemData item : data.getItemData() )
			{
				itemHolder.addView( getItemView( item ) );
			}
		}
	}

	private View getItemView( ActionDrawerCollapsableItemData item )
	{
		if( item == null ) return null;

		ActionDrawerCollapsableItemControl itemControl = new ActionDrawerCollapsableItemControl( getContext() );
		viewBinder.init( itemControl );
		itemControl.setData( item );
		return itemControl;
	}

	/**
	 * Expects non-null data.
	 */
	private void updateCollapseState()
	{
		final int drawableId = data.isCollapsed() ? R.drawable.arrow : R.drawable.arrow_up;
		upDownControlImage.setImageResource( drawableId );
		// A non-collapsable section hides the arrow and always shows its items, even if its
		// collapsed flag is true.
		ViewHelper.setViewToVisibility( upDownControlImage, data.isCollapsable() ? VISIBLE : GONE );
		ViewHelper.setViewToVisibility( itemHolder, !data.isCollapsed() || !data.isCollapsable() ? VISIBLE : GONE );
	}


	/**
	 * Looks up child views by id in the given view and keeps them in its fields. One instance is
	 * shared by every item, so after a rebuild the fields point at the last item bound.
	 */
	private static class ItemViewBinder
	{
		ImageView icon;
		TextView text;
		View divider;
		ImageView disclosureImage;

		public void init( View view )
		{
			icon = (ImageView) view.findViewById( R.id.action_drawer_icon );
			text = (TextView) view.findViewById( R.id.action_drawer_text );
			divider = view.findViewById( R.id.bottom_divider );
			disclosureImage = (ImageView) view.findViewById( R.id.disclosureImg );
		}
	}
}
