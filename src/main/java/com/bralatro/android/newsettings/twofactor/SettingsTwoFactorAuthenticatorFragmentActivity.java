/*
 * Hosts the authenticator settings fragment as the activity's root fragment. It hides the action
 * bar during required multifactor setup and hides the settings menu item. After the usual back
 * handling, it passes each back press to the fragment.
 */
package com.bralatro.android.newsettings.twofactor;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsTwoFactorAuthenticatorFragmentActivity extends BaseFragmentActivity {

    /**
     * Stays null when onCreate returns early, which is why onBackPressed checks it.
     */
    private SettingsTwoFactorAuthenticatorFragment fragment;
    public static ActivityModel getModel() {
        return AppModel.instance.settingsTwoFactorAuthenticatorActivityModel;
    }

    public SettingsTwoFactorAuthenticatorFragmentActivity() {
        model = SettingsTwoFactorAuthenticatorFragmentActivity.getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An invalid activity returns before the fragment is made, so no fragment is attached.
        if (activityIsNotValid()) {
            return;
        }

        if (AppModel.instance.loginModel.needsMultiFactorSetup()) {
            hideActionBar();
        }

        fragment = new SettingsTwoFactorAuthenticatorFragment();
        addRootFragment(fragment, "Two Factor Authenticator Settings");
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, and then the fragment may switch the option off when no
        // TOTP credential exists.
        super.onBackPressed();
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

    @Override
    protected void showMenuItems(Menu menu) {

        // The menu may not contain the settings item, so it is hidden only when findItem returns a
        // result.
        MenuItem settingsMenuItem = menu.findItem(R.id.action_settings);
        if(settingsMenuItem != null) {
            settingsMenuItem.setVisible(false);
        }
    }
}
