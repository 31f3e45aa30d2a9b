package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.openLogin;
import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static com.bralatro.android.newlogin.LoginScreens.totp;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorAuthenticatorFragmentActivity;
import com.bralatro.android.newsettings.twofactor.TwoFactorCheckboxControl;
import com.bralatro.android.newsettings.twofactor.TwoFactorSettingsAuthenticatorOn;
import com.bralatro.main.view.MainActivity;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4: in settings (the screen the security settings open), the user turns the authenticator on with the key the screen shows and a code from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class TwoFactorSetUpJobTest {

    @Test
    public void authenticatorSetUpInSettings() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            StubData.User demo = app.server.data().user("demo@example.com");
            openLogin(app);
            signIn(app, "demo@example.com", "Demo1234");
            app.follow(MainActivity.class);
            assertNull(demo.totpSecret);

            app.dispatch(NavigateEvent.create(Activities.SETTINGS_TWO_FACTOR_AUTHENTICATOR));
            SettingsTwoFactorAuthenticatorFragmentActivity screen = app.follow(SettingsTwoFactorAuthenticatorFragmentActivity.class);
            View tick = ((TwoFactorCheckboxControl) screen.findViewById(R.id.twofactor_checkbox_control)).getControlCheckBox();
            assertTrue(tick.performClick());
            TextView key = screen.findViewById(R.id.key_tv);
            app.waitUntil("the new key shown", () -> key.getText().length() >= 16);

            LoginScreens.type(screen, R.id.code_input_et, totp(key.getText().toString().replace(" ", "")));
            assertTrue(((TwoFactorSettingsAuthenticatorOn) screen.findViewById(R.id.twofactor_authenticate_control))
                    .getVerifyBtn().performClick());
            app.waitUntil("the authenticator on at the server", () -> demo.totpSecret != null);
        }
    }
}
