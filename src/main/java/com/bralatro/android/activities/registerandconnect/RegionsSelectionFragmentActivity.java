/*
 * Shows the region selection screen with the menu and action bar hidden. The region fragment is
 * added through a manual transaction into the content view rather than as a root fragment.
 */
package com.bralatro.android.activities.registerandconnect;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.mvp.regionselection.fragments.RegionSelectionFragment;

public class RegionsSelectionFragmentActivity extends BaseFragmentActivity {
    private final String region_seleciton_frag = "REGION_SELECITON_FRAG";

    public RegionsSelectionFragmentActivity(){
        disableMenu();
    }

    @Override
    public void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        RegionSelectionFragment fragment = new RegionSelectionFragment();
        // The container is the activity's content view, found by its id, and the fragment is
        // tagged with the region constant.
        ft.add(this.getContentView().getId(), fragment, region_seleciton_frag);
        // This commit does not throw after the state has been saved, but it can be lost on
        // restore.
        ft.commitAllowingStateLoss();
        hideActionBar();
    }
}
