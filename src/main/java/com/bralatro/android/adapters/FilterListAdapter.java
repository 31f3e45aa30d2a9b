/*
 * Binds filter values to FilterCellControl rows, creating a control only when no recycled view is
 * given. The adapter starts empty, so values are added through ArrayAdapter.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.FilterCellControl;
import com.bralatro.android.model.search.FilterValueModel;

public class FilterListAdapter
    extends ArrayAdapter<FilterValueModel>
{
    public FilterListAdapter(final Context context, final int resource)
    {
        super(context, resource);
    }

    @NonNull
    @Override
    public View getView(final int position, final View existingView, @NonNull final ViewGroup parent)
    {
        View result = existingView;
        if( result == null )
        {
            result = new FilterCellControl(getContext(), null);
        }

        final FilterValueModel model = getItem(position);
        ( (FilterCellControl) result ).update(model);

        return result;
    }
}
