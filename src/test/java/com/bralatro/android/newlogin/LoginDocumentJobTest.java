package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.openLogin;
import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.LoginDocumentFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.main.view.MainActivity;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 2: a live user accepts the login document before the home screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class LoginDocumentJobTest {

    @Test
    public void liveUserAcceptsTheLoginDocument() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            StubData.User live = app.server.data().user("live@example.com");
            openLogin(app);
            signIn(app, "live@example.com", "Live1234");
            LoginDocumentFragmentActivity document = app.follow(LoginDocumentFragmentActivity.class);
            assertFalse(document.findViewById(R.id.login_document_submit_button).isEnabled());

            ((CheckBox) document.findViewById(R.id.agree_cb)).setChecked(true);
            assertTrue(document.findViewById(R.id.login_document_submit_button).performClick());
            app.follow(MainActivity.class);
            app.waitUntil("the acceptance on the server", () -> live.acceptedLoginDocumentVersion == 3);
            assertTrue(AppModel.instance.isLoggedIn());
        }
    }
}
