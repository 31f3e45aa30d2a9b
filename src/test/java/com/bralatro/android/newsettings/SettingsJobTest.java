package com.bralatro.android.newsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.setting.SettingsStore;
import com.bralatro.android.newlogin.LoginScreens;
import com.bralatro.android.newsettings.controls.SettingsCheckableItem;
import com.bralatro.android.newsettings.controls.SettingsItem;
import com.bralatro.android.view.model.ChartThemeType;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.persistence.settings.types.SettingKey;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * From the settings list, account netting is switched on in its dialog (the stand-in
 * stores it and streams it back), the order ticket's pre-order confirmation switched off and the
 * positions made the home screen (each home screen row shown has its title); in a product's chart,
 * the chart menu's light theme is chosen. The settings the app uploads carry them. The password
 * changed from the list is said to be changed, and fingerprint login, set up before,
 * is offered again: on the phone a finger sets it up, on the tablet CANCEL closes the prompt.
 * On a tablet the swipe set-up opens in the pane and its back arrow leads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class SettingsJobTest {

    /** The stand-in's stored value of the key, or null. */
    private static String stored(AppHarness app, StubData.User user, String key) {
        SettingsV2Proto settings = app.server.storedSettings(user);
        if (settings != null) {
            for (GroupedSettingsProto group : settings.groups) {
                for (KeyedValueProto value : group.values) {
                    if (key.equals(value.key)) {
                        return value.boolVal != null ? value.boolVal.toString()
                                : value.intVal != null ? value.intVal.toString()
                                : value.decimalVal != null ? DecimalUtils.decodeBigDecimal(value.decimalVal).toString() : value.stringVal;
                    }
                }
            }
        }
        return null;
    }

    /** Opens the settings list's item (on a phone its own screen, on a tablet the pane beside the list). */
    private static void open(AppHarness app, int item) {
        if (!JobSteps.tablet(app) && !(app.current() instanceof MasterSettingsFragmentActivity)) {
            app.current().onBackPressed();
            app.follow(MasterSettingsFragmentActivity.class);
        }
        app.tap(JobSteps.shown(app, item));
    }

    @Test
    public void nettingOrderTicketHomeScreenAndChart() throws Exception {
        ShadowFingerprintManager sensor = LoginScreens.fingerprintDevice();
        try (AppHarness app = JobSteps.loggedIn()) {
            StubData.User demo = app.server.data().user("demo@example.com");
            app.dispatch(NavigateEvent.create(Activities.SETTINGS));
            open(app, R.id.settings_account_details_item);
            SettingsItem nettingRow = JobSteps.shown(app, R.id.settings_account_netting);
            app.tap(nettingRow);
            app.tap(JobSteps.shown(app, R.id.nettingCheckbox));
            app.waitUntil("netting stored on the stand-in", () -> app.server.netting(demo.accounts.get(0)));
            app.tap(JobSteps.shown(app, R.id.settings_close_btn));
            assertEquals(StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_ENABLED.toString(), app.read(nettingRow.summary));
            // A product's own setting is kept in the app's settings store, as the account's are.
            SettingsStore.getInstance().setValueForKey("productSetting", true, GroupedSettingsTypeProto.PRODUCT);
            assertTrue(SettingsStore.getInstance().getBooleanValueForKey("productSetting", GroupedSettingsTypeProto.PRODUCT));

            open(app, R.id.settings_order_ticket_item);
            SettingsCheckableItem confirmation = JobSteps.shown(app, R.id.preorder_confirmation);
            assertTrue(confirmation.getCheckBox().isChecked());
            app.tap(confirmation);
            JobSteps.tapText(app, StringLiterals.instance.DIALOG_OK.toString());
            app.waitUntil("the confirmation setting uploaded", () -> "false".equals(stored(app, demo, SettingKey.PLACING_AN_ORDER.getKey())));
            // The uploaded settings carry the default boundary distance, a decimal, with its value.
            assertEquals(AppModel.instance.settings.order.getBoundaryDistance().toString(), stored(app, demo, SettingKey.BOUNDARY_DISTANCE.getKey()));

            // Fingerprint login set up from the resume methods.
            open(app, R.id.settings_resume_method_item);
            app.tap(JobSteps.shown(app, R.id.login_fingerprint_control));
            JobSteps.shown(app, R.id.fingerprint_status);
            sensor.authenticationSucceeds();
            app.waitUntil("fingerprint login on", () -> AppModel.instance.isFingerprintEnabled());

            // The password changed from the list (a dialog on the phone, the pane on the tablet) says so.
            open(app, R.id.settings_change_password_item);
            for (int id : new int[] {R.id.current_password, R.id.new_password, R.id.confirm_new_password}) {
                app.tap(JobSteps.shown(app, id));
                ((TextView) JobSteps.shown(app, id)).setText(id == R.id.current_password ? "Demo1234" : "Demo5678");
                assertEquals("••••••••", ((TextView) JobSteps.shown(app, id)).getLayout().getText().toString()); // shown masked
            }
            app.tap(JobSteps.shown(app, JobSteps.tablet(app) ? R.id.save_button : R.id.dialog_positive_button));
            app.waitUntil("the new password stored", () -> "Demo5678".equals(demo.password));
            assertEquals(StringLiterals.instance.SETTINGS_CHANGE_PASSWORD_SUCCESS.toString(), app.read(JobSteps.shown(app, R.id.snackbar_text)));
            // Fingerprint login is offered again: on the tablet CANCEL closes the prompt (it stays off), on the phone a finger sets it up.
            View cancel = JobSteps.shown(app, R.id.cancel_button);
            if (JobSteps.tablet(app)) {
                app.touch(cancel);
            } else {
                sensor.authenticationSucceeds();
            }
            JobSteps.gone(app, R.id.cancel_button);
            SettingsItem resume = JobSteps.shown(app, R.id.settings_resume_method_item);
            assertEquals((JobSteps.tablet(app) ? StringLiterals.instance.SETTINGS_UNLOCKMETHOD_NOTSET
                    : StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_ANDROID).toString(), app.read(resume.summary));

            if (JobSteps.tablet(app)) {
                // The swipe set-up opens in the pane; its back arrow returns to the resume methods.
                open(app, R.id.settings_resume_method_item);
                app.tap(JobSteps.shown(app, R.id.login_swipe_control));
                app.tap(JobSteps.shown(app, R.id.update_swipe_back_image));
                JobSteps.gone(app, R.id.update_swipe_back_image);
                JobSteps.shown(app, R.id.login_swipe_control);
            }

            open(app, R.id.settings_homescreen_item);
            SettingsCheckableItem positions = JobSteps.shown(app, R.id.menu_positions);
            // Each row shown names its home screen.
            ViewGroup rows = (ViewGroup) positions.getParent();
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildAt(i) instanceof SettingsCheckableItem && rows.getChildAt(i).isShown()) {
                    assertFalse("a home screen row without its title", app.read(((SettingsCheckableItem) rows.getChildAt(i)).title).isEmpty());
                }
            }
            app.tap(positions);
            app.waitUntil("the home screen uploaded", () -> "positionsScreenKey".equals(stored(app, demo, AppModel.KEY_MOBILE_HOME_SCREEN)));
            assertTrue(positions.getCheckBox().isChecked());
            assertEquals(Activities.ACCOUNT_POSITIONS, AppModel.instance.getHomeScreen());

            // A product's chart (its row tapped in the library), its menu's "more" toolbar.
            View gold = JobSteps.row(app, PriceAlertsJobTest.products(app), "Gold");
            app.tap(gold.findViewById(R.id.product_cell) != null ? gold.findViewById(R.id.product_cell) : gold);
            // The chart's data arrived first: its arrival closes any menu toolbar already open.
            app.waitUntil("the chart's data", () -> AppModel.instance.chartMenuViewModel.getDataLoaded()
                    && AppModel.instance.chartMenuViewModel.getWasSucessfull());
            app.tap(JobSteps.shown(app, R.id.chart_menu_bib_label));
            app.tap(JobSteps.shown(app, R.id.chart_menu_more_button));
            CompoundButton light = JobSteps.shown(app, R.id.chart_theme_light);
            app.tap(light);
            app.waitUntil("the chart theme uploaded", () -> String.valueOf(ChartThemeType.CHART_THEME_LIGHT.getValue())
                    .equals(stored(app, demo, SettingKey.CHART_THEME.getKey())));
            assertTrue(light.isChecked());
        }
    }
}
