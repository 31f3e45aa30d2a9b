package com.bralatro.android.activities.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.OrderTicketStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.main.view.MainActivity;
import com.bralatro.products.listing.view.ProductListResultsActivity;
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

/** The order ticket, opened from a product's price, to the stand-in and its confirm screen. */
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
            // The quote row shows both prices, the buy a spread above the sell.
            String sell = app.read(ticket.findViewById(R.id.quote_row_sell_label)).replace(",", "");
            String buy = app.read(ticket.findViewById(R.id.quote_row_buy_label)).replace(",", "");
            assertTrue(sell + " / " + buy, sell.matches("76\\d\\d\\.\\d") && new BigDecimal(buy).compareTo(new BigDecimal(sell)) > 0);
            type(app, ticket.findViewById(R.id.order_ticket_stake_input), "2");
            // The amount is the units at the market price, in the account's currency (the stand-in's).
            BigDecimal amount = new BigDecimal(app.read(ticket.findViewById(R.id.order_ticket_amount_input)).replace(",", ""));
            assertTrue(amount.toString(), amount.compareTo(uk100.bid.multiply(new BigDecimal("1.98"))) > 0
                    && amount.compareTo(uk100.ask.multiply(new BigDecimal("2.02"))) < 0);
            // An emptied stake clears the ticket's quantity; no order goes with a stake the user deleted.
            type(app, ticket.findViewById(R.id.order_ticket_stake_input), "");
            assertNull(OrderTicketStateMachine.instance.getNewTicket().getQuantity());
            type(app, ticket.findViewById(R.id.order_ticket_stake_input), "2");
            Activity confirm = place(app, ticket);
            assertEquals("You Bought", text(app, confirm, R.id.order_ticket_confirm_action_label));
            assertEquals("2", text(app, confirm, R.id.order_ticket_confirm_stake_value));
            assertEquals("Market", text(app, confirm, R.id.order_ticket_confirm_type));
            assertEquals(String.format("%,.1f", lastFill(app)), text(app, confirm, R.id.order_ticket_confirm_price_value));

            // A new order from the confirm screen; its sell side is tapped, and a sell fills at the bid.
            ticket = newOrder(app, confirm, DirectionProto.SELL);
            type(app, ticket.findViewById(R.id.order_ticket_stake_input), "3");
            confirm = place(app, ticket);
            assertEquals("You Sold", text(app, confirm, R.id.order_ticket_confirm_action_label));
            assertEquals("3", text(app, confirm, R.id.order_ticket_confirm_stake_value));
            assertEquals(String.format("%,.1f", lastFill(app)), text(app, confirm, R.id.order_ticket_confirm_price_value));
        }
    }

    /**
     * From the logged-in start: the product library's Biggest Risers list, and the ticket opened
     * from the product's buy or sell price in its row.
     */
    public static Activity openTicket(AppHarness app, DirectionProto direction, StubData.Product p) {
        app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
        app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
        MainActivity main = app.follow(MainActivity.class);
        View[] risers = new View[1];
        // Its row once it shows the server's count (the count's arrival redraws the row in a new view).
        app.waitUntil("the risers filter", () -> main.findViewById(R.id.filter_list) != null
                && (risers[0] = rowShowing(main.findViewById(R.id.filter_list), "Biggest Risers", "3")) != null && risers[0].isShown());
        app.tap(risers[0]);
        ViewGroup rows = (ViewGroup) ((ViewGroup) app.follow(ProductListResultsActivity.class)
                .findViewById(R.id.product_list_view)).getChildAt(0);
        View[] price = new View[1];
        app.waitUntil(p.name + "'s price", () -> rowShowing(rows, p.name) != null && showsPrice(app, (price[0] = rowShowing(rows, p.name)
                .findViewById(direction == DirectionProto.BUY ? R.id.buy_button : R.id.sell_button)).findViewById(R.id.price_value)));
        app.tap(price[0]);
        return ticketShown(app);
    }

    /** Opens the ticket of a product no product list offers (a forward), as OrderScreenNavigation does. */
    public static Activity openTicketFor(AppHarness app, DirectionProto direction, StubData.Product p) {
        app.dispatch(EnterOpenOrderTicketEvent.create(direction,
                new ProductCodeProto.Builder().instrumentCode(p.code).build(), price(p)));
        return ticketShown(app);
    }

    /** The confirm screen's New Order: a ticket on the same product, on the side tapped in its quote row. */
    public static Activity newOrder(AppHarness app, Activity confirm, DirectionProto direction) {
        app.tap(confirm.findViewById(R.id.order_ticket_footer_right_button));
        Activity ticket = ticketShown(app);
        app.tap(ticket.findViewById(direction == DirectionProto.BUY ? R.id.buySideBackground : R.id.sellSideBackground));
        return ticket;
    }

    private static Activity ticketShown(AppHarness app) {
        Activity ticket = app.follow(OrderTicketFragmentActivity.class);
        app.waitUntil("the ticket's rows", () -> ticket.findViewById(R.id.order_ticket_stake_input) != null
                && ticket.findViewById(R.id.order_ticket_stake_input).isShown());
        // The ticket's stops are reckoned in the product's points, which come with its live price.
        app.waitUntil("the ticket's live price", () -> OrderTicketStateMachine.instance.getNewTicket().getPointMultiplier() != null
                && showsPrice(app, ticket.findViewById(R.id.quote_row_buy_label)));
        return ticket;
    }

    /** Whether the label shows a price as a person reads it (not the "-" of a price yet to come, nor hidden). */
    public static boolean showsPrice(AppHarness app, View label) {
        return label.isShown() && app.read(label).matches(".*\\d.*");
    }

    /** The row of the list that shows each of the texts, or null. */
    public static View rowShowing(ViewGroup list, String... texts) {
        rows:
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String text : texts) {
                if (!shows(list.getChildAt(i), text)) {
                    continue rows;
                }
            }
            return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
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
        app.tap(field);
        app.waitUntil("the field to take focus", field::requestFocus);
        field.setText(value);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.idle();
    }

    /** Confirm, then Place Order in the confirmation dialog; returns the confirm screen. */
    public static Activity place(AppHarness app, Activity ticket) {
        app.tap(ticket.findViewById(R.id.order_ticket_footer_right_button));
        app.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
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

    public static String text(AppHarness app, Activity screen, int id) {
        return app.read(screen.findViewById(id));
    }
}
