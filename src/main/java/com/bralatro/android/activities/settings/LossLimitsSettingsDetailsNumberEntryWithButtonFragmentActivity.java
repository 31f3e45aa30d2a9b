/*
 * Extends the plain number-entry settings activity. Under the same activityIsNotValid() check, the
 * parent's onCreate first calls addRootFragment with its own number entry fragment. This class
 * then retitles the action bar with the settings menu string and adds a loss-limits number entry
 * fragment that has a button.
 */
package com.bralatro.android.activities.settings;

import android.os.Bundle;

import com.bralatro.android.fragments.settings.LossLimitsSettingsDetailsNumberEntryWithButtonFragment;
import com.bralatro.android.model.StringLiterals;

public class LossLimitsSettingsDetailsNumberEntryWithButtonFragmentActivity extends SettingsDetailsNumberEntryFragmentActivity {

    private LossLimitsSettingsDetailsNumberEntryWithButtonFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!activityIsNotValid()) {
            getSupportActionBar().setTitle(StringLiterals.instance.MENU_SETTINGS.toString());
            fragment = new LossLimitsSettingsDetailsNumberEntryWithButtonFragment();
            addRootFragment(fragment, "Number Entry Settings with button");
        }
    }

}
