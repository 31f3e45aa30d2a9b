/*
 * Wraps the market-data charge details of one history event as the row data accepted by the
 * market-data charge presenter.
 */
package com.bralatro.android.mvp.historypopover.marketdatachargedialog;

import com.bralatro.android.model.account.HistoryEventMarketChargeDetails;
import com.bralatro.android.mvp.base.BaseData;

public class MarketDataChargeDialogListItemData extends BaseData<MarketDataChargeDialogListItemData> {

    private HistoryEventMarketChargeDetails marketChargeDetails;

    public MarketDataChargeDialogListItemData(HistoryEventMarketChargeDetails marketChargeDetails) {
        this.marketChargeDetails = marketChargeDetails;
    }

    /**
     * May return null when constructed with null; the presenter then leaves the row untouched.
     */
    public HistoryEventMarketChargeDetails getMarketChargeDetails() {
        return this.marketChargeDetails;
    }

}
