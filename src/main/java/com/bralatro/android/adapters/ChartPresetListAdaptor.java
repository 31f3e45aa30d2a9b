/*
 * Binds chart presets to ChartMenuPresetItemRowControl rows and disables the rows of empty
 * presets.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.chartmenu.ChartMenuPresetItemRowControl;
import com.bralatro.android.model.ChartPresetModel;

public class ChartPresetListAdaptor
        extends ArrayAdapter<ChartPresetModel>
{
    public ChartPresetListAdaptor(Context context, int resid)
    {
        super(context, resid);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        if (view == null)
        {
            view = new ChartMenuPresetItemRowControl(getContext(), null);
        }

        ChartPresetModel model = getItem(position);

        // A null model leaves a recycled row showing its previous preset.
        if (model != null)
        {
            ((ChartMenuPresetItemRowControl) view).update(model);
        }

        return view;
    }

    public boolean isEnabled(int position)
    {
        ChartPresetModel preset = getItem(position);
        // Empty presets stay visible but cannot be clicked.
        return !preset.isEmpty();
    }
}
