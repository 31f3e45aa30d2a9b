package com.bralatro.android.activities.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.OrderTicketStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivityTablet;
import com.bralatro.android.activities.library.tablet.SearchFragmentTabletActivity;
import com.bralatro.android.activities.ticket.tablet.OrderTicketFragmentTabletActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the tablet configuration: the ticket opens from the buy price of a product's row in the
 * library, in the tablet ticket screen's right pane with both prices; a market buy is placed, the
 * stand-in fills it and the confirm pane shows the fill.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class OrderTicketTabletJobTest {

    @Test
    public void marketBuyFromTheTabletTicket() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            Activity ticket = openTicket(app, DirectionProto.BUY, app.server.data().product("UK100"));
            String sell = app.read(ticket.findViewById(R.id.quote_row_sell_label)).replace(",", "");
            String buy = app.read(ticket.findViewById(R.id.quote_row_buy_label)).replace(",", "");
            assertTrue(sell + " / " + buy, sell.matches("76\\d\\d\\.\\d") && new BigDecimal(buy).compareTo(new BigDecimal(sell)) > 0);

            OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_stake_input), "2");
            place(app, ticket);
            assertEquals(1, app.server.orders(account).size());
            assertEquals("You Bought", OrderTicketJobTest.text(app, ticket, R.id.order_ticket_confirm_action_label));
            assertEquals("2", OrderTicketJobTest.text(app, ticket, R.id.order_ticket_confirm_stake_value));
            assertEquals(String.format("%,.1f", OrderTicketJobTest.lastFill(app)), OrderTicketJobTest.text(app, ticket, R.id.order_ticket_confirm_price_value));

            // The ticket's pane closed by its control and opened again from the menu: a listener
            // hears whether the right pane shows.
            boolean[] heard = {true};
            ((BaseFragmentActivityTablet) ticket).registerRightPanelChangeListener(visible -> heard[0] = visible);
            app.tap(ticket.findViewById(R.id.right_pane_control));
            assertFalse(heard[0] || ticket.findViewById(R.id.right_pane_holder).isShown());
            shadowOf(ticket).clickMenuItem(R.id.action_hide_fullscreen);
            assertTrue(heard[0] && ticket.findViewById(R.id.right_pane_holder).isShown());
        }
    }

    /** The tablet's ticket screen, opened from the product's buy or sell price in the library's list. */
    public static Activity openTicket(AppHarness app, DirectionProto direction, StubData.Product product) {
        // The ticket's margin row reads the account's positions, which stream in after login.
        app.waitUntil("the account's positions", () -> AppModel.instance.account.getPositionsAndOpenOrders() != null);
        app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
        ListView results = app.follow(SearchFragmentTabletActivity.class).findViewById(R.id.search_results_list_view);
        // The list is scrolled to the product's row, as a person scrolls to it.
        app.waitUntil(product.name + " in the list", () -> indexOf(results, product.name) >= 0);
        results.setSelection(indexOf(results, product.name));
        View[] price = new View[1];
        app.waitUntil(product.name + "'s price", () -> OrderTicketJobTest.rowShowing(results, product.name) != null
                && OrderTicketJobTest.showsPrice(app, price[0] = OrderTicketJobTest.rowShowing(results, product.name).findViewById(
                        direction == DirectionProto.BUY ? R.id.price_buy_label : R.id.price_sell_label)));
        app.tap(price[0]);
        Activity ticket = app.follow(OrderTicketFragmentTabletActivity.class);
        app.waitUntil("the ticket's rows and live price", () -> ticket.findViewById(R.id.order_ticket_stake_input) != null
                && ticket.findViewById(R.id.order_ticket_stake_input).isShown()
                && OrderTicketStateMachine.instance.getNewTicket().getPointMultiplier() != null
                && OrderTicketJobTest.showsPrice(app, ticket.findViewById(R.id.quote_row_buy_label)));
        return ticket;
    }

    private static int indexOf(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ProductModel) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Confirm (under the ticket's rows), then Place Order in the dialog; waits for the confirm pane. */
    public static void place(AppHarness app, Activity ticket) {
        app.tap(ticket.findViewById(R.id.order_ticket_footer_right_button));
        app.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        app.waitUntil("the confirm pane", () -> ticket.findViewById(R.id.order_ticket_confirm_action_label) != null
                && ticket.findViewById(R.id.order_ticket_confirm_action_label).isShown());
    }
}
