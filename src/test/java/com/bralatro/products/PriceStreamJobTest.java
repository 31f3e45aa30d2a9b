package com.bralatro.products;

import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.factsheet.FactSheetFragmentActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 10: the stand-in's streamed prices reach the product list and the factsheet, and move there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class PriceStreamJobTest {

    @Test
    public void pricesStreamIntoListAndFactsheet() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // The first row (Gold) shows the stand-in's sell price, then a moved one.
            View gold = Views.risersFirstRow(app);
            TextView sell = gold.findViewById(R.id.sell_button).findViewById(R.id.price_value);
            app.waitUntil("a price", () -> sell.getText().length() > 0);
            String first = sell.getText().toString();
            app.waitUntil("a moved price", () -> !sell.getText().toString().equals(first));
            assertNotEquals(first, sell.getText().toString());

            // The factsheet of the product shows its streamed price too.
            gold.findViewById(R.id.product_cell).performClick();
            FactSheetFragmentActivity factsheet = app.follow(FactSheetFragmentActivity.class);
            TextView factsheetSell = factsheet.findViewById(R.id.price_sell_label);
            app.waitUntil("the factsheet's price", () -> factsheetSell.getText().toString().matches("1,9\\d\\d\\.\\d\\d"));
            String shown = factsheetSell.getText().toString();
            app.waitUntil("a moved factsheet price", () -> !factsheetSell.getText().toString().equals(shown));
        }
    }
}
