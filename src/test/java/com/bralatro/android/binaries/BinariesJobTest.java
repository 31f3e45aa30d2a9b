package com.bralatro.android.binaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bralatro.testing.AppHarness.click;
import static com.bralatro.testing.AppHarness.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.binaries.BinariesConfirmationFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesLadderFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesParentFilterFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesTicketFragmentActivity;
import com.bralatro.android.activities.binaries.BinaryAssetClassFilterFragmentActivity;
import com.bralatro.android.activities.binaries.BinaryTenorFilterFragmentActivity;
import com.bralatro.android.activities.binaries.BinaryTypeFilterFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.BinaryTypeDetails;
import com.bralatro.android.model.FilterHitCountDataModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 14: binaries from the logged-in start, filtered by type, tenor and asset class until the
 * filtered ladders carry their streamed prices; a ladder opened, a stake under the binary's
 * minimum refused with its message, a binary bought from it, then among the positions and, once
 * settled, in the history. A tall phone: on Robolectric's default 470dp screen the ladder's list
 * is shorter than one of its rows, and the list's smooth scroll to the middle strike never ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "w360dp-h1200dp")
public class BinariesJobTest {

    @Test
    public void filterLadderPlace() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // The login ends on the home screen, with the account's streams (they bring the order models).
            app.follow(MainActivity.class);
            app.waitUntil("the active orders", () -> AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null);
            app.dispatch(NavigateEvent.create(Activities.BINARIES));
            BinariesFragmentActivity home = app.follow(BinariesFragmentActivity.class);
            GridView grid = (GridView) home.findViewById(R.id.gridview);
            // The first visit lists ladders of every asset class and tenor.
            app.waitUntil("ladder binaries", () -> grid.getCount() == 5 * 3 && all(grid, p -> "LADDER".equals(p.getCode().getBinaryType().name())));

            // Filters: type (row 0), tenor (row 1), asset class (row 2), each chosen on its own screen.
            filter(app, home, 0, BinaryTypeFilterFragmentActivity.class, "UPDOWN");
            app.waitUntil("up/down binaries", () -> grid.getCount() == 5 * 3 && all(grid, p -> "UPDOWN".equals(p.getCode().getBinaryType().name())));
            filter(app, home, 1, BinaryTenorFilterFragmentActivity.class, "2H");
            app.waitUntil("2-hour binaries", () -> grid.getCount() == 5 && all(grid, p -> "2H".equals(p.getCode().getBinaryTenorName())));
            filter(app, home, 2, BinaryAssetClassFilterFragmentActivity.class, "A-BCEX");
            app.waitUntil("FX binaries", () -> grid.getCount() == 2 && all(grid, p -> p.getCode().getInstrumentCode().startsWith("EURUSD") || p.getCode().getInstrumentCode().startsWith("GBPUSD")));
            filter(app, home, 0, BinaryTypeFilterFragmentActivity.class, "LADDER");
            app.waitUntil("FX 2-hour ladders", () -> grid.getCount() == 2 && all(grid, p -> "LADDER".equals(p.getCode().getBinaryType().name())));

            // The ladders' prices come with the binary price stream, EUR/USD first.
            app.waitUntil("the binary prices", () -> ((ProductModel) grid.getItemAtPosition(0)).getBinaryProductPrice() != null);
            assertEquals("EUR/USD", ((ProductModel) grid.getItemAtPosition(0)).getName());

            // The EUR/USD ladder: its strikes come with the price stream; buying at a strike opens the ticket.
            ProductModel eurUsd = (ProductModel) grid.getItemAtPosition(0);
            click(grid, 0);
            BinariesLadderFragmentActivity ladder = app.follow(BinariesLadderFragmentActivity.class);
            app.waitUntil("the ladder's strikes", () -> ladderList(ladder) != null && ladderList(ladder).getChildCount() > 2);
            Button buy = (Button) ladderList(ladder).getChildAt(2).findViewById(R.id.buy_button);
            app.waitUntil("a tradable strike", () -> buy.getText().length() > 0);
            buy.performClick();
            BinariesTicketFragmentActivity ticket = app.follow(BinariesTicketFragmentActivity.class);
            app.waitUntil("the stake field", () -> ticket.findViewById(R.id.speedbet_stake_edittext) != null);
            EditText stake = (EditText) ticket.findViewById(R.id.speedbet_stake_edittext);

