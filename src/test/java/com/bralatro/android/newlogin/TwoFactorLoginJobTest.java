/*
 * Drives a login for an account that has an authenticator. After the password, the app stops on
 * the verification screen with the user still logged out; it refuses a code that differs from the
 * one computed from the key, then accepts the computed one. The test then logs out from the home
 * screen's menu and checks that the next login asks for a code again. Finally it removes the
 * authenticator by event and checks that the model no longer demands a two-step set-up. Every code
 * is computed by LoginScreens.totp from the one key string used throughout.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.dialogSaying;
import static com.bralatro.android.newlogin.LoginScreens.openLogin;
import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static com.bralatro.android.newlogin.LoginScreens.tapButton;
import static com.bralatro.android.newlogin.LoginScreens.totp;
import static com.bralatro.android.newlogin.LoginScreens.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.events.settings.SendRemoveTOTPSecretKeyRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.twofactor.TwoFactorVerificationFragmentActivity;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user with an authenticator is asked for its code; a wrong code is refused, the right one lets in; logged out, the code is asked again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class TwoFactorLoginJobTest {

    @Test
    public void wrongCodeRefusedRightCodeLetsIn() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            openLogin(app);
            signIn(app, "twofactor@example.com", "Twofa1234");
            TwoFactorVerificationFragmentActivity verify = app.follow(TwoFactorVerificationFragmentActivity.class);
            assertFalse(AppModel.instance.isLoggedIn());

            String right = totp("JBSWY3DPEHPK3PXP");
            // The wrong code is chosen against the right one: 000000, unless right is 000000, in
            // which case 111111. This way the typed code can never match.
            type(app, verify, R.id.enter_code_et, right.equals("000000") ? "111111" : "000000");
            app.tap(verify.findViewById(R.id.verify_btn));
            // button1 is the dialog's positive button; dismissing the incorrect-code dialog must
            // leave the verification screen current and the user logged out.
            tapButton(app, dialogSaying(app, StringLiterals.instance.TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_HEADER.toString()), android.R.id.button1);
            assertFalse(AppModel.instance.isLoggedIn());
            assertTrue(app.current() instanceof TwoFactorVerificationFragmentActivity);

            type(app, app.current(), R.id.enter_code_et, totp("JBSWY3DPEHPK3PXP"));
            app.tap(app.current().findViewById(R.id.verify_btn));
            MainActivity home = app.follow(MainActivity.class);
            assertTrue(AppModel.instance.isLoggedIn());

            // Logged out, the user is asked for a code again at the next login.
            shadowOf(home).clickMenuItem(R.id.action_logout);
            // The logout follows the menu click, so the model is polled before the login screen is
            // expected.
            app.waitUntil("the logout", () -> !AppModel.instance.isLoggedIn());
            app.follow(LoginFragmentActivity.class);
            signIn(app, "twofactor@example.com", "Twofa1234");
            app.follow(TwoFactorVerificationFragmentActivity.class);
            assertFalse(AppModel.instance.isLoggedIn());

            // Two-step is optional for this user: with its authenticator removed, it need not set one up.
            type(app, app.current(), R.id.enter_code_et, totp("JBSWY3DPEHPK3PXP"));
            app.tap(app.current().findViewById(R.id.verify_btn));
            app.follow(MainActivity.class);
            // The event removes the authenticator for the logged-in user; the wait ends once the
            // model lists no two-factor credential types.
            app.dispatch(SendRemoveTOTPSecretKeyRequestEvent.create());
            app.waitUntil("the authenticator removed", () -> AppModel.instance.getAvailable2FACredentialTypes().isEmpty());
            // With no credential types left, this account is not pushed into setting up a new one.
            assertFalse(AppModel.instance.loginModel.needsMultiFactorSetup());
        }
    }
}
