/*
 * Lets the user pick a SpeedBet asset class. It hosts a filter fragment that calls back here when
 * a class is clicked. The activity then returns RESULT_OK and finishes.
 * SpeedBetProductFilterFragmentActivity starts it for a result and closes itself on that OK, so
 * one click leaves both filter screens.
 */
package com.bralatro.android.activities.speedbet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.speedbet.SpeedBetAssetClassFilterFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.SpeedBetProductFilterViewModel;

public class SpeedBetAssetClassFilterFragmentActivity extends BaseFragmentActivity implements SpeedBetAssetClassFilterFragment.IOnAssetClassClickListener
{

    /**
     * Returns the same filter view model that the order ticket fills with the current product
     * before opening the filters.
     */
    public static SpeedBetProductFilterViewModel getModel()
    {
        return AppModel.instance.speedBetProductFilterViewModel;
    }

    private final String ASSET_CLASS_FRAGMENT_TAG = "speedBetAssetClassFragment";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        SpeedBetAssetClassFilterFragment speedBetAssetClassFilterFragment = new SpeedBetAssetClassFilterFragment();
        // Wiring the click listener before adding the fragment ensures onAssetClassClicked is
        // reached.
        speedBetAssetClassFilterFragment.setOnAssetClassClickListener(this);
        addRootFragment(speedBetAssetClassFilterFragment, ASSET_CLASS_FRAGMENT_TAG);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(StringLiterals.instance.SPEEDBET_ASSET_CLASS_TITLE.toString());
    }

    @Override
    protected void showMenuItems(Menu menu)
    {

    }

    @Override
    public void onAssetClassClicked()
    {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
