/*
 * Supplies the three tabs of the binaries screen (products, positions and history) to a view
 * pager, creating each tab's fragment by index and building its title. The positions title is
 * computed from the app-wide order model every time it is asked for, so it shows the current
 * position count.
 */
package com.bralatro.android.adapters.binaries;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.binaries.BinariesHistoryFragmentTabletEnabled;
import com.bralatro.android.fragments.binaries.BinariesPositionsFragmentTabletEnabled;
import com.bralatro.android.fragments.binaries.BinariesProductsFragment;
import com.bralatro.android.fragments.speedbet.SpeedBetProductsFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.orders.binary.model.IBinaryOrderModel;

public class BinariesTabPagerAdapter extends FragmentPagerAdapter {
    public BinariesTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        BaseFragment fragment;

        // The pager only asks for indexes below getCount, 0 to 2; the default branch creates a
        // SpeedBetProductsFragment for any other index.
        switch (i)
        {
            case 0:
                fragment = new BinariesProductsFragment();
                break;
            case 1:
                fragment = new BinariesPositionsFragmentTabletEnabled();
                break;
            case 2:
                fragment = new BinariesHistoryFragmentTabletEnabled();
                break;
            default:
                fragment = new SpeedBetProductsFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String result = "";
        switch (position)
        {
            case 0:
                result = StringLiterals.instance.BINARIES_TAB_PRODUCTS.toString();
                break;
            case 1:
                IBinaryOrderModel binaryOrderModel = AppModel.instance.binariesAppParentModel.getBinaryOrderModel();

                int numPositions = 0;
                // With no order model yet, the count stays 0 and no suffix is added.
                if(binaryOrderModel != null)
                {
                    numPositions = binaryOrderModel.getTotalNumberOfPositions();
                }

                result = StringLiterals.instance.BINARIES_TAB_POSITIONS.toString();

                // For example, 4 positions give the positions label followed by (4) in brackets;
                // zero positions leave the bare label.
                if(numPositions > 0)
                {
                    result += " (" + String.valueOf(numPositions) + ")";
                }
                break;
            // Index 2, and any other index, gets the history title.
            default:
                result = StringLiterals.instance.BINARIES_TAB_HISTORY.toString();
                break;
        }

        return result;
    }
}
