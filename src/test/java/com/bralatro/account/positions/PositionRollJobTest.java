package com.bralatro.account.positions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.ticket.OrderTicketConfirmRollFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketRollFragmentActivity;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.main.view.MainActivity;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: a position in a forward is rolled into the next expiry from the position's actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class PositionRollJobTest {

    @Test
    public void forwardPositionRollsIntoTheNextExpiry() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            PositionsJobTest.placedTrade(app, "OILDEC", null);

            // The position's actions offer Close and Roll.
            View row = PositionsJobTest.positionRow(app, R.id.position_actions_view);
            row.findViewById(R.id.position_actions_view).performClick();
            app.idle();
            AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(2, actions.getListView().getCount());
            shadowOf(actions).clickOnItem(1);
            app.idle();

            Activity roll = app.follow(OrderTicketRollFragmentActivity.class);
            View confirm = roll.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the roll ticket's confirm button", confirm::isEnabled);
            confirm.performClick();
            app.idle();
            // The pre-order confirmation, as for a new order.
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.waitUntil("the trade rolled on the stand-in", () -> {
                List<OrderProto> orders = app.server.orderDetails(account);
                return orders.size() == 1 && "OILJAN".equals(orders.get(0).productCode.instrumentCode);
            });
            app.follow(OrderTicketConfirmRollFragmentActivity.class);
        }
    }
}
