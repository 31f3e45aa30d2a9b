/*
 * Hosts the authenticator-app step of two-factor settings in a single root fragment, using the
 * shared activity model from AppModel. While AppModel reports that multi-factor setup is still
 * needed, the action bar is hidden. Back presses go to the base activity first and are then
 * forwarded to the fragment.
 */
package com.bralatro.android.activities.settings.twofactor;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.settings.twofactor.SettingsTwoFactorAuthenticatorFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsTwoFactorAuthenticatorFragmentActivity extends BaseFragmentActivity {

    /**
     * Stays null when onCreate skips fragment creation, so onBackPressed checks it before
     * forwarding.
     */
    private SettingsTwoFactorAuthenticatorFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.settingsTwoFactorAuthenticatorActivityModel;
    }

    public SettingsTwoFactorAuthenticatorFragmentActivity() {
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is built only when activityIsNotValid() returns false; otherwise the
        // activity shows no content from here.
        if (!activityIsNotValid()) {
            if (AppModel.instance.needsMultiFactorSetup()) {
                hideActionBar();
            }
            fragment = new SettingsTwoFactorAuthenticatorFragment();
            addRootFragment(fragment, "Two Factor Authenticator Settings");
        }
    }

    @Override
    public void onBackPressed() {
        // The base class handles the back press first, and the fragment is told afterwards.
        super.onBackPressed();
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }
}
