package com.bralatro.android.activities.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.controls.CMCEditText;
import com.bralatro.android.controls.orderticket.MarketLimitSECycleButton;
import com.bralatro.main.view.MainActivity;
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
 * The ticket holds a quantity above the product's maximum to that maximum, refuses a limit
 * price on the wrong side of the market and says why; an order the stand-in refuses (more margin
 * than the cash) ends on the reject screen with the stand-in's reason.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class TicketRefusalsJobTest {

    @Test
    public void badQuantityAndPriceAreRefusedAndTheStandInsRejectIsShown() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            Activity ticket = OrderTicketJobTest.openTicket(app, DirectionProto.BUY, app.server.data().product("UK100"));
            View confirm = ticket.findViewById(R.id.order_ticket_footer_right_button);

            CMCEditText stake = ticket.findViewById(R.id.order_ticket_stake_input);
            OrderTicketJobTest.type(app, stake, "5000");
            // The quantity is held to the product's maximum.
            assertEquals("1,000", app.read(stake));

            // A buy limit above the market is refused with the price it must stay below.
            OrderTicketJobTest.type(app, stake, "100");
            View cycle = ((MarketLimitSECycleButton) ticket.findViewById(R.id.mlse_cycle_view)).getCycleButton();
            app.tap(cycle);
            app.waitUntil("the limit price field", () -> ticket.findViewById(R.id.order_ticket_limit_input).isShown());
            CMCEditText limit = ticket.findViewById(R.id.order_ticket_limit_input);
            OrderTicketJobTest.type(app, limit, "7700.0");
            // The stand-in's price streams on, so the bound is the market of the moment.
            String message = limit.getValidationMessage();
            assertTrue(message, message.matches("The Target Price must be below: 7,6\\d\\d\\.\\d"));
            assertFalse(confirm.isEnabled());

            // Back at market (the cycle runs market, limit, stop entry), 100 units need more margin than the demo cash: the stand-in refuses.
            app.tap(cycle);
            app.tap(cycle);
            app.waitUntil("the ticket to be valid", confirm::isEnabled);
            app.tap(confirm);
            app.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            Activity reject = app.follow(OrderTicketRejectFragmentActivity.class);
            String reason = OrderTicketJobTest.text(app, reject, R.id.order_ticket_reject_message);
            assertTrue(reason, reason.startsWith("Insufficient funds"));
            assertEquals(0, app.server.orders(account).size());
        }
    }
}
