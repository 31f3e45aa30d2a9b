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

/** Job 7: the product library, browsed, searched, filtered and sorted from the logged-in start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class ProductLibraryJobTest {

    @Test
    public void browseSearchFilterSort() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
            app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            MainActivity main = app.follow(MainActivity.class);

            // The topical tab: the risers filter with its count from the server, opened.
            RecyclerView filters = main.findViewById(R.id.filter_list);
            app.waitUntil("the filter counts", () -> Views.texts(filters).contains("3"));
            Views.rowWithText(filters, "Biggest Risers").performClick();
            ProductListResultsActivity list = app.follow(ProductListResultsActivity.class);
            ProductWithChartListView results = (ProductWithChartListView) ((ViewGroup) list.findViewById(R.id.product_list_view)).getChildAt(0);
            app.waitUntil("the risers, best first", () -> codes(results).equals(Arrays.asList("GOLD", "UK100", "EURUSD")));
            app.waitUntil("their names shown", () -> Views.texts(results).containsAll(Arrays.asList("Gold", "UK 100")));

            // Sorted by name, Z to A.
            shadowOf(list).clickMenuItem(R.id.action_sort_name_descending);
            app.waitUntil("the risers Z to A", () -> codes(results).equals(Arrays.asList("UK100", "GOLD", "EURUSD")));

            // The product search: by name, and a name no product has.
            ProductSearchSelectionActivity.Companion.start(list, 1, Collections.emptyList(), null);
            ProductSearchSelectionActivity search = app.follow(ProductSearchSelectionActivity.class);
            SearchView field = search.findViewById(R.id.search_view);
            RecyclerView found = search.findViewById(R.id.products_list_view);
            field.setQuery("germ", false);
            try { Thread.sleep(2000); app.idle(); } catch (Exception e) {}
            app.waitUntil("Germany 40 found", () -> found.getVisibility() == View.VISIBLE
                    && Views.texts(found).equals(Collections.singletonList("Germany 40")));
            field.setQuery("nothing like it", false);
            View empty = search.findViewById(R.id.empty_view);
            app.waitUntil("nothing found", () -> empty.getVisibility() == View.VISIBLE);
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
}
