/*
 * Contract for a history row view that is refilled from one HistoryEvent.
 */
package com.bralatro.android.controls;

import android.view.View;

import com.bralatro.android.model.account.HistoryEvent;

public interface IHistoryCellControl
{
    void update(HistoryEvent historyEvent);

    View getView();
}
