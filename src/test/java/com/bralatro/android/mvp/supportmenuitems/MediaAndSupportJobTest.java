/*
 * Logged in, walks through three navigation targets by dispatching a navigate event for each. It
 * checks each screen by what it shows. The video and platform-tours pages are matched as shown web
 * views whose last loaded URL equals the one the test server holds. The Twitter screen is matched
 * only by its list view being present.
 */
package com.bralatro.android.mvp.supportmenuitems;

import static com.bralatro.android.mvp.P7Views.find;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcPlatformToursActivity;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The video and Twitter tabs and a support page open from the start, each with its content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class MediaAndSupportJobTest {

    @Test
    public void videoTwitterAndSupportPagesOpen() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            // The navigations start only after the current trading account's details are loaded.
            app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);

            app.dispatch(NavigateEvent.create(Activities.CMC_TV));
            // The URL comes from the server's data, not from a constant, so the match fails if the
            // page loads any other address.
            find(app, "the video page", v -> v instanceof WebView && v.isShown()
                    && app.server.data().cmcTvUrl.equals(shadowOf((WebView) v).getLastLoadedUrl()));

            app.dispatch(NavigateEvent.create(Activities.CMC_TWITTER));
            find(app, R.id.twitter_view_layout_listview);

            app.dispatch(NavigateEvent.create(Activities.CMC_PLATFORM_TOURS));
            // The platform tours open in their own activity, which has to be followed before its
            // web view can be found.
            app.follow(CmcPlatformToursActivity.class);
            find(app, "the platform tours page", v -> v instanceof WebView && v.isShown()
                    && app.server.data().platformToursUrl.equals(shadowOf((WebView) v).getLastLoadedUrl()));
        }
    }
}
