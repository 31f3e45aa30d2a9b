/*
 * Activity that hosts a MarketDataDetailFragment as its root web fragment, uses the shared
 * settings-detail activity model and hides the settings menu item.
 */
package com.bralatro.android.newsettings.marketdata;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.WebFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class MarketDataDetailFragmentActivity extends WebFragmentActivity {
    public static ActivityModel getModel() { return AppModel.instance.settingsDetailActivityModel; }

    public MarketDataDetailFragmentActivity() {
        model = getModel();
    }

    @Override
    public void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        // Assigned to the inherited fragment field before it is added as the root under a fixed
        // tag.
        fragment = new MarketDataDetailFragment();
        addRootFragment(fragment, "Subscription Plan Settings");
    }

    @Override
    protected void showMenuItems(Menu aMenu) {
        // Hidden when present, as on the market data list screen.
        final MenuItem settingMenuItem = aMenu.findItem(R.id.action_settings);
        if (settingMenuItem != null) {
            settingMenuItem.setVisible(false);
        }
    }
}
