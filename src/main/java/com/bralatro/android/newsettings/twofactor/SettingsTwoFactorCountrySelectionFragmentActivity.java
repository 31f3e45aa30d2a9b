/*
 * Hosts the country selection fragment as the activity's root fragment. It hides the action bar
 * during required multifactor setup and hides the settings menu item. The up button runs the same
 * path as the back button.
 */
package com.bralatro.android.newsettings.twofactor;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsTwoFactorCountrySelectionFragmentActivity extends BaseFragmentActivity {

    private SettingsTwoFactorCountrySelectionFragment fragment;
    public static ActivityModel getModel() {
        return AppModel.instance.settingsTwoFactorCountryActivityModel;
    }

    public SettingsTwoFactorCountrySelectionFragmentActivity() {
        this.model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An invalid activity returns before any fragment is added.
        if (activityIsNotValid()) {
            return;
        }

        if (AppModel.instance.loginModel.needsMultiFactorSetup()) {
            hideActionBar();
        }

        fragment = new SettingsTwoFactorCountrySelectionFragment();
        addRootFragment(fragment, "Two Factor Country Selection Settings");
    }

    @Override
    protected void onUpPressed() {
        onBackPressed();
    }

    @Override
    protected void showMenuItems(Menu menu) {

        // The settings item is hidden only when the menu actually contains it.
        MenuItem settingsMenuItem = menu.findItem(R.id.action_settings);
        if(settingsMenuItem != null) {
            settingsMenuItem.setVisible(false);
        }
    }
}
