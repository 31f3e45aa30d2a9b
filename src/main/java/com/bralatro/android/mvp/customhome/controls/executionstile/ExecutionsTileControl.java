/*
 * Shows a dashboard tile that pages horizontally through up to maxItems (10) executions from the
 * account history, plus one extra "more" page when more events match. init inflates the layout,
 * links the page view and the dots indicator in both directions, installs an adapter over listData
 * and connects to the account's history port; onRemoved must be called later to disconnect. Each
 * history change goes through historyUpdated into onHistoryUpdated, which filters the events,
 * rebuilds listData, sets the last-dot label and notifies the adapter. Tapping an execution or the
 * "more" page dispatches navigation to the executions screen.
 */
package com.bralatro.android.mvp.customhome.controls.executionstile;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageRecyclerSwipeView;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewRecycleAdapter;
import com.bralatro.android.mvp.customhome.controls.ListAdditionalItemsControl;
import com.bralatro.android.mvp.customhome.controls.ListNoItemsControl;
import com.bralatro.android.mvp.executions.controls.ExecutionsListItemData;
import com.bralatro.android.mvp.executions.fragments.ExecutionsFragment;
import com.bralatro.android.mvp.executions.fragments.ExecutionsUtils;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.view.model.ExecutionsFragmentViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExecutionsTileControl
        extends RelativeLayout {

    /**
     * Connected to the account model at the end of init and disconnected in onRemoved; forwards
     * each history change to historyUpdated.
     */
    private ISlot<AccountModel.HistoryValuesChangedEvent> historyChangedSlot =
            new ISlot<AccountModel.HistoryValuesChangedEvent>() {
                @Override
                public void receive(AccountModel.HistoryValuesChangedEvent event) {
                    historyUpdated(event);
                }
            };

    //UI
    HorizontalPageRecyclerSwipeView pageView;
    DotsPageIndicator pageDots;

    //Member vars
    private final int maxItems = 10;
    /**
     * Count of history events that matched a filter in the latest update, including those beyond
     * maxItems; the "more" page and the last dot show totalItemCount - maxItems.
     */
    private int totalItemCount;
    private HorizontalPageSwipeViewRecycleAdapter adapter;
    /**
     * Rows the adapter pages through; a trailing null entry marks the "more" page. A new list
     * replaces it on every history update.
     */
    private List<ExecutionsListItemData> listData = new ArrayList<>();
    ExecutionsUtils utils = new ExecutionsUtils();

    public ExecutionsTileControl(Context context) {
        super(context);
        init(context);
    }

    public ExecutionsTileControl(Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExecutionsTileControl(Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        inflate(context, R.layout.executions_tile_control_layout, this);
        pageView = (HorizontalPageRecyclerSwipeView) findViewById(R.id.executions_tile_page_view);
        pageDots = (DotsPageIndicator) findViewById(R.id.executions_tile_page_dots);

        //No items control
        ListNoItemsControl noItemsControl = new ListNoItemsControl(context);
        // Empty-state view handed to the page view, with the "none" message and an empty second
        // text.
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_NONE.toString(),
                "");
        noItemsControl.setImage(0);
        pageView.setNoItemsView(noItemsControl);

        // Page count and visible pages flow to the dots, and dot taps flow back to the page view,
        // so the two stay in step whichever one the user touches.
        pageView.addNumberOfPagesChangedListener(new Action1<Integer>() {
            @Override
            public void call(Integer numberOfPages) {
                pageDots.setMaxNumberOfPages(numberOfPages);
            }
        });
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> visiblePages) {
                pageDots.setCurrentPage(visiblePages);
            }
        });
        pageDots.setOnDotTouchedListener(new Action1<Integer>() {
            @Override
            public void call(Integer page) {
                pageView.setCurrentPage(page);
            }
        });

        //Configure page adapter
        adapter = new HorizontalPageSwipeViewRecycleAdapter() {


            @Override
            public int getCount() {
                return listData.size();
            }


            // A null entry is the "more" marker appended by onHistoryUpdated, so type 0 is an
            // execution row and type 1 is the extra-items page.
            @Override
            public int getViewType(int position) {
                if (listData.get(position) != null) {
                    return 0;
                }
                else {
                    return 1;
                }
            }


            @Override
            public View createView(Integer viewType,
                                   Context context) {
                // viewType comes from getViewType; each view is created with the shared click
                // listener, so rebinding only needs new data.
                if (viewType == 0) {
                    ExecutionsTileItemControl control = new ExecutionsTileItemControl(context);
                    control.setItemClickListener(itemClickListener);
                    return control;
                }
                else {
                    ListAdditionalItemsControl control = new ListAdditionalItemsControl(context);
                    control.setOnClickListener(onAdditionalItemsClickListener);
                    return control;
                }
            }


            @Override
            public void bindView(int position,
                                 View view,
                                 Context context) {
                // For the "more" page the count shown is totalItemCount - maxItems, e.g. 14
                // matches gives 4.
                if (getViewType(position) == 0) {
                    ((ExecutionsTileItemControl) view).setData(listData.get(position));
                }
                else {
                    ((ListAdditionalItemsControl) view).setText(StringLiterals.instance.DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_MORE.toString(),
                            String.valueOf(totalItemCount - maxItems),
                            StringLiterals.instance.DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_MORE_CTA.toString());
                }
            }
        };
        pageView.setAdapter(adapter);

        //Historic changes
        AppModel.instance.account.historyValuesChangedPort.connect(historyChangedSlot);
    }


    /**
     * Passed to every execution row; a row reports its bound HistoryEvent through it.
     */
    private Action1<HistoryEvent> itemClickListener = new Action1<HistoryEvent>() {
        @Override
        public void call(HistoryEvent event) {
            onItemClicked(event);
        }
    };


    private OnClickListener onAdditionalItemsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onAdditionalItemsClicked();
        }
    };


    /**
     * Stores the event id on the executions screen's model so that screen can scroll to this
     * execution, then navigates there; null events do nothing.
     */
    private void onItemClicked(HistoryEvent event) {
        if (event != null) {
            ExecutionsFragment.getModel().setExecutionToScrollTo(event.getEventId());
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_EXECUTIONS));
        }
    }


    private void onAdditionalItemsClicked() {
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_EXECUTIONS));
    }


    /**
     * Must be called when the tile is discarded; otherwise the account model keeps this control
     * through the slot and keeps delivering updates to it.
     */
    public void onRemoved() {
        AppModel.instance.account.historyValuesChangedPort.disconnect(historyChangedSlot);
    }


    /**
     * Events without a value are dropped. Filters are read from the executions view model on each
     * update, so a filter change shows only after the next history change.
     */
    private void historyUpdated(AccountModel.HistoryValuesChangedEvent event) {
        if (event != null && event.value != null) {
            onHistoryUpdated(event.value, AppModel.instance.executionsFragmentViewModel.getExecutionsFilterItems());
        }
    }


    /**
     * Builds the rows from the raw history, appends the "more" marker when needed and updates the
     * last-dot label; totalItemCount is reset first because the loop counts from zero.
     */
    private void onHistoryUpdated(final List<HistoryEvent> historyEvents,
                                  final List<ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem> filterItems) {
        List<Pair<HistoryEvent, ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem>> internalData = new ArrayList<>();
        boolean shouldNotifyAdapter = false;
        totalItemCount = 0;

        //Keep up to maxItems filtered events and count every match
        for (HistoryEvent item : historyEvents) {
            // Each event is matched by type name against filterItems; unmatched events are neither
            // shown nor counted.
            ExecutionsFragmentViewModel.ExecutionsHistoryFilterItem filterItem = utils.doFiltersContain(item.getEventTypeName(), filterItems);
            if (filterItem != null) {
                // The first maxItems matches are kept and the rest only counted: with 14 matches,
                // 10 rows are kept and totalItemCount ends at 14.
                if (totalItemCount < maxItems) {
                    internalData.add(new Pair<>(item, filterItem));
                }
                totalItemCount++;
            }
        }

        // Taken before listData is replaced, so the size change can be detected below.
        int oldListDataSize = listData.size();
        listData = utils.createListData(internalData);

        if (totalItemCount > maxItems) {
            // Marker for the "more" page; getViewType maps it to type 1.
            listData.add(null);

            //Update page dots
            if (totalItemCount - maxItems < 100) {
                pageDots.setLastDotText("+" + String.valueOf(totalItemCount - maxItems));
            }
            else {
                pageDots.setLastDotText(">99");
            }
        }
        else {
            pageDots.setLastDotText(null);
        }

        //Tell the adapter whether the size of the list has changed
        if (listData.size() != oldListDataSize) {
            shouldNotifyAdapter = true;
        }

        adapter.notifyDataSetChanged(shouldNotifyAdapter);
    }


    public void setPageWidth(int pageWidth) {
        pageView.setPageWidthExplictly(pageWidth);
    }


    public void refresh() {

    }

}
