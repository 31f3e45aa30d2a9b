package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.tablet.WelcomeScreenTabletActivity;
import com.bralatro.android.activities.watchlists.WatchlistFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 2 on the tablet configuration: log in from the welcome screen to the home screen, log out, and log in again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class LoginJobTabletTest {

    @Test
    public void loginLogoutAndLoginAgain() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            WelcomeScreenTabletActivity welcome = app.follow(WelcomeScreenTabletActivity.class);
            assertEquals("English", app.read(welcome.findViewById(R.id.login_language_button)));
            signIn(app, "demo@example.com", "Demo1234");
            WatchlistFragmentActivity home = app.follow(WatchlistFragmentActivity.class);
            assertTrue(AppModel.instance.isLoggedIn());

            shadowOf(home).clickMenuItem(R.id.action_logout);
            app.waitUntil("the logout", () -> !AppModel.instance.isLoggedIn());
            app.follow(WelcomeScreenTabletActivity.class);
            signIn(app, "demo@example.com", "Demo1234");
            app.follow(WatchlistFragmentActivity.class);
            assertTrue(AppModel.instance.isLoggedIn());
        }
    }
}
