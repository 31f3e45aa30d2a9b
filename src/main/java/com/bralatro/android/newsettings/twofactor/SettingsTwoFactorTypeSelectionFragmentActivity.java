/*
 * Hosts the two-factor type-selection fragment as the root fragment: it sets the action bar title
 * to the two-step verification string, registers itself as a listener on the fragment and hides
 * the settings menu item.
 */
package com.bralatro.android.newsettings.twofactor;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsTwoFactorTypeSelectionFragmentActivity extends BaseFragmentActivity {
    private SettingsTwoFactorTypeSelectionFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.settingsTwoFactorTypeSelectionActivityModel;
    }

    public SettingsTwoFactorTypeSelectionFragmentActivity() {
        this.model = getModel();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fragment are set up only when the activity passes its validity check.
        if (!activityIsNotValid()) {
            getSupportActionBar().setTitle(StringLiterals.instance.TFA_2_STEP_VERIFICATION.toString());
            this.fragment = new SettingsTwoFactorTypeSelectionFragment();
            this.fragment.addListener(this);
            addRootFragment(this.fragment, "Two Factor Text Message Settings");
        }
    }

    /**
     * Hides the settings action on this screen if the menu has that item.
     */
    protected void showMenuItems(Menu menu) {
        MenuItem settingsItem = menu.findItem(R.id.action_settings);
        if (settingsItem != null) {
            settingsItem.setVisible(false);
        }
    }
}
