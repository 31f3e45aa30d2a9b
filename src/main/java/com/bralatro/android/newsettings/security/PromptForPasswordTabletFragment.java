/*
 * List-picker version of the ask-password delay setting. newInstance fills the picker with the app
 * model's delay strings and ties it to SWIPE_ASK_PASSWORD_DELAY. onCreateView adds the
 * force-password title above the list and its explanation below, after the superclass builds the
 * view. The selected key is the saved delay value.
 */
package com.bralatro.android.newsettings.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.AItemListPicker;

public class PromptForPasswordTabletFragment extends AItemListPicker<String> {

    public static PromptForPasswordTabletFragment newInstance () {
        PromptForPasswordTabletFragment fragment = new PromptForPasswordTabletFragment();
        // The same list is passed as keys and as values, so the stored setting value is the string
        // shown on screen.
        fragment.setKeysAndValues(AppModel.instance.getAskPasswordDelayStringList(),
                AppModel.instance.getAskPasswordDelayStringList(), SettingsDetailType.SWIPE_ASK_PASSWORD_DELAY);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        textAboveList.setTitle(StringLiterals.instance.SETTINGS_FORCE_PASSWORD.toString());
        textBelowList.setTitle(StringLiterals.instance.FORCE_PASSWORD_SUBTITLE.toString());
        return rootView;
    }

    @Override
    public String getSelectedItemKey() {
        return appModel.getAskPasswordDelayValue();
    }

}
