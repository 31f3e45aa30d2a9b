package com.bralatro.android.newsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 16: the server refuses a negative alert level (the app shows no reason: it ignores a refused
 * update); a level below the price is kept, and once the stand-in's price falls to it the alert fires as a notification.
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

    @Test
    public void refusedThenFires() throws Exception {
        try (AppHarness app = JobSteps.loggedIn()) {
            ProductModel uk100 = AppModel.instance.getProductModel(new ProductCodeProto.Builder().instrumentCode("UK100").build());
            app.dispatch(CreatePriceAlertsActionEvent.createForPoducts(Collections.singletonList(uk100),
                    CreatePriceAlertsActionEvent.SourceAction.FACTSHEET));
            app.waitUntil("the alert made on UK 100", () -> PriceAlertsJobTest.alerts().size() == 1);
            JobSteps.clickDialogButton(app, StringLiterals.instance.DIALOG_DONE.toString());
            PriceAlertModel alert = PriceAlertsJobTest.alerts().get(0);

            StubData.User demo = app.server.data().user("demo@example.com");
            PriceAlertsJobTest.setLevel(app, alert, "-5");
            app.waitUntil("the refused level shown", () -> PriceAlertsJobTest.alerts().get(0).getPrice() != null);
            Thread.sleep(300);
            app.idle();
            assertEquals(0, DecimalUtils.decodeBigDecimal(app.server.alerts(demo).get(0).alertDecimalValue).signum());

            PriceAlertsJobTest.setLevel(app, PriceAlertsJobTest.alerts().get(0), "7600");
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
        }
    }
}
