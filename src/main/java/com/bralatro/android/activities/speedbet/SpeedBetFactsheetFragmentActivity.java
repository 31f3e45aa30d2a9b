/*
 * Shows the SpeedBet factsheet in a single root fragment with no menu items. It shares
 * speedbetActivityModel with the main SpeedBet screen.
 */
package com.bralatro.android.activities.speedbet;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.speedbet.SpeedBetFactsheetFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class SpeedBetFactsheetFragmentActivity extends BaseFragmentActivity
{
    public SpeedBetFactsheetFragmentActivity()
    {
        // The model is assigned in the constructor, so it is set before onCreate in the base class
        // runs.
        model = getModel();
    }

    public static ActivityModel getModel()
    {
        return AppModel.instance.speedbetActivityModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addRootFragment(new SpeedBetFactsheetFragment(), "SpeedBetFactsheetFragment");

    }

    /**
     * An empty override, so the factsheet screen exposes no menu items.
     */
    @Override
    protected void showMenuItems(Menu menu)
    {

    }
}
