/*
 * Binds a list of BaseData items to list rows: each row is inflated from one layout resource, and
 * the row view must implement IViewModel so that its presenter can receive the item.
 */
package com.bralatro.android.mvp.utils.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.IViewModel;

import java.util.List;

public class BasicMVPAdapter extends BaseAdapter {

    @NonNull
    private final Context               context;
    @NonNull
    private final List<? extends BaseData> data;
    @NonNull
    private final LayoutInflater        inflator;
    @LayoutRes
    private final int                   resourceId;

    public BasicMVPAdapter(@NonNull Context context, @LayoutRes int resourceId, @NonNull List<? extends BaseData> data) {
        this.context = context;
        this.data = data;
        this.resourceId = resourceId;

        // The inflater is fetched once from the context and reused by getView for every row.
        this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BaseData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode, so items with equal hash codes share an id.
        return data.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView is reused as it is; only a null one is inflated, without being
        // attached to parent.
        if (view == null) {
            view = inflator.inflate(resourceId, parent, false);
        }
        ((IViewModel) view).getPresenter().setData(getItem(position));
        return view;
    }
}
