/*
 * Reuses the login document screen as a platform-unavailable notice. The agreement checkbox is
 * hidden, the submit button is enabled without it, and pressing the button navigates to the login
 * activity. The button text is replaced after each data update from the base class.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class PlatformUnavailableFrag extends LoginDocFrag {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        agreeCb.setVisibility(View.GONE);
        submitBtn.setEnabled(true);

        return rootView;
    }

    @Override
    protected void acceptClicked() {
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGIN));
    }

    @Override
    protected void dataUpdated() {
        // The base update runs first, so this label replaces whatever text the base set.
        super.dataUpdated();

        ViewHelper.setTextValue(submitBtn, StringLiterals.instance.LOGIN_PLATFORMUNAVAILABLE_BUTTON.toString());
    }
}
