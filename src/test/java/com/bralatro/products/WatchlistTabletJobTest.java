package com.bralatro.products;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.library.tablet.SearchFragmentTabletActivity;
import com.bralatro.android.activities.watchlists.WatchlistFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.WatchlistElementProto;
import com.bralatro.testing.AppHarness;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 8 and 10 on the tablet: the home's watchlists pane shows the first watchlist's products with prices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class WatchlistTabletJobTest {

    @Test
    public void homeShowsWatchlistProductsWithPrices() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(WatchlistFragmentActivity.class);
            // A watchlist with Germany 40, stored through the app's settings model; opened again, the home shows it.
            app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
            AppModel.instance.settings.setWatchlists(Collections.singletonList(WatchlistSettingsItemModel.createFrom(
                    new WatchlistElementProto.Builder().watchlistId("1").name("Indices").userOrder("0")
                            .productIds(Collections.singletonList(new ProductCodeProto.Builder().instrumentCode("GER40").build()))
                            .build())));
            app.waitUntil("the watchlist stored", () -> AppModel.instance.settings.getWatchlists().size() == 1);
            app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            app.follow(SearchFragmentTabletActivity.class);
            app.dispatch(NavigateEvent.create(Activities.WATCHLIST));
            WatchlistFragmentActivity home = app.follow(WatchlistFragmentActivity.class);
            app.idle();
            View list = home.findViewById(R.id.watchlist_selection_fragment);
            View detail = home.findViewById(R.id.selected_detail);
            app.waitUntil("Germany 40 and its price in the detail pane", () -> Views.texts(detail).contains("Germany 40")
                    && Views.texts(detail).stream().anyMatch(t -> t.matches("15,8\\d\\d\\.\\d")));
            assertTrue("panes have a size", list.getHeight() > 0 && detail.getHeight() > 0 && detail.getWidth() > 0);
            assertTrue("detail beside the list", list.getRight() <= detail.getLeft() && list.getTop() == detail.getTop());
        }
    }
}
