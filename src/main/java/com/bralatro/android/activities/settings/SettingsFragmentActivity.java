/*
 * Top-level settings screen. It uses the settings model rather than the settings detail model,
 * reports its own action bar position and adds the settings fragment under a tag taken from the
 * settings menu string. The empty showMenuItems override keeps the base class's menu code from
 * running here.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.settings.SettingsFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsFragmentActivity extends BaseFragmentActivity {

    public static ActivityModel getModel() {
        // Unlike the detail screens, this returns settingsActivityModel, so the top-level screen
        // and the detail screens use separate models.
        return AppModel.instance.settingsActivityModel;
    }

    public SettingsFragmentActivity() {
        model = getModel();
    }

    @Override
    public ActionBarPosition getActionBarPosition() {
        return ActionBarPosition.AB_SETTINGS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRootFragment(new SettingsFragment(), StringLiterals.instance.MENU_SETTINGS.toString()); // Always recreate
    }

    @Override
    protected void showMenuItems(Menu menu) {
    }

}
