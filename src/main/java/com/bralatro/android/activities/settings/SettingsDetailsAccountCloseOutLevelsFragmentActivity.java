/*
 * Settings screen for account close-out levels. It uses the app-wide settings detail model,
 * assigned in the constructor so it is in place before onCreate, then sets the title and adds the
 * details fragment as the root.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.settings.SettingsDetailsAccountCloseOutLevelsFragmentNew;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsDetailsAccountCloseOutLevelsFragmentActivity extends BaseFragmentActivity {
    public static ActivityModel getModel(){
        return AppModel.instance.settingsDetailActivityModel;
    }

    public SettingsDetailsAccountCloseOutLevelsFragmentActivity(){
        // Runs at construction, before super.onCreate reads the model.
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(StringLiterals.instance.SETTINGS_ACCOUNT_SCREEN.toString());
        addRootFragment(new SettingsDetailsAccountCloseOutLevelsFragmentNew(), "Account Close Out Details");
    }

    @Override
    protected void showMenuItems(Menu menu){}
}
