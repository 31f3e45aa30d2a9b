/*
 * Hosts the SMS notification settings screen. On creation it sets the action bar title from a
 * localized string, then adds one NotificationsSettingsSmsFragment as the root fragment, tagged
 * with that fragment's simple class name.
 */
package com.bralatro.android.newsettings.notifications.sms;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.StringLiterals;

public class NotificationsSettingsSmsActivity extends BaseFragmentActivity {

    private boolean termsAndConditionsAccepted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(StringLiterals.instance.MENU_NOTIFICATIONS.toString());
        NotificationsSettingsSmsFragment fragment = new NotificationsSettingsSmsFragment();
        addRootFragment(fragment, fragment.getClass().getSimpleName());
    }

    @Override
    protected void showMenuItems(Menu menu) {

    }

}
