/*
 * Specialises the tablet welcome screen so that its layout and login flow depend on whether a
 * username is stored. Without one, the promo area and footer are hidden, the login column spans
 * the full width and PreLoginFragment is hosted. With one, the promo area sits beside a 400dp
 * login column and TradeRoomLoginFragment is hosted. Username-change and submit clicks are turned
 * into dispatched events.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.signin.PreLoginRequestEvent;
import com.bralatro.android.events.signin.SetRegionToMarketCounterParties;
import com.bralatro.android.listeners.OnSubmitListener;
import com.bralatro.android.listeners.OnUsernameChange;
import com.bralatro.android.newlogin.LoginBaseActivity;
import com.bralatro.android.util.DPUtil;

public class WelcomeTraderoomTabletFragment extends WelcomeTabletFragment implements OnUsernameChange, OnSubmitListener {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass builds the views and, through updateLoginFrameLayout, already uses this
        // class's getLoginFragment override; it also starts promo loading even when the promo area
        // ends up hidden.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (appModel.isUsernameNullOrEmpty()) {
            pageviewLayout.setVisibility(View.GONE);
            coordinatorLayout.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            loginFooterControl.setVisibility(View.GONE);
        } else {
            pageviewLayout.setVisibility(View.VISIBLE);
            // The layout params are changed in place before the view is returned, so the first
            // layout pass picks up the 400dp width converted to pixels.
            coordinatorLayout.getLayoutParams().width = DPUtil.dpToPx(400);
            loginFooterControl.setVisibility(View.VISIBLE);
            setLoginFooterTopMarginToZero();
        }

        return view;
    }

    private void setLoginFooterTopMarginToZero() {
        // The cast requires the footer's parent to be a RelativeLayout, otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loginFooterControl.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        loginFooterControl.setLayoutParams(layoutParams);
    }


    @Override
    public Fragment getLoginFragment() {
        // Uses the same username check as onCreateView, so the hosted fragment matches the layout
        // chosen there.
        if (appModel.isUsernameNullOrEmpty()){
            return new PreLoginFragment();
        }
        return new TradeRoomLoginFragment();
    }


    @Override
    public void goBackToLogin() {
        // Returns to TradeRoomLoginFragment rather than the superclass's LoginFragment.
        setLoginFramelayoutFragment(new TradeRoomLoginFragment());
    }


    /**
     * In order: clears the saved username, dispatches the region reset, then shows
     * PreLoginFragment.
     */
    @Override
    public void onUsernameChangeClicked() {
        (( LoginBaseActivity ) getActivity()).resetAndSaveUsername();
        EventDispatcher.instance.dispatch(SetRegionToMarketCounterParties.create());
        setLoginFramelayoutFragment(new PreLoginFragment());
    }

    @Override
    public void onSubmitClick(String username) {
        // Only dispatches a PreLoginRequestEvent carrying the username; no child fragment is
        // swapped here.
        EventDispatcher.instance.dispatch(PreLoginRequestEvent.create(username));
    }
}
