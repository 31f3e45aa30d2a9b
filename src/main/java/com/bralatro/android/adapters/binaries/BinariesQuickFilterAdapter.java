/*
 * Shows each string of a fixed array as a CheckableStringCell row. The count and the text come
 * from the array passed in, not from ArrayAdapter's own item list, which stays empty.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.CheckableStringCell;

public class BinariesQuickFilterAdapter extends ArrayAdapter<String>{

    private String[] data = null;

    public BinariesQuickFilterAdapter(Context context, int resource, String[] data) {
        super(context, resource);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = new CheckableStringCell(getContext(), null);
        }
        ((CheckableStringCell) convertView).setText(this.data[position]);
        return convertView;
    }
}
