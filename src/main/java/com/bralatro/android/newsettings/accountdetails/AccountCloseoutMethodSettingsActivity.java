/*
 * Activity for choosing the account close-out method: its ActivityModel comes from the shared
 * AppModel, onCreate sets the settings title and installs AccountCloseoutMethodSettingsFragment as
 * the root fragment, and the settings menu item is hidden.
 */
package com.bralatro.android.newsettings.accountdetails;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class AccountCloseoutMethodSettingsActivity extends BaseFragmentActivity
{
    public AccountCloseoutMethodSettingsActivity()
    {
        super();
        // Assigned in the constructor, before any lifecycle callback such as onCreate runs.
        model = getModel();
    }


    public static ActivityModel getModel(){
        return AppModel.instance.accountCloseoutActivityModel;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The action bar may be absent, so the title is only set when one exists.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle(StringLiterals.instance.MENU_SETTINGS.toString());
        }
        addRootFragment(new AccountCloseoutMethodSettingsFragment(), "account closeout");
    }

    @Override
    protected void showMenuItems(Menu menu)
    {
        MenuItem settingsItem = menu.findItem(R.id.action_settings);
        if (settingsItem != null)
        {
            // Hidden because this activity is already part of the settings screens.
            settingsItem.setVisible(false);
        }
    }
}
