/*
 * A string-keyed list picker for the limit order default expiry. It reuses the parent's view,
 * retitles the header above the list with the expiry subtitle, and reports the stored expiry
 * string as the selected key.
 */
package com.bralatro.android.newsettings.orderticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.AItemListPicker;

public class LimitOrderDefaultExpiryFragment extends AItemListPicker<String>
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        textAboveList.setTitle(StringLiterals.instance.DEFAULT_EXPIRY_SUBTITLE.toString());

        return view;
    }

    @Override
    public String getSelectedItemKey()
    {
        // The value is read from settings on each call, so it follows later changes to the stored
        // expiry.
        return AppModel.instance.settings.order.getLimitDefaultExpiryString();
    }
}
