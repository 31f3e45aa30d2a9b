/*
 * Simulates an incoming trade push by broadcasting the messaging service's RECEIVE intent with
 * alert type, id and text extras. It finds the resulting notification by its text, checks its
 * title, fires its content intent and waits for the top screen's intent to name the positions. The
 * expected extra depends on the layout: a phone carries an account navigation parameter under
 * navigate_to, a tablet a tab type under the fragment's selectedTab key.
 */
package com.bralatro.android.newsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bralatro.account.main.view.AccountTab;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.fragments.account.PositionOrdersPageViewFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.main.view.NavigationParameters;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A trade push, delivered as the messaging service delivers it (the c2dm RECEIVE broadcast),
 * shows as a notification; opening it leads to the positions, the screen its type names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class PushNotificationJobTest {

    @Test
    public void tradePushShowsAndOpensPositions() throws Exception {
        try (AppHarness app = JobSteps.loggedIn()) {
            // The test relies on alertType TRADE choosing both the execution alert title and the
            // positions destination checked below. The alert extra is the text the notification is
            // then matched by.
            app.application.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("google.message_id", "0:1")
                    .putExtra("alertType", "TRADE")
                    .putExtra("alertId", "T1")
                    .putExtra("alert", "Buy 1 UK 100 executed at 7651.2"));
            // Runs the receiver and any notification posting it queued before the notification
            // manager is queried.
            app.idle();

            NotificationManager system = (NotificationManager) app.application.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = null;
            // Matches on EXTRA_TEXT. String.valueOf turns a missing text into "null", so equals
            // just fails instead of throwing. If several notifications match, the last one listed
            // is kept.
            for (Notification n : shadowOf(system).getAllNotifications()) {
                if ("Buy 1 UK 100 executed at 7651.2".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    shown = n;
                }
            }
            assertNotNull("the push's notification", shown);
            assertEquals(StringLiterals.instance.EXECUTION_ALERT_TITLE.toString(),
                    String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));

            // Fires the notification's PendingIntent as a tap would, which starts the screen the
            // wait below inspects.
            shown.contentIntent.send();
            // The positions: on a phone the main screen's account tab, on a tablet the account screen's tab.
            Object positions = JobSteps.tablet(app) ? PositionOrdersPageViewFragment.TabTypes.POSITIONS
                    : new NavigationParameters.Account(AccountTab.POSITIONS);
            String tab = JobSteps.tablet(app) ? "PositionOrdersPageViewFragment selectedTab" : "navigate_to";
            // The wait repeats until the top activity's intent holds the expected value under the
            // chosen key, so a null extra or an earlier screen keeps it waiting.
            app.waitUntil("the positions", () -> positions.equals(app.current().getIntent().getSerializableExtra(tab)));
        }
    }
}
