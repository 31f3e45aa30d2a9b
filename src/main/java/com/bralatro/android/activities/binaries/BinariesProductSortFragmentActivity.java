/*
 * Hosts a product-sort fragment as the screen's root and closes the screen when that fragment
 * reports it is done. The activity registers itself as the fragment's close listener, so any click
 * the fragment forwards runs the base click handling and then finishes the activity.
 */
package com.bralatro.android.activities.binaries;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesProductSortFragment;
import com.bralatro.android.model.StringLiterals;

public class BinariesProductSortFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final String BINARIES_PRODUCT_SORT_FRAGMENT = "BinariesProductSortFragment";

    private BinariesProductSortFragment sortFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sortFragment = new BinariesProductSortFragment();
        // Registering this activity as the close listener is what lets the fragment end the screen
        // through onClick below.
        sortFragment.setOnCloseListener(this);
        addRootFragment(sortFragment, BINARIES_PRODUCT_SORT_FRAGMENT);

        getSupportActionBar().setTitle(StringLiterals.instance.BINARIES_SORT_TITLE.toString());
    }

    @Override
    protected void showMenuItems(Menu menu) {

    }

    @Override
    public void receive(Object message) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        finish();
    }

}
