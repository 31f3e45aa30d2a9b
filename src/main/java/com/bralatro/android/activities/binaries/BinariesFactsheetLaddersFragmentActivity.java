/*
 * Hosts a BinariesFactsheetFilterFragment as this activity's only root fragment, added in onCreate
 * under a fixed tag.
 */
package com.bralatro.android.activities.binaries;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesFactsheetFilterFragment;

/**
 * Allows user to see factsheet for binaries
 */
public class BinariesFactsheetLaddersFragmentActivity extends BaseFragmentActivity {

	/**
	 * Tag under which the filter fragment is added; findFragmentByTag with this value locates it.
	 */
	private static final String BINARIES_FACTSHEET_LADDERS_FRAGMENT = "BinariesFactsheetLaddersFragment";

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		addRootFragment(new BinariesFactsheetFilterFragment(), BINARIES_FACTSHEET_LADDERS_FRAGMENT);
	}
}
