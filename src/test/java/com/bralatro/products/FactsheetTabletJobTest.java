package com.bralatro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.factsheet.tablet.FactSheetFragmentTabletActivity;
import com.bralatro.android.activities.library.tablet.SearchFragmentTabletActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.testing.AppHarness;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On the tablet: a product picked in the library's results opens its factsheet: its chart
 * pane with the stand-in's chart data, its overview with the stand-in's prices, its client sentiment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class FactsheetTabletJobTest {

    @Test
    public void openFromLibrary() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
            app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            SearchFragmentTabletActivity library = app.follow(SearchFragmentTabletActivity.class);
            ListView results = library.findViewById(R.id.search_results_list_view);
            // The results, A to Z: EUR/USD first.
            app.waitUntil("EUR/USD in the results", () -> results.getChildCount() > 0
                    && "EUR/USD".equals(app.read(results.getChildAt(0).findViewById(R.id.price_info_product_label))));
            app.tap(results.getChildAt(0).findViewById(R.id.price_info_product_label));

            FactSheetFragmentTabletActivity factsheet = app.follow(FactSheetFragmentTabletActivity.class);
            // It opens on its chart pane: the chart engine (a stand-in) asks for its data and the stand-in's answer arrives.
            app.waitUntil("the chart's data", () -> AppModel.instance.chartMenuViewModel.getDataLoaded()
                    && AppModel.instance.chartMenuViewModel.getWasSucessfull());
            // Its Options bar opens the chart menu, whose Interval button names the chart's interval.
            app.tap(factsheet.findViewById(R.id.chart_menu_bib_label));
            assertEquals(StringLiterals.instance.CHART_MENU_MAIN_INTERVAL.toString(), app.read(factsheet.findViewById(R.id.chart_menu_interval_label)));
            assertEquals(app.read(factsheet.findViewById(R.id.chart_menu_interval_view)), app.read(factsheet.findViewById(R.id.chart_menu_interval_button)));
            // The Interval button opens its toolbar; "1 hour" picked, the chart asks for hourly data and
            // the button names it; the menu closed, the chart stays on it.
            app.tap(factsheet.findViewById(R.id.chart_menu_interval_button));
            FactsheetJobTest.pickHourly(app, factsheet);
            // The Drawing toolbar's show toggle hides the chart's drawings; its down button closes it.
            app.tap(factsheet.findViewById(R.id.chart_menu_bib_label));
            app.tap(factsheet.findViewById(R.id.chart_menu_drawing_button));
            app.tap(factsheet.findViewById(R.id.chart_menu_drawing_show_toggle));
            assertFalse(AppModel.instance.chartMenuViewModel.getSettingsDrawingToolsEnabled());
            app.tap(factsheet.findViewById(R.id.chart_menu_drawing_down_button));
            assertFalse(factsheet.findViewById(R.id.chart_menu_drawing_show_toggle).isShown());
            FactsheetJobTest.technicalsPopup(app, factsheet);

            // The overview, the first of the factsheet's tabs: the product and its streamed price.
            ViewGroup tabs = (ViewGroup) ((TabLayout) factsheet.findViewById(R.id.tab_layout)).getChildAt(0);
            app.waitUntil("the factsheet's tabs", () -> tabs.getChildCount() > 1);
            app.tap(tabs.getChildAt(0));
            app.waitUntil("the overview", () -> AppModel.instance.getCurrentFactsheetView() == FactsheetViews.OVERVIEW
                    && factsheet.findViewById(R.id.factsheet_overview_subtype_value) != null);
            assertEquals("EUR/USD", app.read(factsheet.findViewById(R.id.price_info_product_label)));
            assertEquals("Currencies", app.read(factsheet.findViewById(R.id.factsheet_overview_subtype_value)));
            TextView sell = factsheet.findViewById(R.id.price_sell_label);
            app.waitUntil("its price", () -> sell.isShown() && app.read(sell).startsWith("1.08"));

            // The client sentiment, the second tab: its info read first, then activated through its
            // disclaimer, it shows.
            app.tap(tabs.getChildAt(1));
            app.waitUntil("the sentiment", () -> AppModel.instance.getCurrentFactsheetView() == FactsheetViews.SENTIMENT
                    && factsheet.findViewById(R.id.sentiment_activate_button) != null);
            FactsheetJobTest.sentimentInfo(app, factsheet);
            app.tap(factsheet.findViewById(R.id.sentiment_activate_button));
            app.tap(factsheet.findViewById(R.id.sentiment_disclaimer_accept_button));
            assertEquals(StringLiterals.instance.SENTIMENT_HEADER_COUNT.toString(), app.read(factsheet.findViewById(R.id.sentiment_left_title_label)));
            assertFalse(factsheet.findViewById(R.id.sentiment_live_only_overlay).isShown());
        }
    }
}
