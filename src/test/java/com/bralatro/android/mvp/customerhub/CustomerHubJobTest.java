package com.bralatro.android.mvp.customerhub;

import static com.bralatro.android.mvp.P7Views.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.mvp.customerhub.javascriptinterface.CustomerHubJavascriptInterface;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The customer hub opens from the start; when its page is ready, it gets the hub session the
 * stand-in issued, and once the page confirms it, the page shows without the loading overlay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class CustomerHubJobTest {

    private static boolean inHolder(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getId() == R.id.customer_hub_webview_holder) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void opensWithSessionToken() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            app.dispatch(NavigateEvent.create(Activities.CUSTOMER_HUB));
            app.follow(CustomerHubFragmentActivity.class);
            WebView page = (WebView) find(app, "the hub's web view", v -> v instanceof WebView && inHolder(v));
            ShadowWebView web = shadowOf(page);
            app.waitUntil("the hub page", () -> web.getLastLoadedUrl() != null && web.getLastLoadedUrl().startsWith("https://hub.example.com/"));

            // The hub page (a site that cannot be had here) reports that it is ready, as its script does.
            ((CustomerHubJavascriptInterface) web.getJavascriptInterface("AndroidDevice")).handleEventJson("{type:'customer-hub-ready'}");
            String token = "1001-";  // the stand-in's hub session: the user's identity, then the session
            app.waitUntil("the session token sent to the page", () -> web.getLastLoadedUrl().startsWith("javascript:")
                    && web.getLastLoadedUrl().contains("customerHubSessionId:\"" + token));
            assertTrue(web.getLastLoadedUrl().contains("initialise-customer-hub"));
            View message = find(app, R.id.customer_hub_web_view_loading_error_text);
            app.read(message);  // the loading message over the page

            // The page confirms its session, as its script does: the overlay and its message go.
            ((CustomerHubJavascriptInterface) web.getJavascriptInterface("AndroidDevice")).handleEventJson("{type:'init-success'}");
            app.waitUntil("the overlay gone", () -> !message.isShown());
            assertTrue("the hub's page shows", find(app, R.id.customer_hub_webview_holder).getGlobalVisibleRect(new Rect()));

            // A mail link with a subject, tapped on the page, opens the mail composer addressed to the address alone.
            assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page, "mailto:support@example.com?subject=Hello"));
            app.idle();
            Intent mail = shadowOf(app.application).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        }
    }
}
