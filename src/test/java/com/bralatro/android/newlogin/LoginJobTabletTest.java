/*
 * Runs a whole login journey on a tablet-sized landscape configuration. It switches the welcome
 * screen's language to German and back and checks the login label each time. It logs in as a user
 * the server makes change the password, reaches the watchlist home and logs out from its menu.
 * Then it logs in as a user with two-factor verification and several accounts, types the code,
 * picks account 100008, and switches to 100007 from the drawer. Each step follows the activity
 * that the previous step should open.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static com.bralatro.android.newlogin.LoginScreens.totp;
import static com.bralatro.android.newlogin.LoginScreens.type;
import static com.bralatro.android.newlogin.MultiAccountJobTest.openDrawer;
import static com.bralatro.android.newlogin.MultiAccountJobTest.pickAccount;
import static com.bralatro.android.newlogin.StartUpJobTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.ForcePasswordChangeActivity;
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
 * On the tablet configuration: the welcome screen in German and back, log in
 * (the password changed first, as the server asks) to the home screen, log out; log in again as a
 * user with an authenticator and several accounts, give the code, pick an account from its card
 * and switch to the other one later.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the account list out
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class LoginJobTabletTest {

    @Test
    public void loginLogoutAndLoginAgain() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            WelcomeScreenTabletActivity welcome = app.follow(WelcomeScreenTabletActivity.class);
            // English is the starting language on a fresh start.
            assertEquals("English", app.read(welcome.findViewById(R.id.login_language_button)));
            // Index 1 in the language list is expected to be Deutsch, and the German label
            // confirms the screen's strings were swapped.
            choose(app, welcome, 1, "Deutsch");
            assertEquals("Bei Ihrem Konto anmelden", app.read(app.current().findViewById(R.id.login_label)));
            // app.current() is used because the language change may leave a different activity on
            // top than the welcome instance held above.
            choose(app, app.current(), 0, "English");
            assertEquals("Log in to your account", app.read(app.current().findViewById(R.id.login_label)));

            type(app, app.current(), R.id.login_user_name, "change@example.com");
            type(app, app.current(), R.id.login_password, "Change1234");
            TextView password = app.current().findViewById(R.id.login_password);
            app.read(password); // the typed password as laid out on the screen: a dot for each letter
            // "Change1234" has ten characters, so the layout shows ten dots.
            assertEquals("••••••••••", password.getLayout().getText().toString());
            app.tap(app.current().findViewById(R.id.login_button));
            // The password-change screen opens instead of home because the server asks this user
            // for a new password.
            ForcePasswordChangeActivity change = app.follow(ForcePasswordChangeActivity.class);
            // Its title and subtitle stand above the form, not under SAVE.
            assertTrue(change.findViewById(R.id.force_password_change_subtitle).getBottom() <= change.findViewById(R.id.change_password_control).getTop());
            // The current password must be the one just used to log in, and the new one is typed
            // twice.
            type(app, change, R.id.current_password, "Change1234");
            type(app, change, R.id.new_password, "Changed5678");
            type(app, change, R.id.confirm_new_password, "Changed5678");
            app.tap(change.findViewById(R.id.save_button));
            // On the tablet configuration the home screen after login is the watchlist activity.
            WatchlistFragmentActivity home = app.follow(WatchlistFragmentActivity.class);
            assertTrue(AppModel.instance.isLoggedIn());
            shadowOf(home).clickMenuItem(R.id.action_logout);
            // Logout is asynchronous, so the test waits for the logged-out state.
            app.waitUntil("the logout", () -> !AppModel.instance.isLoggedIn());

            app.follow(WelcomeScreenTabletActivity.class);
            signIn(app, "multi2fa@example.com", "Multi1234");
            TwoFactorVerificationFragmentActivity verify = app.follow(TwoFactorVerificationFragmentActivity.class);
            // The code typed is whatever totp returns for that string at the moment of typing.
            type(app, verify, R.id.enter_code_et, totp("JBSWY3DPEHPK3PXP"));
            app.tap(verify.findViewById(R.id.verify_btn));
            // The account is picked from its card by its number.
            pickAccount(app, "100008");
            app.follow(WatchlistFragmentActivity.class);
            app.waitUntil("the login", () -> AppModel.instance.isLoggedIn());
            // accountId is a Long, so it is compared with a boxed Long rather than a primitive.
            assertEquals(Long.valueOf(100008L), AppModel.instance.getCurrentTradingAccountDetails().accountId);

            // openDrawer returns the drawer entry with the text "Switch Account", and tapping it
            // opens the account list again.
            app.tap(openDrawer(app, R.id.main_toolbar, "Switch Account"));
            pickAccount(app, "100007");
            // The null check keeps the condition from throwing while no account details are set
            // during the switch.
            app.waitUntil("the other account", () -> AppModel.instance.isLoggedIn()
                    && AppModel.instance.getCurrentTradingAccountDetails() != null
                    && Long.valueOf(100007L).equals(AppModel.instance.getCurrentTradingAccountDetails().accountId));
        }
    }
}
