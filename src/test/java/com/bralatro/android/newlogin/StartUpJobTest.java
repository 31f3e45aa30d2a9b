package com.bralatro.android.newlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.activities.registerandconnect.WelcomeScreenFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the app starts on the loading screen, reaches the welcome screen, and the language is chosen there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class StartUpJobTest {

    @Test
    public void loadingThenWelcomeThenLanguageChoice() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            assertTrue(app.current() instanceof InitialLoadingFragmentActivity);
            WelcomeScreenFragmentActivity welcome = app.follow(WelcomeScreenFragmentActivity.class);
            Button language = welcome.findViewById(R.id.login_language_button);
            app.waitUntil("the server's languages offered", () -> language.getVisibility() == View.VISIBLE);
            assertEquals("English", language.getText().toString());

            assertTrue(language.performClick());
            app.waitUntil("the language list", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            choices.performItemClick(null, 1, 1);
            app.waitUntil("German chosen", () -> "de".equals(AppModel.instance.getClientLanguage()));
        }
    }
}
