/*
 * Shows the account netting value fragment as the root screen under the shared settings detail
 * model. It overrides showMenuItems with an empty body, so the base class's showMenuItems code
 * does not run for this screen.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.settings.SettingsDetailsAccountNettingValueFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsAccountNettingFragmentActivity extends BaseFragmentActivity {

    private SettingsDetailsAccountNettingValueFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.settingsDetailActivityModel;
    }

    public SettingsAccountNettingFragmentActivity() {
        // The inherited model field is set in the constructor, so it already holds the settings
        // detail model when onCreate runs.
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new SettingsDetailsAccountNettingValueFragment();
        addRootFragment(fragment, "Account Netting Settings"); // Always recreate
    }

    @Override
    protected void showMenuItems(Menu menu) {
    }

}
