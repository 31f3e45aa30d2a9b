/*
 * Supplies the three SpeedBet tabs to a pager: products, positions and closed history. getItem
 * builds a new fragment each time the pager asks for a page, and getPageTitle gives the matching
 * title from StringLiterals. getCount fixes the count at 3, so the position cases in getItem and
 * getPageTitle must stay in step with it.
 */
package com.bralatro.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.speedbet.SpeedBetClosedTabletEnabled;
import com.bralatro.android.fragments.speedbet.SpeedBetPositionsTabletEnabled;
import com.bralatro.android.fragments.speedbet.SpeedBetProductsFragment;
import com.bralatro.android.model.StringLiterals;

public class SpeedBetTabPagerAdapter extends FragmentPagerAdapter {
	public SpeedBetTabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {

		BaseFragment fragment;

		// Positions 0, 1 and 2 map to the products, positions and closed fragments, and any other
		// value falls back to products.
		switch (position)
		{
			case 0:
					fragment = new SpeedBetProductsFragment();
				break;
			case 1:
					fragment = new SpeedBetPositionsTabletEnabled();
				break;
			case 2:
				fragment = new SpeedBetClosedTabletEnabled();
				break;
			default:
					fragment = new SpeedBetProductsFragment();
				break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Show 3 total pages.
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		String title;
		switch (position)
		{
			case 0:
				title = StringLiterals.instance.SPEEDBET_TAB_PRODUCTS.toString();
				break;

			case 1:
				title = StringLiterals.instance.SPEEDBET_TAB_POSITIONS.toString();
				break;

			// Position 2 and any out-of-range position get the history title, which pairs with the
			// closed fragment at index 2.
			default:
				title = StringLiterals.instance.SPEEDBET_TAB_HISTORY.toString();
				break;
		}
		return title;
	}
}
