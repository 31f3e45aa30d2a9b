package com.bralatro.android.newlogin;

import static com.bralatro.android.newlogin.LoginScreens.openLogin;
import static com.bralatro.android.newlogin.LoginScreens.signIn;
import static com.bralatro.android.newlogin.LoginScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.multiaccount.MultiAccountSelectionFragmentActivity;
import com.bralatro.android.controls.AppSwitchCell;
import com.bralatro.android.model.AppModel;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5: a user with several accounts picks one at login, and switches to another later (the other
 * account's name editor opened first and its box emptied with its close image).
 */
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

            app.tap(openDrawer(app, R.id.action_bar, "Switch Account"));
            // An account's pencil opens its name to edit; the box's close image empties it, showing
            // the account's description as the hint.
            MultiAccountSelectionFragmentActivity accounts = app.follow(MultiAccountSelectionFragmentActivity.class);
            app.waitUntil("account 100006 listed", () -> withText(accounts.getWindow().getDecorView(), "100006") != null);
            assertEquals("Open a live account", app.read(accounts.findViewById(R.id.signUpBtn)));
            View cell = withText(accounts.getWindow().getDecorView(), "100006");
            while (!(cell instanceof AppSwitchCell)) {
                cell = (View) cell.getParent();
            }
            app.tap(cell.findViewById(R.id.pencilIcon));
            app.waitUntil("the name's dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText name = edit.findViewById(R.id.account_switch_edit_name_text);
            assertNotEquals("", app.read(name));
            app.tap(edit.findViewById(R.id.account_switch_edit_name_close_image));
            assertEquals("", app.read(name));
            assertEquals(AppModel.instance.getTradingAccountDetailsForAccountId(100006L).accountDesc, name.getHint().toString());
            app.tap(edit.getButton(DialogInterface.BUTTON_NEGATIVE));
            pickAccount(app, "100006");
            app.waitUntil("the other account", () -> AppModel.instance.isLoggedIn()
                    && AppModel.instance.getCurrentTradingAccountDetails() != null
                    && Long.valueOf(100006L).equals(AppModel.instance.getCurrentTradingAccountDetails().accountId));
            app.follow(MainActivity.class);
        }
    }

    /**
     * Taps the toolbar's drawer button on the screen on top, waits for the drawer to slide open,
     * and returns its row showing the text.
     */
    static View openDrawer(AppHarness app, int toolbarId, String row) {
        View screen = app.current().getWindow().getDecorView();
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        app.waitUntil("the drawer's " + row, () -> withText(drawer, row) != null);
        app.tap(AppHarness.find(screen.findViewById(toolbarId), ImageButton.class));
        app.waitUntil("the drawer open", () -> drawer.isDrawerOpen(android.view.Gravity.START));
        return withText(drawer, row);
    }

    /** Taps the account's card on the account choice screen. */
    static void pickAccount(AppHarness app, String accountId) {
        MultiAccountSelectionFragmentActivity pick = app.follow(MultiAccountSelectionFragmentActivity.class);
        app.waitUntil("account " + accountId + " listed", () -> withText(pick.getWindow().getDecorView(), accountId) != null);
        app.tap(withText(pick.getWindow().getDecorView(), accountId));
    }
}
