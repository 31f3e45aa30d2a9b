/*
 * Signs in as a live user, who is sent to the login document before home. The test plays the web
 * view's part by hand: it reports the page finished, which enables the agreement box. It then
 * feeds a PDF link and a mailto link to the page's web view client and checks the activity each
 * one starts. It ticks the box and submits, and waits for the server to record acceptance of
 * version 3.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.openLogin;
import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.LoginDocumentFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.main.view.MainActivity;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A live user accepts the login document before the home screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class LoginDocumentJobTest {

    @Test
    public void liveUserAcceptsTheLoginDocument() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            // The user record is kept so the server's stored acceptance can be read after
            // submitting.
            StubData.User live = app.server.data().user("live@example.com");
            openLogin(app);
            signIn(app, "live@example.com", "Live1234");
            LoginDocumentFragmentActivity document = app.follow(LoginDocumentFragmentActivity.class);
            // Submit starts disabled; only ticking the agreement enables it in this flow.
            assertFalse(document.findViewById(R.id.login_document_submit_button).isEnabled());
            // The page fits above the footer once the WebView reports it finished (the host's
            // WebView renders it; Robolectric's reports nothing by itself).
            WebView page = document.findViewById(R.id.webview);
            // The client is set only after the page is set up, so the test waits for it before
            // calling it.
            app.waitUntil("the document's page", () -> shadowOf(page).getWebViewClient() != null);
            // The base URL is taken from the last loadDataWithBaseURL call, so the finish reported
            // matches the load the activity made.
            shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
            app.waitUntil("the agreement enabled", () -> document.findViewById(R.id.agree_cb).isEnabled());
            // A PDF link tapped on the page opens the document once.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/terms.pdf"));
            app.idle();
            assertNotNull(shadowOf(app.application).getNextStartedActivity());
            // The second read is null, which proves the PDF link started exactly one activity.
            assertNull(shadowOf(app.application).getNextStartedActivity());
            // A mailto link with a subject opens the mail composer addressed to the address alone.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:support@example.com?subject=Hello"));
            app.idle();
            // The started intent wraps the mail intent under EXTRA_INTENT, so the addresses are
            // read from the inner one.
            Intent mail = shadowOf(app.application).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // The "?subject=Hello" part is not included in the address list.
            assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

            app.tap(document.findViewById(R.id.agree_cb));
            app.tap(document.findViewById(R.id.login_document_submit_button));
            app.follow(MainActivity.class);
            // Acceptance reaches the server after the home screen opens, so the test waits for it
            // instead of asserting at once.
            app.waitUntil("the acceptance on the server", () -> live.acceptedLoginDocumentVersion == 3);
            assertTrue(AppModel.instance.isLoggedIn());
        }
    }
}
