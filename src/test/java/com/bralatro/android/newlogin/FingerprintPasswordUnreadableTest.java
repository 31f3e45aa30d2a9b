/*
 * Sets up fingerprint unlock for a logged-in user, then damages the stored encrypted password in
 * the default shared preferences. It sends the app to the background and back, and lets the sensor
 * report success. The unlock must then fail on decryption: the app lands on the login screen,
 * logged out, with fingerprint turned off. The stored IV and the key-store key are gone.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.awaitFingerprintPrompt;
import static com.bralatro.android.newlogin.LoginScreens.fingerprintDevice;
import static com.bralatro.android.newlogin.LoginScreens.setFingerprint;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.bralatro.android.FastAuthenticationActivity;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.authentication.fast.fingerprint.FingerprintDialogHelper;
import com.bralatro.android.model.AppModel;
import com.bralatro.testing.AppHarness;

import java.security.KeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Fingerprint re-login's error path: when the stored password no longer decrypts, the finger is
 * not let in; the app forgets the fingerprint set-up (key and stored password) and logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class FingerprintPasswordUnreadableTest {

    @Test
    public void unreadablePasswordClearsFingerprintAndLogsOut() throws Exception {
        ShadowFingerprintManager sensor = fingerprintDevice();
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // This has to run before the preferences are overwritten, so that the damaged value
            // replaces a password that was really stored.
            setFingerprint(app, sensor);
            // The stored cipher text is damaged: one byte short of whole blocks.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app.application);
            // commit() writes at once, so the damaged value is in place before the app is sent
            // away and asked to unlock.
            preferences.edit().putString(FingerprintDialogHelper.KEY_PASSWORD, Base64.encodeToString(new byte[15], Base64.DEFAULT)).commit();

            app.leaveAndReturn();
            FastAuthenticationActivity unlock = app.follow(FastAuthenticationActivity.class);
            awaitFingerprintPrompt(app, unlock);
            // The finger itself is accepted, so any failure that follows comes from reading the
            // stored password, not from the sensor.
            sensor.authenticationSucceeds();
            app.follow(LoginFragmentActivity.class);
            assertFalse(AppModel.instance.isLoggedIn());
            assertFalse(AppModel.instance.isFingerprintEnabled());
            // The IV is checked apart from the password, so a partial cleanup would fail the test.
            assertFalse(preferences.contains(FingerprintDialogHelper.KEY_PASSWORD_IV));
            KeyStore keys = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded, here with no parameters, before it can
            // be queried.
            keys.load(null);
            assertFalse(keys.containsAlias(FingerprintDialogHelper.KEY_NAME));
        }
    }
}
