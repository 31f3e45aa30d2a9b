/*
 * Drives the phone app through AppHarness the way a user would: it taps, long-presses, clicks menu
 * items and types into search, following each screen the app opens. After every change it polls
 * the server's record for the logged-in user, so it checks what the server stored and not only
 * what the screen shows. The helpers pass activities along. openWatchlists must run first, because
 * create waits for that same MainActivity to be on top. save either waits for an error in the name
 * layout, which leaves the edit screen open for another try, or waits for the screen to finish.
 */
package com.bralatro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.WatchlistElementProto;
import com.bralatro.main.view.MainActivity;
import com.bralatro.products.search.view.ProductSearchSelectionActivity;
import com.bralatro.products.watchlist.view.WatchlistCreateOrEditActivity;
import com.bralatro.products.watchlist.view.WatchlistsActivity;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Watchlists created (an empty and a repeated name refused), given products, renamed,
 * emptied of one and deleted; what is stored on the stand-in comes back after a new login, and
 * the watchlist opened then shows its product's streamed price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class WatchlistJobTest {

    @Test
    public void createRenameAddRemoveDeleteAndLoginAgain() throws Exception {
        // The harness logs in with live set to false; try-with-resources retires every activity
        // and stops the server even when an assertion fails.
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // This is the server's own record, read afresh on each poll by names and codes, so the
            // waits below see each change as soon as the server stores it.
            StubData.User demo = app.server.data().user("demo@example.com");
            MainActivity main = openWatchlists(app);

            // Create: no name is refused; then "Indices" with Germany 40.
            WatchlistCreateOrEditActivity edit = create(app, main);
            // The keyboard's Next action comes with no key event; the screen carries on.
            ((TextView) edit.findViewById(R.id.watchlist_name)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
            // An empty name leaves the edit screen open with the error in the name layout, so the
            // same edit object is used again below.
            save(app, edit, "", StringLiterals.instance.PRODUCTSv2_WATCHLIST_ERR_EMPTYNAME.toString());
            select(app, edit, "germ", "Germany 40");
            // A null error makes save wait until the screen is finishing, which means the save was
            // accepted.
            save(app, edit, "Indices", null);
            // The server answers on its own threads, so this polls instead of asserting once.
            app.waitUntil("Indices stored", () -> names(demo).equals(Collections.singletonList("Indices")));
            // Index 0 is safe here because the wait above has just proven that there is exactly
            // one watchlist.
            assertEquals(Collections.singletonList("GER40"), codes(demo.watchlists.get(0)));

            // A second one named "Indices" is refused; named "Metals" it is kept.
            edit = create(app, main);
            // The expected text is built by formatting the duplicate message with the name, so it
            // only matches when the app shows that same name in it.
            save(app, edit, "Indices", StringLiterals.instance.PRODUCTSv2_WATCHLISTS_ERR_NAME_DUPLICATE.format("Indices"));
            save(app, edit, "Metals", null);
            // equals also checks the stored order: the older Indices comes before Metals.
            app.waitUntil("Metals stored", () -> names(demo).equals(Arrays.asList("Indices", "Metals")));

            // Edit "Indices" from its own screen: renamed "Markets", Gold added, Germany 40 removed.
            RecyclerView watchlists = main.findViewById(R.id.recycler_view_linear_layout);
            // containsAll is used instead of equals because a row's texts can hold more than its
            // name; after the next login the list reads "Markets" followed by "1".
            app.waitUntil("both listed", () -> Views.texts(watchlists).containsAll(Arrays.asList("Indices", "Metals")));
            app.tap(Views.rowWithText(watchlists, "Indices"));
            WatchlistsActivity shown = app.follow(WatchlistsActivity.class);
            // Runs the pending main-looper work so the new screen is set up before its menu item
            // is clicked.
            app.idle();
            shadowOf(shown).clickMenuItem(R.id.action_edit_watchlist);
            edit = app.follow(WatchlistCreateOrEditActivity.class);
            select(app, edit, "gold", "Gold");
            RecyclerView products = edit.findViewById(R.id.watchlist_products_list);
            // The long press starts the list's selection mode, and its bar supplies the delete
            // item that actionItem looks up after the idle.
            Views.rowWithText(products, "Germany 40").performLongClick();
            app.idle();
            app.tap(actionItem(edit, R.id.delete));
            // The removal is checked in the edit screen's list first; the server is checked only
            // after the save below.
            app.waitUntil("Germany 40 removed", () -> Views.read(app, products).equals(Collections.singletonList("Gold")));
            save(app, edit, "Markets", null);
            // The rename keeps the watchlist's place, so Markets is still first.
            app.waitUntil("Markets stored", () -> names(demo).equals(Arrays.asList("Markets", "Metals")));
            // Only GOLD is left: Gold was added and Germany 40 was removed before the save.
            assertEquals(Collections.singletonList("GOLD"), codes(demo.watchlists.get(0)));

            // Delete "Metals" from the watchlists tab's selection.
            shown.finish();
            app.waitUntil("the watchlists tab", () -> app.current() == main);
            app.waitUntil("Markets listed", () -> Views.read(app, watchlists).contains("Markets"));
            Views.rowWithText(watchlists, "Metals").performLongClick();
            app.idle();
            app.tap(actionItem(main, R.id.watchlist_delete));
            // Accepts the confirmation dialog that the delete action opens.
            app.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            app.waitUntil("Metals deleted", () -> names(demo).equals(Collections.singletonList("Markets")));

            // Log out and in again: the stand-in hands the stored watchlist back.
            shadowOf(main).clickMenuItem(R.id.action_logout);
            app.waitUntil("the logout", () -> !AppModel.instance.isLoggedIn());
            // Marks the moment of logout, which the wait for the first login's streams to end
            // counts from.
            long loggedOut = System.currentTimeMillis();
            LoginFragmentActivity login = app.follow(LoginFragmentActivity.class);
            ((TextView) login.findViewById(R.id.login_user_name)).setText("demo@example.com");
            ((TextView) login.findViewById(R.id.login_password)).setText("Demo1234");
            app.tap(login.findViewById(R.id.login_button));
            app.waitUntil("the login", () -> AppModel.instance.isLoggedIn());
            RecyclerView again = openWatchlists(app).findViewById(R.id.recycler_view_linear_layout);
            // An exact match proves that only the one stored watchlist came back.
            app.waitUntil("Markets listed again", () -> Views.read(app, again).equals(Arrays.asList("Markets", "1")));

            // Opened, the watchlist shows its product's streamed price, which still moves once
            // the first login's streams have ended (10 s after its screens closed).
            app.tap(Views.rowWithText(again, "Markets"));
            WatchlistsActivity markets = app.follow(WatchlistsActivity.class);
            TextView sell = markets.findViewById(R.id.sell_button).findViewById(R.id.price_value);
            // The pattern needs a price from 1,900.00 to 1,999.99 with a thousands comma and two
            // decimals; for example "1,954.20" matches but "954.20" does not.
            app.waitUntil("Gold's price in the watchlist", () -> sell.isShown() && app.read(sell).matches("1,9\\d\\d\\.\\d\\d"));
            // 11 000 ms is the 10 s of the first login's streams plus one second. If the login
            // above already took longer, this wait passes at once; it stays under the harness's 20
            // s timeout.
            app.waitUntil("the first login's streams ended", () -> System.currentTimeMillis() > loggedOut + 11_000);
            // The price is captured only after the old streams have ended, so the change waited
            // for below has to come from the new login's stream.
            String price = app.read(sell);
            app.waitUntil("a moved price", () -> !app.read(sell).equals(price));
        }
    }

    private static MainActivity openWatchlists(AppHarness app) {
        // The navigation is sent only once the trading account details are loaded.
        app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
        app.dispatch(NavigateEvent.create(Activities.WATCHLIST));
        return app.follow(MainActivity.class);
    }

    /** The watchlists tab's add button. */
    private static WatchlistCreateOrEditActivity create(AppHarness app, MainActivity main) {
        // The add button belongs to this MainActivity, so another screen on top would make the tap
        // reach a hidden view.
        app.waitUntil("the watchlists tab", () -> app.current() == main);
        FloatingActionButton add = main.findViewById(R.id.main_floating_action_button);
        // Waits for the floating button to become visible, since a tap on a hidden view fails.
        app.waitUntil("the add button", () -> add.getVisibility() == View.VISIBLE);
        app.tap(add);
        return app.follow(WatchlistCreateOrEditActivity.class);
    }

    /** Types the name and saves: the name layout shows the error, or (none expected) the screen closes. */
    private static void save(AppHarness app, WatchlistCreateOrEditActivity edit, String name, String error) {
        ((TextView) edit.findViewById(R.id.watchlist_name)).setText(name);
        // The same menu action either shows the error or closes the screen; the branch below
        // chooses which outcome to wait for.
        shadowOf(edit).clickMenuItem(R.id.save);
        TextInputLayout layout = edit.findViewById(R.id.watchlist_name_layout);
        if (error != null) {
            // contains, because the layout's read text can hold the typed name as well as the
            // error.
            app.waitUntil("the error " + error, () -> Views.read(app, layout).contains(error));
        } else {
            app.waitUntil("the screen closed", edit::isFinishing);
        }
    }

    /** Adds a product through the product selection screen, found by a search. */
    private static void select(AppHarness app, WatchlistCreateOrEditActivity edit, String query, String product) {
        app.tap(edit.findViewById(R.id.watchlist_products_add));
        ProductSearchSelectionActivity search = app.follow(ProductSearchSelectionActivity.class);
        // Nothing typed yet: neither the network error nor the no-results text shows.
        assertFalse(search.findViewById(R.id.error_view).isShown());
        assertFalse(search.findViewById(R.id.empty_view).isShown());
        // The results list is fetched before the query is set, so the wait below polls the same
        // view.
        RecyclerView found = search.findViewById(R.id.products_list_view);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(query, false);
        // Setting the query without submitting it relies on the search reacting to typed text; the
        // wait also needs the list to be visible, because it can hold rows while hidden.
        app.waitUntil(product + " found", () -> found.getVisibility() == View.VISIBLE
                && Views.texts(found).contains(product));
        app.tap(Views.rowWithText(found, product));
        // Done ends the selection screen, and its pick reaches the edit screen, whose list is then
        // polled for the product.
        shadowOf(search).clickMenuItem(R.id.done);
        RecyclerView products = edit.findViewById(R.id.watchlist_products_list);
        app.waitUntil(product + " listed", () -> Views.read(app, products).contains(product));
    }

    /** An item of the action mode's bar. */
    private static View actionItem(Activity screen, int id) {
        // When the item is missing, this fails with its resource entry name in the message instead
        // of a null pointer later on.
        View item = screen.getWindow().getDecorView().findViewById(id);
        if (item == null) {
            throw new AssertionError("no action item " + screen.getResources().getResourceEntryName(id));
        }
        return item;
    }

    private static List<String> names(StubData.User user) {
        List<String> names = new ArrayList<>();
        // The names keep the server's order, which the tests compare with equals.
        for (WatchlistElementProto watchlist : user.watchlists) {
            names.add(watchlist.name);
        }
        return names;
    }

    private static List<String> codes(WatchlistElementProto watchlist) {
        List<String> codes = new ArrayList<>();
        // Each entry's instrument code is taken in stored order, for example GER40 for Germany 40.
        for (ProductCodeProto code : watchlist.productIds) {
            codes.add(code.instrumentCode);
        }
        return codes;
    }
}
