/*
 * Hosts BinariesHistoryFragment as the single root fragment, added in onCreate under the tag
 * binariesHistoryFragment.
 */
package com.bralatro.android.activities.binaries;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesHistoryFragment;

public class BinariesHistoryFragmentActivity extends BaseFragmentActivity{

	private static final String BINARIES_HISTORY_FRAGMENT = "binariesHistoryFragment";

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		addRootFragment(new BinariesHistoryFragment(), BINARIES_HISTORY_FRAGMENT);
	}
}
