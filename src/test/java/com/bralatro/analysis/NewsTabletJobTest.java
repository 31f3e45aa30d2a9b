/*
 * Runs the app in a large landscape configuration and checks the news screen's two-pane behaviour.
 * Tapping a headline loads the story into a web view inside a content holder, and the list stays
 * visible beside it. Along the way a mailto URL is fed to the web view's client, and the test
 * inspects the activity the app then starts: a wrapper intent whose EXTRA_INTENT holds the mail
 * intent with its recipient. Finally it compares the on-screen rectangles of the list and the
 * holder to show that the story sits to the right of the list.
 */
package com.bralatro.analysis;

import static com.bralatro.android.mvp.P7Views.find;
import static com.bralatro.android.mvp.P7Views.tap;
import static com.bralatro.android.mvp.P7Views.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.news.tablet.NewsFragmentTabletActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On the tablet: a story tapped in the news list opens beside the list, which stays shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class NewsTabletJobTest {

    @Test
    public void storyBesideList() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.dispatch(NavigateEvent.create(Activities.NEWS));
            app.follow(NewsFragmentTabletActivity.class);
            tap(app, text(app, "Gold edges up on softer dollar"));
            View holder = find(app, R.id.news_content_web_view);
            WebView story = AppHarness.find(holder, WebView.class);
            // Both conditions are checked because a recorded load alone does not show that the
            // tapped story's text was the one loaded.
            app.waitUntil("the story's text", () -> shadowOf(story).getLastLoadDataWithBaseURL() != null
                    && shadowOf(story).getLastLoadDataWithBaseURL().data.contains("Gold gained as the dollar eased."));
            // A mailto link with a subject opens the mail composer addressed to the address alone.
            assertTrue(shadowOf(story).getWebViewClient()
                    .shouldOverrideUrlLoading(story, "mailto:support@example.com?subject=Hello"));
            // Lets pending main-thread work finish so that the activity start from the override is
            // recorded before getNextStartedActivity is queried.
            app.idle();
            // The started intent is only a wrapper; the mail intent itself is read from its
            // EXTRA_INTENT extra.
            Intent mail = shadowOf(app.application).getNextStartedActivity()
                    .getParcelableExtra(Intent.EXTRA_INTENT);
            // The recipients array must hold exactly one entry, with the subject query left out of
            // it.
            assertArrayEquals(new String[] {"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

            Rect list = new Rect();
            Rect page = new Rect();
            // Reading the headline again after the story has opened shows that the list still
            // holds it.
            app.read(text(app, "Gold edges up on softer dollar"));
            assertTrue("the list shows", find(app, R.id.newsList).getGlobalVisibleRect(list));
            // Robolectric's WebView lays itself out at 0 px: its holder, which it fills, shows where it is.
            assertTrue("the story shows", holder.isShown() && holder.getGlobalVisibleRect(page));
            // A left edge at or past the list's right edge means the panes do not overlap
            // horizontally; equal values mean they just touch.
            assertTrue("the story beside the list", page.left >= list.right);
        }
    }
}
