/*
 * Fills list rows, one per MultifactorAuthTypeModel, each drawn as a
 * TwoFactorVertificationTypeControl with icon, title and subtitle. getView reuses a recycled row
 * when given one, else builds a new control, then sets all three values from the model at that
 * position.
 */
package com.bralatro.android.newsettings.twofactor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class TwoFactorVertificationListAdapter extends ArrayAdapter<MultifactorAuthTypeModel> {
    /**
     * The same list passed to the superclass, read directly by position in getView.
     */
    private final List<MultifactorAuthTypeModel> dataSource;

    public TwoFactorVertificationListAdapter(Context context, int resource, List<MultifactorAuthTypeModel> objects) {
        super(context, resource, objects);
        dataSource = objects;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are cast to the row control, so this adapter's list must only hold rows of
        // that type.
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            convertView = new TwoFactorVertificationTypeControl(getContext());
        }

        // The drawable is looked up from the model's resource id on every bind; no cache is kept.
        Drawable drawable = getContext().getResources().getDrawable(dataSource.get(position).getImageResource());

        ((TwoFactorVertificationTypeControl) convertView).setTitleText(dataSource.get(position).getTitle());
        ((TwoFactorVertificationTypeControl) convertView).setIconDrawable(drawable);
        ((TwoFactorVertificationTypeControl) convertView).setSubtitleText(dataSource.get(position).getSubTitle());

        return convertView;
    }
}
