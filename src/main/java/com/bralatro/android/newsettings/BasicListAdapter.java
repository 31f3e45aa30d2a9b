/*
 * An array adapter that fills rows of a settings list. Each row is a SettingsItem view whose title
 * and summary come from the SettingsAdapterBaseData entry at the same position.
 */
package com.bralatro.android.newsettings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.newsettings.controls.ISettingsControl;
import com.bralatro.android.newsettings.controls.SettingsItem;

import java.util.List;

public class BasicListAdapter extends ArrayAdapter {
    private final int resource;
    private List<SettingsAdapterBaseData> data;

    public BasicListAdapter(Context context, int resource, List<SettingsAdapterBaseData> data) {
        super(context, resource, data);
        this.resource = resource;
        this.data = data;
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused as it is, with only its title and summary overwritten. New
        // rows are built in code with null attributes, so getView never inflates the resource id
        // given to the constructor.
        if (convertView == null) {
            // If there's no item to recycle, initialize a new one
            convertView = new SettingsItem(getContext(), null);
        }

        // The cast assumes every recycled view is an ISettingsControl, which holds because getView
        // only creates SettingsItem rows.
        ISettingsControl toReturn = (ISettingsControl) convertView;
        toReturn.setTitle(data.get(position).getTitle());
        toReturn.setSummary(data.get(position).getSummary());

        return convertView;
    }
}
