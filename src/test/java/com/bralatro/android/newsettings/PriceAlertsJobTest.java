package com.bralatro.android.newsettings;

import static org.junit.Assert.assertNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.testing.AppHarness;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A price alert made from a product's row menu in the library (with no level yet), opened
 * from its row in the alerts list, its level set, and deleted from its row's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class PriceAlertsJobTest {

    static List<PriceAlertModel> alerts() {
        return AppModel.instance.priceAlertsViewModel.getPriceAlertsList();
    }

    /** The library's list of products: on a phone the biggest risers, opened from its topical tab. */
    static ViewGroup products(AppHarness app) {
        app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
        app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
        if (JobSteps.tablet(app)) {
            return JobSteps.shown(app, R.id.search_results_list_view);
        }
        // The screen on top's own list (a screen that is closing may still show one for a moment).
        View[] risers = new View[1];
        app.waitUntil("the library's Biggest Risers", () -> app.current().findViewById(R.id.filter_list) != null
                && (risers[0] = JobSteps.row(app, app.current().findViewById(R.id.filter_list), "Biggest Risers")).isShown());
        app.tap(risers[0]);
        return (ViewGroup) ((ViewGroup) JobSteps.shown(app, R.id.product_list_view)).getChildAt(0);
    }

    /** The product's row menu, its price alert entry: the alert is made, and a dialog says so. */
    static void alertFromRowMenu(AppHarness app, String product) {
        int menu = JobSteps.tablet(app) ? R.id.price_info_product_action_button : R.id.popup_menu_icon;
        app.tap(JobSteps.row(app, products(app), product).findViewById(menu));
        JobSteps.tapText(app, StringLiterals.instance.OVERFLOW_ITEM_PRICE_ALERT.toString());
        app.waitUntil("the alert made", () -> alerts().size() == 1);
    }

    /**
     * From the dialog saying the alert was made, the alerts list (its disclaimer accepted, as the
     * first visit asks), and the alert's details opened from its row.
     */
    static void openAlert(AppHarness app) {
        JobSteps.tapText(app, StringLiterals.instance.DIALOG_VIEW.toString());
        JobSteps.agree(app);
        app.tap(JobSteps.shown(app, R.id.price_alert_info_cell));
    }

    /** In the alert's details: types the level, done, and taps set; the details close. */
    static void setLevel(AppHarness app, String level) {
        EditText price = JobSteps.shown(app, R.id.alertPriceValue);
        app.tap(price);
        price.setText(level);
        price.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.tap(JobSteps.shown(app, R.id.setAlertButton));
        JobSteps.gone(app, R.id.setAlertButton);
    }

    @Test
    public void createSetLevelDelete() throws Exception {
        try (AppHarness app = JobSteps.loggedIn()) {
            alertFromRowMenu(app, "UK 100");
            assertNull(alerts().get(0).getPrice());

            openAlert(app);
            if (JobSteps.tablet(app)) {
                // Turned, the screen is rebuilt: the note's text comes back before the alert does.
                app.current().recreate();
                app.idle();
            }
            // The distance to the live price follows the level typed, not the alert's stored one (none yet).
            EditText typed = JobSteps.shown(app, R.id.alertPriceValue);
            typed.setText("7700");
            typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
            app.waitUntil("the distance to the level", () -> app.read(JobSteps.shown(app, R.id.performanceValue)).startsWith("+"));
            setLevel(app, "7700");
            app.waitUntil("the level to be stored", () -> alerts().get(0).getPrice() != null
                    && new BigDecimal("7700").compareTo(alerts().get(0).getPrice()) == 0);

            // Duplicated, the product has two alerts; the first row's alert is deleted and the copy stays listed.
            app.tap(JobSteps.shown(app, R.id.price_alert_info_action_button));
            JobSteps.tapText(app, StringLiterals.instance.PRICE_ALERTS_DUPLICATE.toString());
            app.waitUntil("the copy made", () -> alerts().size() == 2);
            app.tap(JobSteps.shown(app, R.id.price_alert_info_action_button));
            JobSteps.tapText(app, StringLiterals.instance.PRICE_ALERTS_DELETE.toString());
            app.waitUntil("one alert deleted", () -> alerts().size() == 1);

            app.tap(JobSteps.shown(app, R.id.price_alert_info_action_button));
            JobSteps.tapText(app, StringLiterals.instance.PRICE_ALERTS_DELETE.toString());
            app.waitUntil("the alert deleted", () -> alerts().isEmpty() && AppModel.instance.getPriceAlertCount() == 0);
        }
    }
}
