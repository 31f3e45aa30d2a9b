/*
 * The first level of SpeedBet product filtering. A fragment lists the filter types, and a chosen
 * type opens either the tenor (expiry) or the asset-class screen, started for a result. When that
 * child returns RESULT_OK, this screen finishes too, so the user goes straight back to where
 * filtering began.
 */
package com.bralatro.android.activities.speedbet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.enums.SpeedBetProductFilter;
import com.bralatro.android.fragments.speedbet.SpeedBetFilterSelectFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.SpeedBetProductFilterViewModel;

public class SpeedBetProductFilterFragmentActivity extends BaseFragmentActivity implements SpeedBetFilterSelectFragment.IFilterOptionSelectedListener
{

    public static SpeedBetProductFilterViewModel getModel()
    {
        return AppModel.instance.speedBetProductFilterViewModel;
    }

    /**
     * Both child screens share this request code; onActivityResult treats an OK from either the
     * same way.
     */
    private static final int FILTER_OPTION_ACTIVITY_REQUEST = 201;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        SpeedBetFilterSelectFragment speedBetProductFilterFragment = new SpeedBetFilterSelectFragment();
        speedBetProductFilterFragment.setListener(this);
        addRootFragment(speedBetProductFilterFragment, "speedBetProductFilterFragment");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(StringLiterals.instance.SPEEDBET_FILTERS.toString());
    }

    @Override
    protected void showMenuItems(Menu menu)
    {

    }

    @Override
    public void onOptionSelected(SpeedBetProductFilter filterType)
    {
        // Expiry maps to the tenor filter screen and AssetClass to the asset-class screen.
        switch (filterType) {
            case Expiry: {
                startExpiryFilterSelectActivity();
                break;
            }
            case AssetClass: {
                startAssetClassSelectActivity();
                break;
            }
            // Any other filter type is ignored, and the screen stays open.
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under code 201 closes this screen. A cancelled child, for example
        // after the user pressed back, leaves the filter list visible.
        if (requestCode == FILTER_OPTION_ACTIVITY_REQUEST && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private void startExpiryFilterSelectActivity()
    {
        Intent intent = new Intent(this, SpeedBetTenorFilterFragmentActivity.class);
        startActivityForResult(intent, FILTER_OPTION_ACTIVITY_REQUEST);
    }

    private void startAssetClassSelectActivity()
    {
        Intent intent = new Intent(this, SpeedBetAssetClassFilterFragmentActivity.class);
        startActivityForResult(intent, FILTER_OPTION_ACTIVITY_REQUEST);
    }
}
