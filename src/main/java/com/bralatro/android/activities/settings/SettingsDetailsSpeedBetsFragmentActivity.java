/*
 * Shows the SpeedBet settings fragment as the root screen, storing it in the template's fragment
 * field. Menu handling follows the template's empty showMenuItems.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;

import com.bralatro.android.fragments.settings.SettingsDetailsSpeedBetsFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsDetailsSpeedBetsFragmentActivity extends SettingsDetailsActivityTemplateFragmentActivity {

    public static ActivityModel getModel() {
        return AppModel.instance.settingsDetailActivityModel;
    }

    public SettingsDetailsSpeedBetsFragmentActivity() {
        // Assigned in the constructor so the shared settings detail model is in place before
        // onCreate runs.
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new SettingsDetailsSpeedBetsFragment();
        addRootFragment(fragment, "SpeedBet Settings"); // Always recreate
    }

}
