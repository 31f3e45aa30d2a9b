/*
 * Shows the account details fragment as the root screen. It keeps the fragment in the template's
 * protected field and inherits the template's empty showMenuItems.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;

import com.bralatro.android.fragments.settings.SettingsDetailsAccountFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsDetailsAccountFragmentActivity extends SettingsDetailsActivityTemplateFragmentActivity {

    public static ActivityModel getModel() {
        return AppModel.instance.settingsDetailActivityModel;
    }

    public SettingsDetailsAccountFragmentActivity() {
        // Set in the constructor, ahead of onCreate, to the settings detail model that the other
        // settings detail screens also use.
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new SettingsDetailsAccountFragment();
        addRootFragment(fragment, "Account Details"); // Always recreate
    }

}
