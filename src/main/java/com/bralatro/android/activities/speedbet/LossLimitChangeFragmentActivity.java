/*
 * Shows the loss-limit change fragment as the only root content, titles the action bar with the
 * settings menu label, and suppresses all menu items.
 */
package com.bralatro.android.activities.speedbet;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.speedbet.LossLimitChangeFragment;
import com.bralatro.android.model.StringLiterals;

public class LossLimitChangeFragmentActivity extends BaseFragmentActivity
{
    private static final String LOSS_LIMIT_CHANGE_FRAGMENT = "lossLimitChangeFragment";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addRootFragment(new LossLimitChangeFragment(), LOSS_LIMIT_CHANGE_FRAGMENT);
        // The title is set after the fragment is added, and it assumes a support action bar
        // exists, because getSupportActionBar() is used without a null check.
        getSupportActionBar().setTitle(StringLiterals.instance.MENU_SETTINGS.toString());
    }

    /**
     * Left empty so that no base-class menu items become visible on this screen.
     */
    @Override
    protected void showMenuItems(Menu menu)
    {
    }
}
