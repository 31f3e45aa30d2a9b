package com.bralatro.android.binaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bralatro.testing.AppHarness.click;
import static com.bralatro.testing.AppHarness.contrast;
import static com.bralatro.testing.AppHarness.find;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.binaries.BinariesConfirmationFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesLadderFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesParentFilterFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesPositionsFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesProductSortFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesTicketFragmentActivity;
import com.bralatro.android.activities.binaries.BinaryAssetClassFilterFragmentActivity;
import com.bralatro.android.activities.binaries.BinaryGridFilterFragmentActivity;
import com.bralatro.android.activities.binaries.BinaryTenorFilterFragmentActivity;
import com.bralatro.android.activities.binaries.BinaryTypeFilterFragmentActivity;
import com.bralatro.android.controls.BinariesTypeExpiryGridCellControl;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.BinaryTypeDetails;
import com.bralatro.android.model.FilterHitCountDataModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.main.view.MainActivity;
import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.common.model.filters.IOrderModelFilter;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Binaries from the logged-in start, filtered by type, tenor and asset class and sorted
 * through the screen's buttons; a ladder opened, a stake under the binary's minimum refused with
 * its message, a binary bought from it at the strike's price with the cost the ticket showed, then
 * among the positions and, once settled, in the history with the profit or loss that price makes;
 * another, at the next strike, reduced and closed from its position; then a ladder of another type
 * and expiry, chosen on its selector's screen, and a sell from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BinariesJobTest {

    @Test
    public void filterLadderPlace() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // The login ends on the home screen, with the account's streams (they bring the order models).
            app.follow(MainActivity.class);
            app.waitUntil("the active orders", () -> AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null);
            app.dispatch(NavigateEvent.create(Activities.BINARIES));
            BinariesFragmentActivity home = app.follow(BinariesFragmentActivity.class);
            GridView grid = (GridView) home.findViewById(R.id.gridview);
            // The first visit lists ladders of every asset class and tenor.
            app.waitUntil("ladder binaries", () -> grid.getCount() == 5 * 3 && all(grid, p -> "LADDER".equals(p.getCode().getBinaryType().name())));

            // Filters: type (row 0), tenor (row 1), asset class (row 2), each chosen on its own screen.
            app.screenshot("bin-home");
            // All expiries: each expiry of an underlying is a square of its own, priced for it.
            app.waitUntil("each square's own expiry", () -> ownExpiries(grid) == grid.getCount());
            // A 1 Day square opens its own ladder (the header's time its expiry's); a strike tapped,
            // the chart button shows the chart with its data.
            int d1 = 0;
            while (!"D1".equals(((ProductModel) grid.getItemAtPosition(d1)).getCode().getBinaryTenorName())) {
                d1++;
            }
            ProductModel day = (ProductModel) grid.getItemAtPosition(d1);
            click(grid, d1);
            BinariesLadderFragmentActivity dayLadder = app.follow(BinariesLadderFragmentActivity.class);
            app.waitUntil("the 1 Day ladder", () -> !dayLadder.findViewById(R.id.binaries_ladder_loading_view).isShown()
                    && ladderList(dayLadder) != null && ladderList(dayLadder).getChildCount() > 2
                    && DateTimeUtils.getTimeStringStandard(day.getBinaryProductPrice().getExpiryTime()).equals(app.read(dayLadder.findViewById(R.id.ladder_time_placeholder))));
            assertEquals(day, AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel());
            app.tap(ladderList(dayLadder).getChildAt(2));
            app.tap(dayLadder.findViewById(R.id.ladder_chart_button_placeholder));
            slide(app, (ViewPager) dayLadder.findViewById(R.id.binaries_ticket_pager), "chart");
            app.waitUntil("the chart's data", () -> AppModel.instance.chartMenuViewModel.getDataLoaded());
            app.screenshot("bin-chart");
            assertFalse(dayLadder.findViewById(R.id.chart_message_text).isShown());
            dayLadder.onBackPressed();
            dayLadder.onBackPressed();
            app.follow(BinariesFragmentActivity.class);
            filter(app, home, 0, BinaryTypeFilterFragmentActivity.class, "UPDOWN");
            app.waitUntil("up/down binaries", () -> grid.getCount() == 5 * 3 && all(grid, p -> "UPDOWN".equals(p.getCode().getBinaryType().name())));
            filter(app, home, 1, BinaryTenorFilterFragmentActivity.class, "2H");
            app.waitUntil("2-hour binaries", () -> grid.getCount() == 5 && all(grid, p -> "2H".equals(p.getCode().getBinaryTenorName())));
            filter(app, home, 2, BinaryAssetClassFilterFragmentActivity.class, "A-BCEX");
            app.waitUntil("FX binaries", () -> grid.getCount() == 2 && all(grid, p -> p.getCode().getInstrumentCode().startsWith("EURUSD") || p.getCode().getInstrumentCode().startsWith("GBPUSD")));
            filter(app, home, 0, BinaryTypeFilterFragmentActivity.class, "LADDER");
            app.waitUntil("FX 2-hour ladders", () -> grid.getCount() == 2 && all(grid, p -> "LADDER".equals(p.getCode().getBinaryType().name())));
            // The button names the filters as a person reads them.
            assertTrue(app.read(home.findViewById(R.id.binaries_filter_button)), app.read(home.findViewById(R.id.binaries_filter_button)).contains("2 Hours"));
            // The tenor screen, opened again, ticks the 2 Hours chosen; tapped again, it stays.
            app.tap(home.findViewById(R.id.binaries_filter_button));
            click((ListView) app.follow(BinariesParentFilterFragmentActivity.class).findViewById(R.id.binaries_filter_list), 1);
            ListView tenors = find(app.follow(BinaryTenorFilterFragmentActivity.class).getWindow().getDecorView(), ListView.class);
            int twoHours = position(1, "2H");
            app.waitUntil("the tenor rows", () -> tenors.getChildAt(twoHours) != null);
            assertTrue(tenors.getChildAt(twoHours).findViewById(R.id.tickView).isShown());
            click(tenors, twoHours);
            app.waitUntil("the products screen", () -> app.current() == home);

            // Sorted worst performer first (the sort screen's row 2).
            app.tap(home.findViewById(R.id.binaries_sort_button));
            click((ListView) app.follow(BinariesProductSortFragmentActivity.class).findViewById(R.id.binaries_product_sort_list), 2);
            app.waitUntil("the products screen", () -> app.current() == home);
            app.waitUntil("the worst performer first", () -> grid.getCount() == 2 && change(app, grid, 0).compareTo(change(app, grid, 1)) <= 0);
            app.screenshot("bin-sorted");

            // The ladders' prices come with the binary price stream.
            app.waitUntil("the binary prices", () -> ((ProductModel) grid.getItemAtPosition(0)).getBinaryProductPrice() != null);

            // The first one's ladder: its strikes come with the price stream; buying at a strike opens the ticket.
            ProductModel first = (ProductModel) grid.getItemAtPosition(0);
            click(grid, 0);
            BinariesLadderFragmentActivity ladder = app.follow(BinariesLadderFragmentActivity.class);
            app.waitUntil("the ladder's strikes", () -> ladderList(ladder) != null && ladderList(ladder).getChildCount() > 2);
            Button buy = (Button) ladderList(ladder).getChildAt(2).findViewById(R.id.buy_button);
            app.waitUntil("a tradable strike", () -> buy.getText().length() > 0);
            movedPricesRead(app, ladderList(ladder));
            app.screenshot("bin-ladder");
            String price = app.read(buy);
            app.tap(buy);
            BinariesTicketFragmentActivity ticket = app.follow(BinariesTicketFragmentActivity.class);
            app.waitUntil("the stake field", () -> ticket.findViewById(R.id.speedbet_stake_edittext) != null);
            EditText stake = (EditText) ticket.findViewById(R.id.speedbet_stake_edittext);

            // The binary's stake limits come with its configuration (product details): 2 to a
            // quarter of 1,000. A stake of 1 is refused, and going back into the field shows why.
            app.waitUntil("the stake limits", () -> first.getBinaryProductConfigurationModel() != null);
            enter(app, stake, "1");
            Button place = (Button) ticket.findViewById(R.id.binaries_place_order);
            // (A finger's tap on a field focuses it.)
            app.tap(stake);
            stake.requestFocus();
            app.screenshot("bin-refused");
            app.waitUntil("the stake's error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            String error = app.read(ShadowDialog.getLatestDialog().findViewById(R.id.error_message));
            assertTrue(error, error.matches("The requested Size must be between \\D*2(\\.00)? and \\D*250(\\.00)?"));
            assertFalse(place.isEnabled());
            ShadowDialog.getLatestDialog().dismiss();

            // A size of 10 at the strike's price costs 10 times it, which the ticket shows; it is placed.
            enter(app, stake, "10");
            app.waitUntil("the place button", place::isEnabled);
            // The stake's + steps it up and its - back down.
            String typed = stake.getText().toString();
            app.tap(ticket.findViewById(R.id.speedbet_stake_increase_btn));
            app.waitUntil("a stake stepped up", () -> !typed.equals(stake.getText().toString()));
            app.tap(ticket.findViewById(R.id.speedbet_stake_decrease_btn));
            app.waitUntil("the stake stepped back", () -> typed.equals(stake.getText().toString()));
            BigDecimal cost = new BigDecimal(price).multiply(BigDecimal.TEN);
            app.screenshot("bin-ticket");
            assertEquals("-£" + cost.setScale(2), app.read(ticket.findViewById(R.id.binaries_amount_value)));
            app.tap(place);
            // The confirmation books what the ticket showed.
            Activity confirmed = app.follow(BinariesConfirmationFragmentActivity.class);
            app.screenshot("bin-confirmed");
            assertTrue(app.read(confirmed.findViewById(R.id.binaries_confirmation_amount)).endsWith(" -£" + cost.setScale(2)));
            assertEquals("ORDER CONFIRMATION: #120-2-1", app.read(confirmed.findViewById(R.id.binaries_order_confirmation_label)));

            // The positions tab lists it at that price; the history tab (its first page asked for
            // with the positions) is empty until the binary settles, then shows its profit or loss.
            List<HistoryEvent> unasked = AppModel.instance.account.getBinaryHistoryValues();
            app.dispatch(NavigateEvent.create(Activities.BINARIES));
            BinariesFragmentActivity again = app.follow(BinariesFragmentActivity.class);
            tab(app, again, "Positions");
            app.waitUntil("the binary among the positions", () -> positions(again) == 1);
            ListView expiries = (ListView) again.findViewById(R.id.binaries_position_filter_listview);
            app.screenshot("bin-positions");
            click(expiries, 0);
            Activity positions = app.follow(BinariesPositionsFragmentActivity.class);
            app.waitUntil("the position's profit", () -> positions.findViewById(R.id.tvbinaries_profit_loss) != null
                    && ((TextView) positions.findViewById(R.id.tvbinaries_profit_loss)).getText().toString().contains("£"));
            // Its row opens on the binary bought: 10 at the strike's price.
            ListView rows = (ListView) positions.findViewById(R.id.binaries_product_list);
            click(rows, 0);
            app.waitUntil("the binary's row", () -> rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.binaries_order_number) != null);
            View order = rows.getChildAt(rows.getChildCount() - 1);
            app.screenshot("bin-positions2");
            assertEquals("10", app.read(order.findViewById(R.id.binaries_units_value)));
            assertEquals(price, app.read(order.findViewById(R.id.binaries_price_value)));
            positions.onBackPressed();
            app.waitUntil("the binaries again", () -> app.current() == again);
            app.waitUntil("the history's first page", () -> AppModel.instance.account.getBinaryHistoryValues() != unasked);
            tab(app, again, "History");
            assertEquals(0, history(again).getCount());
            app.server.settleBinaries();
            app.waitUntil("the settled binary in the history", () -> history(again).getCount() == 1 && history(again).getChildCount() == 1);
            app.screenshot("bin-history");
            View row = history(again).getChildAt(0);
            assertTrue(app.read(row.findViewById(R.id.binaries_history_product_name)).startsWith(first.getCode().getInstrumentCode().split("-")[0]));
            // Settled at 100 (won: 10 x (100 - price)) or at 0 (lost: the cost).
            String result = app.read(row.findViewById(R.id.binaries_history_settled_details));
            assertEquals(result.contains("100.0") ? "£" + BigDecimal.valueOf(1000).subtract(cost).setScale(2) : "£" + cost.setScale(2),
                    app.read(row.findViewById(R.id.binaries_history_payout_button)));

            otherExpirySell(app, again);

            // Back on the ladder (the confirmation's button), the first binary's 2-hour ladder again
            // from its selector's screen, and 15 bought at its next strike: its position's close at
            // a size of 5 reduces it (15 -> 10), paying back the amount and taking the loss or
            // profit the ticket showed; closed, the position leaves.
            app.current().onBackPressed();
            BinariesLadderFragmentActivity next = app.follow(BinariesLadderFragmentActivity.class);
            app.waitUntil("the ladder's strikes", () -> ladderList(next) != null && ladderList(next).getChildCount() > 2);
            app.tap(next.findViewById(R.id.ladder_expiry_label));
            app.tap(cell(app.follow(BinaryGridFilterFragmentActivity.class).getWindow().getDecorView(), "LADDER", "2H").findViewById(R.id.button));
            app.waitUntil("the 2-hour ladder", () -> app.current() == next
                    && "2 Hours".equals(((TextView) next.findViewById(R.id.ladder_expiry_placeholder)).getText().toString())
                    && !next.findViewById(R.id.binaries_ladder_loading_view).isShown()
                    && ladderList(next) != null && ladderList(next).getChildCount() > 3);
            String strike = app.read(ladderList(next).getChildAt(3).findViewById(R.id.price_range));
            place(app, (Button) ladderList(next).getChildAt(3).findViewById(R.id.buy_button), "15").onBackPressed();
            app.follow(BinariesLadderFragmentActivity.class);
            // The positions of its expiry (the 5-minute sell has its own).
            app.dispatch(NavigateEvent.create(Activities.BINARIES));
            BinariesFragmentActivity held = app.follow(BinariesFragmentActivity.class);
            tab(app, held, "Positions");
            ListView heldExpiries = (ListView) held.findViewById(R.id.binaries_position_filter_listview);
            Date expiry = first.getBinaryProductPrice().getExpiryTime();
            app.waitUntil("the 2-hour expiry among the positions", () -> indexOf(expiry) >= 0 && positions(held) > indexOf(expiry));
            click(heldExpiries, indexOf(expiry));
            app.follow(BinariesPositionsFragmentActivity.class);
            app.waitUntil("the position of 15", () -> closable(app, strike, "15"));
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            app.tap(positionAt(app, strike).findViewById(R.id.binaries_close_item_btn));
            BinariesTicketFragmentActivity closing = app.follow(BinariesTicketFragmentActivity.class);
            app.waitUntil("the stake field", () -> closing.findViewById(R.id.speedbet_stake_edittext) != null);
            reduceBy5(app, closing, "bin-reduce", account, () -> app.follow(BinariesConfirmationFragmentActivity.class)).onBackPressed();
            app.follow(BinariesPositionsFragmentActivity.class);
            app.waitUntil("the position of 10", () -> closable(app, strike, "10"));
            app.screenshot("bin-reduced-position");
            // Each strike reads on its row, the settled first binary's too (the 5-minute sell's
            // as well when the two expiries meet), and the close button shows (its art and the
            // settled strike hardly stood out from what is under them).
            assertTrue(strikesRead(app) >= 2);
            assertTrue(contrast(positionAt(app, strike).findViewById(R.id.binaries_close_item_btn)) > 2);
            app.tap(positionAt(app, strike).findViewById(R.id.binaries_close_item_btn));
            BinariesTicketFragmentActivity closeAll = app.follow(BinariesTicketFragmentActivity.class);
            Button closeAllButton = (Button) closeAll.findViewById(R.id.binaries_place_order);
            app.waitUntil("the close button", () -> closeAllButton.isEnabled() && app.read(closeAllButton).equalsIgnoreCase("Close Buy Position"));
            app.tap(closeAllButton);
            Activity closed = app.follow(BinariesConfirmationFragmentActivity.class);
            assertEquals("10", app.read(closed.findViewById(R.id.binaries_confirmation_units)));
            closed.onBackPressed();
            app.follow(BinariesPositionsFragmentActivity.class);
            app.waitUntil("the position gone", () -> ((ListView) app.current().findViewById(R.id.binaries_product_list)).getChildCount() > 0
                    && positionAt(app, strike) == null);
            app.screenshot("bin-closed-position");
        }
    }

    /** Where the positions tab lists the expiry (it lists the order model's expiries, in order). */
    private static int indexOf(Date expiry) {
        return new ArrayList<>(AppModel.instance.binariesAppParentModel.getBinaryOrderModel().getAllExpiryTimes()).indexOf(expiry);
    }

    /**
     * On the position's close ticket in the activity, a size of 5 turns Close into Reduce; placed,
     * its confirmation (where the step shows it) holds the amount and the 5, and the cash moves by
     * the loss or profit the ticket showed. The confirmation's activity.
     */
    static Activity reduceBy5(AppHarness app, Activity ticket, String shot, StubData.Account account, Supplier<Activity> confirmation) throws Exception {
        Button closeButton = (Button) ticket.findViewById(R.id.binaries_place_order);
        app.waitUntil("the close button", () -> closeButton.isEnabled() && app.read(closeButton).equalsIgnoreCase("Close Buy Position"));
        enter(app, (EditText) ticket.findViewById(R.id.speedbet_stake_edittext), "5");
        app.waitUntil("the reduce button and its price", () -> closeButton.isEnabled() && app.read(closeButton).equalsIgnoreCase("Reduce Buy Position")
                && ((TextView) ticket.findViewById(R.id.binaries_max_profit_value)).getText().toString().contains("£"));
        app.screenshot(shot);
        String amount = app.read(ticket.findViewById(R.id.binaries_amount_value));
        String profitLoss = app.read(ticket.findViewById(R.id.binaries_max_profit_value));
        BigDecimal cash = account.cash;
        app.tap(closeButton);
        Activity reduced = confirmation.get();
        assertTrue(app.read(reduced.findViewById(R.id.binaries_confirmation_amount)).endsWith(" " + amount));
        assertEquals("5", app.read(reduced.findViewById(R.id.binaries_confirmation_units)));
        assertEquals(profitLoss, 0, new BigDecimal(profitLoss.replaceAll("[^0-9.-]", "")).compareTo(account.cash.subtract(cash)));
        return reduced;
    }

    /** A ladder row's buy or sell, once priced, opens its ticket, placed at the size: its confirmation. */
    private static Activity place(AppHarness app, Button side, String size) {
        app.waitUntil("a tradable strike", () -> side.getText().length() > 0);
        app.tap(side);
        BinariesTicketFragmentActivity ticket = app.follow(BinariesTicketFragmentActivity.class);
        app.waitUntil("the stake field", () -> ticket.findViewById(R.id.speedbet_stake_edittext) != null);
        enter(app, (EditText) ticket.findViewById(R.id.speedbet_stake_edittext), size);
        Button place = (Button) ticket.findViewById(R.id.binaries_place_order);
        app.waitUntil("the place button", place::isEnabled);
        app.tap(place);
        return app.follow(BinariesConfirmationFragmentActivity.class);
    }

    /** Whether the positions screen on top holds the size at the strike, its close enabled. */
    static boolean closable(AppHarness app, String strike, String size) {
        View row = positionAt(app, strike, size);
        return row != null && row.findViewById(R.id.binaries_close_item_btn).isEnabled();
    }

    /** The row of the positions screen on top at the strike, or null. */
    static View positionAt(AppHarness app, String strike) {
        return positionAt(app, strike, null);
    }

    /** The first row of the positions screen on top at the strike and, unless null, of the size; or null. */
    static View positionAt(AppHarness app, String strike, String size) {
        ListView rows = (ListView) app.current().findViewById(R.id.binaries_product_list);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (strike.equals(app.read(rows.getChildAt(i).findViewById(R.id.tvStrikePrice)))
                    && (size == null || size.equals(app.read(rows.getChildAt(i).findViewById(R.id.binaries_units_value))))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Back on the confirmation, its way to the binaries, and the first ladder again; the ladder's
     * type and expiry selector, on its own screen: the ladder comes back as Up/Down 5 Minutes, its
     * header and rows that binary's; a sell of 40 from it is placed and reaches the stand-in as
     * that binary.
     */
    private static void otherExpirySell(AppHarness app, BinariesFragmentActivity binaries) throws Exception {
        binaries.onBackPressed();
        Activity confirmed = app.follow(BinariesConfirmationFragmentActivity.class);
        assertEquals("Digital 100s", app.read(confirmed.findViewById(R.id.binaries_confirmation_left_button)));
        app.tap(confirmed.findViewById(R.id.binaries_confirmation_left_button));
        BinariesFragmentActivity home = app.follow(BinariesFragmentActivity.class);
        tab(app, home, "Products");
        click((GridView) home.findViewById(R.id.gridview), 0);
        BinariesLadderFragmentActivity ladder = app.follow(BinariesLadderFragmentActivity.class);
        app.waitUntil("the ladder's strikes", () -> ladderList(ladder) != null && ladderList(ladder).getChildCount() > 2
                && ((TextView) ladder.findViewById(R.id.ladder_time_placeholder)).getText().toString().matches("\\d.*"));
        assertEquals("2 Hours", app.read(ladder.findViewById(R.id.ladder_expiry_placeholder)));
        app.tap(ladder.findViewById(R.id.ladder_expiry_label));
        Activity selector = app.follow(BinaryGridFilterFragmentActivity.class);
        app.tap(cell(selector.getWindow().getDecorView(), "UPDOWN", "5M").findViewById(R.id.button));
        app.waitUntil("the ladder again", () -> app.current() == ladder);
        app.waitUntil("the 5-minute up/down ladder", () -> "5 Minutes".equals(((TextView) ladder.findViewById(R.id.ladder_expiry_placeholder)).getText().toString())
                && !ladder.findViewById(R.id.binaries_ladder_loading_view).isShown()
                && ladderList(ladder) != null && ladderList(ladder).getChildCount() > 2);
        app.screenshot("bin-ladder-5m");
        ProductModel chosen = AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
        assertEquals("UPDOWN 5M", chosen.getCode().getBinaryType().name() + " " + chosen.getCode().getBinaryTenorName());
        // Its own expiry's time (the 2-hour one's too in a 2-hour boundary's last five minutes).
        app.waitUntil("the 5-minute expiry's time", () -> DateTimeUtils.getTimeStringStandard(chosen.getBinaryProductPrice().getExpiryTime())
                .equals(app.read(ladder.findViewById(R.id.ladder_time_placeholder))));

        place(app, (Button) ladderList(ladder).getChildAt(2).findViewById(R.id.sell_button), "40");
        IOrderModelFilter<IBinaryOrder> sold = new IOrderModelFilter<IBinaryOrder>() {
            @Override
            public boolean matches(IBinaryOrder o) {
                return o.getDirection() == Direction.SELL && o.getBinaryType() == BinaryType.UPDOWN && "5M".equals(o.getTenorName())
                        && o.getQuantity().intValue() == 40;
            }

            @Override
            public boolean matches(IBinaryOrder o, boolean isPositionFilter) {
                return matches(o);
            }
        };
        app.waitUntil("the 5-minute up/down sell among the orders", () -> !AppModel.instance.binariesAppParentModel.getBinaryOrderModel().getOrders(sold).isEmpty());
    }

    /** How many binaries (underlying, type and tenor) the priced squares stand for. */
    private static int ownExpiries(GridView grid) {
        Set<String> named = new HashSet<>();
        for (int i = 0; i < grid.getCount(); i++) {
            ProductModel p = (ProductModel) grid.getItemAtPosition(i);
            if (p.getBinaryProductPrice() != null && p.getBinaryProductPrice().getExpiryTime() != null) {
                named.add(p.getCode().toString());
            }
        }
        return named.size();
    }

    /** The selector's cell of that type and tenor. */
    static BinariesTypeExpiryGridCellControl cell(View root, String type, String tenor) {
        if (root instanceof BinariesTypeExpiryGridCellControl && type.equals(((BinariesTypeExpiryGridCellControl) root).getBinaryType().name())
                && tenor.equals(((BinariesTypeExpiryGridCellControl) root).getBinaryTenorDetailsName())) {
            return (BinariesTypeExpiryGridCellControl) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            BinariesTypeExpiryGridCellControl found = cell(((ViewGroup) root).getChildAt(i), type, tenor);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the tab titled so, and waits until its page has slid into view: the pager's smooth
     * scroll moves on as each frame is drawn (computeScroll), which a device does and Robolectric
     * does not, so the wait does it.
     */
    static void tab(AppHarness app, Activity screen, String title) {
        app.tap(text(screen.getWindow().getDecorView(), title));
        slide(app, (ViewPager) screen.findViewById(R.id.pager), title);
    }

    /** Waits until the pager's page has slid into view (see tab). */
    private static void slide(AppHarness app, ViewPager pager, String title) {
        app.waitUntil("the " + title + " page", () -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
    }

    /** The first view shown under root whose text starts with the given one, in any case (a tab's title). */
    static TextView text(View root, String start) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().toLowerCase().startsWith(start.toLowerCase())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The history tab's list. */
    static ListView history(Activity binaries) {
        return (ListView) binaries.findViewById(R.id.binaries_history_list);
    }

    private static ListView ladderList(Activity ladder) {
        return (ListView) ladder.findViewById(R.id.ladder_list_view);
    }

    /** Types the stake as the user does: a tap focuses the field, then the text; leaving the field commits it. */
    public static void enter(AppHarness app, EditText field, String text) {
        app.tap(field);
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        app.idle();
    }

    /** Rows of the phone's positions tab (its positions by expiry), or -1 before it shows. */
    private static int positions(Activity binaries) {
        ListView list = (ListView) binaries.findViewById(R.id.binaries_position_filter_listview);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Taps the filter button, the category row, then the option at the position the option screen lists it. */
    private static void filter(AppHarness app, BinariesFragmentActivity home, int row, Class<? extends Activity> optionScreen, String option) {
        app.tap(home.findViewById(R.id.binaries_filter_button));
        BinariesParentFilterFragmentActivity filters = app.follow(BinariesParentFilterFragmentActivity.class);
        click((ListView) filters.findViewById(R.id.binaries_filter_list), row);
        Activity options = app.follow(optionScreen);
        ListView list = find(options.getWindow().getDecorView(), ListView.class);
        if (row < 2) {
            optionReads(app, list, position(row, option));
        }
        click(list, row == 2 ? shownAt(list, BinariesProductsModel.getAssetClassNameFromId(option)) : position(row, option));
        // The option screen ends with RESULT_OK, which reaches the filter screen: it ends too.
        app.waitUntil("the products screen", () -> app.current() == home);
    }

    /**
     * The type or expiry option at the position, once the search has told which it finds (the
     * others stay C4), reads where it stands (it was white on the light screen and dialog).
     */
    static void optionReads(AppHarness app, ListView list, int position) {
        int notFound = list.getResources().getColor(R.color.C4);
        app.waitUntil("the options the search finds", () -> list.getChildAt(position) != null
                && ((TextView) list.getChildAt(position).findViewById(R.id.title_tv)).getCurrentTextColor() != notFound);
        TextView option = (TextView) list.getChildAt(position).findViewById(R.id.title_tv);
        assertTrue(app.read(option), contrast(option) > 2);
    }

    /**
     * The market moves up a step (a thousandth of the underlying's price): a ladder's price that
     * moves with it flashes green or red and fades back to its button's colour; then every price
     * shown whole reads (they stayed white on the buttons).
     */
    static void movedPricesRead(AppHarness app, ListView ladder) {
        String quoted = quotes(ladder);
        ProductModel binary = AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
        StubData.Product underlying = app.server.data().product(binary.getCode().getInstrumentCode().split("-")[0]);
        BigDecimal step = underlying.bid.movePointLeft(3).setScale(underlying.decimals, RoundingMode.HALF_UP);
        underlying.bid = underlying.bid.add(step);
        underlying.ask = underlying.ask.add(step);
        app.waitUntil("a price that moves", () -> !quoted.equals(quotes(ladder)));
        app.waitUntil("the moved prices read", () -> {
            for (int i = 0; i < ladder.getChildCount(); i++) {
                for (int side : new int[] {R.id.buy_button, R.id.sell_button}) {
                    View price = ladder.getChildAt(i).findViewById(side);
                    Rect shown = new Rect();
                    if (price != null && price.getGlobalVisibleRect(shown) && shown.height() == price.getHeight() && contrast(price) <= 2) {
                        return false;
                    }
                }
            }
            return true;
        });
    }

    /** The ladder's prices as they read now, row by row. */
    private static String quotes(ListView ladder) {
        StringBuilder quotes = new StringBuilder();
        for (int i = 0; i < ladder.getChildCount(); i++) {
            for (int side : new int[] {R.id.buy_button, R.id.sell_button}) {
                View price = ladder.getChildAt(i).findViewById(side);
                quotes.append(price == null ? "" : ((TextView) price).getText()).append(' ');
            }
        }
        return quotes.toString();
    }

    /** How many strikes the positions screen on top shows; each reads on its row. */
    static int strikesRead(AppHarness app) {
        ListView rows = (ListView) app.current().findViewById(R.id.binaries_product_list);
        int read = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View strike = rows.getChildAt(i).findViewById(R.id.tvStrikePrice);
            if (strike != null && strike.isShown()) {
                assertTrue(app.read(strike), contrast(strike) > 2);
                read++;
            }
        }
        return read;
    }

    /** The row showing the text (the asset classes are listed by name, in their own order). */
    private static int shownAt(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            TextView shown = find(list.getAdapter().getView(i, null, list), TextView.class);
            if (shown != null && text.contentEquals(shown.getText())) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Where the option screens list an option: types and tenors as the session gave them, asset classes after "All". */
    static int position(int row, String option) {
        List<String> listed = new ArrayList<>();
        if (row == 0) {
            for (BinaryTypeDetails type : AppModel.instance.binariesAppParentModel.getAvailableBinaryTypes()) {
                listed.add(type.getBinaryType().name());
            }
        } else if (row == 1) {
            for (BinaryTenorDetails tenor : AppModel.instance.binariesAppParentModel.binariesProductsModel.getBinaryTenorDetailsList()) {
                listed.add(tenor.getName());
            }
        } else {
            for (FilterHitCountDataModel assetClass : AppModel.instance.library.searchResultsViewModel.getTypeFilterHitCounts()) {
                listed.add(assetClass.id); // the screen put "All" first
            }
        }
        assertTrue(option + " in " + listed, listed.contains(option));
        return listed.indexOf(option);
    }

    static BigDecimal change(AppHarness app, GridView grid, int position) {
        return app.server.data().change(app.server.data().product(((ProductModel) grid.getItemAtPosition(position)).getCode().getInstrumentCode().split("-")[0]));
    }

    static boolean all(GridView grid, Predicate<ProductModel> p) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (!p.test((ProductModel) grid.getItemAtPosition(i))) {
                return false;
            }
        }
        return true;
    }
}
