/*
 * Lists filter values for the simple search, binding each one to a recycled or newly created type
 * cell control.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.SimpleSearchTypeCellControl;
import com.bralatro.android.model.search.FilterValueModel;

public class SimpleSearchFilterTypeAdapter extends ArrayAdapter<FilterValueModel> {
    public SimpleSearchFilterTypeAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            convertView = new SimpleSearchTypeCellControl(getContext(), null);
        }

        // The item goes to update even when getItem returns null; unlike the other adapters, there
        // is no null check here.
        FilterValueModel filterValue = getItem(position);
        ((SimpleSearchTypeCellControl)convertView).update(filterValue);

        return convertView;
    }
}
