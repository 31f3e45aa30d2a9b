/*
 * Calls the executions list presenter makes on its fragment: set the rows and their row layout,
 * set header visibility and gravity, and scroll the list to a row index.
 */
package com.bralatro.android.mvp.executions.fragments;

import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.executions.controls.ExecutionsListItemData;

import java.util.List;

public interface IExecutionsFragmentViewModel extends IViewModel {
    void setListData(List<ExecutionsListItemData> listData, int layoutId);

    void setTabletOnlyHeadersVisible(boolean visible);

    void setCommonHeadersGravity(int gravity);

    void scrollToExecutionPosition(int executionPosition);
}
