package com.bralatro.products;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.ListView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.library.tablet.SearchFragmentTabletActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.testing.AppHarness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 7 on the tablet: the library's two panes, the asset classes beside the results; every
 * product browsed, one class chosen as filter, a search by name and one that finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class ProductLibraryTabletJobTest {

    @Test
    public void browseFilterSearch() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
            app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            SearchFragmentTabletActivity library = app.follow(SearchFragmentTabletActivity.class);
            ListView results = library.findViewById(R.id.search_results_list_view);
            ListView classes = library.findViewById(R.id.left_pane).findViewById(R.id.list_view);

            // Browse: every product, A to Z, beside the asset classes the server counted.
            app.waitUntil("every product, the first shown", () -> names(results).equals(
                    Arrays.asList("EUR/USD", "GBP/USD", "Germany 40", "Gold", "UK 100")) && Views.texts(results).contains("EUR/USD"));
            app.waitUntil("the asset classes", () -> Views.texts(classes).containsAll(Arrays.asList("A-BCEX", "A-BCFA")));

            // Filter: the indices' class.
            AppHarness.click(classes, classes.indexOfChild(Views.rowWithText(classes, "A-BCFA")));
            app.waitUntil("the indices", () -> names(results).equals(Arrays.asList("Germany 40", "UK 100")));

            // Search by name within the filter, as a search view hands it to the library on top (its
            // search intent, onNewIntent), and a name no product has.
            search(app, library, "germ");
            app.waitUntil("Germany 40 found", () -> names(results).equals(Collections.singletonList("Germany 40")));
            search(app, library, "nothing like it");
            app.waitUntil("nothing found", () -> names(results).isEmpty()
                    && Views.texts(library.findViewById(R.id.currentHitsLabel)).contains("0 of 5"));
        }
    }

    private static void search(AppHarness app, SearchFragmentTabletActivity library, String query) {
        library.startActivity(new Intent(Intent.ACTION_SEARCH).setClass(library, SearchFragmentTabletActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(SearchManager.QUERY, query));
        app.idle();
        app.waitUntil("the same library on top", () -> app.current() == library);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((ProductModel) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }
}
