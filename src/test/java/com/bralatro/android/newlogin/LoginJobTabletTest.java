package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static org.junit.Assert.assertTrue;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.activities.registerandconnect.tablet.WelcomeScreenTabletActivity;
import com.bralatro.android.activities.watchlists.WatchlistFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 2 on the tablet configuration: log in from the welcome screen to the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class LoginJobTabletTest {

    @Test
    public void loginToHomeScreen() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            app.follow(WelcomeScreenTabletActivity.class);
            signIn(app, "demo@example.com", "Demo1234");
            app.follow(WatchlistFragmentActivity.class);
            assertTrue(AppModel.instance.isLoggedIn());
        }
    }
}
