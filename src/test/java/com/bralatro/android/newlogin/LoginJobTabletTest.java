package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static com.bralatro.android.newlogin.LoginScreens.totp;
import static com.bralatro.android.newlogin.LoginScreens.type;
import static com.bralatro.android.newlogin.LoginScreens.withText;
import static com.bralatro.android.newlogin.MultiAccountJobTest.pickAccount;
import static com.bralatro.android.newlogin.StartUpJobTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.tablet.WelcomeScreenTabletActivity;
import com.bralatro.android.activities.watchlists.WatchlistFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.newsettings.twofactor.TwoFactorVerificationFragmentActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 1, 2, 4 and 5 on the tablet configuration: the welcome screen in German and back, log in to
 * the home screen, log out; log in again as a user with an authenticator and several accounts,
 * give the code, pick an account from its card and switch to the other one later.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the account list out
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class LoginJobTabletTest {

    @Test
    public void loginLogoutAndLoginAgain() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            WelcomeScreenTabletActivity welcome = app.follow(WelcomeScreenTabletActivity.class);
            assertEquals("English", app.read(welcome.findViewById(R.id.login_language_button)));
            choose(app, welcome, 1, "Deutsch");
            assertEquals("Bei Ihrem Konto anmelden", app.read(app.current().findViewById(R.id.login_label)));
            choose(app, app.current(), 0, "English");
            assertEquals("Log in to your account", app.read(app.current().findViewById(R.id.login_label)));

            signIn(app, "demo@example.com", "Demo1234");
            WatchlistFragmentActivity home = app.follow(WatchlistFragmentActivity.class);
            assertTrue(AppModel.instance.isLoggedIn());
            shadowOf(home).clickMenuItem(R.id.action_logout);
            app.waitUntil("the logout", () -> !AppModel.instance.isLoggedIn());

            app.follow(WelcomeScreenTabletActivity.class);
            signIn(app, "multi2fa@example.com", "Multi1234");
            TwoFactorVerificationFragmentActivity verify = app.follow(TwoFactorVerificationFragmentActivity.class);
            type(app, verify, R.id.enter_code_et, totp("JBSWY3DPEHPK3PXP"));
            app.tap(verify.findViewById(R.id.verify_btn));
            pickAccount(app, "100008");
            home = app.follow(WatchlistFragmentActivity.class);
            app.waitUntil("the login", () -> AppModel.instance.isLoggedIn());
            assertEquals(Long.valueOf(100008L), AppModel.instance.getCurrentTradingAccountDetails().accountId);

            // The drawer's row (the drawer opened and shut without its slide, which needs frames drawn).
            DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
            drawer.openDrawer(GravityCompat.START, false);
            app.tap(withText(home.findViewById(R.id.left_drawer), "Switch Account"));
            drawer.closeDrawer(GravityCompat.START, false);
            pickAccount(app, "100007");
            app.waitUntil("the other account", () -> AppModel.instance.isLoggedIn()
                    && AppModel.instance.getCurrentTradingAccountDetails() != null
                    && Long.valueOf(100007L).equals(AppModel.instance.getCurrentTradingAccountDetails().accountId));
        }
    }
}
