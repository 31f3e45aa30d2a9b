package com.bralatro.android.speedbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.bralatro.testing.AppHarness.click;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.binaries.BinariesTabletJobTest;
import com.bralatro.android.activities.speedbet.SpeedBetFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.SpeedBetOrderResult;
import com.bralatro.orders.speedbet.model.filters.OpenOrderModelFilter;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On the tablet configuration: products filtered and sorted in the dialogs of the screen's
 * filter and sort areas; a product tapped in the grid turns to the positions page, which opens the
 * bet input beside the chart; a bet placed there is listed in the positions pane with the payout
 * the input showed, then with what it paid once settled and its outcome, readable on the
 * highlighted card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedBetsTabletJobTest {

    @Test
    public void placeBetInThePositionsPane() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the active speed bets", () -> AppModel.instance.account.getSpeedBetOrderModel() != null);
            app.dispatch(NavigateEvent.create(Activities.SPEED_BET));
            SpeedBetFragmentActivity home = app.follow(SpeedBetFragmentActivity.class);
            GridView grid = (GridView) home.findViewById(R.id.gridview);
            app.waitUntil("the speed bet products", () -> grid.getCount() == 5);
            // The filter area's dialog: its asset class row (1), then the indices.
            app.tap(home.findViewById(R.id.speedbet_filter_linear_layout));
            click(BinariesTabletJobTest.dialogList(app), 1);
            app.idle();
            ListView classes = BinariesTabletJobTest.dialogList(app);
            click(classes, SpeedBetsJobTest.shownAt(app, classes, "Indices"));
            app.waitUntil("the index products", () -> grid.getCount() == 2);
            assertTrue(app.read((TextView) home.findViewById(R.id.speedbet_current_asset_type_text)).contains("Indices"));
            // The sort area's dialog: worst performer first (row 5).
            app.tap(home.findViewById(R.id.speedbet_sort_linear_layout));
            click(BinariesTabletJobTest.dialogList(app), 5);
            app.waitUntil("the worst performer first", () -> grid.getCount() == 2 && SpeedBetsJobTest.change(app, grid, 0).compareTo(SpeedBetsJobTest.change(app, grid, 1)) <= 0);
            app.screenshot("sbt-home");
            click(grid, 0);

            // The input opens for the product tapped (its toggle shows it checked).
            app.waitUntil("the bet input", () -> home.findViewById(R.id.speedbet_stake_edittext) != null
                    && home.findViewById(R.id.speedbet_stake_edittext).isShown());
            app.screenshot("sbt-input");
            String payout = SpeedBetsJobTest.placeAbove(app, home.getWindow().getDecorView(), "10");
            assertEquals("£18.85", payout);
            // The positions pane lists the open bet with that payout.
            app.waitUntil("the open bet's card", () -> home.findViewById(R.id.speedbet_payout_button) != null);
            app.screenshot("sbt-open");
            assertEquals(payout, app.read((TextView) home.findViewById(R.id.speedbet_payout_button)));
            // Settled now, the card shows what it paid: a win the payout, a draw 0.9 times the stake.
            ISpeedBetOrder bet = AppModel.instance.account.getSpeedBetOrderModel().getOrders(new OpenOrderModelFilter()).get(0);
            app.server.settleSpeedBets();
            app.waitUntil("the settled bet", () -> bet.getResult() != SpeedBetOrderResult.RESULT_NONE && bet.getSettlePrice() != null);
            app.screenshot("sbt-settled");
            if (bet.getResult() != SpeedBetOrderResult.RESULT_LOSE) {
                String paid = bet.getResult() == SpeedBetOrderResult.RESULT_WIN ? payout : "£9.00";
                app.waitUntil("what it paid", () -> paid.contentEquals(((TextView) home.findViewById(R.id.speedbet_payout_button)).getText()));
                assertEquals(paid, app.read((TextView) home.findViewById(R.id.speedbet_payout_button)));
                assertTrue(paid + " reads on its button", AppHarness.contrast((TextView) home.findViewById(R.id.speedbet_payout_button)) > 3);
            }
            // The card, highlighted as the only one, reads: its countdown the outcome on the outcome's
            // colour, its product (a text with no colour of its own) on the highlight.
            String outcome = SpeedBetsJobTest.outcome(bet);
            app.waitUntil("the outcome", () -> outcome.contentEquals(((TextView) card(home).findViewById(R.id.countdown_text)).getText()));
            TextView countdown = (TextView) card(home).findViewById(R.id.countdown_text);
            assertEquals(outcome, app.read(countdown));
            assertTrue(outcome + " reads on its colour", AppHarness.contrast(countdown) > 3);
            TextView product = (TextView) card(home).findViewById(R.id.speed_bet_product);
            assertEquals(AppModel.instance.getProductModel(bet.getProductKey()).getAbbreviatedName(), app.read(product));
            assertTrue("the product reads on the highlight", AppHarness.contrast(product) > 3);
        }
    }

    /** The positions pane's card (the bet's). */
    private static View card(SpeedBetFragmentActivity home) {
        return (View) home.findViewById(R.id.speedbet_payout_button).getParent();
    }
}
