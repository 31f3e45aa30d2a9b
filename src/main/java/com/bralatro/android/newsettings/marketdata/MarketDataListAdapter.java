/*
 * ArrayAdapter over MarketDataModel rows that renders each row as a MarketDataControl showing the
 * title, the subtitle and the plan's active state.
 */
package com.bralatro.android.newsettings.marketdata;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.newsettings.controls.MarketDataControl;

import java.util.List;

public class MarketDataListAdapter extends ArrayAdapter {
    /**
     * The same list instance is passed to the superclass, so changes the owner makes to it are
     * visible here.
     */
    private List<MarketDataModel> data;

    public MarketDataListAdapter(Context context, int textViewResourceId, List<MarketDataModel> aData) {
        super(context, textViewResourceId, aData);
        this.data = aData;
    }

    @Override
    @NonNull
    public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
        View v = aConvertView;

        // Recycled views are reused; a convert view is cast to MarketDataControl, since this
        // adapter creates no other kind of row view.
        if (v == null) {
            v = new MarketDataControl(getContext());
        }

        final MarketDataControl ctrl = (MarketDataControl) v;
        ctrl.setSubscriptionTitle(data.get(aPosition).getSubscriptionTitle());
        ctrl.setSubTitle(data.get(aPosition).getSubTitle());
        ctrl.setShareState(data.get(aPosition).getPlan().isActive);

        return v;
    }
}
