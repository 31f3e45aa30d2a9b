package com.bralatro.android.activities.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.OrderTicketStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.controls.CMCEditText;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.main.view.MainActivity;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;
import com.bralatro.ticket.standard.model.Price;
import com.bralatro.ticket.standard.model.PriceLevelProviderImpl;
import com.bralatro.ticket.standard.model.RevalRate;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the order ticket, from the logged-in start to the stand-in and its confirm screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class OrderTicketJobTest {

    @Test
    public void marketBuyAndSellToTheConfirmScreen() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            StubData.Product uk100 = app.server.data().product("UK100");

            Activity ticket = openTicket(app, DirectionProto.BUY, uk100);
            CMCEditText stake = ticket.findViewById(R.id.order_ticket_stake_input);
            type(app, stake, "2");
            // The amount is the units at the market price, in the account's currency (the stand-in's).
            BigDecimal amount = new BigDecimal(text(ticket, R.id.order_ticket_amount_input).replace(",", ""));
            assertTrue(amount.toString(), amount.compareTo(uk100.bid.multiply(new BigDecimal("1.98"))) > 0
                    && amount.compareTo(uk100.ask.multiply(new BigDecimal("2.02"))) < 0);
            Activity confirm = place(app, ticket);
            assertEquals("You Bought", text(confirm, R.id.order_ticket_confirm_action_label));
            assertEquals("2", text(confirm, R.id.order_ticket_confirm_stake_value));
            assertEquals("Market", text(confirm, R.id.order_ticket_confirm_type));
            assertEquals(String.format("%,.1f", lastFill(app)), text(confirm, R.id.order_ticket_confirm_price_value));

            // A sell fills at the bid.
            ticket = openTicket(app, DirectionProto.SELL, uk100);
            type(app, (CMCEditText) ticket.findViewById(R.id.order_ticket_stake_input), "3");
            confirm = place(app, ticket);
            assertEquals("You Sold", text(confirm, R.id.order_ticket_confirm_action_label));
            assertEquals("3", text(confirm, R.id.order_ticket_confirm_stake_value));
            assertEquals(String.format("%,.1f", lastFill(app)), text(confirm, R.id.order_ticket_confirm_price_value));
        }
    }

    /** Opens the ticket as the product screen does (OrderScreenNavigation), with the quote it shows. */
    public static Activity openTicket(AppHarness app, DirectionProto direction, StubData.Product p) {
        app.dispatch(EnterOpenOrderTicketEvent.create(direction,
                new ProductCodeProto.Builder().instrumentCode(p.code).build(), price(p)));
        Activity ticket = app.follow(OrderTicketFragmentActivity.class);
        app.waitUntil("the ticket's rows", () -> ticket.findViewById(R.id.order_ticket_stake_input) != null
                && ticket.findViewById(R.id.order_ticket_stake_input).isShown());
        // The ticket's stops are reckoned in the product's points, which come with its live price.
        app.waitUntil("the ticket's live price", () -> OrderTicketStateMachine.instance.getNewTicket().getPointMultiplier() != null);
        return ticket;
    }

    /** The quote the product screen hands the ticket. */
    public static Price price(StubData.Product p) {
        return new Price.Builder().quoteId(0).decimalPoints(p.decimals)
                .priceLadder(Collections.<PriceLevelProvider>singletonList(new PriceLevelProviderImpl(
                        0, true, true, new BigDecimal("1000"), new BigDecimal("1000"), p.bid, p.ask)))
                .revalRate(new RevalRate(BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE))
                // The stand-in's prices set no minimum distances and no guaranteed-stop premium.
                .stopEntryMinDistance(BigDecimal.ZERO).stopLossMinDistance(BigDecimal.ZERO)
                .gsloMinDistance(BigDecimal.ZERO).gsloPremium(BigDecimal.ZERO)
                .build();
    }

    /** Taps a field, types and leaves it with the keyboard's done key, as a user does. */
    public static void type(AppHarness app, TextView field, String value) {
        app.waitUntil("the field to take focus", field::requestFocus);
        field.setText(value);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.idle();
    }

    /** Confirm, then Place Order in the confirmation dialog; returns the confirm screen. */
    public static Activity place(AppHarness app, Activity ticket) {
        View confirm = ticket.findViewById(R.id.order_ticket_footer_right_button);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        app.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        return app.follow(OrderTicketConfirmFragmentActivity.class);
    }

    /** The price the stand-in filled the newest order of the demo account at. */
    public static BigDecimal lastFill(AppHarness app) {
        BigDecimal fill = null;
        for (BigDecimal price : app.server.orders(app.server.data().user("demo@example.com").accounts.get(0)).values()) {
            fill = price;
        }
        return fill;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
