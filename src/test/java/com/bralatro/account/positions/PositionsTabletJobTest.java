package com.bralatro.account.positions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.positionsorders.PositionsOrdersExecutionsHistoryActivity;
import com.bralatro.android.activities.ticket.OrderTicketJobTest;
import com.bralatro.android.activities.ticket.OrderTicketTabletJobTest;
import com.bralatro.android.activities.ticket.tablet.OrderCancelFragmentTabletActivity;
import com.bralatro.android.activities.ticket.tablet.OrderCloseFragmentTabletActivity;
import com.bralatro.android.activities.ticket.tablet.OrderModifyFragmentTabletActivity;
import com.bralatro.android.activities.ticket.tablet.OrderTicketRollFragmentTabletActivity;
import com.bralatro.android.activities.ticket.tablet.OrderTicketFragmentTabletActivity;
import com.bralatro.android.adapters.OrderTabletCellControl;
import com.bralatro.android.controls.CFDSBTabletOrdersListHeader;
import com.bralatro.android.controls.CFDSBTabletPositionListHeader;
import com.bralatro.android.controls.HistoryHeaderTabletControl;
import com.bralatro.android.controls.PositionCellControlTable;
import com.bralatro.android.controls.TradeSectionControlTable;
import com.bralatro.android.controls.orderticket.MarketLimitSECycleButton;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the tablet: a limit order shows in the orders table and its row's cancel icon
 * cancels it; a forward's trade shows in the positions table with the stand-in's margin; its trade
 * row opens the trade's modify ticket, the row's Close rolls it, and its close button closes it;
 * the executions and history show what the closes brought; the close's history row opens its
 * details, which their close button closes. The lists stand on white, the drawer's account figures
 * on the drawer's own background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class PositionsTabletJobTest {

    @Test
    public void forwardTradeIsModifiedAndClosedFromItsRow() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            StubData.Account account = app.server.data().user("demo@example.com").accounts.get(0);
            StubData.Product oil = app.server.data().product("OILDEC");
            // No product list offers the forward: its ticket opens as a product screen opens it.
            app.waitUntil("the account's positions", () -> AppModel.instance.account.getPositionsAndOpenOrders() != null);
            // A limit order shows in the orders table under its titles; its row's cancel icon cancels it.
            Activity limit = buyTicket(app, oil);
            OrderTicketJobTest.type(app, limit.findViewById(R.id.order_ticket_stake_input), "2");
            app.tap(((MarketLimitSECycleButton) limit.findViewById(R.id.mlse_cycle_view)).getCycleButton());
            app.waitUntil("the limit price field", () -> limit.findViewById(R.id.order_ticket_limit_input).isShown());
            OrderTicketJobTest.type(app, limit.findViewById(R.id.order_ticket_limit_input), "70.00");
            OrderTicketTabletJobTest.place(app, limit);
            app.waitUntil("the order on the stand-in", () -> app.server.orderDetails(account).size() == 1);
            app.dispatch(NavigateEvent.create(Activities.ACCOUNT_ORDERS));
            Activity orders = app.follow(PositionsOrdersExecutionsHistoryActivity.class);
            OrderTabletCellControl[] order = new OrderTabletCellControl[1];
            app.waitUntil("the order's row", () -> (order[0] = AppHarness.find(orders.getWindow().getDecorView(),
                    OrderTabletCellControl.class)) != null && order[0].isShown()
                    && ((TextView) order[0].findViewById(R.id.order_price)).length() > 0);
            View orderTitles = AppHarness.find(orders.getWindow().getDecorView(), CFDSBTabletOrdersListHeader.class);
            assertEquals("Units", app.read(orderTitles.findViewById(R.id.units)));
            assertEquals("2", app.read(order[0].findViewById(R.id.units)));
            assertEquals("#123-45-1", app.read(order[0].findViewById(R.id.product_number)));
            app.tap(order[0].findViewById(R.id.close_icon));
            Activity cancel = app.follow(OrderCancelFragmentTabletActivity.class);
            View cancelConfirm = cancel.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the cancel ticket's confirm button", cancelConfirm::isEnabled);
            app.tap(cancelConfirm);
            app.waitUntil("the order cancelled on the stand-in", () -> app.server.orderDetails(account).isEmpty());
            confirmed(app, cancel);
            // Back to the account's screen (a ticket opened over the cancel's confirm pane opens in that pane).
            app.dispatch(NavigateEvent.create(Activities.ACCOUNT_POSITIONS));
            app.follow(PositionsOrdersExecutionsHistoryActivity.class);

            // A market buy of the forward.
            Activity ticket = buyTicket(app, oil);
            OrderTicketJobTest.type(app, ticket.findViewById(R.id.order_ticket_stake_input), "2");
            OrderTicketTabletJobTest.place(app, ticket);
            BigDecimal cash = account.cash;
            BigDecimal open = OrderTicketJobTest.lastFill(app);

            app.dispatch(NavigateEvent.create(Activities.ACCOUNT_POSITIONS));
            PositionsOrdersExecutionsHistoryActivity screen = app.follow(PositionsOrdersExecutionsHistoryActivity.class);
            PositionCellControlTable row = positionRow(app, screen);
            assertEquals("US Crude Oil Dec", app.read(row.findViewById(R.id.product_label)));
            // The table's columns have their titles above them.
            View titles = AppHarness.find(screen.getWindow().getDecorView(), CFDSBTabletPositionListHeader.class);
            assertEquals("Price", app.read(titles.findViewById(R.id.price)));
            assertEquals("Profit/Loss", app.read(titles.findViewById(R.id.profit_loss)));
            // The row's margin is the stand-in's, reckoned at the live price (a few ticks off the open).
            double held = DecimalUtils.decodeBigDecimal(app.server.orderDetails(account).get(0).openTradeMarginInReportingCcy).doubleValue();
            app.waitUntil("the position's margin", () -> {
                String shown = app.read(row.findViewById(R.id.position_margin_amount));
                return shown.matches("£[\\d,]+\\.\\d\\d") && Math.abs(held - Double.parseDouble(shown.replaceAll("[£,]", ""))) < held / 100;
            });
            assertTrue("the positions on white", Color.luminance(behind(row.findViewById(R.id.position_margin_amount))) > 0.9f);
            // The drawer's account figures stand on the drawer's own background, not over the table.
            DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
            drawer.openDrawer(GravityCompat.START, false);
            assertEquals("Account Value", app.read(screen.findViewById(R.id.accountValueLabel)));
            assertEquals(PixelFormat.OPAQUE, screen.findViewById(R.id.left_drawer).getBackground().getOpacity());
            drawer.closeDrawer(GravityCompat.START, false);

            // The trade's row opens its modify ticket: a take profit goes to the stand-in.
            app.tap(trade(app, screen).findViewById(R.id.trade_click));
            Activity modify = app.follow(OrderModifyFragmentTabletActivity.class);
            app.waitUntil("the take profit row", () -> modify.findViewById(R.id.order_ticket_tp_unexpanded_view) != null
                    && modify.findViewById(R.id.order_ticket_tp_unexpanded_view).isShown());
            app.tap(modify.findViewById(R.id.order_ticket_tp_unexpanded_view));
            OrderTicketJobTest.type(app, modify.findViewById(R.id.order_ticket_tp_price_input), "75.00");
            View confirm = modify.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the modify ticket's confirm button", confirm::isEnabled);
            app.tap(confirm);
            app.waitUntil("the take profit on the stand-in", () -> app.server.orderDetails(account).get(0).takeProfitPrice != null);
            assertEquals(0, new BigDecimal("75.00").compareTo(DecimalUtils.decodeBigDecimal(app.server.orderDetails(account).get(0).takeProfitPrice)));
            confirmed(app, modify);

            // The row's Close offers the roll: the trade moves into the next expiry on the stand-in.
            app.dispatch(NavigateEvent.create(Activities.ACCOUNT_POSITIONS));
            PositionsOrdersExecutionsHistoryActivity rolling = app.follow(PositionsOrdersExecutionsHistoryActivity.class);
            // The position's one trade has a take profit and no stop: its row shows the take profit's price.
            View takeProfit = positionRow(app, rolling).findViewById(R.id.tp_value);
            app.waitUntil("the row's take profit", () -> "75.00".equals(app.read(takeProfit)));
            View rowClose = positionRow(app, rolling).findViewById(R.id.position_close_button);
            app.waitUntil("the row's close button", rowClose::isEnabled);
            app.tap(rowClose);
            // The screen rebuilt (turned) while the actions show closes them; the rebuilt row's Close offers them again.
            rolling.recreate();
            app.idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            rowClose = positionRow(app, app.current()).findViewById(R.id.position_close_button);
            app.waitUntil("the row's close button", rowClose::isEnabled);
            app.tap(rowClose);
            AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
            app.waitUntil("the row's actions", () -> actions.getListView().getChildCount() == 2);
            assertEquals("Roll Position", app.read(actions.getListView().getChildAt(1).findViewById(R.id.cellActionLabel)));
            AppHarness.click(actions.getListView(), 1);
            Activity roll = app.follow(OrderTicketRollFragmentTabletActivity.class);
            View rollConfirm = roll.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the roll ticket's confirm button", rollConfirm::isEnabled);
            PositionRollJobTest.janLegPriced(app, roll);
            app.tap(rollConfirm);
            app.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            app.waitUntil("the trade rolled on the stand-in", () -> "OILJAN".equals(app.server.orderDetails(account).get(0).productCode.instrumentCode));
            confirmed(app, roll);
            BigDecimal rolledOut = account.cash.subtract(cash);
            cash = account.cash;
            open = OrderTicketJobTest.lastFill(app);

            // The trade's close button closes it; the confirm pane shows the units at the close price.
            app.dispatch(NavigateEvent.create(Activities.ACCOUNT_POSITIONS));
            PositionsOrdersExecutionsHistoryActivity positions = app.follow(PositionsOrdersExecutionsHistoryActivity.class);
            positionRow(app, positions);
            View close = trade(app, positions).findViewById(R.id.trade_summary_close_button);
            app.waitUntil("the trade's close button", close::isEnabled);
            app.tap(close);
            Activity closeTicket = app.follow(OrderCloseFragmentTabletActivity.class);
            View closeConfirm = closeTicket.findViewById(R.id.order_ticket_footer_right_button);
            app.waitUntil("the close ticket's confirm button", closeConfirm::isEnabled);
            app.tap(closeConfirm);
            app.waitUntil("the trade closed on the stand-in", () -> app.server.orders(account).isEmpty());
            confirmed(app, closeTicket);
            assertEquals("You Sold", OrderTicketJobTest.text(app, closeTicket, R.id.order_ticket_confirm_action_label));
            assertEquals("2", OrderTicketJobTest.text(app, closeTicket, R.id.order_ticket_confirm_stake_value));
            assertEquals(String.format("%,.2f", open.add(account.cash.subtract(cash).divide(new BigDecimal(2)))),
                    OrderTicketJobTest.text(app, closeTicket, R.id.order_ticket_confirm_price_value));

            // The executions show each close's profit or loss (the roll's too), the history its
            // amount: what it brought the cash.
            BigDecimal realised = account.cash.subtract(cash);
            app.dispatch(NavigateEvent.create(Activities.ACCOUNT_EXECUTIONS));
            Activity executions = app.follow(PositionsOrdersExecutionsHistoryActivity.class);
            View closed = PositionsJobTest.shown(app, executions, R.id.executions_list_item_profit_loss_text, PositionsJobTest.pounds(realised));
            PositionsJobTest.inColumn(closed, R.id.executions_list_item_units_text, executions.findViewById(R.id.executions_fragment_profit_loss_header_label));
            assertTrue("the executions on white", Color.luminance(behind(closed)) > 0.9f);
            PositionsJobTest.shown(app, executions, R.id.executions_list_item_profit_loss_text, PositionsJobTest.pounds(rolledOut));
            app.dispatch(NavigateEvent.create(Activities.ACCOUNT_HISTORY));
            Activity history = app.follow(PositionsOrdersExecutionsHistoryActivity.class);
            View closeAmount = PositionsJobTest.shown(app, history, R.id.tv_amount_pl, String.format("%,.2f", realised));
            PositionsJobTest.inColumn(closeAmount, R.id.tv_unit_amount,
                    AppHarness.find(history.getWindow().getDecorView(), HistoryHeaderTabletControl.class).findViewById(R.id.tv_amount_pl));
            PositionsJobTest.shown(app, history, R.id.tv_product_type, "Buy Trade");
            // The close's row opens its details; their close button closes them.
            View historyRow = closeAmount;
            while (!(historyRow.getParent() instanceof ListView)) {
                historyRow = (View) historyRow.getParent();
            }
            ListView historyList = (ListView) historyRow.getParent();
            AppHarness.click(historyList, historyList.getPositionForView(historyRow));
            app.waitUntil("the close's details", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog details = ShadowDialog.getLatestDialog();
            // Each line reads whole (the dialog had no minimum width and wrapped them at 72 px).
            for (int id : new int[] {R.id.history_event_buy_sell_info_datetime_label, R.id.history_event_buy_sell_info_datetime_text}) {
                TextView line = details.findViewById(id);
                assertTrue(app.read(line) + " on one line", app.read(line).length() > 0 && line.getLineCount() == 1);
            }
            // The trade's type reads on a dark chip, as in the rows; the details end with the no-data line (a View
            // took the window's height under them and left it 0 px).
            TextView type = details.findViewById(R.id.history_event_buy_sell_info_type_text);
            assertEquals("Close Trade", app.read(type));
            assertTrue("the type on its dark chip", Color.luminance(behind(type)) < 0.1f);
            assertEquals("No Data Available", app.read(details.findViewById(R.id.history_event_buy_sell_info_no_ladder_data_label)));
            app.tap(details.findViewById(R.id.close_button));
            app.waitUntil("the details closed", () -> !details.isShowing());
        }
    }

    /** The colour the view stands on: the nearest background under it. */
    private static int behind(View view) {
        while (!(view.getBackground() instanceof ColorDrawable)) {
            view = (View) view.getParent();
        }
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static PositionCellControlTable positionRow(AppHarness app, Activity screen) {
        PositionCellControlTable[] row = new PositionCellControlTable[1];
        app.waitUntil("the position's row", () -> (row[0] = AppHarness.find(screen.getWindow().getDecorView(),
                PositionCellControlTable.class)) != null && row[0].isShown()
                && ((TextView) row[0].findViewById(R.id.product_label)).length() > 0);
        return row[0];
    }

    /** A buy ticket of the product, opened as a product screen opens it, with its rows shown. */
    private static Activity buyTicket(AppHarness app, StubData.Product product) {
        app.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY,
                new ProductCodeProto.Builder().instrumentCode(product.code).build(), OrderTicketJobTest.price(product)));
        Activity ticket = app.follow(OrderTicketFragmentTabletActivity.class);
        app.waitUntil("the ticket's rows", () -> ticket.findViewById(R.id.order_ticket_stake_input) != null
                && ticket.findViewById(R.id.order_ticket_stake_input).isShown());
        return ticket;
    }

    /**
     * The ticket's confirm pane, as the user sees it before going on: the app's answer has then
     * reached the ticket (one that arrives after the user has left finds no ticket).
     */
    private static void confirmed(AppHarness app, Activity ticket) {
        app.waitUntil("the confirm pane", () -> ticket.findViewById(R.id.order_ticket_confirm_action_label) != null
                && ticket.findViewById(R.id.order_ticket_confirm_action_label).isShown());
    }

    /** The position's trade row, the group opened by a tap on its row unless it is open. */
    private static TradeSectionControlTable trade(AppHarness app, Activity screen) {
        ExpandableListView list = screen.findViewById(R.id.expandable_list);
        if (!list.isGroupExpanded(0)) {
            AppHarness.click(list, 0);
        }
        TradeSectionControlTable[] trade = new TradeSectionControlTable[1];
        app.waitUntil("the trade's row", () -> (trade[0] = AppHarness.find(list, TradeSectionControlTable.class)) != null
                && trade[0].isShown());
        return trade[0];
    }
}
