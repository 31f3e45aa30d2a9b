package com.bralatro.android.newsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.accountdetails.AccountDetailsActivity;
import com.bralatro.android.newsettings.controls.SettingsCheckableItem;
import com.bralatro.android.newsettings.controls.SettingsItem;
import com.bralatro.android.newsettings.homescreen.HomeScreenActivity;
import com.bralatro.android.newsettings.orderticket.OrderTicketSettingsFragmentActivity;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;
import com.bralatro.persistence.settings.types.SettingKey;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 22: from the settings list, account netting is switched on (the stand-in stores it and
 * streams it back), the order ticket's pre-order confirmation switched off and the positions made
 * the home screen; the settings the app uploads carry both.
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
                        return value.boolVal != null ? value.boolVal.toString() : value.stringVal;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void nettingOrderTicketAndHomeScreen() throws Exception {
        try (AppHarness app = JobSteps.loggedIn()) {
            StubData.User demo = app.server.data().user("demo@example.com");
            app.dispatch(NavigateEvent.create(Activities.SETTINGS));
            app.follow(MasterSettingsFragmentActivity.class).findViewById(R.id.settings_account_details_item).performClick();

            AccountDetailsActivity details = app.follow(AccountDetailsActivity.class);
            SettingsItem nettingRow = details.findViewById(R.id.settings_account_netting);
            nettingRow.performClick();
            app.idle();
            ToggleButton netting = ShadowDialog.getLatestDialog().findViewById(R.id.nettingCheckbox);
            netting.performClick();
            app.waitUntil("netting stored on the stand-in", () -> app.server.netting(demo.accounts.get(0)));
            ShadowDialog.getLatestDialog().dismiss();
            app.idle();
            assertEquals(StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_ENABLED.toString(), nettingRow.summary.getText().toString());
            details.finish();

            app.follow(MasterSettingsFragmentActivity.class).findViewById(R.id.settings_order_ticket_item).performClick();
            OrderTicketSettingsFragmentActivity orders = app.follow(OrderTicketSettingsFragmentActivity.class);
            SettingsCheckableItem confirmation = orders.findViewById(R.id.preorder_confirmation);
            assertTrue(confirmation.getCheckBox().isChecked());
            confirmation.performClick();
            JobSteps.clickDialogButton(app, StringLiterals.instance.DIALOG_OK.toString());
            app.waitUntil("the confirmation setting uploaded", () -> "false".equals(stored(app, demo, SettingKey.PLACING_AN_ORDER.getKey())));
            orders.finish();

            app.follow(MasterSettingsFragmentActivity.class).findViewById(R.id.settings_homescreen_item).performClick();
            HomeScreenActivity home = app.follow(HomeScreenActivity.class);
            SettingsCheckableItem positions = home.findViewById(R.id.menu_positions);
            positions.performClick();
            app.waitUntil("the home screen uploaded", () -> "positionsScreenKey".equals(stored(app, demo, AppModel.KEY_MOBILE_HOME_SCREEN)));
            assertTrue(positions.getCheckBox().isChecked());
            assertEquals(Activities.ACCOUNT_POSITIONS, AppModel.instance.getHomeScreen());
        }
    }
}
