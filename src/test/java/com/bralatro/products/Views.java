package com.bralatro.products;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.main.view.MainActivity;
import com.bralatro.products.listing.view.ProductListResultsActivity;
import com.bralatro.testing.AppHarness;

import java.util.ArrayList;
import java.util.List;

/** Looks up what the screens of the product area show, for the job tests. */
final class Views {

    private Views() {
    }

    /** The texts of the shown TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The shown view under root whose subtree shows the text, nearest the text's parent row of the list. */
    static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /**
     * From the logged-in start: the library's Biggest Risers list, opened from its topical tab;
     * returns the list's first row once it shows Gold.
     */
    static View risersFirstRow(AppHarness app) {
        app.waitUntil("the account", () -> AppModel.instance.getCurrentTradingAccountDetails() != null);
        app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
        MainActivity main = app.follow(MainActivity.class);
        ViewGroup filters = main.findViewById(R.id.filter_list);
        app.waitUntil("the filters", () -> filters.getChildCount() > 5);
        rowWithText(filters, "Biggest Risers").performClick();
        ProductListResultsActivity list = app.follow(ProductListResultsActivity.class);
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.product_list_view)).getChildAt(0);
        app.waitUntil("Gold's row", () -> rows.getChildCount() > 0 && texts(rows.getChildAt(0)).contains("Gold"));
        return rows.getChildAt(0);
    }
}
