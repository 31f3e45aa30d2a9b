/*
 * Robolectric job test that drives the app against a stub server. After a logged-in start it
 * places a limit trade, then uses the account's orders tab to modify the order's limit price and
 * to cancel it, checking the server's order list after each step. Screens are followed with
 * AppHarness.follow, and every asynchronous result is polled with waitUntil. orderRow reopens the
 * orders tab and returns the first row once it can be acted on.
 */
package com.bralatro.account.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralatro.account.main.view.AccountTab;
import com.bralatro.account.positions.PositionsJobTest;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.ticket.OrderCancelFragmentActivity;
import com.bralatro.android.activities.ticket.OrderModifyLimitFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketConfirmFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketJobTest;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.main.view.MainActivity;
import com.bralatro.main.view.NavigationParameters;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A limit order shows on the account's orders tab, is modified and then cancelled from there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class PendingOrderJobTest {

    @Test
    public void limitOrderShowsIsModifiedAndCancelled() throws Exception {
        // try-with-resources closes the harness even when an assertion fails.
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            PositionsJobTest.placedTrade(app, "UK100", "7600.0");
            // The limit trade is still an order: it has no open price, and its limit price is the
            // 7600.0 given.
            OrderProto order = app.server.orderDetails(account).get(0);
            assertNull(order.openPrice);
            // compareTo, not equals, so scale does not matter: 7600.0 and a decoded 7600.00
            // compare as 0, but equals would call them different.
            assertEquals(0, new BigDecimal("7600.0").compareTo(DecimalUtils.decodeBigDecimal(order.limitPrice)));

            // The order's row shows its units, price and type; a tap on it opens its modify ticket.
            View row = orderRow(app);
            assertEquals("2", app.read(row.findViewById(R.id.order_units_view)));
            // The price shows with a thousands separator, so 7600.0 reads as 7,600.0.
            assertEquals("7,600.0", app.read(row.findViewById(R.id.order_price_view)));
            assertEquals("Limit", app.read(row.findViewById(R.id.order_profit_loss_type_view)));
            app.tap(row);
            Activity modify = app.follow(OrderModifyLimitFragmentActivity.class);
            app.waitUntil("the order's limit price", () -> modify.findViewById(R.id.order_ticket_limit_input).isShown());
            assertEquals("#123-45-1", ((OrderModifyLimitFragmentActivity) modify).getSupportActionBar().getSubtitle());
            OrderTicketJobTest.type(app, modify.findViewById(R.id.order_ticket_limit_input), "7590.0");
            View confirm = modify.findViewById(R.id.order_ticket_footer_right_button);
            // A disabled view ignores taps, so the test waits for the button to enable before
            // tapping it.
            app.waitUntil("the modify ticket's confirm button", confirm::isEnabled);
            app.tap(confirm);
            // The modify completes asynchronously, so the server's order is polled until its limit
            // price compares equal to 7590.0.
            app.waitUntil("the new price on the stand-in", () -> new BigDecimal("7590.0")
                    .compareTo(DecimalUtils.decodeBigDecimal(app.server.orderDetails(account).get(0).limitPrice)) == 0);
            app.follow(OrderTicketConfirmFragmentActivity.class);

            // The row's cancel opens the cancel ticket.
            View modified = orderRow(app);
            // The row is fetched again after the modify; this wait covers the list refreshing to
            // 7,590.0.
            app.waitUntil("the order's new price", () -> "7,590.0".equals(app.read(modified.findViewById(R.id.order_price_view))));
            app.tap(modified.findViewById(R.id.order_cancel_view));
            Activity cancel = app.follow(OrderCancelFragmentActivity.class);
            View cancelConfirm = cancel.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the cancel ticket's confirm button", cancelConfirm::isEnabled);
            app.tap(cancelConfirm);
            // A cancelled order leaves the account's order list, so an empty list marks the cancel
            // done.
            app.waitUntil("the order cancelled on the stand-in", () -> app.server.orderDetails(account).isEmpty());
            app.follow(OrderTicketConfirmFragmentActivity.class);
        }
    }

    /** Opens the account's orders tab; returns the first order's row once it shows its figures and can be acted on. */
    private static View orderRow(AppHarness app) {
        // Starts MainActivity from whatever activity is current, so this works at the start of the
        // test and again after a confirm screen.
        MainActivity.Companion.start(app.current(), new NavigationParameters.Account(AccountTab.ORDERS));
        MainActivity main = app.follow(MainActivity.class);
        // One-element array, because the lambda cannot assign a local; it holds the row for the
        // return.
        View[] order = new View[1];
        app.waitUntil("the order row", () -> {
            RecyclerView list = main.findViewById(R.id.orders_list_view);
            // When there is no list yet, or the list has no rows, the result is null and the wait
            // goes on.
            order[0] = list == null || list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.order_view);
            // A row counts as ready only when it is shown, its cancel control is enabled and its
            // units text is non-empty, so the row is not taken before its figures are bound.
            return order[0] != null && order[0].isShown() && order[0].findViewById(R.id.order_cancel_view).isEnabled()
                    && ((TextView) order[0].findViewById(R.id.order_units_view)).length() > 0;
        });
        return order[0];
    }
}
