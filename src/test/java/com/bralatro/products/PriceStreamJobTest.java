package com.bralatro.products;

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

/** The stand-in's streamed prices reach the product list and the factsheet, and move there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class PriceStreamJobTest {

    @Test
    public void pricesStreamIntoListAndFactsheet() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            // The first row (Gold) shows the stand-in's sell price, then a moved one.
            View gold = Views.risersFirstRow(app);
            TextView sell = gold.findViewById(R.id.sell_button).findViewById(R.id.price_value);
            app.waitUntil("a price", () -> sell.isShown() && app.read(sell).length() > 0);
            String first = app.read(sell);
            app.waitUntil("a moved price", () -> !app.read(sell).equals(first));

            // The factsheet of the product shows its streamed price too.
            app.tap(gold.findViewById(R.id.product_cell));
            FactSheetFragmentActivity factsheet = app.follow(FactSheetFragmentActivity.class);
            TextView factsheetSell = factsheet.findViewById(R.id.price_sell_label);
            app.waitUntil("the factsheet's price", () -> factsheetSell.isShown() && app.read(factsheetSell).matches("1,9\\d\\d\\.\\d\\d"));
            String shown = app.read(factsheetSell);
            app.waitUntil("a moved factsheet price", () -> !app.read(factsheetSell).equals(shown));
        }
    }
}
