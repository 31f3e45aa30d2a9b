/*
 * Holds a history event together with its premium detail, so the list-item presenter receives both
 * in one BaseData object; the presenter casts whatever BaseData it is given to this type.
 */
package com.bralatro.android.mvp.historypopover.gslopremiumdialog;

import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.account.HistoryEventGsloPremiumDetail;
import com.bralatro.android.mvp.base.BaseData;

public class GsloPremiumDialogListItemData extends BaseData<GsloPremiumDialogListItemData> {
    /**
     * Both fields are final; the getters return the same references passed to the constructor.
     */
    private final HistoryEvent historyEvent;
    private final HistoryEventGsloPremiumDetail gsloDetail;

    public GsloPremiumDialogListItemData(final HistoryEvent historyEvent, final HistoryEventGsloPremiumDetail gsloDetail) {
        this.historyEvent = historyEvent;
        this.gsloDetail = gsloDetail;
    }

    public HistoryEvent getHistoryEvent() {
        return historyEvent;
    }

    public HistoryEventGsloPremiumDetail getGsloDetail() {
        return gsloDetail;
    }
}
