package com.bralatro.android.newlogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.authentication.fast.swipe.SwipeAuthenticationOverlayView;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.security.SetResumeMethodActivity;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AndroidKeyStoreProvider;
import com.bralatro.testing.AppHarness;

import java.security.Security;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** What a user does on the start and login screens, for the login job tests. */
public final class LoginScreens {

    private LoginScreens() {
    }

    /** From the launcher to the login screen, through the welcome screen's "Log in". */
    static LoginFragmentActivity openLogin(AppHarness app) {
        app.waitUntil("the welcome screen", () -> !(app.current() instanceof InitialLoadingFragmentActivity));
        app.tap(app.current().findViewById(R.id.login_text_view));
        return app.follow(LoginFragmentActivity.class);
    }

    /** Types the user's name and password on the login screen on top and taps "Log In". */
    static void signIn(AppHarness app, String username, String password) {
        Activity login = app.current();
        type(app, login, R.id.login_user_name, username);
        type(app, login, R.id.login_password, password);
        app.tap(login.findViewById(R.id.login_button));
    }

    /** Taps the field on the screen and types the text into it. */
    static void type(AppHarness app, Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        app.tap(field);
        field.setText(text);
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
        app.read(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        return ShadowDialog.getLatestDialog();
    }

    static void tapButton(AppHarness app, Dialog dialog, int which) {
        app.tap(dialog.findViewById(which));
    }

    /** The view showing exactly this text under the root, or null. */
    static android.view.View withText(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The current code of an authenticator app holding the base32 secret (RFC 6238: SHA-1, 30 s, 6 digits). */
    static String totp(String base32Secret) throws Exception {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        java.io.ByteArrayOutputStream key = new java.io.ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : base32Secret.toCharArray()) {
            buffer = (buffer << 5) | alphabet.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                key.write(buffer >> (bits - 8));
                bits -= 8;
            }
        }
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
        mac.init(new javax.crypto.spec.SecretKeySpec(key.toByteArray(), "HmacSHA1"));
        byte[] hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30000L).array());
        int offset = hash[hash.length - 1] & 0x0f;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        return String.format("%06d", binary % 1000000);
    }

    /**
     * From the home screen: taps the row of the security settings (swipe, or its "Update Swipe"),
     * draws the code twice, and comes back home.
     */
    static MainActivity setSwipeCode(AppHarness app, int row, int[] code) {
        app.follow(MainActivity.class);
        app.dispatch(NavigateEvent.create(Activities.SETTINGS_RESUME_METHOD));
        SetResumeMethodActivity settings = app.follow(SetResumeMethodActivity.class);
        app.tap(settings.findViewById(row));
        swipe(app, settings, code);
        swipe(app, settings, code);
        app.waitUntil("the swipe code set", () -> AppModel.instance.getIsSwipeInited()
                && settings.getWindow().getDecorView().findViewWithTag(SwipeAuthenticationOverlayView.SWIPE_ID) == null);
        settings.finish();
        return app.follow(MainActivity.class);
    }

    /**
     * Makes the device one with a fingerprint sensor and an enrolled finger, a secure lock screen
     * and a key store; returns the sensor, which the test touches.
     */
    public static ShadowFingerprintManager fingerprintDevice() {
        Security.addProvider(new AndroidKeyStoreProvider());
        Application device = RuntimeEnvironment.getApplication();
        shadowOf(device.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(device).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sensor = Shadow.extract(device.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(device.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        return sensor;
    }

    /** From the home screen: chooses fingerprint in the security settings, touches the sensor, and comes back home. */
    static MainActivity setFingerprint(AppHarness app, ShadowFingerprintManager sensor) {
        app.follow(MainActivity.class);
        app.dispatch(NavigateEvent.create(Activities.SETTINGS_RESUME_METHOD));
        SetResumeMethodActivity settings = app.follow(SetResumeMethodActivity.class);
        app.tap(settings.findViewById(R.id.login_fingerprint_control));
        Dialog prompt = awaitFingerprintPrompt(app, settings);
        assertEquals(StringLiterals.instance.SETTINGS_UNLOCKMETHOD_FINGERPRINT_SETUP_MSG.toString(),
                app.read(prompt.findViewById(R.id.fingerprint_description_encrypt)));
        app.read(prompt.findViewById(R.id.fingerprint_status));
        app.read(prompt.findViewById(R.id.cancel_button));
        sensor.authenticationSucceeds();
        app.waitUntil("fingerprint unlock on", () -> AppModel.instance.isFingerprintEnabled());
        settings.finish();
        return app.follow(MainActivity.class);
    }

    /** Waits for the fingerprint prompt of the screen and for it to listen to the sensor; returns the prompt. */
    static Dialog awaitFingerprintPrompt(AppHarness app, Activity screen) {
        app.waitUntil("the fingerprint prompt", () -> screen.getFragmentManager().findFragmentByTag("myFragment") != null
                && screen.getFragmentManager().findFragmentByTag("myFragment").isResumed());
        return ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("myFragment")).getDialog();
    }

    /** Draws the pattern through the cells (row by row, 3 per row) on the shown swipe widget, as a finger would. */
    static void swipe(AppHarness app, Activity screen, int[] cells) {
        View overlay = screen.getWindow().getDecorView().findViewWithTag(SwipeAuthenticationOverlayView.SWIPE_ID);
        View container = overlay.findViewById(R.id.swipe_view_container);
        int[] ids = {R.id.swipe_view_cell_0_0, R.id.swipe_view_cell_1_0, R.id.swipe_view_cell_2_0,
                R.id.swipe_view_cell_0_1, R.id.swipe_view_cell_1_1, R.id.swipe_view_cell_2_1,
                R.id.swipe_view_cell_0_2, R.id.swipe_view_cell_1_2, R.id.swipe_view_cell_2_2,
                R.id.swipe_view_cell_0_3, R.id.swipe_view_cell_1_3, R.id.swipe_view_cell_2_3};
        long down = SystemClock.uptimeMillis();
        float[] at = null;
        for (int i = 0; i < cells.length; i++) {
            TextView cell = overlay.findViewById(ids[cells[i]]);
            app.read(cell); // a finger crosses only cells that show
            int[] location = new int[2];
            cell.getLocationOnScreen(location);
            at = new float[] {location[0] + cell.getWidth() / 2f, location[1] + cell.getHeight() / 2f};
            touch(container, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, at);
        }
        touch(container, down, MotionEvent.ACTION_UP, at);
        app.idle();
    }

    private static void touch(View container, long down, int action, float[] screenAt) {
        int[] origin = new int[2];
        container.getLocationOnScreen(origin);
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, screenAt[0], screenAt[1], 0);
        event.offsetLocation(-origin[0], -origin[1]);
        container.dispatchTouchEvent(event);
        event.recycle();
    }
}
