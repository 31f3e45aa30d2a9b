/*
 * Tablet fact-sheet screen built on the tablet order-ticket base. It adds a handler that opens the
 * guaranteed-stop-loss help page in the in-app browser, tags watchlist additions as coming from
 * the fact sheet, and closes the activity on Up.
 */
package com.bralatro.android.activities.factsheet.tablet;

import android.os.Bundle;
import android.view.View;

import com.bralatro.android.activities.ticket.tablet.OrderBaseActivityTabletFragment;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.util.analytics.types.AddToWatchlistMethod;

import java.util.List;

public class FactSheetFragmentTabletActivity extends OrderBaseActivityTabletFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The View parameter follows the signature Android needs for handlers named in a layout's
     * onClick attribute, and the view is not used. The configured help URL and the localized title
     * go into the event, and both trailing flags are false.
     */
    public void showGsloHelpClicked(View view) {
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(AppConfigurationUtil.instance.gsloHelpURL(), StringLiterals.instance.FACTSHEET_GUARANTEEDSTOPLOSS.toString(), false, false));
    }

    @Override
    public void onWatchlistSelected(WatchlistSettingsItemModel itemModel, List<ProductModel> productModels) {
        // Delegates to the three-argument overload so each add made from this screen is recorded
        // with FACTSHEET as its AddToWatchlistMethod.
        onWatchlistSelected(itemModel, productModels, AddToWatchlistMethod.FACTSHEET);
    }

    @Override
    protected void onUpPressed() {
        super.onUpPressed();
        // finish() closes this activity once the base class has handled Up.
        finish();
    }
}
