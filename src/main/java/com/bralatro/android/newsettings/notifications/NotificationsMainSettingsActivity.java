/*
 * Entry screen for notification settings that hosts either a tablet fragment or a phone fragment,
 * chosen by the build's tablet flag, and routes clicks on views tagged with a
 * NotificationSettingsFeature. On tablets the click goes to the tablet fragment's
 * runDetailFragment, so details open inside it. On phones each feature starts its own details
 * activity; the five simpler alert features share GenericNotificationSettingsFeatureActivity and
 * receive the feature as an intent extra. The screen is also stored as the last visited home
 * screen and reported to analytics on each resume.
 */
package com.bralatro.android.newsettings.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.notifications.email.NotificationsEmailSettingsActivity;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsSuspendAlertsActivity;
import com.bralatro.android.newsettings.notifications.registeredpushdevice.NotificationsSettingsRegisteredPushDeviceActivity;
import com.bralatro.android.newsettings.notifications.sms.NotificationsSettingsSmsActivity;
import com.bralatro.android.newsettings.notifications.statementdelivery.NotificationsSettingsRegisteredEmailActivity;
import com.bralatro.android.newsettings.notifications.statementdelivery.NotificationsSettingsSendToThirdPartyActivity;
import com.bralatro.android.newsettings.notifications.tradeconfirmation.NotificationsSettingsStatementDeliveryActivity;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;

public class NotificationsMainSettingsActivity extends BaseFragmentActivity {

    /**
     * Assigned only on tablets. handleTag uses it only behind the same tablet check, so phones
     * never touch it.
     */
    private NotificationsMainSettingsTabletFragment notificationsMainSettingsTabletFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appModel.setLastVisitedHomescreen(this, Activities.NOTIFICATIONS_MAIN_SETTINGS);
        this.getSupportActionBar().setTitle(StringLiterals.instance.MENU_NOTIFICATIONS.toString());
        if (BuildConfigProvider.instance.isTablet()) {
            notificationsMainSettingsTabletFragment = new NotificationsMainSettingsTabletFragment();
            // Launch extras are forwarded to the tablet fragment as its arguments; on phones they
            // are not passed on.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                notificationsMainSettingsTabletFragment.setArguments(extras);
            }
            addRootFragment(notificationsMainSettingsTabletFragment, "NotificationsMainSettingsTabletFragment");
        } else {
            addRootFragment(new NotificationsMainSettingsFragment(), "NotificationsMAINSettingsFragment");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked in onResume rather than onCreate, so returning from a details screen counts as a
        // new screen view.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.Notifications.INSTANCE);
    }

    @Override
    protected void showMenuItems(final Menu menu) {
        // The settings action is hidden on this screen; the null check covers menus that lack it.
        MenuItem item = menu.findItem(R.id.action_settings);
        if (item != null) {
            item.setVisible(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views without a tag, or tagged with anything other than a feature, are ignored after the
        // base class has handled the click.
        if (v.getTag() == null) {
            return;
        }

        if (v.getTag() instanceof NotificationSettingsFeature) {
            handleTag((NotificationSettingsFeature) v.getTag());
        }
    }

    private void handleTag(NotificationSettingsFeature tag) {
        if (BuildConfigProvider.instance.isTablet()) {
            notificationsMainSettingsTabletFragment.runDetailFragment(tag);
        } else {
            // NOTIFICATIONS has no case, so a click tagged with it does nothing on phones.
            // SUSPEND_ALERTS opens its own activity, even though the generic activity can also
            // host that feature.
            switch (tag) {
                case EMAIL:
                    startDetailsSettingsActivity(NotificationsEmailSettingsActivity.class);
                    break;
                case SMS:
                    startDetailsSettingsActivity(NotificationsSettingsSmsActivity.class);
                    break;
                case REGISTERED_PUSH_DEVICES:
                    startDetailsSettingsActivity(NotificationsSettingsRegisteredPushDeviceActivity.class);
                    break;
                case EXECUTION_ALERTS:
                case PRICE_ALERTS:
                case CALENDAR_ALERTS:
                case PRICE_MOVERS:
                case BREAKING_NEWS:
                    startDetailsSettingsActivity(GenericNotificationSettingsFeatureActivity.class, tag);
                    break;
                case SUSPEND_ALERTS:
                    startDetailsSettingsActivity(NotificationsSettingsSuspendAlertsActivity.class);
                    break;
                case STATEMENT_DELIVERY_SEND_TO_ADDITIONAL_RECIPIENTS:
                    startDetailsSettingsActivity(NotificationsSettingsStatementDeliveryActivity.class);
                    break;
                case SEND_TO_ADDITIONAL_RECIPIENTS_STATEMENT_DELIVERY_SECTION:
                    startDetailsSettingsActivity(NotificationsSettingsSendToThirdPartyActivity.class);
                    break;
                case SEND_TO_REGISTERED_EMAIL:
                    startDetailsSettingsActivity(NotificationsSettingsRegisteredEmailActivity.class);
                    break;
            }
        }
    }

    private void startDetailsSettingsActivity(final Class<?> detailsActivityType) {
        Intent detailsSettingsIntent = new Intent(this, detailsActivityType);
        startActivity(detailsSettingsIntent);
    }

    /**
     * The feature is stored under GenericNotificationSettingsFeatureActivity.FEATURE as a
     * Serializable, and that activity reads it back with getSerializable to pick its fragment.
     */
    private void startDetailsSettingsActivity(final Class<?> detailsActivityType,
                                              NotificationSettingsFeature feature) {
        Intent detailsSettingsIntent = new Intent(this, detailsActivityType);
        detailsSettingsIntent.putExtra(GenericNotificationSettingsFeatureActivity.FEATURE, feature);
        startActivity(detailsSettingsIntent);
    }
}
