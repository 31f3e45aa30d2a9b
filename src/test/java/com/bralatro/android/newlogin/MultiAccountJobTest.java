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
 * A user with several accounts picks one at login, and switches to another later (the other
 * account's name editor opened first and its box emptied with its close image); an account renamed
 * on its card shows the name after a switch to it.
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
            View other = card(app, accounts, "100006");
            assertEquals("Open a live account", app.read(accounts.findViewById(R.id.signUpBtn)));
            app.tap(other.findViewById(R.id.pencilIcon));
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

            // Account 100005 renamed on its card keeps the name after a switch to it.
            app.tap(openDrawer(app, R.id.action_bar, "Switch Account"));
            MultiAccountSelectionFragmentActivity renaming = app.follow(MultiAccountSelectionFragmentActivity.class);
            app.tap(card(app, renaming, "100005").findViewById(R.id.pencilIcon));
            app.waitUntil("the name's dialog", () -> ShadowDialog.getLatestDialog().isShowing());
            AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.account_switch_edit_name_text)).setText("Holiday fund 27");
            app.tap(rename.getButton(DialogInterface.BUTTON_POSITIVE));
            app.waitUntil("the new name on the card", () -> withText(renaming.getWindow().getDecorView(), "Holiday fund 27") != null);
            pickAccount(app, "100005");
            app.waitUntil("account 100005", () -> AppModel.instance.isLoggedIn() && AppModel.instance.getCurrentTradingAccountDetails() != null
                    && Long.valueOf(100005L).equals(AppModel.instance.getCurrentTradingAccountDetails().accountId));
            app.follow(MainActivity.class);
            app.tap(openDrawer(app, R.id.action_bar, "Switch Account"));
            View card = card(app, app.follow(MultiAccountSelectionFragmentActivity.class), "100005");
            assertEquals("Holiday fund 27", app.read(card.findViewById(R.id.accountName)));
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

    /** Waits until the account screen lists the account, and returns its card. */
    static View card(AppHarness app, MultiAccountSelectionFragmentActivity accounts, String accountId) {
        app.waitUntil("account " + accountId + " listed", () -> withText(accounts.getWindow().getDecorView(), accountId) != null);
        View cell = withText(accounts.getWindow().getDecorView(), accountId);
        while (!(cell instanceof AppSwitchCell)) {
            cell = (View) cell.getParent();
        }
        return cell;
    }

    /** Taps the account's card on the account choice screen. */
    static void pickAccount(AppHarness app, String accountId) {
        MultiAccountSelectionFragmentActivity pick = app.follow(MultiAccountSelectionFragmentActivity.class);
        app.waitUntil("account " + accountId + " listed", () -> withText(pick.getWindow().getDecorView(), accountId) != null);
        app.tap(withText(pick.getWindow().getDecorView(), accountId));
    }
}
