/*
 * Shows positions as an expandable table by supplying three hooks of PositionsFragmentExpanding.
 * One hook inflates the table layout and its empty-list message. One sets the expand menu icon
 * from the expanded-by-default setting. One creates a table adapter that uses this fragment as its
 * delegate.
 */
package com.bralatro.android.fragments.account;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.PositionExpandableListTableAdapter;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class CFDSBPositionsFragmentExpandingTable extends PositionsFragmentExpanding {

    @Override
    protected void setupViews(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cfdsb_positions_table, container, false);
        // Registers the inflated view as the content view before list setup.
        setContentView(view, false);

        this.listView = (ExpandableListView)view.findViewById(R.id.expandable_list);
        listView.setGroupIndicator(null);
        // The parent fragment receives this list's scroll callbacks.
        listView.setOnScrollListener(this);

        TextView emptyView = (TextView)view.findViewById(R.id.expandable_list_empty_view);
        ViewHelper.setTextValue(emptyView, StringLiterals.instance.ACCOUNT_EMPTY_MESSAGE_POSITIONS.toString());
        // The list swaps to this message whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void configureExpandButton() {
        Menu mainMenu = ((BaseActivity)getActivity()).getMainMenu();
        // Before the activity has built its menu this is null, and the icon is left as is.
        if (mainMenu != null) {
            MenuItem item = mainMenu.findItem(R.id.action_expand);
            // Expanded by default shows the "less" icon; otherwise the "more" icon.
            if(AppModel.instance.getPositionsExpandedByDefault((BaseActivity)getActivity()))
            {
                item.setIcon(getResources().getDrawable(R.drawable.ic_expand_less_white_24dp));
            }
            else
            {
                item.setIcon(getResources().getDrawable(R.drawable.ic_expand_more_white_24dp));
            }
        }

    }

    @Override
    protected void createAdapter() {
        this.adapter = new PositionExpandableListTableAdapter(getActivity());
        // Makes this fragment the adapter's delegate.
        this.adapter.setDelegate(this);
    }
}
