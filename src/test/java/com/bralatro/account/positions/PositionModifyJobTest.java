/*
 * Robolectric job test. After a logged-in start it places a trade with no limit price and opens
 * that trade's modify ticket from its position row. It sets a stop loss of 7600.0 and a take
 * profit of 7700.0 and confirms. It then checks the confirmation's label and both prices on the
 * stub server's order.
 */
package com.bralatro.account.positions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.ticket.OrderModifyFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketConfirmFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketJobTest;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.main.view.MainActivity;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A position's trade gets a stop loss and a take profit from its modify ticket. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class PositionModifyJobTest {

    @Test
    public void tradeOfAPositionGetsAStopAndALimit() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            // null passes no limit price, unlike the orders test, which passes 7600.0.
            PositionsJobTest.placedTrade(app, "UK100", null);

            // The position's row opens to its trades; a trade opens its modify ticket.
            app.tap(PositionsJobTest.trade(app, PositionsJobTest.positionRow(app)));
            Activity modify = app.follow(OrderModifyFragmentActivity.class);

            // The test waits for the stop loss row to show before the first tap; the take profit
            // row is tapped after the stop loss is typed, with no wait of its own.
            app.waitUntil("the stop loss row", () -> modify.findViewById(R.id.order_ticket_sl_unexpanded_view).isShown());
            app.tap(modify.findViewById(R.id.order_ticket_sl_unexpanded_view));
            OrderTicketJobTest.type(app, modify.findViewById(R.id.order_ticket_sl_price_input), "7600.0");
            app.tap(modify.findViewById(R.id.order_ticket_tp_unexpanded_view));
            OrderTicketJobTest.type(app, modify.findViewById(R.id.order_ticket_tp_price_input), "7700.0");

            View confirm = modify.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the modify ticket's confirm button", confirm::isEnabled);
            app.tap(confirm);
            // Only takeProfitPrice is polled, because both prices go out with the same confirm;
            // the stop loss is asserted once this wait returns.
            app.waitUntil("the stops on the stand-in", () -> app.server.orderDetails(account).get(0).takeProfitPrice != null);
            Activity modified = app.follow(OrderTicketConfirmFragmentActivity.class);
            assertEquals("Order Modified", OrderTicketJobTest.text(app, modified, R.id.order_ticket_confirm_action_label));
            // get(0) reads the first order the server lists for the account, the same one the wait
            // above checked.
            OrderProto trade = app.server.orderDetails(account).get(0);
            // compareTo ignores scale, so a decoded 7600.00 still matches 7600.0.
            assertEquals(0, new BigDecimal("7600.0").compareTo(DecimalUtils.decodeBigDecimal(trade.stopLossPrice)));
            assertEquals(0, new BigDecimal("7700.0").compareTo(DecimalUtils.decodeBigDecimal(trade.takeProfitPrice)));
        }
    }
}
