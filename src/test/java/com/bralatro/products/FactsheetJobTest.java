package com.bralatro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.WireMessageParser;
import com.bralatro.android.chart.ChartPresetManager;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartPresetType;
import com.bralatro.android.model.FactsheetViews;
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
    public void chartAndOverview() throws Exception {
        run("phone");
    }

    private void run(String device) throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            View gold = Views.risersFirstRow(app);
            // The login loaded the user's chart presets: the one the stand-in stores is held, not the
            // app's own default that stands in while none is loaded.
            String preset = ChartPresetType.DEFAULT.getPresetKey();
            assertEquals(WireMessageParser.getInstance().parseFrom(app.server.data().bulkData().get(preset).payload.toByteArray(),
                    _ChartPreset.class), ChartPresetManager.instance.getPresetForKey(preset));
            gold.findViewById(R.id.product_cell).performClick();
            app.waitUntil("a factsheet", () -> app.current().getClass().getSimpleName().startsWith("FactSheetFragment"));
            android.support.v7.app.AppCompatActivity factsheet = (android.support.v7.app.AppCompatActivity) app.current();
            app.waitUntil("the chart screen", () -> factsheet.findViewById(R.id.chart_menu_interval_label) != null);
            // The chart engine (a stand-in) asks for its interval's data; the stand-in's answer arrives.
            app.waitUntil("the chart's data", () -> AppModel.instance.chartMenuViewModel.getDataLoaded()
                    && AppModel.instance.chartMenuViewModel.getWasSucessfull());
            // The chart screen took the data in: its loading spinner is gone.
            assertFalse(factsheet.findViewById(R.id.chart_spinner_view).isShown());
            app.screenshot(device + "-factsheet-chart");

            // The overview, picked from the factsheet's view spinner: the product, its streamed
            // prices and the order types it allows.
            factsheet.getSupportActionBar().setSelectedNavigationItem(0);
            app.waitUntil("the overview", () -> AppModel.instance.getCurrentFactsheetView() == FactsheetViews.OVERVIEW
                    && factsheet.findViewById(R.id.factsheet_overview_order_types_title) != null);
            List<String> shown = Views.texts(factsheet.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Gold") && shown.contains("Product Overview"));
            TextView sell = factsheet.findViewById(R.id.price_sell_label);
            app.waitUntil("its price", () -> sell.getText().toString().startsWith("1,9"));
            app.screenshot(device + "-factsheet-overview");

            // Its trading hours, one button a trading day (the stand-in's week days).
            ViewGroup days = factsheet.findViewById(R.id.factsheet_overview_trading_hours_slider);
            app.waitUntil("the trading hours", () -> days.getChildCount() > 0 && days.isShown());
            assertTrue(Views.texts(factsheet.getWindow().getDecorView()).contains("Trading Hours"));

            // The client sentiment view: its three views; a demo account is told a live one is needed.
            factsheet.getSupportActionBar().setSelectedNavigationItem(1);
            app.waitUntil("the sentiment", () -> AppModel.instance.getCurrentFactsheetView() == FactsheetViews.SENTIMENT
                    && factsheet.findViewById(R.id.factsheet_sentiment_fragment_main_product_control) != null);
            app.waitUntil("the sentiment's views", () -> Views.texts(factsheet.getWindow().getDecorView()).containsAll(Arrays.asList(
                    "COMBINED", "ALL CLIENTS", "TOP CLIENTS", "A Live Account is required to view client sentiment data")));
            app.screenshot(device + "-factsheet-sentiment");
        }
    }
}
