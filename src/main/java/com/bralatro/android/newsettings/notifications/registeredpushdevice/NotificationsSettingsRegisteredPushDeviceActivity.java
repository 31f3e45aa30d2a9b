/*
 * Hosts the registered push devices settings screen. It sets the action bar title to the
 * notifications label and adds the device list fragment as the root. It contributes no menu items
 * of its own.
 */
package com.bralatro.android.newsettings.notifications.registeredpushdevice;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.StringLiterals;

public class NotificationsSettingsRegisteredPushDeviceActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(StringLiterals.instance.MENU_NOTIFICATIONS.toString());

        addRootFragment(new NotificationsSettingsRegisteredPushDeviceFragment(), NotificationsSettingsRegisteredPushDeviceFragment.class.getSimpleName());
    }

    @Override
    protected void showMenuItems(Menu menu) {
        // add nothing to Menu
    }

}
