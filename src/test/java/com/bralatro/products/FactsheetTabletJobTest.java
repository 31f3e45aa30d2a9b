package com.bralatro.products;

import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.factsheet.tablet.FactSheetFragmentTabletActivity;
import com.bralatro.android.activities.library.tablet.SearchFragmentTabletActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.testing.AppHarness;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 9 on the tablet: a product picked in the library's results opens its factsheet: its chart pane with the stand-in's chart data, then its overview with the stand-in's prices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class FactsheetTabletJobTest {

    @Test
    public void openFromLibrary() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
            app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            SearchFragmentTabletActivity library = app.follow(SearchFragmentTabletActivity.class);
            ViewGroup results = library.findViewById(R.id.search_results_list_view);
            // The results, A to Z: EUR/USD first.
            app.waitUntil("EUR/USD in the results", () -> results.getChildCount() > 0 && Views.texts(results.getChildAt(0)).contains("EUR/USD"));
            results.getChildAt(0).performClick();

            FactSheetFragmentTabletActivity factsheet = app.follow(FactSheetFragmentTabletActivity.class);
            // It opens on its chart pane: the chart engine (a stand-in) asks for its data and the stand-in's answer arrives.
            app.waitUntil("the chart's data", () -> AppModel.instance.chartMenuViewModel.getDataLoaded()
                    && AppModel.instance.chartMenuViewModel.getWasSucessfull());
            app.screenshot("tablet-factsheet-chart");

            // The overview, the first of the factsheet's tabs.
            TabLayout tabs = factsheet.findViewById(R.id.tab_layout);
            app.waitUntil("the factsheet's tabs", () -> tabs.getTabCount() > 1);
            tabs.getTabAt(0).select();
            app.waitUntil("the overview", () -> AppModel.instance.getCurrentFactsheetView() == FactsheetViews.OVERVIEW
                    && factsheet.findViewById(R.id.factsheet_overview_order_types_title) != null);
            app.screenshot("tablet-factsheet-overview");
            List<String> shown = Views.texts(factsheet.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("EUR/USD") && shown.contains("Product Overview"));
            TextView sell = factsheet.findViewById(R.id.price_sell_label);
            app.waitUntil("its price", () -> sell.getText().toString().startsWith("1.08"));
        }
    }
}
