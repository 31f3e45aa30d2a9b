/*
 * Variant of the change-password form for a forced change. After the parent builds the views, it
 * fills the title and subtitle views with the login change-password strings and makes them
 * visible. On tablets it also sets the width of the resizable layout.
 */
package com.bralatro.android.newsettings.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.DPUtil;

public class ForceChangePasswordFragment extends ChangePasswordFragment {

    /**
     * This value is in dp: 450 dp, wider than the 350 dp used by ChangePasswordTabletFragment. It
     * is converted to pixels and applied as the layout width on tablets only.
     */
    private static final int TABLET_MARGIN = 450;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setMargins();
        setFragmentTitle();

        return rootView;
    }

    private void setFragmentTitle() {
        forcePasswordChange.setText(StringLiterals.instance.LOGIN_CHANGE_PASSWORD_TITLE.toString());
        forcePasswordChange.setVisibility(View.VISIBLE);
        forcePasswordChangeSubtitle.setText(StringLiterals.instance.LOGIN_CHANGE_PASSWORD_DESC.toString());
        forcePasswordChangeSubtitle.setVisibility(View.VISIBLE);
    }

    private void setMargins() {
        if (BuildConfigProvider.instance.isTablet()) {
            resizableRlLayout.getLayoutParams().width = DPUtil.dpToPx(TABLET_MARGIN);
        }
    }
}