            // The binary's stake limits come with its configuration (product details): 2 to a
            // quarter of 1,000. A stake of 1 is refused, and going back into the field shows why.
            app.waitUntil("the stake limits", () -> eurUsd.getBinaryProductConfigurationModel() != null);
            enter(app, stake, "1");
            Button place = (Button) ticket.findViewById(R.id.binaries_place_order);
            stake.requestFocus();
            app.waitUntil("the stake's error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            TextView error = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.error_message);
            assertTrue(error.getText().toString(), error.getText().toString().matches("The requested Size must be between \\D*2(\\.00)? and \\D*250(\\.00)?"));
            assertFalse(place.isEnabled());

            // A stake of 10 is placed.
            enter(app, stake, "10");
            app.waitUntil("the place button", place::isEnabled);
            place.performClick();
            app.follow(BinariesConfirmationFragmentActivity.class);

            // The positions tab lists its expiry; the history tab (its first page asked for with the
            // positions) is empty until the binary settles, then shows it.
            List<HistoryEvent> unasked = AppModel.instance.account.getBinaryHistoryValues();
            app.dispatch(NavigateEvent.create(Activities.BINARIES));
            BinariesFragmentActivity again = app.follow(BinariesFragmentActivity.class);
            again.getSupportActionBar().setSelectedNavigationItem(1);
            app.waitUntil("the binary among the positions", () -> positions(again) == 1);
            app.waitUntil("the history's first page", () -> AppModel.instance.account.getBinaryHistoryValues() != unasked);
            again.getSupportActionBar().setSelectedNavigationItem(2);
            app.idle();
            assertEquals(0, history(again).getCount());
            app.server.settleBinaries();
            app.waitUntil("the settled binary in the history", () -> history(again).getCount() == 1);
            View row = history(again).getAdapter().getView(0, null, history(again));
            String shown = ((TextView) row.findViewById(R.id.binaries_history_product_name)).getText().toString();
            assertTrue(shown, shown.startsWith("EURUSD"));
        }
    }

    /** The history tab's list. */
    private static ListView history(Activity binaries) {
        return (ListView) binaries.findViewById(R.id.binaries_history_list);
    }

    private static ListView ladderList(Activity ladder) {
        return (ListView) ladder.findViewById(R.id.ladder_list_view);
    }

    /** Types the stake as the user does: focus, text, then leaving the field commits it. */
    public static void enter(AppHarness app, EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        app.idle();
    }

    /** Rows of the phone's positions tab (its positions by expiry), or -1 before it shows. */
    private static int positions(Activity binaries) {
        ListView list = (ListView) binaries.findViewById(R.id.binaries_position_filter_listview);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Opens the filter screen, picks the category row, then the option at the position the option screen lists it. */
    private static void filter(AppHarness app, BinariesFragmentActivity home, int row, Class<? extends Activity> optionScreen, String option) {
        home.findViewById(R.id.binaries_filter_button).performClick();
        app.idle();
        BinariesParentFilterFragmentActivity filters = app.follow(BinariesParentFilterFragmentActivity.class);
        click((ListView) filters.findViewById(R.id.binaries_filter_list), row);
        Activity options = app.follow(optionScreen);
        ListView list = find(options.getWindow().getDecorView(), ListView.class);
        click(list, row == 2 ? shownAt(list, BinariesProductsModel.getAssetClassNameFromId(option)) : position(row, option));
        // The option screen ends with RESULT_OK, which the system hands to the filter screen (it ends
        // too); the products screen comes back to the front.
        app.waitUntil("the filter screen again", () -> app.current() == filters);
        ShadowActivity.IntentForResult request = shadowOf(filters).getNextStartedActivityForResult();
        shadowOf(filters).receiveResult(request.intent, Activity.RESULT_OK, null);
        app.waitUntil("the products screen", () -> app.current() == home);
    }

    /** The row showing the text (the asset classes are listed by name, in their own order). */
    private static int shownAt(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            TextView shown = find(list.getAdapter().getView(i, null, list), TextView.class);
            if (shown != null && text.contentEquals(shown.getText())) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Where the option screens list an option: types and tenors as the session gave them, asset classes after "All". */
    private static int position(int row, String option) {
        List<String> listed = new ArrayList<>();
        if (row == 0) {
            for (BinaryTypeDetails type : AppModel.instance.binariesAppParentModel.getAvailableBinaryTypes()) {
                listed.add(type.getBinaryType().name());
            }
        } else if (row == 1) {
            for (BinaryTenorDetails tenor : AppModel.instance.binariesAppParentModel.binariesProductsModel.getBinaryTenorDetailsList()) {
                listed.add(tenor.getName());
            }
        } else {
            for (FilterHitCountDataModel assetClass : AppModel.instance.library.searchResultsViewModel.getTypeFilterHitCounts()) {
                listed.add(assetClass.id); // the screen put "All" first
            }
        }
        assertTrue(option + " in " + listed, listed.contains(option));
        return listed.indexOf(option);
    }

    private static boolean all(GridView grid, Predicate<ProductModel> p) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (!p.test((ProductModel) grid.getItemAtPosition(i))) {
                return false;
            }
        }
        return true;
    }
}
