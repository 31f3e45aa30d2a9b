/*
 * Runs under qualifiers for a landscape screen at least 600 dp wide, where the tablet welcome
 * activity appears. The test taps Live and checks, through SignUpJobTest.signUpPage, that the
 * loaded address starts with the stub's live registration URL. It then goes back and does the same
 * with Demo and the demo URL.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.SignUpJobTest.signUpPage;
import static org.junit.Assert.assertTrue;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.tablet.WelcomeScreenTabletActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On the tablet configuration: the welcome screen's Live and Demo buttons open the server's registration pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class SignUpJobTabletTest {

    @Test
    public void liveAndDemoSignUp() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            app.tap(app.follow(WelcomeScreenTabletActivity.class).findViewById(R.id.live_account_btn));
            // startsWith lets the loaded address carry more text after the stub's registration
            // URL.
            assertTrue(signUpPage(app).startsWith(app.server.data().liveRegUrl));
            // Back leaves the sign-up page, so the welcome screen is followed again before the
            // second button is tapped.
            app.current().onBackPressed();
            app.tap(app.follow(WelcomeScreenTabletActivity.class).findViewById(R.id.demo_account_btn));
            assertTrue(signUpPage(app).startsWith(app.server.data().demoRegUrl));
        }
    }
}
