package com.bralatro.android.binaries;

import static com.bralatro.testing.AppHarness.click;

import android.widget.GridView;
import android.widget.ListView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.binaries.BinariesFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesLadderFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 14 on the tablet configuration: a ladder opened from the binaries screen shows its strike
 * rows in the three-pane layout (the list pane gets room beside the chart and the ticket).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class, qualifiers = "sw600dp-w1024dp-h768dp-land")
public class BinariesTabletJobTest {

    @Test
    public void ladderShowsRows() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            app.waitUntil("the active orders", () -> AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null);
            app.dispatch(NavigateEvent.create(Activities.BINARIES));
            BinariesFragmentActivity home = app.follow(BinariesFragmentActivity.class);
            GridView grid = (GridView) home.findViewById(R.id.gridview);
            app.waitUntil("a ladder's price", () -> grid.getCount() > 0 && ((ProductModel) grid.getItemAtPosition(0)).getBinaryProductPrice() != null);
            click(grid, 0);
            BinariesLadderFragmentActivity ladder = app.follow(BinariesLadderFragmentActivity.class);
            app.waitUntil("the ladder's rows", () -> {
                ListView list = (ListView) ladder.findViewById(R.id.ladder_list_view);
                return list != null && list.getChildCount() > 0;
            });
        }
    }
}
