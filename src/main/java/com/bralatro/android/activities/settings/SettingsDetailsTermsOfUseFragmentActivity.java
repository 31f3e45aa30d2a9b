/*
 * Shows the terms of use fragment as the root screen under the shared settings detail model. It
 * extends the base activity directly, keeps no reference to the fragment and supplies its own
 * empty showMenuItems.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.settings.SettingsDetailsTermsOfUseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsDetailsTermsOfUseFragmentActivity extends BaseFragmentActivity {

    public static ActivityModel getModel() {
        return AppModel.instance.settingsDetailActivityModel;
    }

    public SettingsDetailsTermsOfUseFragmentActivity() {
        // Set in the constructor so the model is ready before onCreate adds the fragment.
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRootFragment(new SettingsDetailsTermsOfUseFragment(), "Terms of use Settings"); // Always recreate
    }

    @Override
    protected void showMenuItems(Menu menu) {
    }

}
