/*
 * Logs in the demo user, sets a swipe code, sends the app to the background and back, then draws a
 * wrong pattern twice on the unlock screen. It waits for the session to end and for the login
 * screen to open. Both patterns come from SwipeReLoginJobTest, so the two tests draw the same
 * cells.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.setSwipeCode;
import static com.bralatro.android.newlogin.LoginScreens.swipe;

import com.bralatro.android.FastAuthenticationActivity;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.authentication.fast.swipe.SwipeAuthenticationOverlayView;
import com.bralatro.android.model.AppModel;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Swipe re-login's error path: once the allowed wrong codes run out, the app logs the user out and shows the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class SwipeAttemptsRunOutTest {

    @Test
    public void secondWrongCodeLogsOut() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // The code is set from the login flow's swipe control. WRONG differs from CODE at
            // every position (9 vs 0, 10 vs 4, 11 vs 8, 8 vs 11), so each draw below is refused.
            setSwipeCode(app, R.id.login_swipe_control, SwipeReLoginJobTest.CODE);
            app.leaveAndReturn();
            FastAuthenticationActivity unlock = app.follow(FastAuthenticationActivity.class);
            app.waitUntil("the swipe overlay", () -> unlock.getWindow().getDecorView().findViewWithTag(SwipeAuthenticationOverlayView.SWIPE_ID) != null);

            swipe(app, unlock, SwipeReLoginJobTest.WRONG);
            swipe(app, unlock, SwipeReLoginJobTest.WRONG);
            // No third draw is made: after the second refused draw, the model must report the user
            // as logged out.
            app.waitUntil("logged out", () -> !AppModel.instance.isLoggedIn());
            app.follow(LoginFragmentActivity.class);
        }
    }
}
