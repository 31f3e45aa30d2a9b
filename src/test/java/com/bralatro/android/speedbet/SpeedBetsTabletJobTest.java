package com.bralatro.android.speedbet;

import static org.junit.Assert.assertEquals;
import static com.bralatro.testing.AppHarness.click;

import android.widget.GridView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.speedbet.SpeedBetFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 15 on the tablet configuration: a product tapped in the speed bets grid turns to the
 * positions page, which opens the bet input beside the chart; a bet placed there is listed in
 * the positions pane with the payout the input showed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedBetsTabletJobTest {

    @Test
    public void placeBetInThePositionsPane() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the active speed bets", () -> AppModel.instance.account.getSpeedBetOrderModel() != null);
            app.dispatch(NavigateEvent.create(Activities.SPEED_BET));
            SpeedBetFragmentActivity home = app.follow(SpeedBetFragmentActivity.class);
            GridView grid = (GridView) home.findViewById(R.id.gridview);
            app.waitUntil("the speed bet products", () -> grid.getCount() > 0);
            app.screenshot("sbt-home");
            click(grid, 0);

            // The input opens for the product tapped (its toggle shows it checked).
            app.waitUntil("the bet input", () -> home.findViewById(R.id.speedbet_stake_edittext) != null
                    && home.findViewById(R.id.speedbet_stake_edittext).isShown());
            app.screenshot("sbt-input");
            String payout = SpeedBetsJobTest.placeAbove(app, home.getWindow().getDecorView(), "10");
            assertEquals("£18.85", payout);
            // The positions pane lists the open bet with that payout.
            app.waitUntil("the open bet's card", () -> home.findViewById(R.id.speedbet_payout_button) != null);
            app.screenshot("sbt-open");
            assertEquals(payout, app.read((TextView) home.findViewById(R.id.speedbet_payout_button)));
        }
    }
}
