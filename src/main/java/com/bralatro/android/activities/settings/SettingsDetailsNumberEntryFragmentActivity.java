/*
 * Shows the number entry settings fragment as the root screen when activityIsNotValid() returns
 * false after the base onCreate. It keeps the fragment in a private field and empties
 * showMenuItems. The loss-limits number entry activity extends this class, so this onCreate runs
 * first inside that one.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.settings.SettingsDetailsNumberEntryFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SettingsDetailsNumberEntryFragmentActivity extends BaseFragmentActivity {

    private SettingsDetailsNumberEntryFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.settingsDetailActivityModel;
    }

    public SettingsDetailsNumberEntryFragmentActivity() {
        // Set in the constructor, before onCreate, to the shared settings detail model; the
        // subclass inherits this assignment.
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!activityIsNotValid()) {
            fragment = new SettingsDetailsNumberEntryFragment();
            addRootFragment(fragment, "Number Entry Settings"); // Always recreate
        }
    }

    @Override
    protected void showMenuItems(Menu menu) {
    }

}
