/*
 * Drives the app inside Robolectric through an AppHarness, which try-with-resources closes when
 * the test ends. The test signs in with a wrong password and closes the server's error dialog. It
 * then checks that the password field still shows nine masked characters and that AppModel is
 * logged out. After waiting past the login button's pause, it signs in correctly, follows the home
 * screen and logs out from its menu. The shared LoginScreens helpers do the taps and waits, and
 * AppModel.instance is the shared state checked after each step.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.dialogSaying;
import static com.bralatro.android.newlogin.LoginScreens.openLogin;
import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static com.bralatro.android.newlogin.LoginScreens.tapButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Log in from the welcome screen; a wrong password shows the server's error; log out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class LoginJobTest {

    @Test
    public void wrongPasswordRefusedThenLoginAndLogout() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            openLogin(app);
            signIn(app, "demo@example.com", "Wrong1234");
            // dialogSaying waits until the latest shown dialog's message contains this text;
            // android.R.id.button1 is the platform id of a dialog's positive button.
            tapButton(app, dialogSaying(app, "The username or password you entered is incorrect."), android.R.id.button1);
            TextView password = app.current().findViewById(R.id.login_password);
            app.read(password); // the typed password as laid out on the screen: a dot for each letter
            // "Wrong1234" has nine characters, so nine dots show that the field kept the typed
            // value after the refusal.
            assertEquals("•••••••••", password.getLayout().getText().toString());
            assertFalse(AppModel.instance.isLoggedIn());

            long retry = System.currentTimeMillis() + 600; // the login button takes one tap each half second
            // The deadline is fixed before the wait, so the lambda compares the clock with a
            // moment 600 ms after the refusal, a little over the half second.
            app.waitUntil("a moment", () -> System.currentTimeMillis() > retry);
            signIn(app, "demo@example.com", "Demo1234");
            // The home activity's instance is kept because the logout menu click below needs it.
            MainActivity home = app.follow(MainActivity.class);
            assertTrue(AppModel.instance.isLoggedIn());
            assertTrue(AppModel.instance.getUsername().equals("demo@example.com"));

            shadowOf(home).clickMenuItem(R.id.action_logout);
            // Logout is checked through AppModel first; only then is the login screen expected
            // back on top.
            app.waitUntil("the logout", () -> !AppModel.instance.isLoggedIn());
            app.follow(LoginFragmentActivity.class);
        }
    }
}
