/*
 * Lists the account's binary history events and loads more of them as the user scrolls to the end,
 * by asking for a larger history subscription. It holds its own copy of the events, which the
 * adapter displays. That copy is refreshed from the account model each time the history-changed
 * port fires. Clicking a row stores that event as the shared history detail, then forwards the
 * click to a listener set by the host. On tablets it highlights the stored event's row and selects
 * the first row automatically when shown.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.AccountStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinariesHistoryAdapter;
import com.bralatro.android.controls.BinariesEmptyListView;
import com.bralatro.android.controls.BinariesHistoryCell;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.binaries.BinariesAppParentModelContainer;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;

public class BinariesHistoryFragment extends BaseFragment {
    /**
     * The adapter's backing list. It is changed in place so the adapter keeps seeing the same
     * list.
     */
    private ArrayList<HistoryEvent> orderHistory;
    private BinariesHistoryAdapter adapter;
    private ListView listView;
    private AdapterView.OnItemClickListener historyCellClick;
    private View paddingView;

    /**
     * Set when a larger page is requested and cleared by the next history update, so only one
     * request is outstanding at a time.
     */
    private boolean requestForMoreItemsPending = false;

    /**
     * Set false when a paging request brings no new items, which stops further requests. An update
     * that was not caused by paging allows them again.
     */
    private boolean allowTryToLoadMore = true;

    private boolean showPaddingView = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Connected before the views exist, so historyUpdated can run before adapter and list are
        // assigned.
        connectObject(appModel.account.binaryHistoryValuesChangedPort, "historyUpdated");
        View rootView = inflater.inflate(R.layout.binaries_history_fragment, container, false);
        paddingView = rootView.findViewById(R.id.binaries_history_fragment_top_padding_layout);
        updatePaddingViewVisibility();

        // Copies the account's history, or starts empty when the account has none yet.
        if (AppModel.instance.account.getBinaryHistoryValues() != null) {
            orderHistory = new ArrayList<>(AppModel.instance.account.getBinaryHistoryValues());
        } else {
            orderHistory = new ArrayList<>();
        }
        listView = (ListView) rootView.findViewById(R.id.binaries_history_list);
        adapter = new BinariesHistoryAdapter(getActivity(), 0, orderHistory);
        if (isTablet()) {
            adapter.setAllowHighlights(true);
        } else {
            adapter.setAllowHighlights(false);
        }
        listView.setAdapter(adapter);

        BinariesEmptyListView emptyListView = (BinariesEmptyListView) rootView.findViewById(R.id.historyEmptyView);
        emptyListView.setEmptyTextView(StringLiterals.instance.BINARIES_HISTORY_NO_ITEMS.toString());

        listView.setEmptyView(emptyListView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                // The detail is stored before the host listener runs, so the listener can read it.
                // setHistoryCellClick must have been called before any row is clicked.
                getBinariesAppParentModel().setHistoryDetail(orderHistory.get(position));
                adapter.setHighlightedView((BinariesHistoryCell) view, position);
                historyCellClick.onItemClick(adapterView, view, position, l);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                onListViewScroll(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

        return rootView;
    }

    @Override
    public void customSetUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            selectFirstItem();
        }
    }

    private void selectFirstItem()
    {
        // Auto-selects only on a tablet with at least one row and no stored detail, so an earlier
        // selection is never replaced.
        if (listView.getCount() > 0 && getBinariesAppParentModel().getHistoryDetail() == null && isTablet()) {
            View v = adapter.getView(0, listView.getChildAt(0), listView);
            listView.performItemClick(v, 0, listView.getItemIdAtPosition(0));
        }
    }

    public void setPaddingViewVisible(boolean show) {
        showPaddingView = show;
        updatePaddingViewVisibility();
    }

    private void updatePaddingViewVisibility() {
        ViewHelper.setViewToVisibility(paddingView, showPaddingView ? View.VISIBLE : View.GONE);
    }

    private void onListViewScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Fires when the last visible row reaches the end of the list. This includes an empty
        // list, because 0 + 0 >= 0.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && allowTryToLoadMore && ! requestForMoreItemsPending)
        {
            requestForMoreItemsPending = true;
            AccountStateMachine.instance.resubscribeToBinaryHistory(0, getNextHistoryPageItemCount(totalItemCount));
        }
    }

    private int getNextHistoryPageItemCount(int currentTotalItems)
    {
        // Rounds up to the next whole page. With page size 20, a total of 45 gives (2 + 1) * 20 =
        // 60, and a total of 40 gives (2 + 1) * 20 = 60, always from offset 0.
        return (currentTotalItems / appModel.getSpeedBetHistoryPageSize() + 1) * appModel.getSpeedBetHistoryPageSize();
    }

    private BinariesAppParentModelContainer getBinariesAppParentModel()
    {
        return AppModel.instance.binariesAppParentModel;
    }

    public void setHistoryCellClick(AdapterView.OnItemClickListener l)
    {
        historyCellClick = l;
    }

    public void historyUpdated(AccountModel.BinaryHistoryValuesChangedEvent e)
    {

        if (requestForMoreItemsPending)
        {
            // If a paged request did not increase the count, the end of the history is taken as
            // reached.
            if (AppModel.instance.account.getBinaryHistoryValues().size() <= orderHistory.size())
            {
                allowTryToLoadMore = false;
            }
        } else
        {
            allowTryToLoadMore = true;
        }
        requestForMoreItemsPending = false;
        // The shared list is refilled rather than replaced, because the adapter holds a reference
        // to it.
        orderHistory.clear();
        orderHistory.addAll(AppModel.instance.account.getBinaryHistoryValues());
        adapter.notifyDataSetChanged();
        findCurrentlySelectedItemInList();
    }

    private void findCurrentlySelectedItemInList()
    {
        if (isTablet()) {
            int matchingIndex = -1;
            int counter = 0;
            HistoryEvent selectedHistoryEvent = getBinariesAppParentModel().getHistoryDetail();
            // Matches event ids ignoring case and highlights the first match. With no match the
            // highlight is left as it is.
            if (selectedHistoryEvent != null && selectedHistoryEvent.getEventId() != null) {
                for (HistoryEvent historyEvent : orderHistory) {
                    if (historyEvent.getEventId() != null
                            && historyEvent.getEventId().compareToIgnoreCase(selectedHistoryEvent.getEventId()) == 0) {
                        matchingIndex = counter;
                        break;
                    }
                    counter++;
                }
            }

            if (matchingIndex >= 0) {
                adapter.setHighlightedViewByPositionOnly(matchingIndex);
            }
        }
    }
}
