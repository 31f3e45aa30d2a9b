package com.bralatro.account.positions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.ticket.OrderTicketConfirmRollFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketJobTest;
import com.bralatro.android.activities.ticket.OrderTicketRollFragmentActivity;
import com.bralatro.android.controls.orderticket.OrderTicketLowerRollQuoteControl;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.main.view.MainActivity;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A position in a forward is rolled into the next expiry from the position's actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class PositionRollJobTest {

    @Test
    public void forwardPositionRollsIntoTheNextExpiry() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            // No product list offers the forward: its ticket opens as a product screen opens it.
            Activity ticket = OrderTicketJobTest.openTicketFor(app, DirectionProto.BUY, app.server.data().product("OILDEC"));
            OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_stake_input), "2");
            OrderTicketJobTest.place(app, ticket);
            BigDecimal cash = account.cash;
            BigDecimal open = OrderTicketJobTest.lastFill(app);

            // The position's actions offer Close and Roll.
            View row = PositionsJobTest.positionRow(app);
            app.waitUntil("the position's actions", () -> row.findViewById(R.id.position_actions_view).isShown());
            app.tap(row.findViewById(R.id.position_actions_view));
            AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(2, actions.getListView().getCount());
            AppHarness.click(actions.getListView(), 1);

            Activity roll = app.follow(OrderTicketRollFragmentActivity.class);
            View confirm = roll.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the roll ticket's confirm button", confirm::isEnabled);
            // The price to roll at reads on its panel (the row is its full height).
            assertTrue(app.read(roll.findViewById(R.id.quote_row_sell_label)).matches("[\\d.]+"));
            janLegPriced(app, roll);
            app.tap(confirm);
            // The pre-order confirmation, as for a new order.
            app.tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            app.waitUntil("the trade rolled on the stand-in", () -> {
                List<OrderProto> orders = app.server.orderDetails(account);
                return orders.size() == 1 && "OILJAN".equals(orders.get(0).productCode.instrumentCode);
            });
            // The confirm: the December expiry sold (closed) at its bid, the January one bought at its
            // ask, 2 units each (what the close brought the cash is 2 x (close - open)).
            Activity rolled = app.follow(OrderTicketConfirmRollFragmentActivity.class);
            assertEquals("You Sold", OrderTicketJobTest.text(app, rolled, R.id.order_ticket_confirm_roll_first_action));
            assertEquals("US Crude Oil Dec", OrderTicketJobTest.text(app, rolled, R.id.order_ticket_confirm_first_product));
            assertEquals("Units: 2", OrderTicketJobTest.text(app, rolled, R.id.order_ticket_confirm_first_stake));
            assertPrice("Sell Price: ", open.add(account.cash.subtract(cash).divide(new BigDecimal(2))),
                    OrderTicketJobTest.text(app, rolled, R.id.order_ticket_confirm_first_price));
            assertEquals("You Bought", OrderTicketJobTest.text(app, rolled, R.id.order_ticket_confirm_roll_second_action));
            assertEquals("US Crude Oil Jan", OrderTicketJobTest.text(app, rolled, R.id.order_ticket_confirm_second_product));
            assertEquals("Units: 2", OrderTicketJobTest.text(app, rolled, R.id.order_ticket_confirm_second_stake));
            assertPrice("Buy Price: ", app.server.orders(account).values().iterator().next(),
                    OrderTicketJobTest.text(app, rolled, R.id.order_ticket_confirm_second_price));
        }
    }

    /**
     * The January leg shows its price and margin as the December one does: they kept "-" when the
     * roll's bottom row, told of a price before the January rows, threw.
     */
    static void janLegPriced(AppHarness app, Activity roll) {
        View jan = AppHarness.find(roll.getWindow().getDecorView(), OrderTicketLowerRollQuoteControl.class);
        ViewGroup rows = (ViewGroup) jan.getParent();
        View janStake = rows.getChildAt(rows.indexOfChild(jan) + 1);
        app.waitUntil("the January leg's price and margin",
                () -> app.read(jan.findViewById(R.id.roll_quote_row_mid_price)).matches("[\\d.]+")
                        && app.read(janStake.findViewById(R.id.order_ticket_margin_value)).matches("[\\d.,]+"));
    }

    private static void assertPrice(String label, BigDecimal expected, String shown) {
        assertTrue(shown, shown.startsWith(label) && expected.compareTo(new BigDecimal(shown.substring(label.length()))) == 0);
    }
}
