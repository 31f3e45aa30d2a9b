/*
 * Signs in as a user with an authenticator, so a two-factor screen comes between the login screen
 * and the account choice. The test types the code that totp computes from a base32 secret and the
 * current 30-second time step, then taps verify. It picks account 100008 with
 * MultiAccountJobTest's helper. Once the home screen is on top and AppModel reports a login, it
 * checks that this account is the current one.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.openLogin;
import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static com.bralatro.android.newlogin.LoginScreens.totp;
import static com.bralatro.android.newlogin.LoginScreens.type;
import static com.bralatro.android.newlogin.MultiAccountJobTest.pickAccount;
import static org.junit.Assert.assertEquals;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.newsettings.twofactor.TwoFactorVerificationFragmentActivity;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A user with several accounts and an authenticator gives its code, then picks an account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the account list out
@Config(application = InjectedApplication.class)
public class MultiAccountTwoFactorJobTest {

    @Test
    public void codeThenAccountPicked() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            openLogin(app);
            signIn(app, "multi2fa@example.com", "Multi1234");
            TwoFactorVerificationFragmentActivity verify = app.follow(TwoFactorVerificationFragmentActivity.class);
            // totp reads the clock when it is called, so the code is computed just before it is
            // typed; a code from an earlier 30-second step would be a different number.
            type(app, verify, R.id.enter_code_et, totp("JBSWY3DPEHPK3PXP"));
            app.tap(verify.findViewById(R.id.verify_btn));
            // pickAccount follows the account choice screen itself, so the picker is expected only
            // after the code is accepted.
            pickAccount(app, "100008");
            app.follow(MainActivity.class);
            app.waitUntil("the login", () -> AppModel.instance.isLoggedIn());
            // accountId is a Long, so the expected value is boxed for assertEquals.
            assertEquals(Long.valueOf(100008L), AppModel.instance.getCurrentTradingAccountDetails().accountId);
        }
    }
}
