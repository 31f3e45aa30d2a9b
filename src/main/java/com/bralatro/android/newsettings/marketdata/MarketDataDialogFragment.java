/*
 * Dialog wrapper whose content is a new MarketDataDetailFragment.
 */
package com.bralatro.android.newsettings.marketdata;

import com.bralatro.android.newsettings.SettingsDialogFragment;

public class MarketDataDialogFragment extends SettingsDialogFragment<MarketDataDetailFragment> {

    @Override
    public MarketDataDetailFragment getFragment() {
        return new MarketDataDetailFragment();
    }

}
