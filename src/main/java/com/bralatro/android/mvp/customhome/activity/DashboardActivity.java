/*
 * Hosts the dashboard as the single root fragment under the tag "dashboard" and sets the action
 * bar title to the localized dashboard string.
 */
package com.bralatro.android.mvp.customhome.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.customhome.fragments.DashboardFragment;

public class DashboardActivity extends BaseFragmentActivity {

    private DashboardFragment dashboardFragment;

    /**
     * A new DashboardFragment is built and added on every onCreate call, whatever
     * savedInstanceState holds.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboardFragment = new DashboardFragment();
        addRootFragment(dashboardFragment, "dashboard");
        // The action bar may be absent, and then the title is skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringLiterals.instance.DASHBOARD_VIEW.toString());
        }
    }

    @Override
    protected void showMenuItems(Menu menu) {
        // no menu items to show so for now empty method - it's here just to override base method.
    }
}
