/*
 * Lists binaries positions with a tablet or phone fragment and opens the position detail screen
 * from a button callback. isTablet decides which fragment is added, each variant under its own
 * tag, and the title comes from the positions tab label. Clicking a binaries type button starts
 * BinariesPositionsDetailActivity, which reads the selected product from AppModel rather than from
 * the intent.
 */
package com.bralatro.android.activities.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesPositionsFragment;
import com.bralatro.android.fragments.binaries.BinariesPositionsFragmentTabletEnabled;
import com.bralatro.android.model.StringLiterals;

public class BinariesPositionsFragmentActivity extends BaseFragmentActivity {

	private static final String BINARIES_POSITIONS_FRAGMENT = "BINARIES_POSITIONS_FRAGMENT";
	/**
	 * The tablet variant has its own tag, so lookups by tag can tell the two fragments apart.
	 */
	private static final String BINARIES_POSITIONS_FRAGMENT_TAB = "BINARIES_POSITIONS_FRAGMENT_TAB";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(isTablet()){
			addRootFragment(new BinariesPositionsFragmentTabletEnabled(), BINARIES_POSITIONS_FRAGMENT_TAB);
		}else{
			addRootFragment(new BinariesPositionsFragment(), BINARIES_POSITIONS_FRAGMENT);
		}
		getSupportActionBar().setTitle(StringLiterals.instance.BINARIES_TAB_POSITIONS.toString());
	}

	@Override
	protected void showMenuItems(Menu menu)
	{
		MenuItem settingsItem = menu.findItem(R.id.action_binaries_settings);
		// The findItem result is used without a null check, so the menu must contain
		// action_binaries_settings.
		settingsItem.setVisible(true);
	}

	/**
	 * The view is not read and no extras are passed, so the detail screen depends on the product
	 * already selected in AppModel.
	 */
	public void onCLickBinariesTypeButtonControl(View view){
		Intent intent = new Intent(this, BinariesPositionsDetailActivity.class);
		startActivity(intent);
	}
}
