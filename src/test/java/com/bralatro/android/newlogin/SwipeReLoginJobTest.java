package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.setSwipeCode;
import static com.bralatro.android.newlogin.LoginScreens.swipe;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.bralatro.android.FastAuthenticationActivity;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.authentication.fast.swipe.SwipeAuthenticationOverlayView;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.newsettings.security.SetResumeMethodActivity;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The user sets a swipe code in the security settings and changes it with "Update Swipe"
 * (then leaves an update whose repeat does not match); back from the background the app asks for
 * it, refuses a wrong one (the old code) and lets the right one in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class SwipeReLoginJobTest {

    /** Cells, row by row: a code crossing the whole grid, and one along its last rows. */
    static final int[] CODE = {0, 4, 8, 11};
    static final int[] WRONG = {9, 10, 11, 8};

    @Test
    public void swipeCodeSetAndAskedOnReturn() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            setSwipeCode(app, R.id.login_swipe_control, WRONG);
            MainActivity home = setSwipeCode(app, R.id.settings_swipe, CODE);
            // An update whose repeat does not match, left with back, keeps the code; its draws are no unlock attempts.
            app.dispatch(NavigateEvent.create(Activities.SETTINGS_RESUME_METHOD));
            SetResumeMethodActivity settings = app.follow(SetResumeMethodActivity.class);
            app.tap(settings.findViewById(R.id.settings_swipe));
            swipe(app, settings, WRONG);
            swipe(app, settings, CODE);
            settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            app.waitUntil("the set-up closed", () -> settings.getWindow().getDecorView().findViewWithTag(SwipeAuthenticationOverlayView.SWIPE_ID) == null);
            settings.onBackPressed();
            app.follow(MainActivity.class);
            app.leaveAndReturn();
            FastAuthenticationActivity unlock = app.follow(FastAuthenticationActivity.class);
            app.waitUntil("the swipe overlay", () -> unlock.getWindow().getDecorView().findViewWithTag(SwipeAuthenticationOverlayView.SWIPE_ID) != null);

            swipe(app, unlock, WRONG);
            assertTrue("a wrong code leaves the overlay up", unlock.getWindow().getDecorView().findViewWithTag(SwipeAuthenticationOverlayView.SWIPE_ID) != null);
            assertTrue(AppModel.instance.isLoggedIn());

            swipe(app, unlock, CODE);
            app.waitUntil("back on the home screen", () -> app.current() == home && unlock.isDestroyed());
            assertTrue(AppModel.instance.isLoggedIn());
        }
    }
}
