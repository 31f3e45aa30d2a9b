package com.bralatro.android.newsettings;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.watchlists.WatchlistFragmentActivity;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

/** Steps the settings, alerts and push job tests share (one harness test per class: the app keeps static state). */
final class JobSteps {

    private JobSteps() {
    }

    /** The demo user logged in, with the login's last step (notification settings, then the home screen) done. */
    static AppHarness loggedIn() throws Exception {
        return loggedIn("demo@example.com", "Demo1234", false);
    }

    /** The user logged in (a live user agreeing to the login document first), up to the home screen. */
    static AppHarness loggedIn(String user, String password, boolean live) throws Exception {
        AtomicBoolean finalized = new AtomicBoolean();
        Disposable watching = GlobalEventBus.instance.subscribe(e -> finalized.set(true), GlobalEventType.LoginFinalized);
        AppHarness app = AppHarness.startLoggedIn(user, password, live);
        if (live) {
            agree(app);
        }
        app.waitUntil("the login's last step", finalized::get);
        watching.dispose();
        // The home screen, which the app navigates from once it is up.
        Class<?> home = tablet(app) ? WatchlistFragmentActivity.class : MainActivity.class;
        app.waitUntil("the home screen", () -> home.isInstance(app.current()));
        return app;
    }

    /**
     * Agrees to the document shown (the login document, the price alerts' disclaimer): its page
     * loaded (the host's WebView reports it finished; Robolectric's reports nothing by itself),
     * the box ticked, accepted.
     */
    static void agree(AppHarness app) {
        WebView page = shown(app, R.id.webview);
        app.waitUntil("the document's page", () -> shadowOf(page).getWebViewClient() != null);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
        app.waitUntil("the agreement enabled", () -> shown(app, R.id.agree_cb).isEnabled());
        app.tap(shown(app, R.id.agree_cb));
        app.tap(shown(app, R.id.login_document_submit_button));
    }

    static boolean tablet(AppHarness app) {
        return app.application.getResources().getBoolean(R.bool.is_tablet);
    }

    /** The shown view with this id, in the newest window that has one (a dialog or a popup above the screen). */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(AppHarness app, int id) {
        return (T) find(app, "view " + id, v -> v.getId() == id);
    }

    /** Waits until no window shows a view with this id (a screen or pane closed). */
    static void gone(AppHarness app, int id) {
        app.waitUntil("view " + id + " gone", () -> search(v -> v.getId() == id) == null);
    }

    /** Taps the control that shows this text in the newest window showing it; a menu's entry through its list. */
    static void tapText(AppHarness app, String text) {
        View v = find(app, "\"" + text + "\"", t -> t instanceof TextView && text.equalsIgnoreCase(((TextView) t).getText().toString()));
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                AppHarness.click(list, list.getPositionForView(row));
                app.idle();
                return;
            }
        }
        app.tap(v);
    }

    /** The list's row that shows the text, scrolling the list down to it as a finger would. */
    static View row(AppHarness app, ViewGroup list, String text) {
        View[] row = new View[1];
        app.waitUntil("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                row[0] = search(list.getChildAt(i), t -> t instanceof TextView && text.equals(((TextView) t).getText().toString())) != null
                        ? list.getChildAt(i) : null;
            }
            if (row[0] == null && list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(list.getHeight() / 2);
            } else if (row[0] == null) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static View find(AppHarness app, String what, Predicate<View> matches) {
        View[] found = new View[1];
        app.waitUntil(what, () -> (found[0] = search(matches)) != null);
        return found[0];
    }

    /** The shown view that matches, in the newest window that has one. */
    private static View search(Predicate<View> matches) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            View found = root != null && root.isShown() ? search(root, matches) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View search(View v, Predicate<View> matches) {
        if (!v.isShown()) {
            return null;
        }
        if (matches.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = search(((ViewGroup) v).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
