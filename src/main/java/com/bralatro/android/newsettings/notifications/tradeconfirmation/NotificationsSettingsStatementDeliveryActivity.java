/*
 * Hosts the trade confirmation notification settings screen. On creation it titles the action bar
 * with the notifications menu label and adds NotificationsSettingsTradeConfirmationFragment as the
 * root fragment, and it adds no menu items of its own.
 */
package com.bralatro.android.newsettings.notifications.tradeconfirmation;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.StringLiterals;

public class NotificationsSettingsStatementDeliveryActivity extends BaseFragmentActivity {

    /**
     * Key under which setUpContent registers the root fragment.
     */
    private String TAG = "NotificationsSettingsTradeConfirmationFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(StringLiterals.instance.MENU_NOTIFICATIONS.toString());
        setUpContent();
    }

    public void setUpContent(){
        this.addRootFragment(new NotificationsSettingsTradeConfirmationFragment(), TAG);
    }

    @Override
    protected void showMenuItems(Menu menu) {

    }
}
