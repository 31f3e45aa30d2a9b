/*
 * Base for settings detail screens. It gives subclasses a protected field to hold their root
 * fragment and replaces showMenuItems with an empty body.
 */
package com.bralatro.android.activities.settings;

import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.BaseFragment;

public abstract class SettingsDetailsActivityTemplateFragmentActivity extends BaseFragmentActivity {

    protected BaseFragment fragment;

    @Override
    protected void showMenuItems(Menu menu) {
    }

}
