/*
 * Binds history events to cells made by HistoryCellControlFactory. The view a factory control
 * returns must itself implement IHistoryCellControl, since each bind casts the view back to update
 * it.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.HistoryCellControlFactory;
import com.bralatro.android.controls.IHistoryCellControl;
import com.bralatro.android.model.account.HistoryEvent;

import java.util.List;

public class HistoryListAdapter
        extends ArrayAdapter<HistoryEvent>
{
    public HistoryListAdapter(Context context, int resource, List<HistoryEvent> eventList)
    {
        // The event list is handed to ArrayAdapter, which serves getItem from it.
        super(context, resource, eventList);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        if (view == null)
        {
            // The factory is called only when nothing is recycled; recycled views are reused as
            // they are.
            view = HistoryCellControlFactory.create(getContext()).getView();
        }

        HistoryEvent model = getItem(position);

        // A null event leaves a recycled cell's previous content in place.
        if (model != null)
        {
            ((IHistoryCellControl) view).update(model);
        }

        return view;
    }
}
