/*
 * Hosts the suspended-alerts notification settings fragment. onCreate titles the action bar with
 * the notifications menu text and adds NotificationsSettingsSuspendAlertsFragment as the root,
 * under a tag equal to its class name.
 */
package com.bralatro.android.newsettings.notifications.myalerts;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments.NotificationsSettingsSuspendAlertsFragment;

public class NotificationsSettingsSuspendAlertsActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportActionBar().setTitle(StringLiterals.instance.MENU_NOTIFICATIONS.toString());
        this.addRootFragment(new NotificationsSettingsSuspendAlertsFragment(), "NotificationsSettingsSuspendAlertsFragment");
    }

    /**
     * Left empty, so this screen adds no menu items.
     */
    @Override
    protected void showMenuItems(Menu menu) {
    }
}
