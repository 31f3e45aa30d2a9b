/*
 * Shows watchlist names in a selection popup. It inflates a row layout when no view can be reused
 * and sets the label's text and color for each item. The first row uses a fixed color resource.
 * Every other row uses a color from a theme attribute, which is looked up once and cached.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.extensions.ContextExtensionsKt;

public class WatchlistPopupListAdapter extends ArrayAdapter<WatchlistSettingsItemModel>
{
    private ListAdapterDelegate delegate;
    
    private Integer listItemTextColor;
    
    public WatchlistPopupListAdapter(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View retval = null;
        
        if (convertView == null)
        {
            // Inflated with no parent, so the inflater does not apply layout params from the row's
            // root.
            retval = LayoutInflater.from(getContext()).inflate(R.layout.watchlist_selection_row, null);
        } else
        {
            retval = convertView;
        }
        
        WatchlistSettingsItemModel model = this.getItem(position);
        if (model != null)
        {
            TextView label = (TextView)(retval.findViewById(R.id.watchlistLabel));
            ViewHelper.setTextValue(label, model.getName());
            // Position 0 is colored apart from all later rows.
            if (position == 0)
            {
                label.setTextColor(getContext().getResources().getColor(R.color.C22));
            } else
            {
                label.setTextColor(getListItemTextColor());
            }
        }
        
        return retval;
    }
    
    private int getListItemTextColor()
    {
        // The theme color is read on first need and kept in the field for later rows.
        if (listItemTextColor == null)
        {
            listItemTextColor = ContextExtensionsKt.getAttributeColor(getContext(), R.attr.textColorAlertDialogListItem);
        }
        return listItemTextColor;
    }
}
