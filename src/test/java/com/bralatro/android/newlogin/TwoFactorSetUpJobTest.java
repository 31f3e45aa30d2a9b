/*
 * Logs in the demo user, checks that the server's record has no authenticator secret, and opens
 * the two-step row from the settings screen. It picks the first method and ticks the control's
 * checkbox to get a new key. It then types the code computed from the shown key and waits until
 * the server's record holds a secret. The tablet subclass runs the same steps; there the set-up is
 * found in the current activity instead of a newly followed one.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.totp;
import static com.bralatro.android.newlogin.LoginScreens.type;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.newsettings.MasterSettingsFragmentActivity;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorAuthenticatorFragmentActivity;
import com.bralatro.android.newsettings.twofactor.TwoFactorCheckboxControl;
import com.bralatro.android.newsettings.twofactor.TwoFactorSettingsAuthenticatorOn;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the Settings' 2-step row (a tablet: TwoFactorSetUpTabletJobTest), the user turns the authenticator on with the key the screen shows and a code from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class TwoFactorSetUpJobTest {

    @Test
    public void authenticatorSetUpFromSettings() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // demo is the server-side record; the final wait reads the same record's totpSecret
            // field to see the set-up arrive.
            StubData.User demo = app.server.data().user("demo@example.com");
            assertNull(demo.totpSecret);
            app.dispatch(NavigateEvent.create(Activities.SETTINGS));
            app.tap(app.follow(MasterSettingsFragmentActivity.class).findViewById(R.id.settings_tfa_item));
            ListView types = app.current().findViewById(R.id.listview);
            // The method list fills later, so the wait needs both an adapter and at least one row
            // before position 0 is clicked.
            app.waitUntil("the 2-step methods listed", () -> types.getAdapter() != null && types.getAdapter().getCount() > 0);
            AppHarness.click(types, 0); // the authenticator app

            // A phone opens the set-up as its own screen; a tablet in the pane beside the settings list.
            Activity screen = app.application.getResources().getBoolean(R.bool.is_tablet) ? app.current() : app.follow(SettingsTwoFactorAuthenticatorFragmentActivity.class);
            app.waitUntil("the authenticator's set-up shown", () -> screen.findViewById(R.id.twofactor_checkbox_control) != null);
            app.tap(((TwoFactorCheckboxControl) screen.findViewById(R.id.twofactor_checkbox_control)).getControlCheckBox());
            TextView key = screen.findViewById(R.id.key_tv);
            // The key is used only once it is shown and at least 16 characters long; its spaces
            // are removed before the code is computed from it.
            app.waitUntil("the new key shown", () -> key.isShown() && app.read(key).length() >= 16);
            type(app, screen, R.id.code_input_et, totp(app.read(key).replace(" ", "")));
            app.tap(((TwoFactorSettingsAuthenticatorOn) screen.findViewById(R.id.twofactor_authenticate_control)).getVerifyBtn());
            app.waitUntil("the authenticator on at the server", () -> demo.totpSecret != null);
        }
    }
}
