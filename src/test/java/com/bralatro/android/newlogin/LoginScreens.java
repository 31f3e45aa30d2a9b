package com.bralatro.android.newlogin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.testing.AppHarness;

import org.robolectric.shadows.ShadowDialog;

/** What a user does on the start and login screens, for the login job tests. */
final class LoginScreens {

    private LoginScreens() {
    }

    /** From the launcher to the login screen, through the welcome screen's "Log in". */
    static LoginFragmentActivity openLogin(AppHarness app) {
        app.waitUntil("the welcome screen", () -> !(app.current() instanceof InitialLoadingFragmentActivity));
        app.current().findViewById(R.id.login_text_view).performClick();
        return app.follow(LoginFragmentActivity.class);
    }

    /** Types the user's name and password on the login screen and taps "Log In". */
    static void signIn(AppHarness app, String username, String password) {
        Activity login = app.follow(LoginFragmentActivity.class);
        type(login, R.id.login_user_name, username);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_button).performClick();
        app.idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Waits for a shown dialog whose message holds the text, and returns it. */
    static Dialog dialogSaying(AppHarness app, String text) {
        app.waitUntil("a dialog saying " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) {
                return false;
            }
            TextView message = d.findViewById(android.R.id.message);
            return message != null && message.getText().toString().contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    static void tapButton(AppHarness app, Dialog dialog, int which) {
        assertTrue(dialog.findViewById(which).performClick());
        app.idle();
    }
}
