package com.bralatro.products;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.main.view.MainActivity;
import com.bralatro.products.listing.view.ProductListResultsActivity;
import com.bralatro.testing.AppHarness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

/** Looks up what the screens of the product area show, for the job tests. */
final class Views {

    private Views() {
    }

    /** The texts of the shown TextViews under root, in layout order (to find a row by). */
    static List<String> texts(View root) {
        return read(null, root);
    }

    /** The texts of the shown TextViews under root, in layout order, each read as a person reads it. */
    static List<String> read(AppHarness app, View root) {
        List<String> out = new ArrayList<>();
        collect(app, root, out);
        return out;
    }

    private static void collect(AppHarness app, View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.add(app != null ? app.read(v) : ((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(app, g.getChildAt(i), out);
            }
        }
    }

    /** The row of the list that shows each of the texts, or null. */
    static View row(ViewGroup list, String... texts) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).containsAll(Arrays.asList(texts))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of the list that shows the text. */
    static View rowWithText(ViewGroup list, String text) {
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(list));
        }
        return row;
    }

    /**
     * The topical tab's Biggest Risers filter, once it shows the server's count (3): the count's
     * arrival redraws the row in a new view.
     */
    static View risersFilter(AppHarness app, ViewGroup filters) {
        View[] risers = new View[1];
        app.waitUntil("the risers filter's count", () -> (risers[0] = row(filters, "Biggest Risers", "3")) != null);
        return risers[0];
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
        app.tap(risersFilter(app, filters));
        ProductListResultsActivity list = app.follow(ProductListResultsActivity.class);
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.product_list_view)).getChildAt(0);
        app.waitUntil("Gold's row", () -> rows.getChildCount() > 0 && texts(rows.getChildAt(0)).contains("Gold"));
        return rows.getChildAt(0);
    }

    /**
     * The screen's search action submitted with the query, as the system does: the search view hands
     * ACTION_SEARCH to the searchable activity the manifest names for the screen (the screen itself
     * or the app's default_searchable). Robolectric's SearchManager gives no searchable info, so the
     * intent is sent here, and only if that activity declares itself searchable.
     */
    static void search(AppHarness app, Activity screen, String query) throws PackageManager.NameNotFoundException {
        MenuItem action = shadowOf(screen).getOptionsMenu().findItem(R.id.action_search);
        if (action == null || !action.isVisible()) {
            throw new AssertionError("no search action on " + screen.getClass().getSimpleName());
        }
        action.expandActionView();
        ((SearchView) action.getActionView()).setQuery(query, true);
        String target = searchableActivity(screen);
        Intent intent = new Intent(Intent.ACTION_SEARCH).setClassName(screen, target).putExtra(SearchManager.QUERY, query);
        if (target.equals(screen.getClass().getName())) {
            // Its launch mode is singleTop: the screen on top takes the search (onNewIntent).
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        screen.startActivity(intent);
        app.waitUntil("the search's screen", () -> app.current().getClass().getName().equals(target));
    }

    /**
     * The query typed into the screen's search action, its search view given what the system gives
     * it (Robolectric gives neither): the searchable info of the screen's searchable activity and the
     * focus of the window on top. Returns the suggestions that drop down under the field, once shown.
     */
    static ListView suggestions(AppHarness app, Activity screen, String query) throws PackageManager.NameNotFoundException {
        MenuItem action = shadowOf(screen).getOptionsMenu().findItem(R.id.action_search);
        action.expandActionView();
        SearchView view = (SearchView) action.getActionView();
        view.setSearchableInfo(searchableInfo(screen));
        Shadow.<ShadowViewRootImpl>extract(screen.getWindow().getDecorView().getViewRootImpl()).callWindowFocusChanged(true);
        SearchView.SearchAutoComplete field = AppHarness.find(view, SearchView.SearchAutoComplete.class);
        field.requestFocus();
        view.setQuery(query, false);
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        app.waitUntil("the suggestions for " + query, () -> field.isPopupShowing() && popup.getListView().getChildCount() > 0);
        return popup.getListView();
    }

    /**
     * The searchable activity the manifest names for the screen's search views, as the system finds
     * it: the screen itself if it is searchable, else the app's default_searchable.
     */
    private static String searchableActivity(Activity screen) throws PackageManager.NameNotFoundException {
        PackageManager pm = screen.getPackageManager();
        Bundle own = pm.getActivityInfo(screen.getComponentName(), PackageManager.GET_META_DATA).metaData;
        String target = own != null && own.containsKey("android.app.searchable") ? screen.getClass().getName()
                : pm.getApplicationInfo(screen.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable");
        Bundle searchable = pm.getActivityInfo(new ComponentName(screen, target), PackageManager.GET_META_DATA).metaData;
        if (searchable == null || searchable.getInt("android.app.searchable") == 0) {
            throw new AssertionError(target + " declares no searchable configuration");
        }
        return target;
    }

    /**
     * The searchable info the system's SearchManager gives the screen's search views (Robolectric's
     * gives none): that of its searchable activity, read from the activity's searchable XML by the
     * framework's own parser. With it a search view asks the suggestions provider it names as the
     * user types.
     */
    static SearchableInfo searchableInfo(Activity screen) throws PackageManager.NameNotFoundException {
        ComponentName target = new ComponentName(screen, searchableActivity(screen));
        PackageManager pm = screen.getPackageManager();
        XmlResourceParser xml = pm.getActivityInfo(target, PackageManager.GET_META_DATA).loadXmlMetaData(pm, "android.app.searchable");
        return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ReflectionHelpers.ClassParameter.from(Context.class, screen),
                ReflectionHelpers.ClassParameter.from(XmlPullParser.class, xml),
                ReflectionHelpers.ClassParameter.from(ComponentName.class, target));
    }
}
