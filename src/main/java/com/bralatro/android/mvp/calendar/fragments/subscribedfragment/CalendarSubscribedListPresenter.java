/*
 * Connects a CalendarSubscribedListData to the list view. setData subscribes to the data on the
 * main-thread scheduler. Each change pushes the whole list to the view and then selects the
 * economic calendar view model's preselected item if the list contains it. The preselection is
 * consumed once it has been found.
 */
package com.bralatro.android.mvp.calendar.fragments.subscribedfragment;

import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemData;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;
import com.bralatro.android.view.model.EconomicCalendarViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class CalendarSubscribedListPresenter extends BasePresenter<ICalendarSubscribedListViewModel> {

    private CalendarSubscribedListData data = null;
    private final ISchedulerHelper schedulerHelper;
    private final EconomicCalendarViewModel economicCalendarViewModel;
    /**
     * Holds at most the one subscription to the current data object; setData clears it before
     * adding the new one.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * The argument is ignored and the data field is read instead, which is the object passed to
     * the latest setData.
     */
    private Consumer<CalendarSubscribedListData> dataChangedListener = new Consumer<CalendarSubscribedListData>() {
        @Override
        public void accept(CalendarSubscribedListData calendarSubscribedListData) {
            onDataChanged();
        }
    };

    public CalendarSubscribedListPresenter(ICalendarSubscribedListViewModel viewModel, ISchedulerHelper schedulerHelper, EconomicCalendarViewModel economicCalendarViewModel) {
        super(viewModel);
        this.schedulerHelper = schedulerHelper;
        this.economicCalendarViewModel = economicCalendarViewModel;
    }

    @Override
    public void setData(BaseData data) {
        this.data = (CalendarSubscribedListData) data;
        updateDataSubscriptions();
    }

    private void updateDataSubscriptions() {
        // Clearing first drops the listener on any previous data object, so stale lists no longer
        // reach the view.
        subscriptions.clear();
        subscriptions.add(data.subscribeToData(dataChangedListener, schedulerHelper.mainThread()));
    }

    private void onDataChanged() {
        viewModel.setListData(data.getSubscribedList());

        EconomicCalendarModel preSelectedItem = economicCalendarViewModel.getPreselectedItem();
        if(preSelectedItem != null) {
            // i tracks the list position: if the preselected model is the third item,
            // setSelectedListItem gets 2. When no item matches, the preselection is kept for a
            // later update.
            int i = 0;
            for (CalendarItemData itemData : data.getSubscribedList()) {
                if (itemData.getEconomicCalendarModel().equals(preSelectedItem)) {
                    viewModel.setSelectedListItem(i);
                    // need to set to null as the preselectionItem should not be used second time
                    economicCalendarViewModel.setPreselectedItem(null);
                    return;
                }
                i++;
            }
        }
    }

}
