/*
 * Sets the action bar title from StringLiterals, adds HomeScreenFragment as the root fragment only
 * when none is present yet, and hides the settings menu item.
 */
package com.bralatro.android.newsettings.homescreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.StringLiterals;

/**
 * Hosts HomeScreenFragment under the settings title.
 */
public class HomeScreenActivity extends BaseFragmentActivity
{
    /**
     * The tag the root fragment is added under and later looked up by; both uses must keep the
     * same value.
     */
    private static final String TAG_FRAGMENT = "HomeScreenActivity";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(StringLiterals.instance.MENU_SETTINGS.toString());

        FragmentManager fm = this.getSupportFragmentManager();
        // When the activity is recreated, super.onCreate has already restored the fragment under
        // this tag, so adding another here would stack a duplicate on top of it.
        Fragment fragment = fm.findFragmentByTag(TAG_FRAGMENT);
        if (fragment == null)
        {
            addRootFragment(new HomeScreenFragment(), TAG_FRAGMENT);
        }
    }

    @Override
    protected void showMenuItems(Menu menu)
    {
        // Hides the settings action; a menu without that item is left as it is.
        MenuItem item = menu.findItem(R.id.action_settings);
        if (item != null)
        {
            item.setVisible(false);
        }
    }
}
