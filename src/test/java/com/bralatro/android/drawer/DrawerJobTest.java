package com.bralatro.android.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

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

/** The phone's navigation drawer: each section it shows after login, the customer hub's rows and its account header open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class DrawerJobTest {

    @Test
    public void eachSectionOpensItsScreen() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            NavigationView navigation = app.follow(MainActivity.class).findViewById(R.id.navigation_view);
            for (DrawerStaticItem item : DrawerStaticItem.values()) {
                if (!navigation.getMenu().findItem(item.getId()).isVisible()) {
                    continue;
                }
                Activity before = app.current();
                navigation.getMenu().performIdentifierAction(item.getId(), 0);
                app.waitUntil(item + " to open its screen", () -> app.current() != before);
                if (app.current() instanceof MainActivity) {
                    Fragment tab = ((MainActivity) app.current())
                            .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    assertNotNull(item + " shows a tab", tab);
                    if (tab instanceof DashboardFragment) {
                        // The tiles come with the server's layout; each lays itself out on the grid.
                        TileScreen tiles = (TileScreen) tab.getView();
                        app.waitUntil("the dashboard's tiles", () -> tiles.getNumberOfTiles() > 0);
                    }
                }
            }
            // The customer hub's rows, one per hub page in the hub's order, open the hub at their page.
            MenuItem hub = navigation.getMenu().findItem(R.id.my_cmc_items);
            app.waitUntil("the customer hub's rows", () -> hub.isVisible() && hub.getSubMenu().size() == 3);
            ((MenuBuilder) hub.getSubMenu()).performItemAction(hub.getSubMenu().getItem(1), 0);
            CustomerHubFragmentActivity page = app.follow(CustomerHubFragmentActivity.class);
            Bundle second = CustomerHubFragmentActivity.createCustomerHubNavigationBundle(ActionBarPosition.AB_CUSTOMER_HUB_POS_02);
            for (String key : second.keySet()) {
                assertEquals(second.get(key), page.getIntent().getExtras().get(key));
            }

            // The header's account summary opens the account's margin information.
            navigation.getHeaderView(0).findViewById(R.id.account_summary_view).performClick();
            app.follow(MarginInformationFragmentActivity.class);
        }
    }
}
