/*
 * Turns on fingerprint unlock, sends the app to the background and back, and checks the unlock
 * activity's prompt. Its description, sensor instruction and Cancel button must match the string
 * literals. A successful touch must return the user to the same home activity, still logged in.
 * Then the stored password is removed and a second return must end in logout.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.awaitFingerprintPrompt;
import static com.bralatro.android.newlogin.LoginScreens.fingerprintDevice;
import static com.bralatro.android.newlogin.LoginScreens.setFingerprint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;

import com.bralatro.android.FastAuthenticationActivity;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.authentication.fast.fingerprint.FingerprintDialogHelper;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * The user turns on fingerprint unlock in the security settings; back from the background
 * the app's prompt asks for the finger (with its instruction and Cancel) and lets it in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class FingerprintReLoginJobTest {

    @Test
    public void fingerprintSetAndAskedOnReturn() throws Exception {
        ShadowFingerprintManager sensor = fingerprintDevice();
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // The returned home activity is kept so the unlock can later be shown to return to
            // that same instance.
            MainActivity home = setFingerprint(app, sensor);
            app.leaveAndReturn();
            FastAuthenticationActivity unlock = app.follow(FastAuthenticationActivity.class);
            // The prompt is a dialog, so its views are found through the dialog, not through the
            // activity.
            Dialog prompt = awaitFingerprintPrompt(app, unlock);
            assertEquals(StringLiterals.instance.LOGINv2_UNLOCK_MSG_FINGERPRINT.toString(),
                    app.read(prompt.findViewById(R.id.fingerprint_description_decrypt)));
            assertEquals(StringLiterals.instance.LOGINv2_UNLOCK_CTA_TOUCH_SENSOR.toString(),
                    app.read(prompt.findViewById(R.id.fingerprint_status_decrypt)));
            assertEquals(StringLiterals.instance.LOGINv2_DIALOG_BTN_CANCEL.toString(),
                    app.read(prompt.findViewById(R.id.cancel_button)));
            sensor.authenticationSucceeds();
            // Both conditions are needed: the same home instance is current again, and the unlock
            // activity has been destroyed.
            app.waitUntil("back on the home screen", () -> app.current() == home && unlock.isDestroyed());
            assertTrue(AppModel.instance.isLoggedIn());

            // With no stored password left to unlock, the next return does not let the user in: the app logs out.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .remove(FingerprintDialogHelper.KEY_PASSWORD).commit();
            // No prompt is awaited and no touch given this time; the test only waits for the app
            // to log out by itself.
            app.leaveAndReturn();
            app.waitUntil("the logout", () -> !AppModel.instance.isLoggedIn());
        }
    }
}
