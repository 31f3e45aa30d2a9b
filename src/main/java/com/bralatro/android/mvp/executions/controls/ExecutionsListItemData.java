/*
 * Immutable pairing of one history event with the filter item it matched, handed to a row
 * presenter through setData; if either is null the row presenter blanks the row.
 */
package com.bralatro.android.mvp.executions.controls;

import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.view.model.ExecutionsFragmentViewModel;

public class ExecutionsListItemData extends BaseData<ExecutionsListItemData> {

    private final HistoryEvent historyEvent;

    /**
     * Supplies the type that is checked against "CLOSE" for profit/loss and the colour given to
     * the type text.
     */
    private final ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem filterItem;

    public ExecutionsListItemData(HistoryEvent historyEvent, ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem filterItem) {

        this.historyEvent = historyEvent;
        this.filterItem = filterItem;
    }

    public HistoryEvent getHistoryEvent() {
        return historyEvent;
    }

    public ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem getFilterItem() {
        return filterItem;
    }
}
