/*
 * Runs the economic calendar end to end under Robolectric in a logged-in AppHarness. The test
 * opens the calendar, accepts its disclaimer, leaves out high-impact events and then Germany,
 * steps one day forward and back, and sets a recurring alert on an event. Views are found through
 * P7Views, and each step waits with app.waitUntil because the screens fill asynchronously. The
 * events helper reads event names from the list's adapter, and checkboxOf finds a filter row's box
 * beside its label. The tablet subclass reruns this same test with tablet configuration
 * qualifiers.
 */
package com.bralatro.android.mvp.calendar;

import static com.bralatro.android.mvp.P7Views.find;
import static com.bralatro.android.mvp.P7Views.tap;
import com.bralatro.android.mvp.P7Views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemData;
import com.bralatro.testing.AppHarness;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

/** The economic calendar from the start, filtered by impact and country; an event's alert sets the local alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EconomicCalendarJobTest {

    @Test
    public void filterAndSubscribe() throws Exception {
        // The try-with-resources closes the harness when the test ends, even if an assertion
        // fails.
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // The home screen shows while the login's notification settings (the alerts' times) arrive.
            app.waitUntil("the notification settings", () -> AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel() != null);
            app.dispatch(NavigateEvent.create(Activities.ECONOMIC_CALENDAR));
            // The calendar shows its disclaimer first; its box is ticked once the page has finished
            // and fits (the host's WebView reports that; Robolectric's reports nothing by itself).
            WebView page = (WebView) find(app, R.id.webview);
            // The page's WebViewClient may not be set yet when the web view is found, so the test
            // waits for it before calling it.
            app.waitUntil("the disclaimer's page", () -> shadowOf(page).getWebViewClient() != null);
            // Passes the base URL the disclaimer was loaded with, so the client receives the
            // finish for the page it actually loaded.
            shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
            app.waitUntil("the agreement enabled", () -> find(app, R.id.agree_cb).isEnabled());
            tap(app, find(app, R.id.agree_cb));
            tap(app, find(app, R.id.login_document_submit_button));
            ListView list = (ListView) find(app, R.id.calendar_filtered_list_view);
            // The counts 5, 3 and 2 trace the filters: five events, two of them high impact, then
            // one German event among the remaining three.
            app.waitUntil("the day's events", () -> events(list).size() == 5);

            tap(app, find(app, R.id.filter_button));
            tap(app, P7Views.text(app, "Market Impact"));
            // Ticking a box marks that impact to be left out rather than kept, as the shrinking
            // list shows.
            tap(app, checkboxOf(app, "High"));
            tap(app, find(app, R.id.close_button));
            app.waitUntil("high impact left out", () -> events(list).size() == 3);

            tap(app, find(app, R.id.filter_button));
            tap(app, P7Views.text(app, "Countries"));
            tap(app, checkboxOf(app, "Germany"));
            tap(app, find(app, R.id.close_button));
            app.waitUntil("Germany left out", () -> events(list).size() == 2);
            assertEquals("[Retail Sales, Initial Jobless Claims]", events(list).toString());

            // The period's arrows: the next day has no events; the previous one brings the day's back.
            Button day = (Button) find(app, R.id.calendar_filtered_list_select_date_button);
            // Reads the date label first so that the waits below can check that it changes and
            // then comes back.
            String today = app.read(day);
            tap(app, find(app, R.id.calendar_filtered_list_next_period_button));
            // Requiring a label different from today's makes sure the empty list being checked
            // belongs to the next day.
            app.waitUntil("the next day, without events", () -> events(list).isEmpty() && !today.equals(day.getText().toString()));
            tap(app, find(app, R.id.calendar_filtered_list_previous_period_button));
            // The filters survive the period change: the day comes back with two events, not five.
            app.waitUntil("the day's events again", () -> events(list).size() == 2 && today.equals(app.read(day)));

            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.application.getSystemService(Context.ALARM_SERVICE));
            // No alarm exists before the alert is set, so the alarm found later comes from this
            // tap.
            assertTrue(alarms.getScheduledAlarms().isEmpty());
            android.view.View row = P7Views.text(app, "Retail Sales");
            // Climbs from the title text to the list's direct child, which is the row, so the
            // row's other fields can be found by id.
            while (!(row.getParent() instanceof ListView)) {
                row = (android.view.View) row.getParent();
            }
            assertEquals("0.3%", app.read(row.findViewById(R.id.calendar_item_forecast_text)));
            // Passed (07:30), its title, time and figures read under the row's shade.
            for (int id : new int[] {R.id.calendar_item_title_text, R.id.calendar_item_time_text, R.id.calendar_item_actual_text,
                    R.id.calendar_item_forecast_text, R.id.calendar_item_previous_text}) {
                // Each field's contrast against the row must exceed 4; the failure message
                // includes the text that was read.
                assertTrue(app.read(row.findViewById(id)) + " reads", AppHarness.contrast(row.findViewById(id)) > 4);
            }
            tap(app, row.findViewById(R.id.calendar_item_click_area));
            tap(app, P7Views.text(app, "Reoccurring Alert"));
            app.waitUntil("the alarm", () -> alarms.peekNextScheduledAlarm() != null);
            // The alarm's trigger time equals the event time of the adapter's first item, which is
            // Retail Sales in the order checked earlier.
            assertEquals(((CalendarItemData) list.getAdapter().getItem(0)).getEconomicCalendarModel().getDate().getTime(),
                    alarms.peekNextScheduledAlarm().getTriggerAtMs());
        }
    }

    private static List<String> events(ListView list) {
        List<String> names = new ArrayList<>();
        // A list with no adapter yet gives an empty list instead of failing, so the waits keep
        // polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((CalendarItemData) list.getAdapter().getItem(i)).getEconomicCalendarModel().getEventName());
        }
        return names;
    }

    /** The check box of the filter row named so. */
    private static CheckBox checkboxOf(AppHarness app, String name) {
        // The label's parent is the filter row, and the check box is looked up there by id.
        return (CheckBox) ((android.view.View) P7Views.text(app, name).getParent()).findViewById(R.id.checkbox);
    }
}
