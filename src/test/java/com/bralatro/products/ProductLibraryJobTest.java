package com.bralatro.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ListView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.factsheet.FactSheetFragmentActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** The product library, browsed, filtered, sorted and searched from the logged-in start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, shadows = ProductLibraryJobTest.DeviceFilter.class)
// Real graphics: the windows are marked visible, as a device's are; search suggestions are asked
// for a visible window only.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

            // Back on the list, its search action once more: as "germ" is typed, the products the
            // stand-in finds drop down under the field as suggestions; the one picked opens its factsheet.
            search.onBackPressed();
            app.waitUntil("the list again", () -> app.current() == list);
            ListView suggestions = Views.suggestions(app, list, "germ");
            assertEquals("Germany 40", app.read(suggestions.getChildAt(0).findViewById(android.R.id.text1)));
            AppHarness.click(suggestions, 0);
            FactSheetFragmentActivity factsheet = app.follow(FactSheetFragmentActivity.class);
            app.waitUntil("its overview", () -> factsheet.findViewById(R.id.price_info_product_label) != null);
            assertEquals("Germany 40", app.read(factsheet.findViewById(R.id.price_info_product_label)));
        }
    }

    /**
     * The framework's own Filter, which filters on its own thread as on a device: Robolectric's
     * filters on the main thread, where the search suggestions provider would wait for the server's
     * answer that the main thread itself carries.
     */
    @Implements(Filter.class)
    public static class DeviceFilter {
        @RealObject
        private Filter realObject;

        @Implementation
        protected void filter(CharSequence constraint, Filter.FilterListener listener) {
            reflector(FilterReflector.class, realObject).filter(constraint, listener);
        }

        @ForType(Filter.class)
        interface FilterReflector {
            @Direct
            void filter(CharSequence constraint, Filter.FilterListener listener);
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
