package com.bralatro.android.binaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bralatro.testing.AppHarness.click;
import static com.bralatro.testing.AppHarness.find;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.binaries.BinariesFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesLadderFragmentActivity;
import com.bralatro.android.controls.BinariesPositionGroupViewControl;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.io.FileOutputStream;
import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the tablet configuration: filtered and sorted in the dialogs the screen's buttons open;
 * a ladder opened shows its strike rows beside the chart; a binary at the next strike, bought,
 * reduced and closed (the last of its expiry) from its position in the pane; then buying at a
 * strike opens the ticket in the third pane, where a size is typed and the binary placed, with the
 * cost the ticket showed on its confirmation, in the positions pane and, once settled, in the
 * history; last, with a 1 Day binary too, the binaries left and opened again, the 1 Day position
 * closed from the expiry filter leaves the list for the settled one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BinariesTabletJobTest {

    @Test
    public void filterSortLadderTicketInThePane() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the active orders", () -> AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null);
            app.dispatch(NavigateEvent.create(Activities.BINARIES));
            BinariesFragmentActivity home = app.follow(BinariesFragmentActivity.class);
            GridView grid = (GridView) home.findViewById(R.id.gridview);
            app.waitUntil("ladder binaries", () -> grid.getCount() == 5 * 3);

            // The filter button's dialog: its tenor row (1), then 2 hours.
            app.tap(home.findViewById(R.id.binaries_filter_button));
            click(dialogList(app), 1);
            app.idle();
            BinariesJobTest.optionReads(app, dialogList(app), BinariesJobTest.position(1, "2H"));
            shot("bint-filter");
            click(dialogList(app), BinariesJobTest.position(1, "2H"));
            app.waitUntil("2-hour binaries", () -> grid.getCount() == 5 && BinariesJobTest.all(grid, p -> "2H".equals(p.getCode().getBinaryTenorName())));
            assertTrue(app.read(home.findViewById(R.id.binaries_filter_button)).contains("2 Hours"));
            // The sort button's dialog: worst performer first (row 2).
            app.tap(home.findViewById(R.id.binaries_sort_button));
            shot("bint-sort");
            click(dialogList(app), 2);
            app.waitUntil("the worst performer first", () -> grid.getCount() == 5 && BinariesJobTest.change(app, grid, 0).compareTo(BinariesJobTest.change(app, grid, 1)) <= 0);
            app.waitUntil("a ladder's price", () -> ((ProductModel) grid.getItemAtPosition(0)).getBinaryProductPrice() != null);
            app.screenshot("bint-home");

            click(grid, 0);
            BinariesLadderFragmentActivity ladder = app.follow(BinariesLadderFragmentActivity.class);
            app.waitUntil("the ladder's rows", () -> {
                ListView list = (ListView) ladder.findViewById(R.id.ladder_list_view);
                return list != null && list.getChildCount() > 2;
            });
            // Its chart pane shows the underlying's data.
            app.waitUntil("the chart's data", () -> AppModel.instance.chartMenuViewModel.getDataLoaded());
            assertFalse(ladder.findViewById(R.id.chart_message_text).isShown());
            // The type and expiry selector, tapped on its expiry label, opens its dialog of
            // cells; the cell chosen there (One Touch 5 minutes) is the ladder's type and expiry,
            // with its own strike rows, and with the 2-hour ladder again its rows.
            assertEquals("2 Hours", app.read(ladder.findViewById(R.id.ladder_expiry_placeholder)));
            chooseExpiry(app, ladder, "ONETOUCH", "5M");
            assertEquals("5 Minutes", app.read(ladder.findViewById(R.id.ladder_expiry_placeholder)));
            app.waitUntil("the 5-minute ladder's rows", () -> {
                ListView list = (ListView) ladder.findViewById(R.id.ladder_list_view);
                return list != null && list.getChildCount() > 2;
            });
            assertTrue(app.read(((ListView) ladder.findViewById(R.id.ladder_list_view)).getChildAt(2).findViewById(R.id.price_range)).matches(".*[0-9].*"));
            app.screenshot("bint-ladder-5m");
            chooseExpiry(app, ladder, "LADDER", "2H");
            app.waitUntil("the ladder's rows again", () -> {
                ListView list = (ListView) ladder.findViewById(R.id.ladder_list_view);
                return list != null && list.getChildCount() > 2;
            });
            assertEquals("2 Hours", app.read(ladder.findViewById(R.id.ladder_expiry_placeholder)));
            app.screenshot("bint-ladder-expiry");
            BinariesJobTest.movedPricesRead(app, (ListView) ladder.findViewById(R.id.ladder_list_view));

            // First 15 bought at the next strike: its position's close, in the pane, at a size of
            // 5 reduces it (15 -> 10), paying back the amount and taking the loss or profit the
            // ticket showed; closed, the last position of its expiry, the pane shows the close's
            // confirmation (it closed with the expiry when the stand-in streamed the orders before
            // its reply), and the position leaves.
            View nextRow = ((ListView) ladder.findViewById(R.id.ladder_list_view)).getChildAt(3);
            String nextStrike = app.read(nextRow.findViewById(R.id.price_range));
            app.tap(nextRow.findViewById(R.id.buy_button));
            app.waitUntil("the ticket at the next strike", () -> ladder.findViewById(R.id.speedbet_stake_edittext) != null
                    && ladder.findViewById(R.id.speedbet_stake_edittext).isShown());
            BinariesJobTest.enter(app, (EditText) ladder.findViewById(R.id.speedbet_stake_edittext), "15");
            View placeNext = ladder.findViewById(R.id.binaries_place_order);
            app.waitUntil("the place button", placeNext::isEnabled);
            app.tap(placeNext);
            app.waitUntil("the confirmation", () -> ladder.findViewById(R.id.binaries_confirmation_amount) != null
                    && ladder.findViewById(R.id.binaries_confirmation_amount).isShown());
            assertEquals("ORDER CONFIRMATION: #120-2-1", app.read(ladder.findViewById(R.id.binaries_order_confirmation_label)));
            app.dispatch(NavigateEvent.create(Activities.BINARIES));
            BinariesFragmentActivity held = app.follow(BinariesFragmentActivity.class);
            BinariesJobTest.tab(app, held, "Positions");
            app.waitUntil("the position of 15", () -> BinariesJobTest.closable(app, nextStrike, "15"));
            // Its strike reads on its row, and its close button shows.
            assertEquals(1, BinariesJobTest.strikesRead(app));
            assertTrue(AppHarness.contrast(BinariesJobTest.positionAt(app, nextStrike).findViewById(R.id.binaries_close_item_btn)) > 2);
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            app.tap(BinariesJobTest.positionAt(app, nextStrike).findViewById(R.id.binaries_close_item_btn));
            app.waitUntil("the closing ticket", () -> held.findViewById(R.id.speedbet_stake_edittext) != null
                    && held.findViewById(R.id.speedbet_stake_edittext).isShown());
            BinariesJobTest.reduceBy5(app, held, "bint-reduce", account, () -> {
                app.waitUntil("the reduce's confirmation", () -> held.findViewById(R.id.binaries_confirmation_amount) != null
                        && held.findViewById(R.id.binaries_confirmation_amount).isShown());
                return held;
            });
            app.tap(held.findViewById(R.id.binaries_confirmation_right_button));
            app.waitUntil("the position of 10", () -> BinariesJobTest.closable(app, nextStrike, "10"));
            app.screenshot("bint-reduced-position");
            app.tap(BinariesJobTest.positionAt(app, nextStrike).findViewById(R.id.binaries_close_item_btn));
            app.waitUntil("the closing ticket", () -> held.findViewById(R.id.binaries_place_order) != null && held.findViewById(R.id.binaries_place_order).isShown()
                    && held.findViewById(R.id.binaries_place_order).isEnabled() && app.read(held.findViewById(R.id.binaries_place_order)).equalsIgnoreCase("Close Buy Position"));
            app.tap(held.findViewById(R.id.binaries_place_order));
            app.waitUntil("the close's confirmation", () -> held.findViewById(R.id.binaries_confirmation_units) != null
                    && held.findViewById(R.id.binaries_confirmation_units).isShown());
            assertEquals("10", app.read(held.findViewById(R.id.binaries_confirmation_units)));
            app.tap(held.findViewById(R.id.binaries_confirmation_right_button));
            app.waitUntil("the position gone", () -> BinariesJobTest.positionAt(app, nextStrike) == null);
            app.screenshot("bint-closed-position");

            // Back on the ladder (its confirmation's OK), 10 bought at the strike: the ticket in
            // its pane, a size typed, the binary placed with the cost the ticket showed.
            held.onBackPressed();
            app.follow(BinariesLadderFragmentActivity.class);
            app.tap(ladder.findViewById(R.id.binaries_confirmation_right_button));
            View strikeRow = ((ListView) ladder.findViewById(R.id.ladder_list_view)).getChildAt(2);
            app.waitUntil("a tradable strike", () -> ((TextView) strikeRow.findViewById(R.id.buy_button)).getText().length() > 0);
            String price = app.read(strikeRow.findViewById(R.id.buy_button));
            String strike = app.read(strikeRow.findViewById(R.id.price_range));
            app.tap(strikeRow.findViewById(R.id.buy_button));
            app.waitUntil("the ticket in its pane", () -> ladder.findViewById(R.id.speedbet_stake_edittext) != null
                    && ladder.findViewById(R.id.speedbet_stake_edittext).isShown());
            BinariesJobTest.enter(app, (EditText) ladder.findViewById(R.id.speedbet_stake_edittext), "10");
            app.screenshot("bint-ticket");
            String cost = "-£" + new BigDecimal(price).multiply(BigDecimal.TEN).setScale(2);
            assertEquals(cost, app.read(ladder.findViewById(R.id.binaries_amount_value)));
            View place = ladder.findViewById(R.id.binaries_place_order);
            app.waitUntil("the place button", place::isEnabled);
            app.tap(place);
            app.waitUntil("the confirmation", () -> ladder.findViewById(R.id.binaries_confirmation_amount) != null
                    && ladder.findViewById(R.id.binaries_confirmation_amount).isShown());
            app.screenshot("bint-placed");
            assertTrue(app.read(ladder.findViewById(R.id.binaries_confirmation_amount)).endsWith(" " + cost));

            // The positions page lists it with its profit or loss; once settled, the history
            // shows the loss of the cost, or the win of 100 a point less it.
            app.dispatch(NavigateEvent.create(Activities.BINARIES));
            BinariesFragmentActivity again = app.follow(BinariesFragmentActivity.class);
            BinariesJobTest.tab(app, again, "Positions");
            app.waitUntil("the position's profit", () -> again.findViewById(R.id.tvbinaries_profit_loss) != null
                    && ((TextView) again.findViewById(R.id.tvbinaries_profit_loss)).getText().toString().contains("£"));
            app.screenshot("bint-positions");
            assertTrue(app.read(again.findViewById(R.id.tvbinaries_profit_loss)).contains("£"));
            // Its row shows the strike, its one order and the size bought; the toggle opens the
            // order beneath it, the close button the closing ticket in the pane.
            ExpandableListView positions = (ExpandableListView) again.findViewById(R.id.binaries_product_list);
            View position = positions.getChildAt(0);
            assertEquals(strike, app.read(position.findViewById(R.id.tvStrikePrice)));
            assertEquals("[1]", app.read(position.findViewById(R.id.tvbinaries_order_count)));
            assertEquals("10", app.read(position.findViewById(R.id.binaries_units_value)));
            app.tap(position.findViewById(R.id.binaries_product_item_toggle));
            app.waitUntil("the position's order", () -> positions.isGroupExpanded(0) && positions.getChildCount() > 1);
            app.screenshot("bint-positions-order");
            app.tap(position.findViewById(R.id.binaries_close_item_btn));
            app.waitUntil("the closing ticket", () -> again.findViewById(R.id.binaries_toggle_fragment_frame).isShown());
            app.screenshot("bint-positions-close");
            BinariesJobTest.tab(app, again, "History");
            app.server.settleBinaries();
            app.waitUntil("the settled binary in the history", () -> BinariesJobTest.history(again).getCount() == 1 && BinariesJobTest.history(again).getChildCount() == 1);
            app.screenshot("bint-history");
            View row = BinariesJobTest.history(again).getChildAt(0);
            BigDecimal paid = new BigDecimal(price).multiply(BigDecimal.TEN).setScale(2);
            assertEquals(app.read(row.findViewById(R.id.binaries_history_settled_details)).contains("100.0") ? "£" + BigDecimal.valueOf(1000).subtract(paid).setScale(2) : "£" + paid,
                    app.read(row.findViewById(R.id.binaries_history_payout_button)));
            // Settled (its close turned off), its strike and its expiry's countdown read on the
            // row's colour and the result's (C3 on the row, C0 on a red placeholder, before).
            BinariesJobTest.tab(app, again, "Positions");
            app.waitUntil("the settled position", () -> BinariesJobTest.positionAt(app, strike) != null
                    && !BinariesJobTest.positionAt(app, strike).findViewById(R.id.binaries_close_item_btn).isEnabled());
            app.screenshot("bint-settled");
            assertEquals(1, BinariesJobTest.strikesRead(app));
            View countdown = again.findViewById(R.id.speedbet_countdown).findViewById(R.id.countdown_text);
            assertTrue(app.read(countdown), AppHarness.contrast(countdown) > 2);

            // Back on the ladder, 5 of a 1 Day binary bought; the binaries left by the back key
            // and opened again: the 1 Day expiry chosen in the filter, its position, the last of
            // its expiry, closed in the pane leaves the list for the settled 2-hour position. (A
            // closed screen's filter, still among the order model's listeners, a HashMap in the
            // order of identity hashes, chose the next expiry first when called before the shown
            // screen's, which then did not fill its list again: 1 run in 2 with one closed
            // screen; opened 20 times, 22 closed ones, about 1 in 23.)
            again.onBackPressed();
            app.follow(BinariesLadderFragmentActivity.class);
            app.touch(ladder.findViewById(R.id.binaries_confirmation_right_button));
            chooseExpiry(app, ladder, "LADDER", "D1");
            ListView dayLadder = (ListView) ladder.findViewById(R.id.ladder_list_view);
            app.waitUntil("a tradable 1 Day strike", () -> dayLadder.getChildCount() > 2
                    && ((TextView) dayLadder.getChildAt(2).findViewById(R.id.buy_button)).getText().length() > 0);
            String dayStrike = app.read(dayLadder.getChildAt(2).findViewById(R.id.price_range));
            app.touch(dayLadder.getChildAt(2).findViewById(R.id.buy_button));
            app.waitUntil("the 1 Day ticket", () -> ladder.findViewById(R.id.speedbet_stake_edittext) != null
                    && ladder.findViewById(R.id.speedbet_stake_edittext).isShown());
            BinariesJobTest.enter(app, (EditText) ladder.findViewById(R.id.speedbet_stake_edittext), "5");
            app.waitUntil("the place button", () -> ladder.findViewById(R.id.binaries_place_order).isEnabled());
            app.touch(ladder.findViewById(R.id.binaries_place_order));
            app.waitUntil("the 1 Day binary's confirmation", () -> ladder.findViewById(R.id.binaries_confirmation_amount) != null
                    && ladder.findViewById(R.id.binaries_confirmation_amount).isShown());
            ladder.onBackPressed();
            for (int visit = 0; visit < 20; visit++) {
                app.follow(BinariesFragmentActivity.class).onBackPressed();
                app.waitUntil("the binaries left", () -> !(app.current() instanceof BinariesFragmentActivity));
                app.dispatch(NavigateEvent.create(Activities.BINARIES));
            }
            BinariesFragmentActivity last = app.follow(BinariesFragmentActivity.class);
            BinariesJobTest.tab(app, last, "Positions");
            app.waitUntil("the settled position", () -> BinariesJobTest.positionAt(app, strike) != null);
            // The 1 Day expiry is the later; from 22:00 UTC it is the 2-hour one's, whose settled
            // position at the same strike is then listed first, as its own row.
            int day = AppModel.instance.binariesAppParentModel.getBinaryOrderModel().getAllExpiryTimes().size() - 1;
            app.touch(last.findViewById(R.id.spinner));
            app.waitUntil("the expiries", () -> find(top(), ListView.class) != null && find(top(), ListView.class).getChildCount() > day);
            app.touch(find(top(), ListView.class).getChildAt(day));
            // (Once the list has chosen its first row: the chart that comes with it moves the rows.)
            ListView dayPositions = (ListView) last.findViewById(R.id.binaries_product_list);
            app.waitUntil("the 1 Day position", () -> BinariesJobTest.closable(app, dayStrike, "5")
                    && ((BinariesPositionGroupViewControl) dayPositions.getChildAt(0)).getStrikeDetails().isHighlighted());
            View close = BinariesJobTest.positionAt(app, dayStrike, "5").findViewById(R.id.binaries_close_item_btn);
            app.touch(close);
            if (!last.findViewById(R.id.binaries_toggle_fragment_frame).isShown()) {
                app.touch(close); // (a price that lays the list out again within a touch cancels it, as on a device)
            }
            app.waitUntil("the closing ticket", () -> last.findViewById(R.id.binaries_place_order) != null && last.findViewById(R.id.binaries_place_order).isShown()
                    && last.findViewById(R.id.binaries_place_order).isEnabled() && app.read(last.findViewById(R.id.binaries_place_order)).equalsIgnoreCase("Close Buy Position"));
            app.touch(last.findViewById(R.id.binaries_place_order));
            app.waitUntil("the 1 Day position gone and the settled one listed", () -> !BinariesJobTest.closable(app, dayStrike, "5")
                    && BinariesJobTest.positionAt(app, strike) != null && "10".equals(app.read(BinariesJobTest.positionAt(app, strike).findViewById(R.id.binaries_units_value))));
        }
    }

    /** The window on top (a dropdown's). */
    private static View top() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        return windows.getRootView(windows.getViewRootNames()[windows.getViewRootNames().length - 1]);
    }

    /** Taps the ladder's type and expiry selector and, in its dialog, the cell of the type and tenor. */
    private static void chooseExpiry(AppHarness app, Activity ladder, String type, String tenor) {
        app.tap(ladder.findViewById(R.id.ladder_expiry_label));
        app.waitUntil("the type and expiry cells", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && BinariesJobTest.cell(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, tenor) != null);
        app.tap(BinariesJobTest.cell(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, tenor).findViewById(R.id.button));
        String expiry = BinariesProductsModel.tenorNameToDisplayString(tenor);
        app.waitUntil("the chosen expiry's search", () -> expiry.equals(((TextView) ladder.findViewById(R.id.ladder_expiry_placeholder)).getText().toString())
                && !ladder.findViewById(R.id.binaries_ladder_loading_view).isShown());
    }

    /** The list the dialog on top shows now. */
    public static ListView dialogList(AppHarness app) {
        app.waitUntil("a dialog's list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

    private static void shot(String name) throws Exception {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new java.io.File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
