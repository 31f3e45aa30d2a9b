package com.bralatro.account.positions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.account.main.view.AccountTab;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.ticket.OrderCloseFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketConfirmFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketJobTest;
import com.bralatro.android.controls.HistoryHeaderControl;
import com.bralatro.android.controls.orderticket.MarketLimitSECycleButton;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.main.view.MainActivity;
import com.bralatro.main.view.NavigationParameters;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.io.File;
import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A placed trade shows on the account's positions tab, its row opens to its trade, and the
 * position is closed from its row; the confirm says what the stand-in closed, at its price, and
 * the executions and history what the close brought.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class PositionsJobTest {

    @Test
    public void placedTradeShowsAndClosesFromThePositions() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            BigDecimal cash = account.cash;
            placedTrade(app, "UK100", null);
            BigDecimal open = OrderTicketJobTest.lastFill(app);

            View row = positionRow(app);
            assertEquals("UK 100", app.read(row.findViewById(R.id.product_name_view)));
            app.waitUntil("the position's figures", () -> app.read(row.findViewById(R.id.position_units_view)).length() > 0);
            assertEquals("2", app.read(row.findViewById(R.id.position_units_view)));
            assertEquals(String.format("%,.1f", open), app.read(row.findViewById(R.id.position_price_view)));
            // The summary row opens to the position's trade, and closes again.
            RecyclerView list = (RecyclerView) row.getParent();
            View trade = trade(app, row);
            assertEquals("2", app.read(trade.findViewById(R.id.order_units_view)));
            assertEquals("#123-45-1", app.read(trade.findViewById(R.id.order_id_view)));
            app.tap(row.findViewById(R.id.position_summary_view));
            app.waitUntil("the trade's row to fold away", () -> list.getChildCount() == 1);

            app.tap(row.findViewById(R.id.position_cancel_view));
            Activity closeTicket = app.follow(OrderCloseFragmentActivity.class);
            View confirm = closeTicket.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the close ticket's confirm button", confirm::isEnabled);
            app.tap(confirm);
            app.waitUntil("the trade closed on the stand-in", () -> app.server.orders(account).isEmpty());
            // The confirm shows the units closed, at the price the stand-in closed them (its bid):
            // what the close brought the cash is 2 x (close - open).
            Activity closed = app.follow(OrderTicketConfirmFragmentActivity.class);
            BigDecimal closePrice = open.add(account.cash.subtract(cash).divide(new BigDecimal(2)));
            assertEquals("You Sold", OrderTicketJobTest.text(app, closed, R.id.order_ticket_confirm_action_label));
            assertEquals("Units:", OrderTicketJobTest.text(app, closed, R.id.order_ticket_confirm_stake_label));
            assertEquals("2", OrderTicketJobTest.text(app, closed, R.id.order_ticket_confirm_stake_value));
            assertEquals(String.format("%,.1f", closePrice), OrderTicketJobTest.text(app, closed, R.id.order_ticket_confirm_price_value));

            // The executions show the close's profit or loss, the history its amount: what it
            // brought the cash.
            BigDecimal realised = account.cash.subtract(cash);
            MainActivity.Companion.start(app.current(), new NavigationParameters.Account(AccountTab.EXECUTIONS));
            MainActivity main = app.follow(MainActivity.class);
            inColumn(shown(app, main, R.id.executions_list_item_profit_loss_text, pounds(realised)),
                    R.id.executions_list_item_units_text, main.findViewById(R.id.executions_fragment_profit_loss_header_label));
            app.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(AccountTab.HISTORY.ordinal()));
            inColumn(shown(app, main, R.id.history_amount_value, String.format("%,.2f", realised)), R.id.history_units_value,
                    AppHarness.find(main.getWindow().getDecorView(), HistoryHeaderControl.class).findViewById(R.id.history_amount));
            // Mailing the history writes its file into the app's own storage, not the shared one other apps read.
            shadowOf(app.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(main).clickMenuItem(R.id.action_mail);
            String folder = app.application.getPackageName().replace('.', '_');
            String mailed = StringLiterals.instance.EMAIL_ATTACHMENT_ACCOUNT_HISTORY.toString();
            app.waitUntil("the mailed history's file", () -> new File(new File(app.application.getCacheDir(), folder), mailed).exists());
            assertFalse(new File(new File(Environment.getExternalStorageDirectory(), folder), mailed).exists());
            // The mail app gets the file as a content URI it may read.
            Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            try (Cursor attached = main.getContentResolver().query(mail.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
                assertTrue(attached.moveToFirst());
                assertEquals(mailed, attached.getString(attached.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            }
        }
    }

    /** Money as the account's lists show it: "-£0.12". */
    public static String pounds(BigDecimal amount) {
        return (amount.signum() < 0 ? "-£" : "£") + String.format("%,.2f", amount.abs());
    }

    /** Waits until a view of the id on the screen (a list's row) reads the text, reads it there and returns it. */
    public static View shown(AppHarness app, Activity screen, int id, String text) {
        View[] found = new View[1];
        app.waitUntil("a " + screen.getResources().getResourceEntryName(id) + " reading " + text,
                () -> (found[0] = reading(screen.getWindow().getDecorView(), id, text)) != null && found[0].isShown()
                        && found[0].getGlobalVisibleRect(new Rect()));
        app.read(found[0]);
        return found[0];
    }

    /**
     * A row's figure stands in its own column: on the line of its row's other figure (the id
     * beside), right of it, and under its title.
     */
    public static void inColumn(View figure, int besideId, View title) {
        View row = figure;
        while (row.findViewById(besideId) == null) {
            row = (View) row.getParent();
        }
        View beside = row.findViewById(besideId);
        int[] at = new int[2];
        int[] by = new int[2];
        int[] over = new int[2];
        figure.getLocationOnScreen(at);
        beside.getLocationOnScreen(by);
        title.getLocationOnScreen(over);
        String name = figure.getResources().getResourceEntryName(figure.getId());
        assertEquals(name + " on the line of " + beside.getResources().getResourceEntryName(besideId), by[1], at[1]);
        assertTrue(name + " right of " + beside.getResources().getResourceEntryName(besideId), at[0] >= by[0] + beside.getWidth());
        int middle = at[0] + figure.getWidth() / 2;
        assertTrue(name + " under its title", over[1] + title.getHeight() <= at[1]
                && over[0] <= middle && middle < over[0] + title.getWidth());
    }

    private static View reading(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = reading(((ViewGroup) root).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The job-12 tests' first step: a buy of 2 placed from the ticket of the product's buy price,
     * at market or, given a price, as a limit order; returns the confirm screen.
     */
    public static Activity placedTrade(AppHarness app, String product, String limitPrice) {
        Activity ticket = OrderTicketJobTest.openTicket(app, DirectionProto.BUY, app.server.data().product(product));
        OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_stake_input), "2");
        if (limitPrice != null) {
            app.tap(((MarketLimitSECycleButton) ticket.findViewById(R.id.mlse_cycle_view)).getCycleButton());
            app.waitUntil("the limit price field", () -> ticket.findViewById(R.id.order_ticket_limit_input).isShown());
            OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_limit_input), limitPrice);
        }
        return OrderTicketJobTest.place(app, ticket);
    }

    /** Opens the account's positions tab and waits for the first position's row, its actions enabled. */
    public static View positionRow(AppHarness app) {
        MainActivity.Companion.start(app.current(), new NavigationParameters.Account(AccountTab.POSITIONS));
        MainActivity main = app.follow(MainActivity.class);
        View[] found = new View[1];
        app.waitUntil("the position row", () -> {
            RecyclerView list = main.findViewById(R.id.positions_list_view);
            found[0] = list == null || list.getChildCount() == 0 ? null : list.getChildAt(0);
            View summary = found[0] == null ? null : found[0].findViewById(R.id.position_summary_view);
            return summary != null && summary.isShown() && (summary.findViewById(R.id.position_cancel_view).isEnabled()
                    || summary.findViewById(R.id.position_actions_view).isEnabled());
        });
        return found[0];
    }

    /** Taps the account screen's tab and waits for its pager to scroll to the page. */
    public static void tab(AppHarness app, MainActivity main, AccountTab tab) {
        app.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(tab.ordinal()));
        ViewPager pager = AppHarness.find(main.findViewById(R.id.fragment_container), ViewPager.class);
        app.waitUntil("the tab's page", () -> pager.getScrollX() == tab.ordinal() * pager.getWidth());
    }

    /** The position row's first trade, the row under it, opened by a tap on its summary unless open. */
    public static View trade(AppHarness app, View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        if (list.getChildCount() < 2) {
            app.tap(row.findViewById(R.id.position_summary_view));
        }
        app.waitUntil("the position's trade", () -> list.getChildCount() > 1
                && list.getChildAt(1).findViewById(R.id.order_view) != null);
        return list.getChildAt(1).findViewById(R.id.order_view);
    }
}
