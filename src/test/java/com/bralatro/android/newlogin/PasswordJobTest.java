/*
 * Runs two password flows against the stub server behind AppHarness. First, the login screen's
 * forgotten-password form sends an address, and the test waits until the stub records a reset mail
 * for it. Then a sign-in as a user flagged for a forced change opens the change screen instead of
 * the home screen. There the test checks the layout, the mismatch error, and that SAVE is off
 * while the passwords differ. Finally it checks that saving reaches the home screen and that the
 * stub's user record ends with the new password and the flag cleared.
 */
package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.openLogin;
import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static com.bralatro.android.newlogin.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.registerandconnect.ForcePasswordChangeActivity;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.main.view.MainActivity;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A forgotten password is reset by e-mail; a forced password change comes before the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the fields' labels
@Config(application = InjectedApplication.class)
public class PasswordJobTest {

    @Test
    public void forgottenPasswordThenForcedChange() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            // The stub's user record is fetched before any step, so its password and flag can be
            // read after the change is saved.
            StubData.User user = app.server.data().user("change@example.com");
            LoginFragmentActivity login = openLogin(app);
            app.tap(login.findViewById(R.id.forgotten_password));
            type(app, login, R.id.forgotten_password_email, "change@example.com");
            app.tap(login.findViewById(R.id.trade_room_forgot_submit_button));
            app.waitUntil("the reset e-mail", () -> app.server.data().passwordResetMails.contains("change@example.com"));
            // The wait ends once the login button can be found again in the same activity, so
            // signIn has its fields to type into.
            app.waitUntil("the login form again", () -> login.findViewById(R.id.login_button) != null);

            signIn(app, "change@example.com", "Change1234");
            Activity change = app.follow(ForcePasswordChangeActivity.class);
            // The user must not be logged in with the home screen on top; the change screen has to
            // come first.
            assertFalse(AppModel.instance.isLoggedIn() && app.current() instanceof MainActivity);
            // Each field is wide enough for its label (they stood in a row, each as narrow as its empty field).
            for (int id : new int[] {R.id.current_password_layout, R.id.new_password_layout, R.id.confirm_new_password_layout}) {
                // Each TextInputLayout wraps its EditText and shows the field's label as its hint.
                TextInputLayout field = change.findViewById(id);
                String label = field.getHint().toString();
                // Compares the edit box's pixel width with the label's width, measured in the
                // box's own paint.
                assertTrue(label + " shows whole", field.getEditText().getWidth() > field.getEditText().getPaint().measureText(label));
            }
            // Its title and subtitle stand above the form, not under SAVE.
            assertTrue(change.findViewById(R.id.force_password_change_subtitle).getBottom() <= change.findViewById(R.id.change_password_control).getTop());
            type(app, change, R.id.current_password, "Change1234");
            type(app, change, R.id.new_password, "Changed5678");
            // The confirmation is one character short of the new password, so the confirm field's
            // layout shows its error in its textinput_error view.
            type(app, change, R.id.confirm_new_password, "Changed567");
            assertEquals("Your passwords do not match.", app.read(change.findViewById(R.id.confirm_new_password_layout).findViewById(R.id.textinput_error)));
            // A matching confirmation clears the mismatch before the next check.
            type(app, change, R.id.confirm_new_password, "Changed5678");
            // A new password changed after its confirmation no longer matches it: SAVE is off.
            type(app, change, R.id.new_password, "Changed5679");
            assertFalse(change.findViewById(R.id.save_button).isEnabled());
            // Restoring the value the confirmation holds lets SAVE be tapped.
            type(app, change, R.id.new_password, "Changed5678");
            app.tap(change.findViewById(R.id.save_button));
            app.follow(MainActivity.class);
            // Saving reaches the home screen first; the stub then holds the new password and has
            // cleared the forced-change flag for this user.
            assertEquals("Changed5678", user.password);
            assertFalse(user.forcePasswordChange);
        }
    }
}
