/*
 * Hosts the text-message step of two-factor settings. It adds one root fragment once the activity
 * passes its validity check, and hides the action bar while multi-factor setup is still required.
 * Back presses reach the base class first and then the fragment, if one was created.
 */
package com.bralatro.android.activities.settings.twofactor;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.settings.twofactor.SettingsTwoFactorTextMessageFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsTwoFactorTextMessageFragmentActivity extends BaseFragmentActivity {

    private SettingsTwoFactorTextMessageFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.settingsTwoFactorTextMessageActivityModel;
    }

    public SettingsTwoFactorTextMessageFragmentActivity() {
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!activityIsNotValid()) {
            if (AppModel.instance.needsMultiFactorSetup()) {
                hideActionBar();
            }
            fragment = new SettingsTwoFactorTextMessageFragment();
            addRootFragment(fragment, "Two Factor Text Message Settings");
        }
    }

    @Override
    public void onBackPressed() {
        // The order matters: super runs before the fragment sees the event, so any navigation the
        // base class does has already begun.
        super.onBackPressed();
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }
}
