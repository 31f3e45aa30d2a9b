/*
 * Callbacks the presenter uses to drive the calendar parent view: hand data to the two child
 * lists, dispatch calendar requests and alert actions, clear unseen events, and set the alerts tab
 * title and the selected tab.
 */
package com.bralatro.android.mvp.calendar.fragments.parentfragment;

import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.calendar.fragments.filteredfragment.CalendarFilteredListFragmentData;
import com.bralatro.android.mvp.calendar.fragments.subscribedfragment.CalendarSubscribedListData;
import com.bralatro.android.view.model.EconomicCalendarViewModel;

import java.util.Date;

public interface ICalendarParentViewModel extends IViewModel {

    void setFilteredListFragmentData(CalendarFilteredListFragmentData data);

    void setSubscribedListFragmentData(CalendarSubscribedListData data);

    void sendCalendarRefreshFilterEvent(Date date);

    void subscribeToSingleCalendarEvent(EconomicCalendarModel data);

    void unsubscribeFromCalendarEvent(EconomicCalendarModel data);

    void recurringFromCalendarEvent(EconomicCalendarModel data);

    void clearUnseenEvents();

    void setAlertsTabTitleCount(int count);

    void setCurrentTab(EconomicCalendarViewModel.CalendarTabs tabId);

    /**
     * The presenter compares page indexes against this value, so it must match the page order the
     * view builds.
     */
    int getAlertsTabPosition();
}
