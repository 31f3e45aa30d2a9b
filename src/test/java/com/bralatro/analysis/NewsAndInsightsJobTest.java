/*
 * Drives the logged-in app through two lists reached by navigation events: the insights list,
 * where two headlines must be readable, and the news list, where tapping a headline opens the
 * article activity and its web view must receive the story's text. The harness is closed by
 * try-with-resources when the test ends, whether it passes or fails.
 */
package com.bralatro.analysis;

import static com.bralatro.android.mvp.P7Views.tap;
import static com.bralatro.android.mvp.P7Views.text;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bralatro.analysis.news.view.NewsArticleActivity;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The news and insights lists from the start, and a story opened from the news list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class NewsAndInsightsJobTest {

    @Test
    public void listsAndArticle() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            app.dispatch(NavigateEvent.create(Activities.INSIGHTS));
            // The headline's presence is checked only by locating and reading it; no assertion
            // compares the text.
            app.read(text(app, "Morning call: risk appetite returns"));
            app.read(text(app, "Price movers: sterling slips"));

            app.dispatch(NavigateEvent.create(Activities.NEWS));
            tap(app, text(app, "Gold edges up on softer dollar"));
            NewsArticleActivity article = app.follow(NewsArticleActivity.class);
            WebView content = article.findViewById(R.id.content_view);
            // The story may reach the web view after the activity opens, so the test waits until
            // the shadow records a loadDataWithBaseURL call; reading the data before that would
            // find null.
            app.waitUntil("the story's text", () -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Gold gained as the dollar eased."));
        }
    }
}
