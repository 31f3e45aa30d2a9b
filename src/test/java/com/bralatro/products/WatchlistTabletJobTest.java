package com.bralatro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.library.tablet.SearchFragmentTabletActivity;
import com.bralatro.android.activities.watchlists.WatchlistFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.WatchlistElementProto;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the tablet: on the watchlists home a watchlist is created, given Germany 40 from the
 * library's results, shown with its price in the detail pane beside the list, renamed and
 * emptied in the panes' edit modes (which keep both panes side by side) and deleted; each change
 * is stored on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class WatchlistTabletJobTest {

    @Test
    public void createAddShowRenameRemoveDelete() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            StubData.User demo = app.server.data().user("demo@example.com");
            WatchlistFragmentActivity home = app.follow(WatchlistFragmentActivity.class);
            app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
            app.idle();

            // No watchlist yet, none chosen: Edit goes into the list's edit mode and out (it ended the app).
            app.tap(home.findViewById(R.id.edit_watchlists_btn));
            app.tap(home.findViewById(R.id.edit_watchlists_btn));

            // Create "Indices" from the new-watchlist button's dialog; the list shows it at once.
            app.tap(home.findViewById(R.id.new_watchlist_btn));
            typeAndConfirm(app, "Indices");
            app.waitUntil("Indices stored", () -> names(demo).equals(Collections.singletonList("Indices")));
            ListView created = home.findViewById(R.id.watchlist_selection_fragment).findViewById(R.id.list_view);
            app.waitUntil("Indices in the list", () -> Views.texts(created).contains("Indices"));

            // Germany 40 added from the library's results: Add, its row ticked, to the watchlist Indices.
            app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            SearchFragmentTabletActivity library = app.follow(SearchFragmentTabletActivity.class);
            ListView results = library.findViewById(R.id.search_results_list_view);
            app.waitUntil("Germany 40 in the results", () -> position(results, "Germany 40") >= 0);
            app.tap(library.findViewById(R.id.addButton));
            AppHarness.click(results, position(results, "Germany 40"));
            app.tap(actionItem(library, R.id.action_add_to_watchlist));
            ListView watchlists = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            AppHarness.click(watchlists, 1);
            app.waitUntil("Germany 40 stored", () -> codes(demo).equals(Collections.singletonList("GER40")));

            // Back on the home, the detail pane beside the list shows it with its price.
            app.dispatch(NavigateEvent.create(Activities.WATCHLIST));
            home = app.follow(WatchlistFragmentActivity.class);
            app.idle();
            View list = home.findViewById(R.id.watchlist_selection_fragment);
            View detail = home.findViewById(R.id.selected_detail);
            ListView names = list.findViewById(R.id.list_view);
            // Indices picked in the list, as a user does (the tablet's own pick of the first row runs
            // once, on a 200 ms timer, and left the detail pane empty in about one run of three).
            app.waitUntil("Indices in the list", () -> Views.texts(names).contains("Indices"));
            app.touch(Views.rowWithText(names, "Indices"));
            app.waitUntil("Germany 40's price in the detail pane", () -> detail.findViewById(R.id.price_sell_label) != null
                    && detail.findViewById(R.id.price_sell_label).isShown()
                    && app.read(detail.findViewById(R.id.price_sell_label)).matches("15,8\\d\\d\\.\\d"));
            assertEquals("Germany 40", app.read(detail.findViewById(R.id.price_info_product_label)));
            assertSideBySide(list, detail);

            // Edit mode of the list: the panes stay side by side; the row shows whole with its check
            // box (the list kept the row's height from before), and its rename button renames it.
            app.tap(home.findViewById(R.id.edit_watchlists_btn));
            assertSideBySide(list, detail);
            View row = Views.rowWithText(names, "Indices");
            Rect shown = new Rect();
            assertTrue("the row shown whole", row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
            app.touch(row.findViewById(R.id.renameButton));
            typeAndConfirm(app, "Markets");
            app.waitUntil("Markets stored", () -> names(demo).equals(Collections.singletonList("Markets")));
            app.tap(home.findViewById(R.id.edit_watchlists_btn));

            // Edit mode of the products: Germany 40 ticked and deleted.
            app.tap(home.findViewById(R.id.edit_products_btn));
            assertSideBySide(list, detail);
            ListView products = detail.findViewById(R.id.list_view);
            app.touch(products.getChildAt(0));
            app.tap(actionItem(home, R.id.action_watchlist_item_delete));
            app.waitUntil("Germany 40 removed", () -> codes(demo).isEmpty());

            // Edit mode of the list: Markets ticked and deleted.
            app.tap(home.findViewById(R.id.edit_watchlists_btn));
            app.touch(names.getChildAt(0));
            app.tap(actionItem(home, R.id.action_watchlist_delete));
            app.waitUntil("Markets deleted", () -> demo.watchlists.isEmpty());
            app.waitUntil("Markets gone from the list", () -> !Views.texts(names).contains("Markets"));
        }
    }

    /** The row of the product named so in the list, or -1. */
    private static int position(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ProductModel) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The open name dialog: the name typed, then its confirming button. */
    private static void typeAndConfirm(AppHarness app, String name) {
        app.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(name);
        app.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void assertSideBySide(View list, View detail) {
        assertTrue("panes have a size", list.getHeight() > 0 && detail.getHeight() > 0 && detail.getWidth() > 0);
        int[] at = new int[2], detailAt = new int[2];
        list.getLocationInWindow(at);
        detail.getLocationInWindow(detailAt);
        assertTrue("detail beside the list", at[0] + list.getWidth() <= detailAt[0] && at[1] == detailAt[1]);
    }

    /** An item of the action mode's bar. */
    private static View actionItem(Activity screen, int id) {
        View item = screen.getWindow().getDecorView().findViewById(id);
        if (item == null) {
            throw new AssertionError("no action item " + screen.getResources().getResourceEntryName(id));
        }
        return item;
    }

    private static List<String> names(StubData.User user) {
        List<String> names = new ArrayList<>();
        for (WatchlistElementProto watchlist : user.watchlists) {
            names.add(watchlist.name);
        }
        return names;
    }

    /** The product codes of the user's only watchlist. */
    private static List<String> codes(StubData.User user) {
        List<String> codes = new ArrayList<>();
        for (ProductCodeProto code : user.watchlists.get(0).productIds) {
            codes.add(code.instrumentCode);
        }
        return codes;
    }
}
