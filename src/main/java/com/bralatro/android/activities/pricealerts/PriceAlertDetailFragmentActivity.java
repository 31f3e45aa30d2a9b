/*
 * Hosts the price-alert detail screen. The constructor binds the shared price-alerts activity
 * model, and onCreate adds the detail fragment as the root. The menu adds a notification bell only
 * when the notifications module is enabled in app configuration, and tapping the bell opens the
 * price-alert notification settings.
 */
package com.bralatro.android.activities.pricealerts;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.pricealerts.PriceAlertDetailFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class PriceAlertDetailFragmentActivity extends BaseFragmentActivity {

    public static ActivityModel getModel() {return AppModel.instance.priceAlertsActivityModel;}

    /**
     * The model is assigned in the constructor, so it is already set when the base class's
     * onCreate runs.
     */
    public PriceAlertDetailFragmentActivity() {
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRootFragment(new PriceAlertDetailFragment(), "priceAlertDetail");

    }

    @Override
    protected void showMenuItems(Menu menu) {
        super.showMenuItems(menu);
        if (AppConfigurationUtil.instance.showNotificationsModule()) {
            setNotificationBellVisibility(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the bell click; every other item falls through to the base
        // handling.
        if (item.getItemId() == R.id.action_notification_bell) {
            EventDispatcher.instance.dispatchUI(NavigateEvent.create(Activities.NOTIFICATIONS_PRICE_ALERTS_SETTINGS));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
