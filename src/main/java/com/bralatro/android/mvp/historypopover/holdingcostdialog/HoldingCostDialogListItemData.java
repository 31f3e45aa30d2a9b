/*
 * Wraps the carry-cost details of one history event as the row data that the holding-cost list
 * item presenter accepts.
 */
package com.bralatro.android.mvp.historypopover.holdingcostdialog;

import com.bralatro.android.model.account.HistoryEventCarryCostDetails;
import com.bralatro.android.mvp.base.BaseData;

public class HoldingCostDialogListItemData extends BaseData<HoldingCostDialogListItemData> {

    private HistoryEventCarryCostDetails carryCostDetails;

    public HoldingCostDialogListItemData(HistoryEventCarryCostDetails carryCostDetails) {
        this.carryCostDetails = carryCostDetails;
    }

    /**
     * Returns the details exactly as given to the constructor, which may be null; the presenter
     * checks for that.
     */
    public HistoryEventCarryCostDetails getCarryCostDetails() {return carryCostDetails; }
}
