/*
 * Hosts the country-selection step of two-factor settings as one root fragment, bound to its own
 * shared ActivityModel. It hides the action bar while multi-factor setup is pending. Unlike the
 * authenticator and text-message screens, it does not forward back presses to its fragment.
 */
package com.bralatro.android.activities.settings.twofactor;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.settings.twofactor.SettingsTwoFactorCountrySelectionFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsTwoFactorCountrySelectionFragmentActivity extends BaseFragmentActivity {

    private SettingsTwoFactorCountrySelectionFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.settingsTwoFactorCountryActivityModel;
    }

    public SettingsTwoFactorCountrySelectionFragmentActivity() {
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same validity gate as the other two-factor screens: no fragment is added if
        // activityIsNotValid() is true.
        if (!activityIsNotValid()) {
            if (AppModel.instance.needsMultiFactorSetup()) {
                hideActionBar();
            }
            // Created without a listener, so this activity learns nothing back from the fragment.
            fragment = new SettingsTwoFactorCountrySelectionFragment();
            addRootFragment(fragment, "Two Factor Country Selection Settings");
        }
    }
}
