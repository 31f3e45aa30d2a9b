package com.bralatro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.WireMessageParser;
import com.bralatro.android.activities.factsheet.FactSheetFragmentActivity;
import com.bralatro.android.chart.ChartPresetManager;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartPresetType;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.common.charting._ChartPreset;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 9: a product's factsheet from the library: the chart screen with its data, the overview with its trading hours, the client sentiment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class FactsheetJobTest {

    @Test
    public void chartOverviewAndSentiment() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            View gold = Views.risersFirstRow(app);
            // The login loaded the user's chart presets: the one the stand-in stores is held, not the
            // app's own default that stands in while none is loaded.
            String preset = ChartPresetType.DEFAULT.getPresetKey();
            assertEquals(WireMessageParser.getInstance().parseFrom(app.server.data().bulkData().get(preset).payload.toByteArray(),
                    _ChartPreset.class), ChartPresetManager.instance.getPresetForKey(preset));
            app.tap(gold.findViewById(R.id.product_cell));
            FactSheetFragmentActivity factsheet = app.follow(FactSheetFragmentActivity.class);
            app.waitUntil("the chart screen", () -> factsheet.findViewById(R.id.chart_menu_interval_label) != null);
            // The chart engine (a stand-in) asks for its interval's data; the stand-in's answer arrives.
            app.waitUntil("the chart's data", () -> AppModel.instance.chartMenuViewModel.getDataLoaded()
                    && AppModel.instance.chartMenuViewModel.getWasSucessfull());
            // The chart screen took the data in: its loading spinner is gone; its menu shows the interval.
            assertFalse(factsheet.findViewById(R.id.chart_spinner_view).isShown());
            app.read(factsheet.findViewById(R.id.chart_menu_interval_label));

            // The overview, picked from the factsheet's view spinner: the product, its streamed
            // prices and its trading hours, one button a trading day (the stand-in's week days).
            factsheet.getSupportActionBar().setSelectedNavigationItem(0);
            app.waitUntil("the overview", () -> AppModel.instance.getCurrentFactsheetView() == FactsheetViews.OVERVIEW
                    && factsheet.findViewById(R.id.factsheet_overview_trading_hours_slider) != null);
            assertEquals("Gold", app.read(factsheet.findViewById(R.id.price_info_product_label)));
            TextView sell = factsheet.findViewById(R.id.price_sell_label);
            app.waitUntil("its price", () -> sell.isShown() && app.read(sell).startsWith("1,9"));
            app.read(factsheet.findViewById(R.id.factsheet_overview_subtype_value));
            ViewGroup days = factsheet.findViewById(R.id.factsheet_overview_trading_hours_slider);
            app.waitUntil("the trading hours", () -> days.getChildCount() == 5);
            app.tap(days.getChildAt(4));

            // The client sentiment: activated through its disclaimer, it shows the product's
            // sentiment (the live-account-only cover is not shown).
            factsheet.getSupportActionBar().setSelectedNavigationItem(1);
            app.waitUntil("the sentiment", () -> AppModel.instance.getCurrentFactsheetView() == FactsheetViews.SENTIMENT
                    && factsheet.findViewById(R.id.sentiment_activate_button) != null);
            app.tap(factsheet.findViewById(R.id.sentiment_activate_button));
            app.tap(factsheet.findViewById(R.id.sentiment_disclaimer_accept_button));
            assertEquals(StringLiterals.instance.SENTIMENT_HEADER_COUNT.toString(), app.read(factsheet.findViewById(R.id.sentiment_left_title_label)));
            assertFalse(factsheet.findViewById(R.id.sentiment_live_only_overlay).isShown());
        }
    }
}
