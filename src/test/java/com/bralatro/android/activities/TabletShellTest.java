/*
 * Checks the tablet layout in a large landscape configuration. After login, navigating to library
 * search opens the two-pane search activity, whose left and right pane holders must both have a
 * nonzero size, share a top edge and sit left to right without overlapping. It then opens the
 * navigation drawer and reads the label of its collapsible row.
 */
package com.bralatro.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.library.tablet.SearchFragmentTabletActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tablet shell (main_tablet_content): after login a two-pane screen shows its panes side by side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class TabletShellTest {

    @Test
    public void panesSideBySideAndDrawerRowsShown() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            SearchFragmentTabletActivity screen = app.follow(SearchFragmentTabletActivity.class);
            View left = screen.findViewById(R.id.left_pane_holder);
            View right = screen.findViewById(R.id.right_pane_holder);
            assertTrue("left pane has a size", left.getWidth() > 0 && left.getHeight() > 0);
            assertTrue("right pane has a size", right.getWidth() > 0 && right.getHeight() > 0);
            // Equal tops mean the panes are laid out in one row rather than stacked.
            assertEquals("panes share a row", left.getTop(), right.getTop());
            // Using <= lets the panes touch; a left pane whose right edge passed the right pane's
            // left edge would overlap it.
            assertTrue("right pane beside the left", left.getRight() <= right.getLeft());

            // The drawer (a swipe from the edge) shows its rows.
            ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
            // The drawer was opened with animation off, so its row is read at once with no
            // waitUntil.
            assertEquals("Switch Account", app.read(screen.findViewById(R.id.drawer_collapsable_item_text)));
        }
    }
}
