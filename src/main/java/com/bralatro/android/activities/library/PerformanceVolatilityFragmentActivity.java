/*
 * Hosts the performance and volatility slider fragment with no menu items. A reset button click is
 * passed to the fragment's resetSliders.
 */
package com.bralatro.android.activities.library;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.library.PerformanceVolatilityFragment;

public class PerformanceVolatilityFragmentActivity  extends BaseFragmentActivity {
    private PerformanceVolatilityFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.fragment = new PerformanceVolatilityFragment();
        addRootFragment(this.fragment, "Performance & Volatility");
    }

    @Override
    protected void showMenuItems(Menu menu) {
        // do nothing;
    }

    /**
     * The View signature allows binding from a layout's onClick attribute. It relies on the
     * fragment created in onCreate.
     */
    public void resetClicked(View view) {
        this.fragment.resetSliders();
    }
}
