package com.bralatro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.WireMessageParser;
import com.bralatro.android.activities.factsheet.FactSheetFragmentActivity;
import com.bralatro.android.chart.ChartPresetManager;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.chart.ChartDataRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartPresetType;
import com.bralatro.android.model.ChartRenderSetupDrawingToolSelection;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.common.charting._ChartPreset;
import com.bralatro.testing.AppHarness;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A product's factsheet from the library: the chart screen with its data, the overview with its trading hours, the client sentiment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class FactsheetJobTest {

    /** The chart's data requests, by their interval's time code ("30m", "1h"). */
    public static class ChartRequests {
        final List<String> timeCodes = new CopyOnWriteArrayList<>();

        @EventHandler
        public void onRequest(ChartDataRequestEvent event) {
            timeCodes.add(event.request.getTimeCode());
        }
    }

    /**
     * With the Interval toolbar open, picks "1 hour": the chart asks for hourly data and, once drawn
     * with it, the button names it ("1 h"); the menu closed, the chart stays on it (it asks for no
     * other interval).
     */
    static void pickHourly(AppHarness app, Activity factsheet) {
        ChartRequests requests = new ChartRequests();
        EventDispatcher.instance.addEventListener(requests);
        try {
            app.tap(factsheet.findViewById(R.id.chart_menu_interval_1h));
            TextView intervalButton = factsheet.findViewById(R.id.chart_menu_interval_button);
            app.waitUntil("the hourly chart", () -> "1 h".equals(intervalButton.getText().toString()));
            assertEquals("1 h", app.read(intervalButton));
            app.tap(factsheet.findViewById(R.id.chart_menu_bib_label));
            assertEquals("1 h", app.read(factsheet.findViewById(R.id.chart_menu_interval_view)));
            assertEquals(Collections.singletonList("1h"), requests.timeCodes);
        } finally {
            EventDispatcher.instance.removeEventListener(requests);
        }
    }

    /**
     * With the chart menu open, opens the Technicals toolbar and picks Keltner Channels: its popup
     * shows titled with it, and Cancel closes it. EMA, confirmed, shows its label on the chart; a tap
     * on the label shows its Edit and Delete, and Delete takes it off.
     */
    static void technicalsPopup(AppHarness app, Activity factsheet) {
        app.tap(factsheet.findViewById(R.id.chart_menu_technicals_button));
        app.tap(factsheet.findViewById(R.id.chart_menu_technical_keltner));
        assertEquals(StringLiterals.instance.MODAL_TITLE_KELTNER.toString(), app.read(factsheet.findViewById(R.id.chart_technicals_popup_title)));
        app.tap(factsheet.findViewById(R.id.chart_technicals_popup_cancel));
        assertNull(factsheet.findViewById(R.id.chart_technicals_popup_title));
        app.tap(factsheet.findViewById(R.id.chart_menu_technicals_button));
        app.tap(factsheet.findViewById(R.id.chart_menu_technical_ema));
        app.tap(factsheet.findViewById(R.id.chart_technicals_popup_confirm));
        app.tap(factsheet.findViewById(R.id.chart_menu_bib_label));  // the menu closed
        assertEquals(StringLiterals.instance.CHART_TOOL_TECHNICALS_EMA.toString(), app.read(factsheet.findViewById(R.id.chart_rendersetup_text)));
        Rect label = new Rect(), menuBar = new Rect();  // it stands under the chart menu's bar, not covered by it
        assertTrue(factsheet.findViewById(R.id.chart_rendersetup_text).getGlobalVisibleRect(label) && factsheet.findViewById(R.id.chart_menu_bib_label).getGlobalVisibleRect(menuBar) && label.top >= menuBar.bottom);
        app.tap(factsheet.findViewById(R.id.chart_rendersetup_text));
        assertTrue(factsheet.findViewById(R.id.chart_rendersetup_edit).isShown());
        app.tap(factsheet.findViewById(R.id.chart_rendersetup_delete));
        assertNull(factsheet.findViewById(R.id.chart_rendersetup_text));
    }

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
            // The chart screen took the data in: its loading spinner is gone; it shows its interval (the
            // app's default), and its Options bar opens the menu, whose Interval button names it too.
            assertFalse(factsheet.findViewById(R.id.chart_spinner_view).isShown());
            assertEquals("30 min", app.read(factsheet.findViewById(R.id.chart_menu_interval_view)));
            app.tap(factsheet.findViewById(R.id.chart_menu_bib_label));
            assertEquals(StringLiterals.instance.CHART_MENU_MAIN_INTERVAL.toString(), app.read(factsheet.findViewById(R.id.chart_menu_interval_label)));
            assertEquals("30 min", app.read(factsheet.findViewById(R.id.chart_menu_interval_button)));
            // The Interval button opens its toolbar, each unit's choices in a row; "1 hour" picked.
            app.tap(factsheet.findViewById(R.id.chart_menu_interval_button));
            View hour = factsheet.findViewById(R.id.chart_menu_interval_1h);
            assertEquals("1", app.read(hour.findViewById(R.id.chart_menu_two_label_button_upper)));
            assertEquals(StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_HOUR.toString(),
                    app.read(hour.findViewById(R.id.chart_menu_two_label_button_lower)));
            pickHourly(app, factsheet);

            // The Drawing toolbar, opened from the menu, shows its tools in rows: the last of them, the
            // full Elliott wave, named and picked, is the chart's drawing tool.
            app.tap(factsheet.findViewById(R.id.chart_menu_bib_label));
            app.tap(factsheet.findViewById(R.id.chart_menu_drawing_button));
            View fullWave = factsheet.findViewById(R.id.chart_menu_drawing_full_wave);
            assertEquals(StringLiterals.instance.CHART_TOOL_DRAWINGS_ELLIOTTWAVE_FULL.toString(),
                    app.read(fullWave.findViewById(R.id.chart_menu_icon_label_label)));
            app.tap(fullWave);
            assertEquals(ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_FULL_WAVE,
                    AppModel.instance.chartMenuViewModel.getDrawingTool());
            // Its show toggle hides the chart's drawings and shows them again.
            View showToggle = factsheet.findViewById(R.id.chart_menu_drawing_show_toggle);
            app.tap(showToggle);
            assertFalse(AppModel.instance.chartMenuViewModel.getSettingsDrawingToolsEnabled());
            app.tap(showToggle);
            assertTrue(AppModel.instance.chartMenuViewModel.getSettingsDrawingToolsEnabled());
            app.tap(factsheet.findViewById(R.id.chart_menu_drawing_done_button));
            app.tap(factsheet.findViewById(R.id.chart_menu_bib_label));
            technicalsPopup(app, factsheet);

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
            assertEquals("Fri", app.read(days.getChildAt(4)));
            app.tap(days.getChildAt(4));

            // The client sentiment: its info read first, then activated through its disclaimer, it
            // shows the product's sentiment (the live-account-only cover is not shown).
            factsheet.getSupportActionBar().setSelectedNavigationItem(1);
            app.waitUntil("the sentiment", () -> AppModel.instance.getCurrentFactsheetView() == FactsheetViews.SENTIMENT
                    && factsheet.findViewById(R.id.sentiment_activate_button) != null);
            sentimentInfo(app, factsheet);
            app.tap(factsheet.findViewById(R.id.sentiment_activate_button));
            app.tap(factsheet.findViewById(R.id.sentiment_disclaimer_accept_button));
            assertEquals(StringLiterals.instance.SENTIMENT_HEADER_COUNT.toString(), app.read(factsheet.findViewById(R.id.sentiment_left_title_label)));
            assertFalse(factsheet.findViewById(R.id.sentiment_live_only_overlay).isShown());
        }
    }

    /**
     * Before the client sentiment is activated, a finger on its info button (above the activation
     * message) opens what client sentiment is; Close hides it.
     */
    static void sentimentInfo(AppHarness app, Activity factsheet) {
        View button = factsheet.findViewById(R.id.sentiment_info_button);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0);
            factsheet.getWindow().getDecorView().dispatchTouchEvent(e);
            e.recycle();
        }
        app.idle();
        assertEquals(StringLiterals.instance.SENTIMENT_INFO_DISCLAIMER_HEADER.toString(),
                app.read(factsheet.findViewById(R.id.sentiment_info_block_header)));
        app.tap(factsheet.findViewById(R.id.sentiment_info_close_button));
        assertFalse(factsheet.findViewById(R.id.sentiment_info_overlay).isShown());
    }
}
