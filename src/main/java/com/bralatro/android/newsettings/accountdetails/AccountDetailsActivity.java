/*
 * Hosts the account details settings screen: it titles the action bar with the settings label and
 * adds one AccountDetailsFragment as the root under a fixed tag. The settings menu item is hidden
 * here.
 */
package com.bralatro.android.newsettings.accountdetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.StringLiterals;

public class AccountDetailsActivity extends BaseFragmentActivity
{
    /**
     * Tag used both to add the fragment and to look it up again.
     */
    private static final String TAG_FRAGMENT = "AccountDetailsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(StringLiterals.instance.MENU_SETTINGS.toString());

        FragmentManager fm = this.getSupportFragmentManager();
        Fragment accountDetailsFragment = fm.findFragmentByTag(TAG_FRAGMENT);
        // After recreation the fragment manager restores the tagged fragment, so adding only when
        // none is found avoids a second copy.
        if (accountDetailsFragment == null)
        {
            addRootFragment(new AccountDetailsFragment(), TAG_FRAGMENT);
        }
    }

    @Override
    protected void showMenuItems(Menu menu)
    {
        // findItem returns null if the menu has no such item, hence the check before hiding it.
        MenuItem item = menu.findItem(R.id.action_settings);
        if (item != null)
        {
            item.setVisible(false);
        }
    }
}
