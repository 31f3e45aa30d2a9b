package com.bralatro.android.activities.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.OrderTicketStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.ticket.tablet.OrderTicketFragmentTabletActivity;
import com.bralatro.android.controls.CMCEditText;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;
import com.bralatro.trading.api3.protos.DirectionProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 11 on the tablet configuration: the ticket opens in the tablet ticket screen's right pane,
 * a market buy is placed, the stand-in fills it and the confirm pane shows the fill.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class OrderTicketTabletJobTest {

    @Test
    public void marketBuyFromTheTabletTicket() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            Activity ticket = openBuyTicket(app, app.server.data().product("UK100"));
            app.waitUntil("the ticket's live price", () -> OrderTicketStateMachine.instance.getNewTicket().getPointMultiplier() != null);

            OrderTicketJobTest.type(app, (CMCEditText) ticket.findViewById(R.id.order_ticket_stake_input), "2");
            View confirm = ticket.findViewById(R.id.order_ticket_footer_right_button);
            // The footer sits under the ticket's rows with room to be tapped.
            assertTrue(confirm.isShown() && confirm.getHeight() > 0 && confirm.isEnabled());
            confirm.performClick();
            app.idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.waitUntil("the confirm pane", () -> ticket.findViewById(R.id.order_ticket_confirm_action_label) != null
                    && ticket.findViewById(R.id.order_ticket_confirm_action_label).isShown());

            assertEquals(1, app.server.orders(account).size());
            assertEquals("You Bought", OrderTicketJobTest.text(app, ticket, R.id.order_ticket_confirm_action_label));
            assertEquals("2", OrderTicketJobTest.text(app, ticket, R.id.order_ticket_confirm_stake_value));
            assertEquals(String.format("%,.1f", OrderTicketJobTest.lastFill(app)), OrderTicketJobTest.text(app, ticket, R.id.order_ticket_confirm_price_value));
        }
    }

    /** The tablet's ticket screen, open on a buy of the product with its rows shown. */
    public static Activity openBuyTicket(AppHarness app, StubData.Product product) {
        // The ticket's margin row reads the account's positions, which stream in after login.
        app.waitUntil("the account's positions", () -> AppModel.instance.account.getPositionsAndOpenOrders() != null);
        app.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY,
                new ProductCodeProto.Builder().instrumentCode(product.code).build(), OrderTicketJobTest.price(product)));
        Activity ticket = app.follow(OrderTicketFragmentTabletActivity.class);
        app.waitUntil("the ticket's rows", () -> ticket.findViewById(R.id.order_ticket_stake_input) != null
                && ticket.findViewById(R.id.order_ticket_stake_input).isShown());
        return ticket;
    }
}
