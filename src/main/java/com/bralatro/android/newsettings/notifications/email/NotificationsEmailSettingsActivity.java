/*
 * Hosts the email notification settings screen: on creation it makes the soft keyboard pan the
 * window instead of resizing it, titles the action bar with the notifications label, and adds the
 * email settings fragment as the root fragment under a fixed tag.
 */
package com.bralatro.android.newsettings.notifications.email;

import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.StringLiterals;

public class NotificationsEmailSettingsActivity extends BaseFragmentActivity {
    @Override
    protected void showMenuItems(Menu menu) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().setTitle(StringLiterals.instance.MENU_NOTIFICATIONS.toString());
        addRootFragment(new NotificationsEmailSettingsFragment(), "NotificationsEmailSettingsFragment");

    }
}
