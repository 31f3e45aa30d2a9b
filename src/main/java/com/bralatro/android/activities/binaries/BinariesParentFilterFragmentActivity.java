/*
 * Hosts the binaries filter fragment as this activity's root and serves as both its row listener
 * and its close listener. Tapping one of the first three rows starts the matching option activity
 * for result under one request code. When that activity returns RESULT_OK, this screen finishes
 * too, so the user lands back past both screens. A cancelled option screen leaves this one open.
 * Any other click routed here finishes at once.
 */
package com.bralatro.android.activities.binaries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesFilterFragment;
import com.bralatro.android.model.StringLiterals;

/**
 * Phone filter screen: the filter categories and quick filters. A category opens its option screen
 * for result, and a choice there (RESULT_OK) or a quick filter closes this screen too.
 */
public class BinariesParentFilterFragmentActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Tag under which the root fragment is added.
     */
    private static final String BINARIES_FILTER_FRAGMENT = "BINARIES_FILTER_FRAGMENT";
    /**
     * Request code for every option screen; onActivityResult checks it so results from other
     * requests never close this screen.
     */
    private static final int FILTER_OPTION_ACTIVITY_REQUEST = 202;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(StringLiterals.instance.BINARIES_FILTERS.toString());

        BinariesFilterFragment filterFragment = new BinariesFilterFragment();
        // This activity gets row taps through the item listener and the close click through
        // onClick below.
        filterFragment.setItemListener(this);
        filterFragment.setCloseListener(this);
        addRootFragment(filterFragment, BINARIES_FILTER_FRAGMENT);
    }

    /**
     * Positions 0, 1 and 2 are type, tenor and asset class, as in BinariesFilterDialogFragment.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays null for any position other than 0, 1 or 2, so the check below launches nothing
        // for those rows.
        Class<? extends Activity> optionActivity = null;
        switch (position) {
            case 0:
                optionActivity = BinaryTypeFilterFragmentActivity.class;
                break;
            case 1:
                optionActivity = BinaryTenorFilterFragmentActivity.class;
                break;
            case 2:
                optionActivity = BinaryAssetClassFilterFragmentActivity.class;
                break;
        }
        if (optionActivity != null) {
            startActivityForResult(new Intent(this, optionActivity), FILTER_OPTION_ACTIVITY_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees the result first; only a confirmed choice from an option screen ends
        // this one.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_OPTION_ACTIVITY_REQUEST && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Base click handling runs first, then the screen closes whatever view was clicked.
        super.onClick(view);
        finish();
    }
}
