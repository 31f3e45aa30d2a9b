/*
 * Settings screen that hosts the market data plan list. It sets the action bar title to the
 * settings label, adds a MarketDataFragment as the root fragment and hides the settings menu item.
 */
package com.bralatro.android.newsettings.marketdata;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class MarketDataActivity extends BaseFragmentActivity {
    public static ActivityModel getModel() { return AppModel.instance.settingsDetailActivityModel; }

    private static final String MARKET_DATA_FRAGMENT = "marketDataFragment";

    /**
     * The shared settings-detail activity model is assigned in the constructor, so it is in place
     * before onCreate runs.
     */
    public MarketDataActivity() {
        model = getModel();
    }

    @Override
    public void onCreate(Bundle aSavedInstanceState) {

        super.onCreate(aSavedInstanceState);

        getSupportActionBar().setTitle(StringLiterals.instance.MENU_SETTINGS.toString());

        MarketDataFragment rootFragment = new MarketDataFragment();
        addRootFragment(rootFragment, MARKET_DATA_FRAGMENT);
    }

    @Override
    protected void showMenuItems(Menu aMenu) {
        // The item may be absent from the menu, hence the null check.
        final MenuItem settingMenuItem = aMenu.findItem(R.id.action_settings);
        if (settingMenuItem != null) {
            settingMenuItem.setVisible(false);
        }
    }

}
