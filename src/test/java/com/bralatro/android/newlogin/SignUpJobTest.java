/*
 * Waits past the loading screen, taps the create-demo-account button and checks that the address
 * signUpPage returns begins with the stub's demo registration URL. signUpPage is shared with the
 * tablet test. It follows the web-based sign-up activity and returns the URL its WebView last
 * loaded, read through the Robolectric shadow.
 */
package com.bralatro.android.newlogin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.activities.registerandconnect.WebBasedSignupFragmentActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The welcome screen's sign-up buttons open the server's registration pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class SignUpJobTest {

    @Test
    public void demoSignUpOpensItsWebPage() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            // The app starts on the loading activity; any other activity on top counts as the
            // welcome screen.
            app.waitUntil("the welcome screen", () -> !(app.current() instanceof InitialLoadingFragmentActivity));
            app.tap(app.current().findViewById(R.id.create_demo_account_btn));
            assertTrue(signUpPage(app).startsWith(app.server.data().demoRegUrl));
        }
    }

    /** The address the sign-up screen's page loads. */
    static String signUpPage(AppHarness app) {
        WebView page = app.follow(WebBasedSignupFragmentActivity.class).findViewById(R.id.webview);
        // The shadow's last loaded URL stays null until the WebView is asked to load a page, so
        // the wait makes sure there is an address to return.
        app.waitUntil("the registration page", () -> shadowOf(page).getLastLoadedUrl() != null);
        return shadowOf(page).getLastLoadedUrl();
    }
}
