/*
 * Drives the started, signed-in app through its phone navigation drawer. The test opens the drawer
 * from the toolbar and taps the header to reach margin information. It then fires each visible
 * static section and waits for the current activity to change. If the section lands on
 * MainActivity, it checks the fragment container, and for the dashboard it waits for tiles. Last,
 * it waits for three customer hub rows, fires the second one and compares the opened activity's
 * extras with the bundle built for hub position 02.
 */
package com.bralatro.android.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageButton;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.account.MarginInformationFragmentActivity;
import com.bralatro.android.mvp.TileScreen.framework.TileScreen;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.mvp.customerhub.CustomerHubFragmentActivity;
import com.bralatro.android.mvp.customhome.fragments.DashboardFragment;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The phone's navigation drawer: its account header (tapped in the open drawer), each section it shows after login and the customer hub's rows open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class DrawerJobTest {

    @Test
    public void eachSectionOpensItsScreen() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            MainActivity main = app.follow(MainActivity.class);
            NavigationView navigation = main.findViewById(R.id.navigation_view);
            // The toolbar's drawer button opens the drawer; its header's account summary opens the
            // account's margin information.
            Toolbar bar = main.findViewById(R.id.action_bar);
            // AppHarness.find picks an ImageButton in the toolbar. The drawer-open wait that
            // follows confirms the tap reached the drawer toggle.
            app.tap(AppHarness.find(bar, ImageButton.class));
            app.waitUntil("the drawer open", () -> ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(navigation));
            app.tap(navigation.getHeaderView(0).findViewById(R.id.account_summary_view));
            // The activity current after this step is what the loop's first pass measures its
            // change from.
            app.follow(MarginInformationFragmentActivity.class);

            for (DrawerStaticItem item : DrawerStaticItem.values()) {
                // Hidden sections are skipped, so which sections run depends on what the signed-in
                // account shows.
                if (!navigation.getMenu().findItem(item.getId()).isVisible()) {
                    continue;
                }
                Activity before = app.current();
                navigation.getMenu().performIdentifierAction(item.getId(), 0);
                // The activity is compared by reference, so a section that opens a new
                // MainActivity still counts as having opened its screen.
                app.waitUntil(item + " to open its screen", () -> app.current() != before);
                // Only sections that land on MainActivity are checked for a tab; other screens
                // need only to have become current.
                if (app.current() instanceof MainActivity) {
                    Fragment tab = ((MainActivity) app.current())
                            .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    assertNotNull(item + " shows a tab", tab);
                    if (tab instanceof DashboardFragment) {
                        // The tiles come with the server's layout; each lays itself out on the grid.
                        TileScreen tiles = (TileScreen) tab.getView();
                        // The dashboard's tiles follow the server's layout and arrive after the
                        // fragment does, so the test waits for at least one.
                        app.waitUntil("the dashboard's tiles", () -> tiles.getNumberOfTiles() > 0);
                    }
                }
            }
            // The customer hub's rows, one per hub page in the hub's order, open the hub at their page.
            MenuItem hub = navigation.getMenu().findItem(R.id.my_cmc_items);
            // The hub rows appear only after the hub is visible and its submenu fills. The test
            // expects exactly three, and index 1 below is the second row.
            app.waitUntil("the customer hub's rows", () -> hub.isVisible() && hub.getSubMenu().size() == 3);
            ((MenuBuilder) hub.getSubMenu()).performItemAction(hub.getSubMenu().getItem(1), 0);
            CustomerHubFragmentActivity page = app.follow(CustomerHubFragmentActivity.class);
            // The second row must open the hub with the same extras that the bundle for position
            // 02 carries.
            Bundle second = CustomerHubFragmentActivity.createCustomerHubNavigationBundle(ActionBarPosition.AB_CUSTOMER_HUB_POS_02);
            // Each key of the expected bundle is checked. Extra keys in the intent that the bundle
            // lacks are not compared.
            for (String key : second.keySet()) {
                assertEquals(second.get(key), page.getIntent().getExtras().get(key));
            }
        }
    }
}
