/*
 * Reuses the change-password form unchanged and, on tablets only, fixes the width of the resizable
 * layout. It does this after the parent has inflated the views and bound the fields.
 */
package com.bralatro.android.newsettings.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.util.DPUtil;

public class ChangePasswordTabletFragment extends ChangePasswordFragment {

    private static final int TABLET_MARGIN = 350;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setMargins();
        return rootView;
    }

    private void setMargins() {
        if (BuildConfigProvider.instance.isTablet()) {
            // TABLET_MARGIN is in dp. The 350 dp value is converted to pixels for the screen
            // density and assigned as the layout's width.
            resizableRlLayout.getLayoutParams().width = DPUtil.dpToPx(TABLET_MARGIN);
        }
    }
}
