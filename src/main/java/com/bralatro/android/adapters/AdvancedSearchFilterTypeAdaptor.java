/*
 * Binds filter items to AdvancedSearchTypeCellControl rows, creating a control only when no
 * recycled view is given. Items must be added after construction, since no list is passed to
 * ArrayAdapter.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.AdvancedSearchTypeCellControl;
import com.bralatro.android.model.FilterItemModel;

public class AdvancedSearchFilterTypeAdaptor
    extends ArrayAdapter<FilterItemModel>
{
    public AdvancedSearchFilterTypeAdaptor(final Context context, final int resource)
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
            result = new AdvancedSearchTypeCellControl(getContext(), null);
        }

        final FilterItemModel model = getItem(position);
        ( (AdvancedSearchTypeCellControl) result ).update(model);

        return result;
    }
}
