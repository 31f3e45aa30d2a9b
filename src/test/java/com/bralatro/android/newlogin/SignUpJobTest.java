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

/** Job 6: the welcome screen's demo sign-up opens the server's registration page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class SignUpJobTest {

    @Test
    public void demoSignUpOpensItsWebPage() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            app.waitUntil("the welcome screen", () -> !(app.current() instanceof InitialLoadingFragmentActivity));
            assertTrue(app.current().findViewById(R.id.create_demo_account_btn).performClick());
            WebBasedSignupFragmentActivity signUp = app.follow(WebBasedSignupFragmentActivity.class);
            WebView page = signUp.findViewById(R.id.webview);
            app.waitUntil("the registration page", () -> shadowOf(page).getLastLoadedUrl() != null);
            System.out.println("SIGNUP URL " + shadowOf(page).getLastLoadedUrl());
            assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(app.server.data().demoRegUrl));
        }
    }
}
