/*
 * Shows the SpeedBet loss limits fragment as the root screen, storing it in the template's
 * fragment field. Each time activate runs, the action bar title is set to the settings menu
 * string.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;

import com.bralatro.android.fragments.settings.SpeedBetsLossLimitsFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class SpeedBetSettingsLossLimitsFragmentActivity extends SettingsDetailsActivityTemplateFragmentActivity {

    public static ActivityModel getModel() {
        return AppModel.instance.settingsDetailActivityModel;
    }

    public SpeedBetSettingsLossLimitsFragmentActivity() {
        // Assigned in the constructor so the shared settings detail model is in place before
        // onCreate runs.
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = new SpeedBetsLossLimitsFragment();
        addRootFragment(fragment, "SpeedBetsLossLimitsFragment"); // Always recreate
    }

    @Override
    public void activate() {
        super.activate();
        // Called after super.activate, so this title is applied last and replaces any title the
        // base class set during activation.
        getSupportActionBar().setTitle(StringLiterals.instance.MENU_SETTINGS.toString());
    }

}
