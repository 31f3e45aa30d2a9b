package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.activities.registerandconnect.WelcomeScreenFragmentActivity;
import com.bralatro.android.activities.settings.LoginLanguageSelectorFragmentActivity;
import com.bralatro.android.util.DeviceUtilResolver;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app starts on the loading screen and reaches the welcome screen; the language chosen
 * there shows the welcome and login screens in it, and English can be chosen back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class StartUpJobTest {

    @Test
    public void loadingThenWelcomeThenLanguageChoice() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            assertTrue(app.current() instanceof InitialLoadingFragmentActivity);
            WelcomeScreenFragmentActivity welcome = app.follow(WelcomeScreenFragmentActivity.class);
            app.waitUntil("the server's languages offered", () -> welcome.findViewById(R.id.login_language_button).getVisibility() == View.VISIBLE);
            assertEquals("English", app.read(welcome.findViewById(R.id.login_language_button)));

            choose(app, welcome, 1, "Deutsch");
            assertEquals("Bereits registriert? Anmelden >", app.read(app.current().findViewById(R.id.login_text_view)));
            LoginFragmentActivity login = openLogin(app);
            assertEquals("Anmelden", app.read(login.findViewById(R.id.login_button)));

            choose(app, login, 0, "English");
            assertEquals("Log In", app.read(login.findViewById(R.id.login_button)));

            // A device without an Android id still gets a device id (its signatures are made at start).
            String id = DeviceUtilResolver.instance.getDeviceID();
            DeviceUtilResolver.instance.setDeviceID("");
            Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, null);
            DeviceUtilResolver.instance.generateSignatures(login);
            assertEquals(36, DeviceUtilResolver.instance.getDeviceID().length());
            DeviceUtilResolver.instance.setDeviceID(id);

            // Logging in in a language the account does not offer asks for one; a language the list
            // marks as not offered does nothing when tapped: the screen is not left waiting.
            long retry = System.currentTimeMillis() + 600; // the language button takes one tap each half second
            app.waitUntil("a moment", () -> System.currentTimeMillis() > retry);
            choose(app, login, 1, "Deutsch");
            LoginScreens.signIn(app, "demo@example.com", "Demo1234");
            LoginLanguageSelectorFragmentActivity languages = app.follow(LoginLanguageSelectorFragmentActivity.class);
            AppHarness.click(languages.findViewById(R.id.list_view), 1);
            app.idle();
            assertTrue("the screen's bar still shown", languages.getSupportActionBar().isShowing());
        }
    }

    /** Taps the screen's language button, picks the language at the position, and waits for the button to name it. */
    static void choose(AppHarness app, Activity screen, int position, String name) {
        TextView button = screen.findViewById(R.id.login_language_button);
        app.tap(button);
        app.waitUntil("the language list", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        AppHarness.click(choices, position);
        app.waitUntil(name + " chosen", () -> button.isEnabled() && name.equals(app.read(button)));
    }
}
