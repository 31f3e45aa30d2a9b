/*
 * Logs in, navigates to the payments screen and checks that its web view loads the payments
 * address with the view model's one-time token appended and is left visible. The wait and the
 * final check both read the web view shadow's last loaded URL.
 */
package com.bralatro.android.newsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.payments.NewPaymentsFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Payments opens the payments address with the one-time token the server issued. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class PaymentsJobTest {

    @Test
    public void opensAuthenticatedPage() throws Exception {
        try (AppHarness app = JobSteps.loggedIn()) {
            app.dispatch(NavigateEvent.create(Activities.PAYMENTS));
            NewPaymentsFragmentActivity payments = app.follow(NewPaymentsFragmentActivity.class);
            WebView web = payments.findViewById(R.id.webview);
            // Not just any load: the fragment injects its script into the web view before the token comes.
            app.waitUntil("the payments page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("https://payments.example.com/"));
            // The token is read only after the page has loaded. The expected URL below is
            // therefore built from the value the model holds at that point.
            String token = AppModel.instance.getPaymentsActivityViewModel().getOneTimeToken();
            // A null or empty token fails here rather than in the URL comparison. With an empty
            // token, the bare prefix would otherwise match.
            assertTrue(token != null && !token.isEmpty());
            assertEquals("https://payments.example.com/" + token, shadowOf(web).getLastLoadedUrl());
            assertEquals(View.VISIBLE, web.getVisibility());
        }
    }
}
