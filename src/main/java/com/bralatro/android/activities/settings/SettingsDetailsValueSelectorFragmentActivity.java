/*
 * Shows the value selector fragment as the root screen under the shared settings detail model and
 * keeps it in a private field. Its fragment tag matches the one used by the value boundaries
 * activity. The empty showMenuItems override keeps the base class's menu code from running.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.settings.SettingsDetailsValueSelectorFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsDetailsValueSelectorFragmentActivity extends BaseFragmentActivity {

    private SettingsDetailsValueSelectorFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.settingsDetailActivityModel;
    }

    public SettingsDetailsValueSelectorFragmentActivity() {
        // Set in the constructor so the model is ready before onCreate adds the fragment.
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new SettingsDetailsValueSelectorFragment();
        addRootFragment(fragment, "Boundary Settings"); // Always recreate
    }

    @Override
    protected void showMenuItems(Menu menu) {
    }

}
