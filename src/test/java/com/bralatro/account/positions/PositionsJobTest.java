package com.bralatro.account.positions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralatro.account.main.view.AccountTab;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.ticket.OrderCloseFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketConfirmFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketJobTest;
import com.bralatro.android.controls.orderticket.MarketLimitSECycleButton;
import com.bralatro.main.view.MainActivity;
import com.bralatro.main.view.NavigationParameters;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;
import com.bralatro.trading.api3.protos.DirectionProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 12: a placed trade shows on the account's positions tab and is closed from there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class PositionsJobTest {

    @Test
    public void placedTradeShowsAndClosesFromThePositions() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            placedTrade(app, "UK100", null);
            assertEquals(1, app.server.orders(account).size());

            View row = positionRow(app, R.id.position_cancel_view);
            assertEquals("UK 100", ((TextView) row.findViewById(R.id.product_name_view)).getText().toString());
            row.findViewById(R.id.position_cancel_view).performClick();
            app.idle();

            Activity closeTicket = app.follow(OrderCloseFragmentActivity.class);
            View confirm = closeTicket.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the close ticket's confirm button", confirm::isEnabled);
            confirm.performClick();
            app.waitUntil("the trade closed on the stand-in", () -> app.server.orders(account).isEmpty());
            app.follow(OrderTicketConfirmFragmentActivity.class);
        }
    }

    /**
     * The job-12 tests' first step: a buy of 2 placed from the product's ticket, at market or, given
     * a price, as a limit order; returns the confirm screen.
     */
    public static Activity placedTrade(AppHarness app, String product, String limitPrice) {
        Activity ticket = OrderTicketJobTest.openTicket(app, DirectionProto.BUY, app.server.data().product(product));
        OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_stake_input), "2");
        if (limitPrice != null) {
            ((MarketLimitSECycleButton) ticket.findViewById(R.id.mlse_cycle_view)).getCycleButton().performClick();
            app.waitUntil("the limit price field", () -> ticket.findViewById(R.id.order_ticket_limit_input).isShown());
            OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_limit_input), limitPrice);
        }
        return OrderTicketJobTest.place(app, ticket);
    }

    /** Opens the account's positions tab and waits for the first position row, with the view of the given id shown and enabled. */
    public static View positionRow(AppHarness app, int id) {
        MainActivity.Companion.start(app.current(), new NavigationParameters.Account(AccountTab.POSITIONS));
        MainActivity main = app.follow(MainActivity.class);
        View[] found = new View[1];
        app.waitUntil("the position row", () -> {
            RecyclerView list = main.findViewById(R.id.positions_list_view);
            found[0] = list == null || list.getChildCount() == 0 ? null : list.getChildAt(0);
            View view = found[0] == null ? null : found[0].findViewById(id);
            return view != null && view.isShown() && view.isEnabled();
        });
        return found[0];
    }
}
