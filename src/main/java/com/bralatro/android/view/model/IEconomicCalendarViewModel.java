/*
 * Contract for the economic calendar screen state that EconomicCalendarViewModel implements.
 * Setters and refresh methods return the concrete class, so chained calls can go on to members
 * outside this interface. Change streams are exposed as Observable for countries, settings and
 * tab, and as Flowable for filter, subscribed and displayed entries.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.model.CalendarAlertSubscriptionModel;
import com.bralatro.android.model.EconomicCalendarModel;
import com.github.dmstocking.optional.java.util.Optional;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IEconomicCalendarViewModel {

    Observable<Optional<EconomicCalendarViewModel.RefreshedChangedEvent>> getRefreshCountriesChangedPublisher();

    Observable<Optional<EconomicCalendarViewModel.RefreshedChangedEvent>> getRefreshSettingsChangedPublisher();

    Observable<Optional<EconomicCalendarViewModel.RefreshedChangedEvent>> getRefreshTabChangedPublisher();

    List<EconomicCalendarModel> getSubscribedEntries();

    EconomicCalendarViewModel setSubscribedEntries(List<EconomicCalendarModel> subscribedEntries);

    Flowable<Optional<EconomicCalendarViewModel.SubscribedEntriesChangedEvent>> getSubscribedEntriesChangedPublisher();

    List<EconomicCalendarModel> getDisplayedEntries();

    EconomicCalendarViewModel setDisplayedEntries(List<EconomicCalendarModel> displayedEntries);

    /**
     * The flag is stored before the filter refresh event is emitted, so wereEntriesAdded returns
     * it to listeners of that event.
     */
    EconomicCalendarViewModel refreshFilter(boolean addedEntries);

    boolean wereEntriesAdded();

    EconomicCalendarViewModel refreshSettings();

    EconomicCalendarViewModel refreshCountries();

    EconomicCalendarViewModel.CalendarTabs getTabToDisplay();

    void setTabToDisplay(EconomicCalendarViewModel.CalendarTabs tabToDisplay);

    Flowable<List<EconomicCalendarModel>> getDisplayedEntiresChangedPublisher();

    /**
     * Pushes an empty Optional onto the subscribed-entries stream, so new subscribers receive no
     * pending change.
     */
    void clearEntriesChangedPort();

    void clearModel();

    /**
     * No setter is declared here; setPreselectedItem exists only on the concrete class.
     */
    EconomicCalendarModel getPreselectedItem();

    void setSubscriptionMap(Map<String, CalendarAlertSubscriptionModel> subscriptionMap);

    Map<String, CalendarAlertSubscriptionModel> getSubscriptionMap();

    Flowable<Optional<EconomicCalendarViewModel.RefreshedChangedEvent>> getRefreshFilterChangedPublisher();

}
