/*
 * Shows each cell action as one text row, using the item's toString as the label. A new row is
 * inflated only when none is recycled.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.dialogs.CellActionSelectionDialog;
import com.bralatro.android.util.ViewHelper;

public class CellActionPopupAdapter
        extends ArrayAdapter<CellActionSelectionDialog.CellAction>
{
    public CellActionPopupAdapter(Context context, int resource)
    {
        // Starts empty, so actions must be added through ArrayAdapter's add methods.
        super(context, resource);
    }

    public View getView(int position, View itemView, ViewGroup parent)
    {
        if (itemView == null)
        {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.cell_action_selection_cell, null);
        }

        CellActionSelectionDialog.CellAction item = getItem(position);

        // A null item leaves a recycled row's old text in place.
        if (item != null)
        {
            TextView cellAction = (TextView) itemView.findViewById(R.id.cellActionLabel);
            ViewHelper.setTextValue(cellAction, item.toString());
        }

        return itemView;
    }
}
