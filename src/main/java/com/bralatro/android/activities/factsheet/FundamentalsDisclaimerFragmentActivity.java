/*
 * Shows the fundamentals disclaimer. onCreate installs a FundamentalsDisclaimerFrag as the root
 * fragment and hides the action bar, and goBackInternal returns false on every call.
 */
package com.bralatro.android.activities.factsheet;

import android.os.Bundle;

import com.bralatro.android.activities.WebFragmentActivity;
import com.bralatro.android.fragments.factsheet.FundamentalsDisclaimerFrag;

public class FundamentalsDisclaimerFragmentActivity extends WebFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new FundamentalsDisclaimerFrag();
        addRootFragment(fragment, "Login Document");
        hideActionBar();
    }

    @Override
    public boolean goBackInternal() {
        return false;
    }

}
