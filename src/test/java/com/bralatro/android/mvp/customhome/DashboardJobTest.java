package com.bralatro.android.mvp.customhome;

import static com.bralatro.android.mvp.P7Views.find;
import static com.bralatro.android.mvp.P7Views.tap;
import static com.bralatro.android.mvp.P7Views.text;
import static com.bralatro.android.mvp.P7Views.textWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.account.positions.PositionsJobTest;
import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.account.MarginInformationFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileScreen;
import com.bralatro.android.mvp.customhome.controls.subscribedpositionitem.SubscribedPositionItemControl;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTileProto;
import com.bralatro.main.view.MainActivity;
import com.bralatro.stubs.server.StubFault;
import com.bralatro.testing.AppHarness;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The home dashboard from the start shows the stand-in's tiles with its news and insights; in Edit a tile
 * is removed, one moved and two added from the picker, and Done saves the layout on the stand-in; the added Orders
 * tile shows that the demo has no orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardJobTest {

    @Test
    public void tilesAddMoveRemove() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.follow(MainActivity.class);
            app.dispatch(NavigateEvent.create(Activities.DASHBOARD));
            MainActivity main = app.follow(MainActivity.class);
            TileScreen screen = (TileScreen) find(app, "the tiles", v -> v instanceof TileScreen);
            app.waitUntil("the stand-in's tiles", () -> screen.getNumberOfTiles() == 4);
            app.read(textWith(app, "edges up on softer dollar"));  // the stand-in's news on its tile
            app.read(text(app, "Price movers: sterling slips"));  // the insights tile's first page
            app.read(text(app, "News"));  // the news tile's name on its icon
            noEditMarks(screen);

            menu(app, main, Menu.FIRST);  // Edit
            removeMarksSeen(screen);
            // A tile is selected by a touch on it: off its move mark, which has no area while it has no art, and off
            // its pages, whose scroll never settles here (nothing draws them), so they keep a finger put on them.
            app.touch(text(app, "Insights"));  // the insights tile's name on its icon
            // The remove mark lies in the drawer's edge, where a finger held 160 ms peeks the drawer and loses the
            // touch: the frames asked for meanwhile, each moving Robolectric's clock 15 ms on, are not to stretch it.
            ShadowChoreographer.setPaused(true);
            app.touch(areas(screen, R.id.tile_screen_tile_remove_image).get(3));  // news, clock, calendar, insights
            ShadowChoreographer.setPaused(false);
            app.waitUntil("the insights tile removed", () -> screen.getNumberOfTiles() == 3);

            View clock = areas(screen, R.id.tile_screen_tile_move_area).get(1);
            View news = areas(screen, R.id.tile_screen_tile_move_area).get(0);
            app.touch(areas(screen, R.id.tile_screen_tile_content_view).get(1));  // selects the clock tile
            drag(app, clock, news);  // the clock onto the news tile's place: the news moves below

            tap(app, find(app, R.id.main_floating_action_button));
            tap(app, text(app, StringLiterals.instance.DASHBOARD_TILE_POSITIONS.toString()));
            tap(app, text(app, StringLiterals.instance.DASHBOARD_TILE_ORDERS.toString()));
            menu(app, main, Menu.FIRST + 1);  // Done: back to the tiles
            menu(app, main, Menu.FIRST + 1);  // Done: saved
            app.waitUntil("the layout saved", () -> app.server.dashboard("demo@example.com", false) != null);
            DashboardLayoutProto saved = app.server.dashboard("demo@example.com", false).get(0);
            List<String> tiles = new ArrayList<>();
            for (DashboardLayoutTileProto t : saved.tiles) {
                tiles.add(t.type + " " + t.x + "," + t.y);
            }
            assertEquals("[ACCOUNT_VALUE 0,0, NEWS 0,1, CLOCK 1,0, CALENDAR 0,2, POSITIONS 0,3, ORDERS 0,4]", tiles.toString());
            noEditMarks(screen);  // the clock, selected last, kept its move and resize marks

            // The demo has no orders and no positions: the Orders and Positions tiles show their messages, each as
            // tall as a line of it.
            shownWhole(app, StringLiterals.instance.DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE.toString());
            shownWhole(app, StringLiterals.instance.DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE.toString());

            // The account header's toggle opens its details; the icon on its strip opens the margin information.
            tap(app, find(app, R.id.account_tile_expand_collapse_image));
            app.waitUntil("the account details", () -> main.findViewById(R.id.account_tile_full_view).isShown());
            assertEquals("£10,000.00", app.read(main.findViewById(R.id.account_tile_available_text)));
            tap(app, find(app, R.id.account_tile_collapsed_icon));
            app.follow(MarginInformationFragmentActivity.class);

            // Back on the dashboard with a position bought without a stop loss, while the stand-in's layout answer
            // cannot be read (the request is cancelled): the tiles stay, and the position's tile shows no stop arrow.
            AtomicBoolean asked = new AtomicBoolean();
            app.server.dispatcher().on(MessageType.DASHBOARD_SETTINGS_REQUEST, MessageType.DASHBOARD_SETTINGS_RESPONSE, r -> {
                asked.set(true);
                throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "No layout.");
            });
            PositionsJobTest.placedTrade(app, "UK100", null);
            app.dispatch(NavigateEvent.create(Activities.DASHBOARD));
            app.follow(MainActivity.class);
            View tile = find(app, "the position's tile", v -> v instanceof SubscribedPositionItemControl && v.isShown());
            long answered = System.currentTimeMillis() + 1000;
            app.waitUntil("the layout request answered", () -> asked.get() && System.currentTimeMillis() > answered);
            assertEquals(5, ((TileScreen) find(app, "the tiles", v -> v instanceof TileScreen)).getNumberOfTiles());
            assertFalse("a stop arrow without a stop loss", tile.findViewById(R.id.sl_arrow).isShown());
        }
    }

    /**
     * Outside Edit the tiles' move and resize marks draw nothing (each stood, an opaque square, on its tile: on the
     * news tile's date). A tile's marks have no art, and draw nothing, until its height type is set or it is edited.
     */
    static void noEditMarks(View screen) {
        for (View mark : areas(screen, R.id.tile_screen_tile_move_area)) {
            Drawable art = ((ImageView) mark).getDrawable();
            assertTrue("a move mark drawn outside Edit", art == null || art.getOpacity() == PixelFormat.TRANSPARENT);
        }
        for (View mark : areas(screen, R.id.tile_screen_tile_resize_area)) {
            assertFalse("a resize mark shown outside Edit", mark.isShown() && ((ImageView) mark).getDrawable() != null);
        }
    }

    /** In Edit each tile's remove mark stands out on the tile (a white square, 1.09:1 on the clock's grey). */
    static void removeMarksSeen(View screen) {
        for (View mark : areas(screen, R.id.tile_screen_tile_remove_image)) {
            assertTrue("a remove mark seen", AppHarness.contrast(mark) > 3);
        }
    }

    /** Reads the text through the read step and checks it shows at least a line high. */
    private static void shownWhole(AppHarness app, String message) {
        TextView none = (TextView) text(app, message);
        app.read(none);
        Rect seen = new Rect();
        none.getGlobalVisibleRect(seen);
        assertTrue("'" + message + "' shows whole, not " + seen.height() + " px high", seen.height() >= none.getLineHeight());
    }

    /** Taps the toolbar's menu item. */
    private static void menu(AppHarness app, MainActivity main, int id) {
        android.support.v7.widget.Toolbar bar = main.findViewById(R.id.action_bar);
        bar.getMenu().performIdentifierAction(id, 0);
        app.idle();
    }

    /** The tiles' views with the id, in the tiles' order. */
    private static List<View> areas(View v, int id) {
        List<View> found = new ArrayList<>();
        if (v.getId() == id) {
            found.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                found.addAll(areas(((android.view.ViewGroup) v).getChildAt(i), id));
            }
        }
        return found;
    }

    private static float[] centre(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new float[] {at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /** A finger put on the view's centre and lifted on the target's centre, in steps. */
    private static void drag(AppHarness app, View v, View target) {
        float[] from = centre(v);
        float[] to = centre(target);
        send(app, MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int i = 1; i <= 10; i++) {
            send(app, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10);
        }
        send(app, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    private static void send(AppHarness app, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        app.current().getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
        app.idle();
    }
}
