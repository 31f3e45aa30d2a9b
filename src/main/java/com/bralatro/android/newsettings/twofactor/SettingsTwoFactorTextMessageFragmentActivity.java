/*
 * Hosts the text-message two-factor fragment as the root fragment and gives the activity its own
 * app-wide model. The action bar is hidden while login still needs multi-factor setup, back
 * presses reach the fragment after default handling, and the settings menu item is hidden.
 */
package com.bralatro.android.newsettings.twofactor;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsTwoFactorTextMessageFragmentActivity extends BaseFragmentActivity {
    private SettingsTwoFactorTextMessageFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.settingsTwoFactorTextMessageActivityModel;
    }

    public SettingsTwoFactorTextMessageFragmentActivity() {
        this.model = getModel();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When activityIsNotValid reports true, no fragment is created and the field stays null;
        // onBackPressed checks for that.
        if (!activityIsNotValid()) {
            if (AppModel.instance.loginModel.needsMultiFactorSetup()) {
                hideActionBar();
            }
            this.fragment = new SettingsTwoFactorTextMessageFragment();
            addRootFragment(this.fragment, "Two Factor Text Message Settings");
        }
    }

    /**
     * Runs the default back handling first, then lets the fragment reset its toggle and sent
     * state.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (this.fragment != null) {
            this.fragment.onBackPressed();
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
