/*
 * Shows the asset-class filter list and closes as soon as any row is tapped, returning RESULT_OK.
 * The activity is the fragment's item click listener; it reads nothing from the tapped row, and
 * the choice itself is not carried in the result.
 */
package com.bralatro.android.activities.binaries;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinaryAssetClassFilterFragment;
import com.bralatro.android.model.StringLiterals;

public class BinaryAssetClassFilterFragmentActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    private static final String BINARY_ASSET_CLASS_FILTER_FRAGMENT = "BINARY_ASSET_CLASS_FILTER_FRAGMENT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(StringLiterals.instance.BINARIES_ASSET_CLASS_TITLE.toString());

        BinaryAssetClassFilterFragment fragment = new BinaryAssetClassFilterFragment();
        fragment.setListener(this);
        addRootFragment(fragment, BINARY_ASSET_CLASS_FILTER_FRAGMENT);
    }

    @Override
    public void receive(Object message) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // No result data is attached, so the caller learns only that a choice was made.
        setResult(RESULT_OK);
        finish();
    }
}
