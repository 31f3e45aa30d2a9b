package com.bralatro.android.newsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsCheckableItem;
import com.bralatro.android.newsettings.controls.SettingsItem;
import com.bralatro.android.newsettings.notifications.NotificationsMainSettingsActivity;
import com.bralatro.android.newsettings.notifications.myalerts.NotificationsSettingsSuspendAlertsActivity;
import com.bralatro.android.newsettings.notifications.registeredpushdevice.NotificationsSettingsRegisteredPushDeviceActivity;
import com.bralatro.android.newsettings.notifications.registeredpushdevice.NotificationsSettingsRegisteredPushDeviceFragment;
import com.bralatro.android.newsettings.notifications.registeredpushdevice.RegisteredDeviceRowContent;
import com.bralatro.iphone.api.protos.attributes.AlertPreferenceDetailsProto;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 23: the notification settings list the registered devices (the other one is unregistered
 * from its row's menu) and suspend all alerts for the default period, stored on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class NotificationSettingsJobTest {

    @Test
    public void devicesAndSuspendedAlerts() throws Exception {
        try (AppHarness app = JobSteps.loggedIn()) {
            StubData.User demo = app.server.data().user("demo@example.com");
            app.waitUntil("this device registered", () -> app.server.pushDevices(demo).size() == 2);
            app.dispatch(NavigateEvent.create(Activities.NOTIFICATIONS_MAIN_SETTINGS));
            NotificationsMainSettingsActivity main = app.follow(NotificationsMainSettingsActivity.class);
            main.findViewById(R.id.registered_push_devices).performClick();

            NotificationsSettingsRegisteredPushDeviceActivity devices = app.follow(NotificationsSettingsRegisteredPushDeviceActivity.class);
            ListView list = devices.findViewById(R.id.list_view);
            app.waitUntil("both devices listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            RegisteredDeviceRowContent other = AppHarness.find(list.getAdapter().getView(0, null, list), RegisteredDeviceRowContent.class);
            // The row's menu button builds this menu; its unregister item is chosen.
            NotificationsSettingsRegisteredPushDeviceFragment fragment = null;
            for (Fragment f : devices.getSupportFragmentManager().getFragments()) {
                if (f instanceof NotificationsSettingsRegisteredPushDeviceFragment) {
                    fragment = (NotificationsSettingsRegisteredPushDeviceFragment) f;
                }
            }
            fragment.setupPopupMenu(R.menu.registered_push_device, other.findViewById(R.id.action)).getMenu()
                    .performIdentifierAction(R.id.reg_push_decice_delete_action, 0);
            app.waitUntil("the other device unregistered", () -> app.server.pushDevices(demo).size() == 1
                    && !app.server.pushDevices(demo).contains("Dana's tablet") && list.getAdapter().getCount() == 1);
            devices.finish();

            SettingsItem suspendRow = app.follow(NotificationsMainSettingsActivity.class).findViewById(R.id.suspend_alerts);
            assertEquals(StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_OFF.toString(), suspendRow.summary.getText().toString());
            suspendRow.performClick();
            NotificationsSettingsSuspendAlertsActivity suspend = app.follow(NotificationsSettingsSuspendAlertsActivity.class);
            SettingsCheckableItem enable = suspend.findViewById(R.id.enable);
            enable.performClick();
            app.waitUntil("the suspension stored", () -> {
                AlertPreferenceDetailsProto p = app.server.alertPreferences(demo);
                return p != null && Boolean.TRUE.equals(p.allAlertsSuspended) && p.alertSuspensionFrom != null;
            });
            AlertPreferenceDetailsProto stored = app.server.alertPreferences(demo);
            assertTrue(stored.alertSuspensionTo.millisecondsSinceEpoch > stored.alertSuspensionFrom.millisecondsSinceEpoch);
            suspend.finish();

            app.follow(NotificationsMainSettingsActivity.class);
            app.idle();
            assertNotEquals(StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_OFF.toString(), suspendRow.summary.getText().toString());
        }
    }
}
