package com.bralatro.android.mvp.customhome;

import static com.bralatro.android.mvp.P7Views.find;
import static com.bralatro.android.mvp.P7Views.tap;
import static com.bralatro.android.mvp.P7Views.text;
import static com.bralatro.android.mvp.P7Views.textWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.account.MarginInformationFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileScreen;
import com.bralatro.android.mvp.customhome.activity.DashboardActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On the tablet: the dashboard opens as a screen of its own with the stand-in's tablet
 * layout, whose news and calendar tiles share the first row, each half its width; in Edit the
 * toolbar's Add opens the tile picker, and a tile picked there joins the tiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTabletJobTest {

    @Test
    public void tabletLayout() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.dispatch(NavigateEvent.create(Activities.DASHBOARD));
            app.follow(DashboardActivity.class);
            TileScreen screen = (TileScreen) find(app, "the tiles", v -> v instanceof TileScreen);
            app.waitUntil("the stand-in's tablet tiles", () -> screen.getNumberOfTiles() == 4);
            app.read(textWith(app, "edges up on softer dollar"));  // the stand-in's news on its tile
            assertEquals("£10,000.00", app.read(find(app, R.id.account_tile_available_text)));
            // The tiles in the stand-in's order: news, calendar, clock, insights.
            ViewGroup tiles = screen.findViewById(R.id.custom_homescreen_view_content);
            View news = tiles.getChildAt(0);
            View calendar = tiles.getChildAt(1);
            assertEquals("news and calendar share a row", news.getY(), calendar.getY(), 0f);
            assertTrue("the calendar beside the news", news.getX() + news.getWidth() <= calendar.getX());
            assertEquals("both half the width", news.getWidth(), calendar.getWidth());

            android.support.v7.widget.Toolbar bar = app.current().findViewById(R.id.main_toolbar);
            bar.getMenu().performIdentifierAction(Menu.FIRST, 0);  // Edit
            app.idle();
            DashboardJobTest.removeMarksSeen(screen);
            tap(app, text(app, "Add"));
            tap(app, text(app, StringLiterals.instance.DASHBOARD_TILE_POSITIONS.toString()));
            tap(app, text(app, StringLiterals.instance.DONE.toString()));  // back to the tiles
            app.waitUntil("the Positions tile added", () -> screen.getNumberOfTiles() == 5);
            app.read(text(app, StringLiterals.instance.DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE.toString()));
            tap(app, text(app, StringLiterals.instance.DONE.toString()));  // out of Edit
            DashboardJobTest.noEditMarks(screen);  // the news, selected, kept its move and resize marks
            // The account header's icon opens the margin information.
            tap(app, find(app, R.id.account_tile_account_icon));
            app.follow(MarginInformationFragmentActivity.class);
        }
    }
}
