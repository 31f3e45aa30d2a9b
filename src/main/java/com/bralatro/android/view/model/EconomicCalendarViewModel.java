/*
 * Holds the economic calendar screen's state: subscribed entries, displayed entries, the chosen
 * tab, a preselected item and a subscription map. Each change is announced through RxJava
 * BehaviorSubjects, so a new subscriber gets the latest event at once as well as later ones.
 * Refresh events are wrapped in Optional, and an empty Optional is pushed to clear a stream, so a
 * late subscriber sees nothing pending rather than a stale event. The Flowable getters convert
 * with LATEST backpressure, which keeps only the newest item when a consumer lags behind.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.CalendarAlertSubscriptionModel;
import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.model.EconomicCalendarModelComparator;
import com.github.dmstocking.optional.java.util.Optional;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EconomicCalendarViewModel extends FragmentModel implements IEconomicCalendarViewModel {

    /**
     * Emits from setSubscribedEntries and fireSubscribedEntriesChangedEvent;
     * clearEntriesChangedPort replaces the cached event with an empty Optional.
     */
    private BehaviorSubject<Optional<SubscribedEntriesChangedEvent>> subscribedEntriesChangedPublisher = BehaviorSubject.create();
    private BehaviorSubject<Optional<RefreshedChangedEvent>> refreshFilterChangedPublisher = BehaviorSubject.create();
    private BehaviorSubject<Optional<RefreshedChangedEvent>> refreshSettingsChangedPublisher = BehaviorSubject.create();
    private BehaviorSubject<Optional<RefreshedChangedEvent>> refreshCountriesChangedPublisher = BehaviorSubject.create();
    private BehaviorSubject<Optional<RefreshedChangedEvent>> refreshTabChangedPublisher = BehaviorSubject.create();

    /**
     * Both lists are only cleared and refilled, never replaced, so a reference returned by a
     * getter stays the live list and sees later contents.
     */
    private List<EconomicCalendarModel> subscribedEntries = new ArrayList<>();
    private List<EconomicCalendarModel> displayedEntries = new ArrayList<>();
    /**
     * Written by refreshFilter, read by wereEntriesAdded, reset to false by clearModel.
     */
    private boolean entriesWereAdded = false;
    private CalendarTabs tabToDisplay = CalendarTabs.Filetred;

    private EconomicCalendarModel preselectedItem;

    private Map<String, CalendarAlertSubscriptionModel> subscriptionMap;

    @Override
    public Observable<Optional<RefreshedChangedEvent>> getRefreshTabChangedPublisher() {
        return refreshTabChangedPublisher;
    }

    @Override
    public Observable<Optional<RefreshedChangedEvent>> getRefreshCountriesChangedPublisher() {
        return refreshCountriesChangedPublisher;
    }

    @Override
    public Observable<Optional<RefreshedChangedEvent>> getRefreshSettingsChangedPublisher() {
        return refreshSettingsChangedPublisher;
    }

    @Override
    public Flowable<Optional<RefreshedChangedEvent>> getRefreshFilterChangedPublisher() {
        // With LATEST, a slow consumer skips intermediate events and receives only the most recent
        // one.
        return refreshFilterChangedPublisher.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<Optional<SubscribedEntriesChangedEvent>> getSubscribedEntriesChangedPublisher() {
        return subscribedEntriesChangedPublisher.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Emits the internal displayedEntries list itself, so an earlier emission held by a subscriber
     * changes when the list is refilled.
     */
    private BehaviorSubject<List<EconomicCalendarModel>> displayedEntriesChangePublisher = BehaviorSubject.create();

    @Override
    public Flowable<List<EconomicCalendarModel>> getDisplayedEntiresChangedPublisher() {
        return displayedEntriesChangePublisher.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public void clearEntriesChangedPort() {
        subscribedEntriesChangedPublisher.onNext(Optional.empty());
    }


    @Override
    public void clearModel() {

        // Passing null empties both lists but still emits: the subscribed stream gets a real
        // change event and the displayed stream an empty list. The four refresh streams are then
        // cleared with empty Optionals.
        setSubscribedEntries(null);
        setDisplayedEntries(null);
        entriesWereAdded = false;
        refreshFilterChangedPublisher.onNext(Optional.empty());
        refreshSettingsChangedPublisher.onNext(Optional.empty());
        refreshCountriesChangedPublisher.onNext(Optional.empty());
        refreshTabChangedPublisher.onNext(Optional.empty());

    }

    public class SubscribedEntriesChangedEvent extends AnEvent {
    }

    public class RefreshedChangedEvent extends AnEvent {
    }

    @Override
    public List<EconomicCalendarModel> getSubscribedEntries() {
        return subscribedEntries;
    }

    @Override
    public EconomicCalendarViewModel setSubscribedEntries(List<EconomicCalendarModel> subscribedEntries) {
        // Clearing first means null input leaves the list empty. Non-null input is copied in and
        // sorted with EconomicCalendarModelComparator, so subscribed entries keep that order.
        // Displayed entries are not sorted.
        this.subscribedEntries.clear();
        if (subscribedEntries != null) {
            this.subscribedEntries.addAll(subscribedEntries);
            Collections.sort(this.subscribedEntries, new EconomicCalendarModelComparator());
        }

        // Emitted on every call, including null input.
        subscribedEntriesChangedPublisher.onNext(Optional.of(new SubscribedEntriesChangedEvent()));
        return this;
    }

    @Override
    public List<EconomicCalendarModel> getDisplayedEntries() {
        return displayedEntries;
    }

    @Override
    public EconomicCalendarViewModel setDisplayedEntries(List<EconomicCalendarModel> displayedEntries) {
        this.displayedEntries.clear();
        if (displayedEntries != null) {
            this.displayedEntries.addAll(displayedEntries);
        }
        // Emits on every call; with null input the emitted list is empty.
        displayedEntriesChangePublisher.onNext(this.displayedEntries);

        return this;
    }

    @Override
    public EconomicCalendarViewModel refreshFilter(boolean entriesWereAdded) {
        // The flag is stored before the event goes out, so a subscriber reacting to it reads the
        // new value through wereEntriesAdded.
        this.entriesWereAdded = entriesWereAdded;
        refreshFilterChangedPublisher.onNext(Optional.of(new RefreshedChangedEvent()));
        return this;
    }

    @Override
    public boolean wereEntriesAdded() {
        return this.entriesWereAdded;
    }

    @Override
    public EconomicCalendarViewModel refreshSettings() {
        refreshSettingsChangedPublisher.onNext(Optional.of(new RefreshedChangedEvent()));
        return this;
    }

    @Override
    public EconomicCalendarViewModel refreshCountries() {
        refreshCountriesChangedPublisher.onNext(Optional.of(new RefreshedChangedEvent()));
        return this;
    }

    @Override
    public CalendarTabs getTabToDisplay() {
        return tabToDisplay;
    }

    @Override
    public void setTabToDisplay(CalendarTabs tabToDisplay) {
        // The tab is stored before emitting, so listeners calling getTabToDisplay see the new tab.
        this.tabToDisplay = tabToDisplay;
        refreshTabChangedPublisher.onNext(Optional.of(new RefreshedChangedEvent()));
    }

    /**
     * Not part of IEconomicCalendarViewModel, so callers need the concrete type to set it.
     */
    public void setPreselectedItem(EconomicCalendarModel preselectedItem) {
        this.preselectedItem = preselectedItem;
    }

    @Override
    public EconomicCalendarModel getPreselectedItem() {
        return preselectedItem;
    }

    @Override
    public void setSubscriptionMap(Map<String, CalendarAlertSubscriptionModel> subscriptionMap) {
        this.subscriptionMap = subscriptionMap;
    }

    @Override
    public Map<String, CalendarAlertSubscriptionModel> getSubscriptionMap() {
        return subscriptionMap;
    }

    /**
     * Re-emits a change event without touching the list, for callers that need subscribers to
     * re-read the current entries.
     */
    public void fireSubscribedEntriesChangedEvent() {
        subscribedEntriesChangedPublisher.onNext(Optional.of(new SubscribedEntriesChangedEvent()));
    }


    /**
     * Filetred is the initial value of tabToDisplay.
     */
    public enum CalendarTabs {
        Filetred, Subscribed
    }
}
