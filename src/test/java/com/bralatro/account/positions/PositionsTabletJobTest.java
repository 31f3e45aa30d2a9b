package com.bralatro.account.positions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.positionsorders.PositionsOrdersExecutionsHistoryActivity;
import com.bralatro.android.activities.ticket.OrderTicketJobTest;
import com.bralatro.android.activities.ticket.OrderTicketTabletJobTest;
import com.bralatro.android.activities.ticket.tablet.OrderCloseFragmentTabletActivity;
import com.bralatro.android.controls.PositionCellControlTable;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 12 on the tablet: a trade placed from the tablet's ticket shows in its positions table and is closed from there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class PositionsTabletJobTest {

    @Test
    public void placedTradeShowsAndClosesFromThePositionsTable() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            // The ticket opens in the tablet's ticket screen, with the quote the product screen hands it.
            Activity ticket = OrderTicketTabletJobTest.openBuyTicket(app, app.server.data().product("UK100"));
            OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_stake_input), "2");
            ticket.findViewById(R.id.order_ticket_footer_right_button).performClick();
            app.idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.waitUntil("the trade on the stand-in", () -> app.server.orders(account).size() == 1);

            app.dispatch(NavigateEvent.create(Activities.ACCOUNT_POSITIONS));
            PositionsOrdersExecutionsHistoryActivity screen = app.follow(PositionsOrdersExecutionsHistoryActivity.class);
            PositionCellControlTable[] row = new PositionCellControlTable[1];
            app.waitUntil("the position's row", () -> (row[0] = AppHarness.find(screen.getWindow().getDecorView(),
                    PositionCellControlTable.class)) != null && row[0].isShown());
            assertEquals("UK 100", ((TextView) row[0].findViewById(R.id.product_label)).getText().toString());
            // The row's margin is the stand-in's, reckoned at the live price (a few ticks off the open).
            double held = DecimalUtils.decodeBigDecimal(app.server.orderDetails(account).get(0).openTradeMarginInReportingCcy).doubleValue();
            app.waitUntil("the position's margin", () -> {
                String shown = ((TextView) row[0].findViewById(R.id.position_margin_amount)).getText().toString();
                return shown.matches("£[\\d,]+\\.\\d\\d") && Math.abs(held - Double.parseDouble(shown.replaceAll("[£,]", ""))) < held / 100;
            });
            View close = row[0].findViewById(R.id.position_close_button);
            app.waitUntil("the position's close button", close::isEnabled);
            close.performClick();

            Activity closeTicket = app.follow(OrderCloseFragmentTabletActivity.class);
            View confirm = closeTicket.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the close ticket's confirm button", confirm::isEnabled);
            confirm.performClick();
            app.waitUntil("the trade closed on the stand-in", () -> app.server.orders(account).isEmpty());
        }
    }
}
