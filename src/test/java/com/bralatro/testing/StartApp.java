package com.bralatro.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.activities.registerandconnect.WelcomeScreenFragmentActivity;
import com.bralatro.android.activities.registerandconnect.tablet.WelcomeScreenTabletActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app with the stand-in server and saves what the screen
 * shows under target/screens. Told by system properties to log in (start.user, start.password,
 * start.live) and to open a screen (start.screen, a name of Activities); #tablet runs the tablet
 * configuration.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InjectedApplication.class)
public class StartApp {

    @Test
    public void phone() throws Exception {
        run("phone");
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
    public void tablet() throws Exception {
        run("tablet");
    }

    private void run(String device) throws Exception {
        String user = System.getProperty("start.user", "");
        String screen = System.getProperty("start.screen", "");
        try (AppHarness app = user.isEmpty()
                ? AppHarness.start()
                : AppHarness.startLoggedIn(user, System.getProperty("start.password", ""),
                        Boolean.getBoolean("start.live"))) {
            app.waitUntil("a session with the server", () -> AppModel.instance.getSessionId() != null);
            if (!user.isEmpty()) {
                // the home screen, or a login step that waits for the user (login document, account choice)
                app.waitUntil("the screen after sign-in", () -> !(app.current() instanceof InitialLoadingFragmentActivity
                        || app.current() instanceof WelcomeScreenFragmentActivity
                        || app.current() instanceof WelcomeScreenTabletActivity
                        || app.current() instanceof LoginFragmentActivity));
            }
            if (!screen.isEmpty()) {
                app.dispatch(NavigateEvent.create(Activities.valueOf(screen)));
            }
            assertNotNull(app.current());
            assertTrue(app.screenshot(device + (screen.isEmpty() ? "" : "-" + screen)).length() > 0);
        }
    }
}
