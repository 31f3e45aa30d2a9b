/*
 * Shows watchlist settings items as cells with an edit mode and an optional selected state. The
 * selected state is drawn only when selection display is allowed, by comparing the stored key with
 * each item's watchlist id. The key cannot be changed while edit mode is on.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.WatchlistCellControl;
import com.bralatro.android.model.WatchlistSettingsItemModel;

public class WatchlistAdapter extends ArrayAdapter<WatchlistSettingsItemModel>
{    
    private boolean inEditMode = false;
    private boolean isOnSelectionViewChangeAllowed;

    private String selectedItemKey = "";

    public WatchlistAdapter(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = new WatchlistCellControl(getContext(), null);
        }

        WatchlistSettingsItemModel watchlistItem = this.getItem(position);
        if (watchlistItem != null)
        {
            WatchlistCellControl watchlistCellControl = (WatchlistCellControl) convertView;
            watchlistCellControl.setEditMode(inEditMode);
            watchlistCellControl.update(watchlistItem, position);

            // When selection display is off, selected() is not called on the cell at all.
            if (isOnSelectionViewChangeAllowed) {
                boolean isSelected = selectedItemKey.equals(watchlistItem.getWatchlistId());
                watchlistCellControl.selected(isSelected);
            }
        }
        return convertView;
    }

    public void setInEditMode(boolean inEditMode)
    {
        if (this.inEditMode != inEditMode)
        {
            this.inEditMode = inEditMode;
            // Redraws only on an actual change, so repeated calls with the same value do nothing.
            this.notifyDataSetChanged();
        }
    }

    public void setOnSelectionViewChangeAllowed(boolean isOnSelectionViewChangeAllowed) {
        this.isOnSelectionViewChangeAllowed = isOnSelectionViewChangeAllowed;
    }

    public String getSelectedItemKey() {
        return selectedItemKey;
    }

    public void setSelectedItemKey(String selectedItemKey) {
        // A key set during edit mode is dropped, not deferred; the earlier key stays.
        if (inEditMode) return;
        this.selectedItemKey = selectedItemKey;
    }
}
