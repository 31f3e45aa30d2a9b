package com.bralatro.products;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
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
 * On the tablet: the library's two panes, the asset classes by name beside the results; every
 * product browsed, each tab opened, one class chosen as filter, a search that finds nothing and one
 * by name, whose price opens a ticket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class ProductLibraryTabletJobTest {

    @Test
    public void browseTabsFilterSearchAndTrade() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
            app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            SearchFragmentTabletActivity library = app.follow(SearchFragmentTabletActivity.class);
            ListView results = library.findViewById(R.id.search_results_list_view);
            View left = library.findViewById(R.id.left_pane);
            ListView classes = left.findViewById(R.id.list_view);

            // Browse: every product, A to Z, beside the asset classes the server counted, by name.
            List<String> all = Arrays.asList("EUR/USD", "GBP/USD", "Germany 40", "Gold", "UK 100");
            app.waitUntil("every product", () -> names(results).equals(all) && results.getChildCount() == all.size());
            assertEquals(all, shown(app, results, R.id.price_info_product_label));
            app.waitUntil("the asset classes", () -> classes.getChildCount() == 4);
            assertEquals(Arrays.asList("Commodities", "Currencies", "Indices"), shown(app, classes, R.id.productTypeName).subList(1, 4));

            // Each tab opens: the forwards, then the cash products.
            ViewGroup tabs = (ViewGroup) ((TabLayout) left.findViewById(R.id.tab_layout)).getChildAt(0);
            app.tap(tabs.getChildAt(2));
            app.waitUntil("the forwards", () -> names(results).equals(Arrays.asList("US Crude Oil Dec", "US Crude Oil Jan")));
            app.tap(tabs.getChildAt(1));
            app.waitUntil("the cash products", () -> names(results).equals(all));

            // Filter: the indices' class.
            AppHarness.click(classes, classes.indexOfChild(Views.rowWithText(classes, "Indices")));
            app.waitUntil("the indices", () -> names(results).equals(Arrays.asList("Germany 40", "UK 100")));

            // The library's search action: a name no product has, then a product by name.
            Views.search(app, library, "nothing like it");
            app.waitUntil("nothing found", () -> names(results).isEmpty());
            assertEquals("0 of 5", app.read(library.findViewById(R.id.currentHitsLabel)));
            Views.search(app, library, "germ");
            app.waitUntil("Germany 40 found", () -> names(results).equals(Collections.singletonList("Germany 40"))
                    && results.getChildCount() == 1);

            // Its sell price, tapped, opens a ticket.
            View sell = results.getChildAt(0).findViewById(R.id.price_sell_label);
            app.waitUntil("its price", () -> sell.isShown() && app.read(sell).startsWith("15,8"));
            app.tap(sell);
            app.waitUntil("a ticket", () -> app.current() != library);
        }
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((ProductModel) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** The texts the list's rows show in the view of that id, read as a person reads them. */
    private static List<String> shown(AppHarness app, ViewGroup list, int id) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(app.read(list.getChildAt(i).findViewById(id)));
        }
        return shown;
    }
}
