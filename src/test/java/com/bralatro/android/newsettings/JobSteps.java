package com.bralatro.android.newsettings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.shadows.ShadowDialog;

/** Steps the settings, alerts and push job tests share (one harness test per class: the app keeps static state). */
final class JobSteps {

    private JobSteps() {
    }

    /** The demo user logged in, with the login's last step (notification settings, then the home screen) done. */
    static AppHarness loggedIn() throws Exception {
        AtomicBoolean finalized = new AtomicBoolean();
        Disposable watching = GlobalEventBus.instance.subscribe(e -> finalized.set(true), GlobalEventType.LoginFinalized);
        AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false);
        app.waitUntil("the login's last step", finalized::get);
        watching.dispose();
        app.follow(MainActivity.class);
        return app;
    }

    /** Clicks the button with this text in the dialog on top. */
    static void clickDialogButton(AppHarness app, String text) {
        app.waitUntil("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        app.idle();
    }

    private static View find(View v, String text) {
        if (v instanceof Button && text.equalsIgnoreCase(((Button) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
