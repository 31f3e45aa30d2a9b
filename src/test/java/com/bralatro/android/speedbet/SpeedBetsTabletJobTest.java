package com.bralatro.android.speedbet;

import static com.bralatro.testing.AppHarness.click;

import android.view.View;
import android.widget.GridView;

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

/**
 * Job 15 on the tablet configuration: a product tapped in the speed bets grid turns to the
 * positions page, whose ticket toggle opens the bet input beside the chart; a bet placed there
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class SpeedBetsTabletJobTest {

    @Test
    public void placeBetInThePositionsPane() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the active speed bets", () -> AppModel.instance.account.getSpeedBetOrderModel() != null);
            app.dispatch(NavigateEvent.create(Activities.SPEED_BET));
            SpeedBetFragmentActivity home = app.follow(SpeedBetFragmentActivity.class);
            GridView grid = (GridView) home.findViewById(R.id.gridview);
            app.waitUntil("the speed bet products", () -> grid.getCount() > 0);
            click(grid, 0);
            app.idle();

            View toggle = home.findViewById(R.id.display_input_fragment_button);
            app.waitUntil("the ticket toggle", () -> toggle != null && toggle.isShown());
            toggle.performClick();
            app.waitUntil("the bet input", () -> home.findViewById(R.id.speedbet_stake_edittext) != null);
            SpeedBetsJobTest.placeAbove(app, home.getWindow().getDecorView());
        }
    }
}
