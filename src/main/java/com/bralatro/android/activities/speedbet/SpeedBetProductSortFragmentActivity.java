/*
 * Shows the SpeedBet sort options in one fragment with no menu items. Any item click closes the
 * screen, and no result is set.
 */
package com.bralatro.android.activities.speedbet;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.speedbet.SpeedBetProductSortFragment;
import com.bralatro.android.model.StringLiterals;

public class SpeedBetProductSortFragmentActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SpeedBetProductSortFragment frag = new SpeedBetProductSortFragment();
        // The fragment calls this listener for each item click, and the activity finishes in
        // response.
        frag.setOnItemClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onItemSelected();
            }
        });
        addRootFragment(frag, "speedBetProductSortFragment");

        getSupportActionBar().setTitle(StringLiterals.instance.SPEEDBET_SORT_TITLE.toString());
    }

    @Override
    protected void showMenuItems(Menu menu) {

    }

    /**
     * finish() is called without setResult, since the order ticket opens this screen with
     * startActivity and reads no result.
     */
    private void onItemSelected() {
        finish();
    }
}
