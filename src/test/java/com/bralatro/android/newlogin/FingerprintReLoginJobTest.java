package com.bralatro.android.newlogin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.bralatro.android.FastAuthenticationActivity;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.newsettings.security.SetResumeMethodActivity;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AndroidKeyStoreProvider;
import com.bralatro.testing.AppHarness;

import java.security.Security;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Job 3: the user turns on fingerprint unlock in the security settings; back from the background the app asks for the finger and lets it in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class FingerprintReLoginJobTest {

    @Test
    public void fingerprintSetAndAskedOnReturn() throws Exception {
        // The device: a fingerprint sensor with an enrolled finger, a secure lock screen, its key store.
        Security.addProvider(new AndroidKeyStoreProvider());
        android.app.Application device = RuntimeEnvironment.getApplication();
        shadowOf(device.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(device).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sensor = Shadow.extract(device.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(device.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            app.dispatch(NavigateEvent.create(Activities.SETTINGS_RESUME_METHOD));
            SetResumeMethodActivity settings = app.follow(SetResumeMethodActivity.class);
            assertTrue(settings.findViewById(R.id.login_fingerprint_control).performClick());
            app.idle();
            sensor.authenticationSucceeds();
            app.waitUntil("fingerprint unlock on", () -> AppModel.instance.isFingerprintEnabled());

            settings.finish();
            MainActivity home = app.follow(MainActivity.class);
            app.leaveAndReturn();
            FastAuthenticationActivity unlock = app.follow(FastAuthenticationActivity.class);
            app.waitUntil("the fingerprint prompt", () -> unlock.getFragmentManager().findFragmentByTag("myFragment") != null);
            sensor.authenticationSucceeds();
            app.waitUntil("back on the home screen", () -> app.current() == home && unlock.isDestroyed());
            assertTrue(AppModel.instance.isLoggedIn());
        }
    }
}
