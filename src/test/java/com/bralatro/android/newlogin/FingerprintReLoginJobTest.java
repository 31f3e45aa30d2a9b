package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.awaitFingerprintPrompt;
import static com.bralatro.android.newlogin.LoginScreens.fingerprintDevice;
import static com.bralatro.android.newlogin.LoginScreens.setFingerprint;
import static org.junit.Assert.assertTrue;

import com.bralatro.android.FastAuthenticationActivity;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.model.AppModel;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Job 3: the user turns on fingerprint unlock in the security settings; back from the background the app asks for the finger and lets it in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class FingerprintReLoginJobTest {

    @Test
    public void fingerprintSetAndAskedOnReturn() throws Exception {
        ShadowFingerprintManager sensor = fingerprintDevice();
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            MainActivity home = setFingerprint(app, sensor);
            app.leaveAndReturn();
            FastAuthenticationActivity unlock = app.follow(FastAuthenticationActivity.class);
            awaitFingerprintPrompt(app, unlock);
            sensor.authenticationSucceeds();
            app.waitUntil("back on the home screen", () -> app.current() == home && unlock.isDestroyed());
            assertTrue(AppModel.instance.isLoggedIn());
        }
    }
}
