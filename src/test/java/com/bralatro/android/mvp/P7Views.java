package com.bralatro.android.mvp;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bralatro.testing.AppHarness;

import java.util.function.Predicate;

/**
 * Finds views as a user sees them: in the newest window first (dialogs and popup menus have
 * windows of their own), waiting for them to appear.
 */
public final class P7Views {

    private P7Views() {
    }

    public static View find(AppHarness app, int id) {
        return find(app, "view " + id, v -> v.getId() == id && v.isShown());
    }

    /** The shown text view with exactly this text. */
    public static View text(AppHarness app, String text) {
        return find(app, "text " + text, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    public static View find(AppHarness app, String what, Predicate<View> matches) {
        View[] found = new View[1];
        app.waitUntil(what, () -> (found[0] = search(matches)) != null);
        return found[0];
    }

    private static View search(Predicate<View> matches) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            View v = root != null && root.isShown() ? search(root, matches) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View search(View v, Predicate<View> matches) {
        if (matches.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = search(g.getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view through the harness's step; a text in a list's row (a menu entry) that takes no
     * tap itself is tapped through its list's item click once it shows.
     */
    public static void tap(AppHarness app, View view) {
        for (View v = view; !v.isClickable() && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                app.read(view);
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                app.idle();
                return;
            }
        }
        app.tap(view);
    }
}
