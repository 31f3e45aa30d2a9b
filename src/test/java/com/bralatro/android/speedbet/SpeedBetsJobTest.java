package com.bralatro.android.speedbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.bralatro.testing.AppHarness.click;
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
import com.bralatro.android.binaries.BinariesJobTest;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.widgets.BorderLabelImageView;
import com.bralatro.iphone.api.protos.attributes.ActiveLossLimitProto;
import com.bralatro.iphone.api.protos.attributes.LossLimitPeriodProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.main.view.MainActivity;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.orders.speedbet.model.filters.ClosedOrderModelFilter;
import com.bralatro.orders.speedbet.model.filters.OpenOrderModelFilter;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 15: speed bets from the logged-in start: products filtered and sorted, the ticket opened on
 * a product and priced, a bet placed, seen open and then settled; the loss limits reached through
 * the ticket's speed bet settings, and the 24 hour limit set there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class SpeedBetsJobTest {

    @Test
    public void filterSortPricedTicket() throws Exception {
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

            // Asset class filter (row 1 of the filter screen): the indices.
            home.findViewById(R.id.speedbet_filter_linear_layout).performClick();
            SpeedBetProductFilterFragmentActivity filters = app.follow(SpeedBetProductFilterFragmentActivity.class);
            click((ListView) filters.findViewById(R.id.list_view), 1);
            SpeedBetAssetClassFilterFragmentActivity classes = app.follow(SpeedBetAssetClassFilterFragmentActivity.class);
            int indices = 1;
            while (!"A-BCFA".equals(AppModel.instance.library.searchResultsViewModel.getTypeFilterHitCounts().get(indices - 1).criteria)) {
                indices++;
            }
            click(find(classes.getWindow().getDecorView(), ListView.class), indices);
            // The choice ends with RESULT_OK, which the system hands to the filter screen (it ends too).
            app.waitUntil("the filter screen again", () -> app.current() == filters);
            ShadowActivity.IntentForResult request = shadowOf(filters).getNextStartedActivityForResult();
            shadowOf(filters).receiveResult(request.intent, Activity.RESULT_OK, null);
            app.waitUntil("the products screen", () -> app.current() == home);
            app.waitUntil("the index products", () -> grid.getCount() == 2);
            assertEquals("Germany 40", name(grid, 0));

            // Sort by performance, best first (position 4), then worst first (5): one of the two differs from A to Z.
            sort(app, home, 4);
            app.waitUntil("the best performer first", () -> grid.getCount() == 2 && change(app, grid, 0).compareTo(change(app, grid, 1)) >= 0);
            sort(app, home, 5);
            app.waitUntil("the worst performer first", () -> grid.getCount() == 2 && change(app, grid, 0).compareTo(change(app, grid, 1)) <= 0);
            assertEquals(2, grid.getCount());

            // The ticket opens on the product tapped.
            String first = name(grid, 0);
            click(grid, 0);
            SpeedBetOrderTicketFragmentActivity ticket = app.follow(SpeedBetOrderTicketFragmentActivity.class);
            ViewPager pages = (ViewPager) ticket.findViewById(R.id.speedbet_ticket_pager);
            app.waitUntil("the ticket page", () -> page(pages) != null && page(pages).findViewById(R.id.speedbet_stake_edittext) != null);
            assertEquals(first, AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedProductModel().getName());

            // The ticket is priced with the speed bet terms (it shows its strike); a bet above it opens, then settles.
            int open = placeAbove(app, page(pages));
            ISpeedBetOrderModel bets = AppModel.instance.account.getSpeedBetOrderModel();
            int settled = bets.getOrders(new ClosedOrderModelFilter()).size();
            app.server.settleSpeedBets();
            app.waitUntil("the settled bet", () -> bets.getOrders(new ClosedOrderModelFilter()).size() == settled + 1
                    && bets.getOrders(new OpenOrderModelFilter()).size() == open);

            // The loss limits: the ticket's speed bet settings item, then that screen's loss limits row (row 3).
            assertTrue(ticket.getMainMenu().findItem(R.id.action_speedbet_settings).isVisible());
            shadowOf(ticket).clickMenuItem(R.id.action_speedbet_settings);
            SettingsDetailsSpeedBetsFragmentActivity settings = app.follow(SettingsDetailsSpeedBetsFragmentActivity.class);
            ListView rows = find(settings.getWindow().getDecorView(), ListView.class);
            View lossLimitsRow = rows.getAdapter().getView(3, null, rows);
            lossLimitsRow.findViewById(R.id.speedbet_settings_disclosure_cell_label).performClick();
            SpeedBetSettingsLossLimitsFragmentActivity lossLimits = app.follow(SpeedBetSettingsLossLimitsFragmentActivity.class);
            TextView description = (TextView) lossLimits.findViewById(R.id.countdown_info_text);
            app.waitUntil("the loss limits description", () -> description.getText().length() > 0);

            // The 24 hours row (row 1) opens its on/off screen: switched on, Submit asks for the amount.
            find(row(lossLimits, 1), ImageView.class).performClick();
            LossLimitChangeFragmentActivity change = app.follow(LossLimitChangeFragmentActivity.class);
            find(row(change, 1), BorderLabelImageView.class).performClick();
            app.idle();
            change.findViewById(R.id.submit_button).performClick();
            LossLimitsSettingsDetailsNumberEntryWithButtonFragmentActivity amount = app.follow(LossLimitsSettingsDetailsNumberEntryWithButtonFragmentActivity.class);
            EditText input = find(amount.getSupportFragmentManager().findFragmentByTag("Number Entry Settings with button").getView(), EditText.class);
            BinariesJobTest.enter(app, input, "250");
            amount.findViewById(R.id.submit_button).performClick();
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            app.waitUntil("the limit stored on the stand-in", () -> app.server.lossLimits(account).size() == 1);
            ActiveLossLimitProto stored = app.server.lossLimits(account).get(0);
            assertEquals(LossLimitPeriodProto.LOSS_LIMIT_DAY, stored.lossLimitPeriod);
            assertEquals(0, new BigDecimal("250").compareTo(DecimalUtils.decodeBigDecimal(stored.currentLimit)));

            // Back on the overview, the 24 hours row shows the limit the stand-in streamed back.
            amount.finish();
            change.finish();
            app.waitUntil("the overview again", () -> app.current() == lossLimits);
            app.waitUntil("the 24 hour limit on the overview", () -> rowText(row(lossLimits, 1)).contains("250.00"));
        }
    }

    /** The settings row at the position on the screen's list. */
    private static View row(Activity screen, int position) {
        ListView rows = find(screen.getWindow().getDecorView(), ListView.class);
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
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
     * On the bet input under root: once the strike shows, a stake of 10 placed above it. Returns the
     * number of open bets before it, once the new bet is open.
     */
    static int placeAbove(AppHarness app, View root) {
        TextView strike = (TextView) root.findViewById(R.id.speedbet_strike_price);
        app.waitUntil("the strike", () -> strike.getText().length() > 0);
        EditText stake = (EditText) root.findViewById(R.id.speedbet_stake_edittext);
        BinariesJobTest.enter(app, stake, "10");
        ISpeedBetOrderModel bets = AppModel.instance.account.getSpeedBetOrderModel();
        int open = bets.getOrders(new OpenOrderModelFilter()).size();
        root.findViewById(R.id.above_btn).performClick();
        app.idle();
        app.waitUntil("the open bet", () -> bets.getOrders(new OpenOrderModelFilter()).size() == open + 1);
        return open;
    }

    private static void sort(AppHarness app, SpeedBetFragmentActivity home, int position) {
        Activity before = app.current();
        home.findViewById(R.id.speedbet_sort_linear_layout).performClick();
        app.waitUntil("the sort screen", () -> app.current() != before && app.current() instanceof SpeedBetProductSortFragmentActivity);
        click((ListView) app.current().findViewById(R.id.sort_list), position);
        app.idle();
    }

    private static BigDecimal change(AppHarness app, GridView grid, int position) {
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
