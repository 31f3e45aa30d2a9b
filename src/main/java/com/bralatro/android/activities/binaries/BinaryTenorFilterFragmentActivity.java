/*
 * Shows the tenor filter list and closes with RESULT_OK once any row is tapped. The fragment
 * reports list clicks to this activity, which ignores the tapped position and attaches no data to
 * the result.
 */
package com.bralatro.android.activities.binaries;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinaryTenorFilterFragment;
import com.bralatro.android.model.StringLiterals;

public class BinaryTenorFilterFragmentActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    /**
     * The tag only has to be unique among fragments in this activity.
     */
    private static final String BINARY_TYPE_FILTER_FRAGMENT = "BINARY_TYPE_FILTER_FRAGMENT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(StringLiterals.instance.BINARIES_TENOR.toString());

        BinaryTenorFilterFragment f = new BinaryTenorFilterFragment();
        f.setListener(this);
        addRootFragment(f, BINARY_TYPE_FILTER_FRAGMENT);
    }

    @Override
    public void receive(Object message) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The caller learns only that a choice was made, not which one.
        setResult(RESULT_OK);
        finish();
    }
}
