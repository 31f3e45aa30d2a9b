/*
 * Hosts OrderTicketSettingsFragment as the root fragment of an activity, titles the action bar
 * with the settings label and hides the settings menu action.
 */
package com.bralatro.android.newsettings.orderticket;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.StringLiterals;

public class OrderTicketSettingsFragmentActivity extends BaseFragmentActivity {
    /**
     * Tag under which the root fragment is added.
     */
    private static final String ORDER_TICKET_SETTINGS = "orderTicketSettings";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(StringLiterals.instance.MENU_SETTINGS.toString());
        addRootFragment(new OrderTicketSettingsFragment(), ORDER_TICKET_SETTINGS);
    }

    @Override
    protected void showMenuItems(Menu menu) {
        MenuItem settingsItem = menu.findItem(R.id.action_settings);
        // The menu may lack this item, so it is hidden only when found.
        if (settingsItem != null) {
            settingsItem.setVisible(false);
        }
    }
}
