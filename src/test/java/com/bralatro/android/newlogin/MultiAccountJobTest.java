package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.openLogin;
import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static com.bralatro.android.newlogin.LoginScreens.withText;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.multiaccount.MultiAccountSelectionFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 5: a user with several accounts picks one at login, and switches to another later. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the account list out
@Config(application = InjectedApplication.class)
public class MultiAccountJobTest {

    @Test
    public void pickAnAccountThenSwitch() throws Exception {
        try (AppHarness app = AppHarness.start()) {
            openLogin(app);
            signIn(app, "multi@example.com", "Multi1234");
            pickAccount(app, "100005");
            app.follow(MainActivity.class);
            app.waitUntil("the login", () -> AppModel.instance.isLoggedIn());
            assertEquals(Long.valueOf(100005L), AppModel.instance.getCurrentTradingAccountDetails().accountId);

            app.waitUntil("the drawer's switch account", () -> withText(app.current().getWindow().getDecorView(), "Switch Account") != null);
            ((DrawerLayout) app.current().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false); // a swipe from the edge
            View switchAccount = withText(app.current().getWindow().getDecorView(), "Switch Account");
            app.waitUntil("the drawer open", switchAccount::isShown);
            app.tap(switchAccount);
            pickAccount(app, "100006");
            app.waitUntil("the other account", () -> AppModel.instance.isLoggedIn()
                    && AppModel.instance.getCurrentTradingAccountDetails() != null
                    && Long.valueOf(100006L).equals(AppModel.instance.getCurrentTradingAccountDetails().accountId));
            app.follow(MainActivity.class);
        }
    }

    /** Taps the account's card on the account choice screen. */
    static void pickAccount(AppHarness app, String accountId) {
        MultiAccountSelectionFragmentActivity pick = app.follow(MultiAccountSelectionFragmentActivity.class);
        app.waitUntil("account " + accountId + " listed", () -> withText(pick.getWindow().getDecorView(), accountId) != null);
        app.tap(withText(pick.getWindow().getDecorView(), accountId));
    }
}
