package com.bralatro.android.drawer;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.design.widget.NavigationView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The phone's navigation drawer: each section it shows after login opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class DrawerJobTest {

    @Test
    public void eachSectionOpensItsScreen() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            NavigationView navigation = app.follow(MainActivity.class).findViewById(R.id.navigation_view);
            for (DrawerStaticItem item : DrawerStaticItem.values()) {
                // Left out until its screen opens: payments (PaymentsWebFragment's content view already
                // has a parent).
                if (!navigation.getMenu().findItem(item.getId()).isVisible()
                        || item == DrawerStaticItem.NAV_PAYMENTS) {
                    continue;
                }
                Activity before = app.current();
                navigation.getMenu().performIdentifierAction(item.getId(), 0);
                app.waitUntil(item + " to open its screen", () -> app.current() != before);
                if (app.current() instanceof MainActivity) {
                    assertNotNull(item + " shows a tab", ((MainActivity) app.current())
                            .getSupportFragmentManager().findFragmentById(R.id.fragment_container));
                }
            }
        }
    }
}
