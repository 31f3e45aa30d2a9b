package com.bralatro.account.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageButton;

import com.bralatro.account.main.view.AccountTab;
import com.bralatro.account.positions.PositionsJobTest;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.account.MarginInformationFragmentActivity;
import com.bralatro.android.activities.settings.SettingsDetailsAccountCloseOutLevelsFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketJobTest;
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

/**
 * After a trade, the executions tab lists it, the drawer's account figures and the margin
 * screen value it at the stand-in's prices with the margin the stand-in holds, and the margin
 * screen's close-out level opens the close-out levels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class AccountSummaryJobTest {

    @Test
    public void figuresMarginCloseOutAndExecutionsAfterATrade() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            PositionsJobTest.placedTrade(app, "UK100", null);
            BigDecimal open = OrderTicketJobTest.lastFill(app);
            BigDecimal margin = DecimalUtils.decodeBigDecimal(app.server.orderDetails(account).get(0).openTradeMarginInReportingCcy);
            PositionsJobTest.positionRow(app);
            MainActivity main = (MainActivity) app.current();

            // The executions tab lists the buy: 2 units at the fill.
            PositionsJobTest.tab(app, main, AccountTab.EXECUTIONS);
            app.waitUntil("the execution's row", () -> main.findViewById(R.id.executions_list_item_type_text) != null);
            assertEquals("Buy Trade", app.read(main.findViewById(R.id.executions_list_item_type_text)));
            assertEquals("UK 100", app.read(main.findViewById(R.id.executions_list_item_product_text)));
            assertEquals("2 Uts", app.read(main.findViewById(R.id.executions_list_item_units_text)));
            assertEquals(String.format("%,.1f", open), app.read(main.findViewById(R.id.executions_list_item_price_text)));

            // The drawer: the cash, the P/L of the trade at the stand-in's bid, the value with it, the margin.
            app.tap(AppHarness.find(main.findViewById(R.id.action_bar), ImageButton.class));
            DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            app.waitUntil("the drawer", () -> drawer.isDrawerOpen(GravityCompat.START));
            View figures = main.findViewById(R.id.account_summary_view);
            app.waitUntil("the trade's P/L", () -> amount(app, figures.findViewById(R.id.profitValue)).signum() != 0);
            BigDecimal cash = amount(app, figures.findViewById(R.id.cashValue));
            BigDecimal profit = amount(app, figures.findViewById(R.id.profitValue));
            assertEquals(0, cash.compareTo(account.cash));
            assertTrue(profit + " at " + open, profit.subtract(app.server.data().product("UK100").bid.subtract(open)
                    .multiply(new BigDecimal(2))).abs().compareTo(new BigDecimal("2")) <= 0);
            // (A price may tick between two reads: the value is read again until both are of one price.)
            app.waitUntil("the value to be the cash and the P/L", () -> cash.add(amount(app, figures.findViewById(R.id.profitValue)))
                    .compareTo(amount(app, figures.findViewById(R.id.accountValue))) == 0);
            assertClose(margin, amount(app, figures.findViewById(R.id.totalMarginValue)));
            // Each figure stands on its own label's line.
            int[][] lines = {{R.id.accountValueLabel, R.id.accountValue}, {R.id.totalMarginLabel, R.id.totalMarginValue},
                    {R.id.profitLabel, R.id.profitValue}, {R.id.cashLabel, R.id.cashValue},
                    {R.id.availableMarginLabel, R.id.availableMarginValue}};
            for (int[] line : lines) {
                View label = figures.findViewById(line[0]);
                View value = figures.findViewById(line[1]);
                assertTrue(app.read(label) + " " + app.read(value), line[0] == R.id.accountValueLabel
                        ? top(value) == top(label) + label.getHeight() : top(value) == top(label));
            }

            // The margin screen, from the drawer's account figures; its standard close-out level is
            // the account's level (20%) of the margin, and opens the close-out levels.
            app.tap(figures);
            Activity screen = app.follow(MarginInformationFragmentActivity.class);
            app.waitUntil("the value to be the cash and the unrealised P/L", () -> {
                BigDecimal unrealised = amount(app, screen.findViewById(R.id.cash_value_detail_value_amount));
                return unrealised.signum() != 0 && cash.add(unrealised).compareTo(amount(app, screen.findViewById(R.id.account_value_amount))) == 0;
            });
            BigDecimal totalMargin = amount(app, screen.findViewById(R.id.total_margin_amount));
            assertClose(margin, totalMargin);
            assertEquals(0, totalMargin.compareTo(amount(app, screen.findViewById(R.id.total_position_margin_value))));
            BigDecimal closeOut = amount(app, screen.findViewById(R.id.standardCloseOutValueLabel));
            assertTrue(closeOut.toString(), totalMargin.multiply(new BigDecimal("0.2")).subtract(closeOut).abs().compareTo(new BigDecimal("0.01")) < 0);
            app.tap(screen.findViewById(R.id.standardCloseOutContainer));
            Activity levels = app.follow(SettingsDetailsAccountCloseOutLevelsFragmentActivity.class);
            View percentage = levels.findViewById(R.id.percentage_level);
            assertEquals("20%", app.read(percentage.findViewById(R.id.item_value)));
            // The level's info button opens them as well.
            levels.onBackPressed();
            app.follow(MarginInformationFragmentActivity.class);
            app.tap(screen.findViewById(R.id.standardInfoButton));
            app.follow(SettingsDetailsAccountCloseOutLevelsFragmentActivity.class);
        }
    }

    /** The money a label shows, as a number ("£9,998.60", "-£1.40"); zero for "-" or nothing. */
    private static BigDecimal amount(AppHarness app, View label) {
        String shown = app.read(label).replaceAll("[£,]", "");
        return shown.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(shown) : BigDecimal.ZERO;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** Margin is reckoned at the moving price: within 1% of the stand-in's at the fill. */
    private static void assertClose(BigDecimal expected, BigDecimal shown) {
        assertTrue(shown + " vs " + expected, shown.subtract(expected).abs().compareTo(expected.movePointLeft(2)) <= 0);
    }
}
