/*
 * Places three orders on one product through the order ticket and checks each against the order
 * details that the harness's server records. A buy limit with a stop loss and a take profit, a
 * sell stop-entry with a trailing stop, and a market buy with a guaranteed stop each follow the
 * same path. The stake is set, a cycle button is tapped until the ticket model reports the wanted
 * type, prices are typed, the order is placed, and the newest order is read back. The cycle checks
 * read the shared ticket model from OrderTicketStateMachine, not the activity passed in.
 */
package com.bralatro.android.activities.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.OrderTicketStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.controls.CycleButton;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.iphone.api.protos.attributes.OrderTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.main.view.MainActivity;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A limit order with a stop loss and a take profit, a stop-entry order with a trailing
 * stop and a market order with a guaranteed stop, each from the ticket to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class EntryOrdersAndStopsJobTest {

    @Test
    public void entryOrdersAndEveryKindOfStop() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            // Orders are later read from this account's records on the harness server.
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            StubData.Product uk100 = app.server.data().product("UK100");

            // Buy limit below the market, with a stop loss and a take profit.
            Activity ticket = OrderTicketJobTest.openTicket(app, DirectionProto.BUY, uk100);
            // Until a quantity is typed the stops take no value: their amount fields are off, as their prices.
            assertFalse(ticket.findViewById(R.id.order_ticket_sl_price_input).isEnabled());
            assertFalse(ticket.findViewById(R.id.order_ticket_sl_right_input).isEnabled());
            assertFalse(ticket.findViewById(R.id.order_ticket_tp_right_input).isEnabled());
            OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_stake_input), "2");
            cycleTo(app, ticket, R.id.mlse_cycle_view, () -> ticket().getParentOrderState() == ParentOrderState.LIMIT);
            OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_limit_input), "7600.0");
            stopLoss(app, ticket, ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS, "7500.0");
            app.tap(ticket.findViewById(R.id.order_ticket_tp_unexpanded_view));
            OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_tp_price_input), "7700.0");
            // place confirms, accepts the dialog and returns the confirmation screen, which then
            // supplies the New Order button for the next ticket.
            Activity confirm = OrderTicketJobTest.place(app, ticket);
            assertEquals("Limit", OrderTicketJobTest.text(app, confirm, R.id.order_ticket_confirm_type));
            // The order just placed is taken to be the last one in the server's list.
            OrderProto limit = newest(app, account);
            assertEquals(OrderTypeProto.LIMIT, limit.orderType);
            // Prices are compared numerically, so a decoded value with a different scale still
            // matches.
            assertPrice("7600.0", limit.limitPrice);
            assertPrice("7500.0", limit.stopLossPrice);
            assertPrice("7700.0", limit.takeProfitPrice);

            // Sell stop-entry below the market, with a trailing stop.
            Activity sell = OrderTicketJobTest.newOrder(app, confirm, DirectionProto.SELL);
            OrderTicketJobTest.type(app, sell.findViewById(R.id.order_ticket_stake_input), "3");
            // The loop ends as soon as the model reports STOP_ENTRY, so the number of taps depends
            // on where the new ticket's type starts.
            cycleTo(app, sell, R.id.mlse_cycle_view, () -> ticket().getParentOrderState() == ParentOrderState.STOP_ENTRY);
            OrderTicketJobTest.type(app, sell.findViewById(R.id.order_ticket_se_input), "7600.0");
            stopLoss(app, sell, ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS, "7650.0");
            confirm = OrderTicketJobTest.place(app, sell);
            OrderProto stopEntry = newest(app, account);
            assertEquals(OrderTypeProto.STOP_ENTRY, stopEntry.orderType);
            // The stop-entry trigger price travels in limitPrice, the same field a limit order
            // uses.
            assertPrice("7600.0", stopEntry.limitPrice);
            // The trailing stop typed as price 7650.0 arrives as a distance: 7650.0 minus the
            // 7600.0 entry gives 50.0.
            assertPrice("50.0", stopEntry.stopLossTrailingDistance);
            // A trailing stop carries no fixed stop price, so stopLossPrice stays unset.
            assertNull(stopEntry.stopLossPrice);

            // Buy at market with a guaranteed stop.
            Activity buy = OrderTicketJobTest.newOrder(app, confirm, DirectionProto.BUY);
            OrderTicketJobTest.type(app, buy.findViewById(R.id.order_ticket_stake_input), "1");
            // The parent type is not cycled here; the MARKET assertion below shows that the new
            // ticket was already a market order.
            stopLoss(app, buy, ChildOrderType.CHILD_ORDER_TYPE_GSLO, "7550.0");
            OrderTicketJobTest.place(app, buy);
            OrderProto guaranteed = newest(app, account);
            assertEquals(OrderTypeProto.MARKET, guaranteed.orderType);
            // A guaranteed stop goes in its own field, separate from stopLossPrice.
            assertPrice("7550.0", guaranteed.guaranteedStopLossPrice);
        }
    }

    /**
     * Reads the shared ticket model on every call, so each check sees the state after the latest
     * tap.
     */
    private static IAdvancedOrderTicketModel ticket() {
        return OrderTicketStateMachine.instance.getNewTicket();
    }

    /** Opens the ticket's stop loss row, cycles it to the given kind and types its price. */
    private static void stopLoss(AppHarness app, Activity ticket, ChildOrderType type, String price) {
        // The stop loss row is expanded first, which makes its cycle view and price input
        // available.
        app.tap(ticket.findViewById(R.id.order_ticket_sl_unexpanded_view));
        cycleTo(app, ticket, R.id.slCycle_view, () -> ticket().getStopLossType() == type);
        OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_sl_price_input), price);
    }

    /** Taps the cycle button until the ticket is in the wanted state (each tap moves one step). */
    private static void cycleTo(AppHarness app, Activity ticket, int cycle, BooleanSupplier reached) {
        // The check runs before each tap, so a state already reached costs no tap; the cap of four
        // taps stops the loop from running forever when the state never comes.
        for (int taps = 0; taps < 4 && !reached.getAsBoolean(); taps++) {
            app.tap(((CycleButton) ticket.findViewById(cycle)).getCycleButton());
        }
        // The last tap may update the model later, so the state is waited for rather than asserted
        // at once.
        app.waitUntil("the ticket's cycle button to reach its state", reached);
    }

    private static OrderProto newest(AppHarness app, StubData.Account account) {
        List<OrderProto> orders = app.server.orderDetails(account);
        // Takes the last element as the order just placed, so this depends on the list keeping
        // placement order; an empty list would throw here.
        return orders.get(orders.size() - 1);
    }

    /**
     * compareTo ignores scale, so 50.0 equals 50.00; the message shows both values when they
     * differ.
     */
    private static void assertPrice(String expected, DecimalProto actual) {
        assertEquals(expected + " vs " + DecimalUtils.decodeBigDecimal(actual), 0,
                new BigDecimal(expected).compareTo(DecimalUtils.decodeBigDecimal(actual)));
    }
}
