/*
 * Hosts a BinariesFactsheetFilterFragment with this activity as its click listener, and closes the
 * screen on any click the fragment forwards after the base class has handled it.
 */
package com.bralatro.android.activities.binaries;

import android.os.Bundle;
import android.view.View;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesFactsheetFilterFragment;

public class BinariesFactsheetTypesFragmentActivity extends BaseFragmentActivity implements View.OnClickListener
{

	private static final String BINARIES_FACTSHEET = "BINARIES_FACTSHEET";
	private BinariesFactsheetFilterFragment factsheetTypeFragment;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		factsheetTypeFragment = new BinariesFactsheetFilterFragment();
		factsheetTypeFragment.setListener(this);
		addRootFragment(factsheetTypeFragment, BINARIES_FACTSHEET);
	}

	@Override
	public void receive(Object input)
	{
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// finish runs after super.onClick, so any base handling for the view happens before the
		// screen closes.
		finish();
	}
}
