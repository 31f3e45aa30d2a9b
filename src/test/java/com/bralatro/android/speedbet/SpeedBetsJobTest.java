package com.bralatro.android.speedbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.bralatro.testing.AppHarness.click;
import static com.bralatro.testing.AppHarness.contrast;
import static com.bralatro.testing.AppHarness.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.settings.LossLimitsSettingsDetailsNumberEntryWithButtonFragmentActivity;
import com.bralatro.android.activities.settings.SettingsDetailsSpeedBetsFragmentActivity;
import com.bralatro.android.activities.settings.SpeedBetSettingsLossLimitsFragmentActivity;
import com.bralatro.android.activities.speedbet.LossLimitChangeFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetAssetClassFilterFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetOrderTicketFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetProductFilterFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetProductSortFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetTenorFilterFragmentActivity;
import com.bralatro.android.binaries.BinariesJobTest;
import com.bralatro.android.controls.SpeedBetCountDownControl;
import com.bralatro.android.controls.SpeedBetScrollerControl;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.factsheet.FactsheetChartFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.widgets.BorderLabelImageView;
import com.bralatro.iphone.api.protos.attributes.ActiveLossLimitProto;
import com.bralatro.iphone.api.protos.attributes.LossLimitPeriodProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.main.view.MainActivity;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.orders.speedbet.model.SpeedBetOrderResult;
import com.bralatro.orders.speedbet.model.filters.OpenOrderModelFilter;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Speed bets from the logged-in start: products filtered and sorted through the screen's
 * filter and sort areas, the ticket opened on a product, a stake typed and a bet placed above the
 * strike with the payout the ticket showed, seen open and then settled on the ticket (its outcome
 * and payout readable on their colours); the loss limits reached through the ticket's speed bet
 * settings, and the 24 hour limit set there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedBetsJobTest {

    @Test
    public void filterSortPlaceSettleLossLimit() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // The login ends on the home screen, with the account's streams (they bring the order models).
            app.follow(MainActivity.class);
            app.waitUntil("the active speed bets", () -> AppModel.instance.account.getSpeedBetOrderModel() != null);
            app.dispatch(NavigateEvent.create(Activities.SPEED_BET));
            SpeedBetFragmentActivity home = app.follow(SpeedBetFragmentActivity.class);
            GridView grid = (GridView) home.findViewById(R.id.gridview);
            // First visit: every product, A to Z.
            app.waitUntil("the speed bet products", () -> grid.getCount() == 5);
            assertEquals("EUR/USD", name(grid, 0));
            app.screenshot("sb-home");
            // The 5 minute expiry (a win pays 1.75 times the stake): the products come back, each with that
            // expiry's payout once its terms are priced; back to 30 s.
            tenor(app, home, 2);
            app.waitUntil("every product's 5 minute payout", () -> {
                assertEquals(5, grid.getChildCount());
                for (int i = 0; i < grid.getChildCount(); i++) {
                    assertEquals("75%", app.read(grid.getChildAt(i).findViewById(R.id.speedbet_cell_percentage)));
                }
                return true;
            });
            tenor(app, home, 0);

            // The filter area, its asset class row (row 1), then the indices.
            app.tap(home.findViewById(R.id.speedbet_filter_linear_layout));
            SpeedBetProductFilterFragmentActivity filters = app.follow(SpeedBetProductFilterFragmentActivity.class);
            app.screenshot("sb-filters");
            click((ListView) filters.findViewById(R.id.list_view), 1);
            SpeedBetAssetClassFilterFragmentActivity classes = app.follow(SpeedBetAssetClassFilterFragmentActivity.class);
            app.screenshot("sb-classes");
            click(find(classes.getWindow().getDecorView(), ListView.class), shownAt(app, find(classes.getWindow().getDecorView(), ListView.class), "Indices"));
            app.waitUntil("the products screen", () -> app.current() == home);
            app.waitUntil("the index products", () -> grid.getCount() == 2);
            assertEquals("Germany 40", name(grid, 0));
            assertTrue(app.read((TextView) home.findViewById(R.id.speedbet_current_asset_type_text)).contains("Indices"));

            // Sort by performance, best first (row 4), then worst first (5): one of the two differs from A to Z.
            sort(app, home, 4);
            app.waitUntil("the best performer first", () -> grid.getCount() == 2 && change(app, grid, 0).compareTo(change(app, grid, 1)) >= 0);
            sort(app, home, 5);
            app.waitUntil("the worst performer first", () -> grid.getCount() == 2 && change(app, grid, 0).compareTo(change(app, grid, 1)) <= 0);
            app.screenshot("sb-sorted");

            // The ticket opens on the product tapped.
            String first = name(grid, 0);
            click(grid, 0);
            SpeedBetOrderTicketFragmentActivity ticket = app.follow(SpeedBetOrderTicketFragmentActivity.class);
            ViewPager pages = (ViewPager) ticket.findViewById(R.id.speedbet_ticket_pager);
            app.waitUntil("the ticket page", () -> page(pages) != null && page(pages).findViewById(R.id.speedbet_stake_edittext) != null);
            assertEquals(first, AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedProductModel().getName());

            // A stake of 25 on the first tenor (30 s, a win pays 1.885 times the stake): £47.12, above the strike.
            View page = page(pages);
            String payout = placeAbove(app, page, "25");
            app.screenshot("sb-ticket");
            assertEquals("£47.12", payout);
            ISpeedBetOrderModel bets = AppModel.instance.account.getSpeedBetOrderModel();
            // The ticket turns to the open bet, with the payout it showed.
            app.waitUntil("the open bet's card", () -> page.findViewById(R.id.speedbet_payout_button) != null);
            TextView card = (TextView) page.findViewById(R.id.speedbet_payout_button);
            app.screenshot("sb-open");
            assertEquals(payout, app.read(card));
            String product = app.read(page.findViewById(R.id.speed_bet_product));
            // The strip under New Order, its new bet selected: once its countdown has run out ("--:--", the app's
            // clock here outruns the stand-in's) and when a price brings the seconds left back, each reads on the
            // selector (both were speedbet_ghost on a solid green, 1.44:1).
            TextView left = (TextView) find(find(ticket.getWindow().getDecorView(), SpeedBetScrollerControl.class), SpeedBetCountDownControl.class).findViewById(R.id.countdown_text);
            // Each is measured in the step that sees it: the countdown's next tick or a price can change it.
            double[] seen = new double[1];
            app.waitUntil("the countdown run out", () -> "--:--".contentEquals(left.getText()) && (seen[0] = contrast(left)) > 0);
            assertTrue("--:-- reads on the selector", seen[0] > 2);
            String[] shown = new String[1];
            app.waitUntil("the seconds left again", () -> (shown[0] = left.getText().toString()).matches("[0-9.]+") && (seen[0] = contrast(left)) > 0);
            assertTrue(shown[0] + " reads on the selector", seen[0] > 3);
            // Settled now: a win pays what the ticket showed, a draw 0.9 times the stake, a loss nothing.
            ISpeedBetOrder bet = bets.getOrders(new OpenOrderModelFilter()).get(0);
            app.server.settleSpeedBets();
            app.waitUntil("the settled bet", () -> bet.getResult() != SpeedBetOrderResult.RESULT_NONE && bet.getSettlePrice() != null);
            app.screenshot("sb-settled");
            // The card's countdown reads the outcome on the outcome's own colour.
            TextView outcome = (TextView) page.findViewById(R.id.countdown_text);
            app.waitUntil("the outcome", () -> outcome(bet).contentEquals(outcome.getText()));
            assertEquals(outcome(bet), app.read(outcome));
            assertTrue(outcome(bet) + " reads on its colour", contrast(outcome) > 3);
            if (bet.getResult() != SpeedBetOrderResult.RESULT_LOSE) {
                String paid = bet.getResult() == SpeedBetOrderResult.RESULT_WIN ? payout : "£22.50";
                app.waitUntil("what it paid", () -> paid.contentEquals(card.getText()));
                assertEquals(paid, app.read(card));
                assertTrue(paid + " reads on its button", contrast(card) > 3);
            }

            // Countdowns opened over the ticket searches its products anew; back on the ticket, its pages stay.
            app.dispatch(NavigateEvent.create(Activities.SPEED_BET));
            SpeedBetFragmentActivity countdowns = app.follow(SpeedBetFragmentActivity.class);
            app.waitUntil("the products again", () -> ((GridView) countdowns.findViewById(R.id.gridview)).getCount() == 2);
            countdowns.onBackPressed();
            app.waitUntil("the ticket again", () -> app.current() == ticket);
            app.screenshot("sb-ticket-again");
            assertEquals(product, app.read(page(pages).findViewById(R.id.speed_bet_product)));
            // Swiped to the next product's page, the ticket shows one chart.
            pages.setCurrentItem(1);
            app.idle();
            Fragment next = (Fragment) pages.getAdapter().instantiateItem(pages, 1);
            assertEquals(1, next.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof FactsheetChartFragment).count());

            // The loss limits: the ticket's speed bet settings item, then that screen's loss limits row (row 3).
            assertTrue(ticket.getMainMenu().findItem(R.id.action_speedbet_settings).isVisible());
            shadowOf(ticket).clickMenuItem(R.id.action_speedbet_settings);
            SettingsDetailsSpeedBetsFragmentActivity settings = app.follow(SettingsDetailsSpeedBetsFragmentActivity.class);
            app.screenshot("sb-settings");
            app.tap(row(settings, 3).findViewById(R.id.speedbet_settings_disclosure_cell_label));
            SpeedBetSettingsLossLimitsFragmentActivity lossLimits = app.follow(SpeedBetSettingsLossLimitsFragmentActivity.class);
            TextView description = (TextView) lossLimits.findViewById(R.id.countdown_info_text);
            app.waitUntil("the loss limits description", () -> description.getText().length() > 0);
            app.screenshot("sb-losslimits");
            assertTrue(app.read(description).length() > 0);

            // The 24 hours row (row 1) opens its on/off screen: switched on, Submit asks for the amount.
            app.tap(find(row(lossLimits, 1), ImageView.class));
            LossLimitChangeFragmentActivity change = app.follow(LossLimitChangeFragmentActivity.class);
            app.screenshot("sb-change");
            app.tap(find(row(change, 1), BorderLabelImageView.class));
            app.tap(change.findViewById(R.id.submit_button));
            LossLimitsSettingsDetailsNumberEntryWithButtonFragmentActivity amount = app.follow(LossLimitsSettingsDetailsNumberEntryWithButtonFragmentActivity.class);
            EditText input = find(amount.getSupportFragmentManager().findFragmentByTag("Number Entry Settings with button").getView(), EditText.class);
            assertEquals("0.00", app.read(input));
            BinariesJobTest.enter(app, input, "250");
            app.screenshot("sb-amount");
            app.tap(amount.findViewById(R.id.submit_button));
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            app.waitUntil("the limit stored on the stand-in", () -> app.server.lossLimits(account).size() == 1);
            ActiveLossLimitProto stored = app.server.lossLimits(account).get(0);
            assertEquals(LossLimitPeriodProto.LOSS_LIMIT_DAY, stored.lossLimitPeriod);
            assertEquals(0, new BigDecimal("250").compareTo(DecimalUtils.decodeBigDecimal(stored.currentLimit)));

            // Back on the overview, the 24 hours row shows the limit the stand-in streamed back.
            amount.onBackPressed();
            app.waitUntil("the on/off screen again", () -> app.current() == change);
            change.onBackPressed();
            app.waitUntil("the overview again", () -> app.current() == lossLimits);
            app.waitUntil("the 24 hour limit on the overview", () -> rowText(row(lossLimits, 1)).contains("250.00"));
            app.screenshot("sb-limitset");
        }
    }

    /** The settings row at the position on the screen's list. */
    private static View row(Activity screen, int position) {
        ListView rows = find(screen.getWindow().getDecorView(), ListView.class);
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }

    /** The row of the list showing the text. */
    static int shownAt(AppHarness app, ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = find(list.getChildAt(i), TextView.class);
            if (shown != null && app.read(shown).contains(text)) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts shown in the row, joined. */
    private static String rowText(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            texts.append(rowText(((ViewGroup) row).getChildAt(i)));
        }
        return texts.toString();
    }

    /**
     * On the bet input under root: once the strike shows, the stake typed and the bet placed above
     * it. Returns the payout the input showed, once the new bet is open.
     */
    static String placeAbove(AppHarness app, View root, String stake) {
        TextView strike = (TextView) root.findViewById(R.id.speedbet_strike_price);
        app.waitUntil("the strike", () -> strike.getText().length() > 0);
        assertTrue(app.read(strike).length() > 0);
        // The stake limits come with the product's speed bet configuration (its details).
        app.waitUntil("the stake limits", () -> AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedProductModel().getSpeedBetConfiguration() != null);
        BinariesJobTest.enter(app, (EditText) root.findViewById(R.id.speedbet_stake_edittext), stake);
        // The stake's + steps it up and its - down (along the common sizes); then it is typed again.
        EditText field = (EditText) root.findViewById(R.id.speedbet_stake_edittext);
        BigDecimal typed = amount(field);
        app.tap(root.findViewById(R.id.speedbet_stake_increase_btn));
        app.waitUntil("a stake stepped up", () -> amount(field).compareTo(typed) > 0);
        BigDecimal up = amount(field);
        app.tap(root.findViewById(R.id.speedbet_stake_decrease_btn));
        app.waitUntil("a stake stepped down", () -> amount(field).compareTo(up) < 0);
        BinariesJobTest.enter(app, field, stake);
        // Above lights up, and the payout shows, once the speed bet terms (the tenors) have come.
        app.waitUntil("Above enabled", () -> root.findViewById(R.id.above_btn).isEnabled());
        String payout = app.read((TextView) root.findViewById(R.id.speedbet_payout));
        ISpeedBetOrderModel bets = AppModel.instance.account.getSpeedBetOrderModel();
        int open = bets.getOrders(new OpenOrderModelFilter()).size();
        app.tap(root.findViewById(R.id.above_btn));
        app.waitUntil("the open bet", () -> bets.getOrders(new OpenOrderModelFilter()).size() == open + 1);
        return payout;
    }

    /** The countdown's word for the settled bet's result. */
    static String outcome(ISpeedBetOrder bet) {
        switch (bet.getResult()) {
            case RESULT_WIN:
                return "Win";
            case RESULT_DRAW:
                return "Draw";
            default:
                return "Lose";
        }
    }

    /** The stake the field shows ("£25") as a number. */
    private static BigDecimal amount(EditText field) {
        return new BigDecimal(field.getText().toString().replaceAll("[^0-9.]", ""));
    }

    private static void sort(AppHarness app, SpeedBetFragmentActivity home, int position) {
        app.tap(home.findViewById(R.id.speedbet_sort_linear_layout));
        app.follow(SpeedBetProductSortFragmentActivity.class);
        click((ListView) app.current().findViewById(R.id.sort_list), position);
        app.waitUntil("the products screen", () -> app.current() == home);
    }

    private static void tenor(AppHarness app, SpeedBetFragmentActivity home, int position) {
        app.tap(home.findViewById(R.id.speedbet_filter_linear_layout));
        click((ListView) app.follow(SpeedBetProductFilterFragmentActivity.class).findViewById(R.id.list_view), 0);
        click(find(app.follow(SpeedBetTenorFilterFragmentActivity.class).getWindow().getDecorView(), ListView.class), position);
        app.waitUntil("the products screen", () -> app.current() == home);
    }

    static BigDecimal change(AppHarness app, GridView grid, int position) {
        return app.server.data().change(app.server.data().product(((ProductModel) grid.getItemAtPosition(position)).getCode().getInstrumentCode()));
    }

    private static View page(ViewPager pages) {
        Object shown = pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
        return shown instanceof Fragment ? ((Fragment) shown).getView() : null;
    }

    private static String name(GridView grid, int position) {
        return ((ProductModel) grid.getItemAtPosition(position)).getName();
    }
}
