/*
 * Adapter that turns section data into list rows. The row for AB_HEADER_ACCOUNT_VALUE is always a
 * fresh container holding the one shared account view passed in. Every other row reuses or
 * inflates a section control, records its row index in the data, and binds the data.
 */
package com.bralatro.android.mvp.actiondrawer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.bralatro.android.R;
import com.bralatro.android.controls.AccountValueControl;

import java.util.List;

public class ActionDrawerCollapsableSectionListAdapter extends ArrayAdapter<ActionDrawerCollapsableSectionData>
{
	private List<ActionDrawerCollapsableSectionData> objects;
	/**
	 * A single view instance is moved into whichever account row is being built. An Android view
	 * can have only one parent, so it is detached from the old one before being added.
	 */
	private AccountValueControl accountView;

	public ActionDrawerCollapsableSectionListAdapter( Context context, List<ActionDrawerCollapsableSectionData> objects, AccountValueControl accountValueControl )
	{
		super( context, R.layout.drawer_list_collapsable_group, objects );
		this.objects = objects;
		this.accountView = accountValueControl;
	}

	@NonNull
	@Override
	public View getView( int position, View convertView, @NonNull ViewGroup parent )
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		ActionDrawerCollapsableSectionData dataObject = objects.get( position );
		if( dataObject != null )
		{
			if( dataObject.getPosition() == ActionBarPosition.AB_HEADER_ACCOUNT_VALUE )
			{
				// The account container is always inflated fresh and never takes its content from
				// convertView.
				convertView = inflater.inflate( R.layout.drawer_list_account_container, parent, false );
				if( accountView.getParent() != null )
				{
					((ViewGroup) accountView.getParent()).removeView( accountView );
				}
				((FrameLayout) convertView).addView( accountView );
			}
			else
			{
				// A recycled account container cannot be cast to the section control, so it is
				// recognised by its root id and replaced with a new section row.
				if( (convertView == null) || (convertView.getId() == R.id.drawer_list_account_container_layout) )
				{
					convertView = inflater.inflate( R.layout.drawer_list_collapsable_group, parent, false );
				}

				final ActionDrawerCollapsableSectionControl groupControl = (ActionDrawerCollapsableSectionControl) convertView;
				dataObject.setTempListPosition( position );
				groupControl.setData( dataObject );
			}
		}
		// For a null data entry, convertView is returned unchanged and may be null.
		return convertView;
	}
}
