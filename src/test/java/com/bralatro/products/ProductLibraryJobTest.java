package com.bralatro.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.main.view.MainActivity;
import com.bralatro.product.data.ProductCodeTO;
import com.bralatro.products.listing.view.ProductListResultsActivity;
import com.bralatro.products.listing.view.ProductWithChartListView;
import com.bralatro.products.search.view.ProductSearchSelectionActivity;
import com.bralatro.testing.AppHarness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 7: the product library, browsed, filtered, sorted and searched from the logged-in start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class ProductLibraryJobTest {

    @Test
    public void browseFilterSortSearch() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
            app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            MainActivity main = app.follow(MainActivity.class);

            // The topical tab: the risers filter with its count from the server, opened.
            RecyclerView filters = main.findViewById(R.id.filter_list);
            View risers = Views.risersFilter(app, filters);
            assertEquals("3", app.read(risers.findViewById(R.id.products_filter_count)));
            app.tap(risers);
            ProductListResultsActivity list = app.follow(ProductListResultsActivity.class);
            ProductWithChartListView results = (ProductWithChartListView) ((ViewGroup) list.findViewById(R.id.product_list_view)).getChildAt(0);
            app.waitUntil("the risers, best first", () -> codes(results).equals(Arrays.asList("GOLD", "UK100", "EURUSD")));
            app.waitUntil("their names shown", () -> results.getChildCount() == 3);
            assertEquals(Arrays.asList("Gold", "UK 100", "EUR/USD"), names(app, results, R.id.product_name_view));

            // Sorted by name, Z to A.
            shadowOf(list).clickMenuItem(R.id.action_sort_name_descending);
            app.waitUntil("the risers Z to A", () -> codes(results).equals(Arrays.asList("UK100", "GOLD", "EURUSD")));

            // The list's search action: a product by name, then (typed in the search's own field) a
            // name no product has.
            Views.search(app, list, "germ");
            ProductSearchSelectionActivity search = (ProductSearchSelectionActivity) app.current();
            RecyclerView found = search.findViewById(R.id.products_list_view);
            app.waitUntil("Germany 40 found", () -> found.isShown() && found.getChildCount() == 1);
            assertEquals(Collections.singletonList("Germany 40"), names(app, found, R.id.product_name));
            ((SearchView) search.findViewById(R.id.search_view)).setQuery("nothing like it", false);
            View empty = search.findViewById(R.id.empty_view);
            app.waitUntil("nothing found", empty::isShown);
            assertEquals(StringLiterals.instance.PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_RESULTS.toString(), app.read(empty.findViewById(R.id.title)));
            assertEquals(View.GONE, found.getVisibility());
        }
    }

    private static List<String> codes(ProductWithChartListView list) {
        List<String> codes = new ArrayList<>();
        for (ProductCodeTO code : list.getAdapter().getItems()) {
            codes.add(code.getInstrumentCode());
        }
        return codes;
    }

    /** The names the list's rows show, read as a person reads them. */
    private static List<String> names(AppHarness app, ViewGroup list, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(app.read(list.getChildAt(i).findViewById(nameId)));
        }
        return names;
    }
}
