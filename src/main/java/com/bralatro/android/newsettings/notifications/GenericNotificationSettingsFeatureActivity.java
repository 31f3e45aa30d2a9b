/*
 * A host activity that shows one alert settings screen, chosen by a NotificationSettingsFeature
 * passed in the launching intent under the FEATURE key. onCreate sets the notifications title and
 * adds the fragment picked by getSelectedFeatureFromBundle as the root fragment. The settings menu
 * item is hidden on this screen.
 */
package com.bralatro.android.newsettings.notifications;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments.NotificationsSettingsSuspendAlertsFragment;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsBreakingNewsFragment;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsCalendarAlertsFragment;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsExecutionAlertsFragment;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsPriceAlertsFragment;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsPriceMoversFragment;

public class GenericNotificationSettingsFeatureActivity extends BaseFragmentActivity {

	/**
	 * Intent extra key. Its value must be a serialized NotificationSettingsFeature, which is how
	 * NotificationsMainSettingsActivity puts it.
	 */
	public static String FEATURE
			= "GenericNotificationSettingsFeatureActivity.FEATURE";
    private NotificationSettingsFeature feature;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(StringLiterals.instance.MENU_NOTIFICATIONS.toString());
		addRootFragment(getSelectedFeatureFromBundle(getIntent().getExtras()),
				"GenericNotificationSettingsFeatureActivity.Fragment");
	}

	/**
	 * Maps the six alert features to their fragments. It returns null when there are no extras, no
	 * feature, or any other constant such as EMAIL or SMS, and that null is passed to
	 * addRootFragment as is.
	 */
	private BaseFragment getSelectedFeatureFromBundle(final Bundle extras) {
		BaseFragment toFragment = null;
		if (extras != null) {
            feature = (NotificationSettingsFeature) extras.getSerializable(FEATURE);
			if (feature != null) {
				switch (feature) {
					case EXECUTION_ALERTS:
						toFragment = new NotificationsSettingsExecutionAlertsFragment();
						break;
					case PRICE_ALERTS:
						toFragment = new NotificationsSettingsPriceAlertsFragment();
						break;
					case CALENDAR_ALERTS:
						toFragment = new NotificationsSettingsCalendarAlertsFragment();
						break;
					case PRICE_MOVERS:
						toFragment = new NotificationsSettingsPriceMoversFragment();
						break;
					case BREAKING_NEWS:
						toFragment = new NotificationsSettingsBreakingNewsFragment();
						break;
					case SUSPEND_ALERTS:
						toFragment = new NotificationsSettingsSuspendAlertsFragment();
						break;
				}
			}
		}
		return toFragment;
	}

    @Override
    protected void showMenuItems(final Menu menu) {
        // The item may be absent from the inflated menu, hence the null check.
        MenuItem item = menu.findItem(R.id.action_settings);
        if (item != null) {
            item.setVisible(false);
        }
    }
}
