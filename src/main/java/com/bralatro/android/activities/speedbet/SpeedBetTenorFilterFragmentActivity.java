/*
 * Lets the user pick a SpeedBet tenor (expiry). It hosts SpeedBetTenorFilterFragment as its
 * ITenorChanged listener. A tenor click returns RESULT_OK and finishes, and the parent filter
 * screen then closes as well.
 */
package com.bralatro.android.activities.speedbet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.speedbet.SpeedBetTenorFilterFragment;
import com.bralatro.android.listeners.speedbet.ITenorChanged;
import com.bralatro.android.model.StringLiterals;

public class SpeedBetTenorFilterFragmentActivity extends BaseFragmentActivity implements ITenorChanged{


    private final String TENOR_FILTER_FRAGMENT_TAG = "speedBetTenorFilterFragment";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        SpeedBetTenorFilterFragment speedBetTenorFilterFragment = new SpeedBetTenorFilterFragment();
        // The listener is registered before the fragment is added, so a click on a tenor reaches
        // tenorClicked.
        speedBetTenorFilterFragment.setTenorChangeListener(this);
        addRootFragment(speedBetTenorFilterFragment, TENOR_FILTER_FRAGMENT_TAG);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(StringLiterals.instance.SPEEDBET_OVERVIEW_HEADER_TENOR.toString());
    }


    @Override
    protected void showMenuItems(Menu menu) {

    }

    @Override
    public void tenorClicked() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
