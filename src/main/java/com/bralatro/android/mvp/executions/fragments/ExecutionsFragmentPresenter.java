/*
 * Turns the account history into rows for the executions list. On each update it keeps only events
 * whose type name matches a filter item, pairs each with that filter, and hands the rows and a
 * phone or tablet row layout to the view. The constructor sets header visibility and gravity at
 * once, so the view's header labels must exist before construction. A pending execution id in the
 * shared model is consumed once its row is found and scrolled to.
 */
package com.bralatro.android.mvp.executions.fragments;

import android.support.v4.util.Pair;
import android.view.Gravity;

import com.bralatro.android.R;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.executions.controls.ExecutionsListItemData;
import com.bralatro.android.view.model.ExecutionsFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class ExecutionsFragmentPresenter extends BasePresenter<IExecutionsFragmentViewModel> {

    private List<HistoryEvent> unfilteredItems = new ArrayList<>();
    private List<ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem> executionsFilters = new ArrayList<>();

    /**
     * Events paired with the filter they matched, in history order; it is rebuilt on every update.
     */
    private List<Pair<HistoryEvent, ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem>> filteredItems = new ArrayList<>();

    private final boolean isTablet;
    private final ExecutionsUtils utils;
    private final ExecutionsFragmentViewModel model;

    public ExecutionsFragmentPresenter(IExecutionsFragmentViewModel viewModel,
                                       boolean isTablet,
                                       ExecutionsUtils utils,
                                       ExecutionsFragmentViewModel model) {
        super(viewModel);

        this.isTablet = isTablet;
        this.utils = utils;
        this.model = model;

        updateViewHeaders();
    }

    //region View updates
    private void updateViewHeaders() {
        // Tablets show all headers, right-aligned; phones hide the date, type and product headers
        // and centre the rest.
        if (isTablet) {

            // all headers orientation
            viewModel.setTabletOnlyHeadersVisible(true);
            viewModel.setCommonHeadersGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            viewModel.setTabletOnlyHeadersVisible(false);
            viewModel.setCommonHeadersGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        }
    }

    //endregion

    public void onHistoryUpdated(List<HistoryEvent> items, List<ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem> filters) {
        // A null history is treated as empty, so the view gets an empty adapter.
        if (items == null) {
            items = new ArrayList<>();
        }
        unfilteredItems = items;
        // If filters is null, doFiltersContain returns null for every event and the list ends up
        // empty.
        executionsFilters = filters;

        filteredItems = new ArrayList<>();
        for(HistoryEvent item: unfilteredItems) {
            // For example, with filters named A and B, an event of type B is kept and paired with
            // B, while an event of type C is dropped.
            ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem filterItem = utils.doFiltersContain(item.getEventTypeName(), filters);
            if (filterItem != null) {
                filteredItems.add(new Pair<>(item, filterItem));
            }
        }
        // The row at index i comes from filteredItems at index i, so list positions match this
        // order.
        List<ExecutionsListItemData> listData = utils.createListData(filteredItems);

        viewModel.setListData(listData, getLayoutId());

        // Scrolling runs after setListData so that the adapter already holds the rows.
        if (model != null && model.getExecutionToScrollTo() != null) {
            String executionToScrollTo = model.getExecutionToScrollTo();
            for (int i=0; i < listData.size(); i++) {
                ExecutionsListItemData listDataItem = listData.get(i);
                if (listDataItem != null && listDataItem.getHistoryEvent() != null && executionToScrollTo.equals(listDataItem.getHistoryEvent().getEventId())) {
                    viewModel.scrollToExecutionPosition(i);
                    // The pending id is cleared only when a row matches, so later updates do not
                    // scroll again; if none matches, it stays and is retried on the next update.
                    model.setExecutionToScrollTo(null);
                    return;
                }
            }
        }

    }

    private int getLayoutId() {
        if (isTablet) {
            return R.layout.executions_list_item_tablet;
        } else {
            return R.layout.executions_list_item_phone;
        }
    }

    /**
     * Intentionally empty; this presenter is driven by onHistoryUpdated rather than by setData.
     */
    @Override
    public void setData(BaseData data) {}

}
