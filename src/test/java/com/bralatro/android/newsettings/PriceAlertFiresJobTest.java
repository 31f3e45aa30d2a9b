package com.bralatro.android.newsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An alert made for a product picked in the library (on a tablet from its row menu); the
 * server refuses a negative level typed in its details (the app shows no reason: it ignores a
 * refused update); a level below the price is kept, and once the stand-in's price falls to it the
 * alert fires as a notification naming the product.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class PriceAlertFiresJobTest {

    private static boolean notified(AppHarness app, String text) {
        NotificationManager system = (NotificationManager) app.application.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(system).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return true;
            }
        }
        return false;
    }

    /** On a phone, the alert made for the product picked in the library list's multi-selection (its overflow menu's price alerts). */
    private static void alertFromMultiSelection(AppHarness app, String product) {
        JobSteps.row(app, PriceAlertsJobTest.products(app), product);
        shadowOf(app.current()).clickMenuItem(R.id.action_select_add_to_pricealerts);
        app.tap(JobSteps.row(app, JobSteps.shown(app, R.id.products_list_view), product));
        shadowOf(app.current()).clickMenuItem(R.id.action_add_to);
        app.waitUntil("the alert made", () -> PriceAlertsJobTest.alerts().size() == 1);
    }

    @Test
    public void refusedThenFires() throws Exception {
        try (AppHarness app = JobSteps.loggedIn()) {
            if (JobSteps.tablet(app)) {
                PriceAlertsJobTest.alertFromRowMenu(app, "UK 100");
            } else {
                alertFromMultiSelection(app, "UK 100");
            }
            PriceAlertsJobTest.openAlert(app);

            StubData.User demo = app.server.data().user("demo@example.com");
            PriceAlertsJobTest.setLevel(app, "-5");
            app.waitUntil("the refused level shown", () -> PriceAlertsJobTest.alerts().get(0).getPrice() != null);
            Thread.sleep(300);
            app.idle();
            assertEquals(0, DecimalUtils.decodeBigDecimal(app.server.alerts(demo).get(0).alertDecimalValue).signum());

            app.tap(JobSteps.shown(app, R.id.price_alert_info_cell));
            PriceAlertsJobTest.setLevel(app, "7600");
            app.waitUntil("the level stored", () -> new BigDecimal("7600").compareTo(
                    DecimalUtils.decodeBigDecimal(app.server.alerts(demo).get(0).alertDecimalValue)) == 0);
            Thread.sleep(500);
            app.idle();
            assertFalse(PriceAlertsJobTest.alerts().get(0).isTriggered());

            StubData.Product product = app.server.data().product("UK100");
            product.bid = new BigDecimal("7590.2");
            product.ask = new BigDecimal("7591.2");
            app.waitUntil("the alert fired", () -> PriceAlertsJobTest.alerts().get(0).isTriggered());
            app.waitUntil("its notification", () -> notified(app, "UK100 @ 7600"));
            TextView expires = JobSteps.shown(app, R.id.price_alert_info_expires);
            app.waitUntil("the row fired", () -> expires.getText().toString().startsWith("Triggered"));
            app.read(expires);
        }
    }
}
