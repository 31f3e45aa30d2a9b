package com.bralatro.android.connection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.model.AppModel;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A server that restarted knows no session: the app's SESSION_RECONNECT is answered with
 * SESSION_DOES_NOT_EXIST, on which ConnectionDispatcher drops its session and creates a new one,
 * signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class SessionLostTest {

    @Test
    public void restartedServerGivesANewSessionSignedOut() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            String session = AppModel.instance.getSessionId();
            int port = app.server.start(0);
            app.server.stop();
            app.server.start(port);

            app.waitUntil("a new session", () -> AppModel.instance.getSessionId() != null
                    && !session.equals(AppModel.instance.getSessionId()));
            assertNotEquals(session, AppModel.instance.getSessionId());
            assertFalse(AppModel.instance.isLoggedIn());
        }
    }
}
