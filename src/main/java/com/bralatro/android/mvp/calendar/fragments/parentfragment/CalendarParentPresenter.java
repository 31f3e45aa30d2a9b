/*
 * Drives the calendar parent screen. It builds a CalendarParentData holding the filtered and
 * subscribed list data, pushes both to the view, and then keeps them current from the calendar
 * view model. On construction it creates empty initial data and asks the view to request events
 * for the current date. subscribe, called on resume, attaches consumers to the model's
 * subscribed-entries, displayed-entries and settings publishers and to the calendar event bus, and
 * dispose detaches them. Model changes become CalendarItemData lists with an alert type for each
 * entry, and item button events become subscribe, unsubscribe or recurring calls on the view.
 */
package com.bralatro.android.mvp.calendar.fragments.parentfragment;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.events.calendar.EconomicCalendarRefreshFilteredEventsAction;
import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.model.EconomicCalendarModelComparator;
import com.bralatro.android.model.IEconomicCalendarSettingModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.calendar.CalendarModelHelper;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarAlertType;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemData;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemUtils;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEvent;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventType;
import com.bralatro.android.mvp.calendar.eventbus.ICalendarEventBus;
import com.bralatro.android.mvp.calendar.fragments.filteredfragment.CalendarFilteredListFragmentData;
import com.bralatro.android.mvp.calendar.fragments.filterfragment.CalendarFilterFragmentData;
import com.bralatro.android.mvp.calendar.fragments.subscribedfragment.CalendarSubscribedListData;
import com.bralatro.android.mvp.utils.WeakSubscription;
import com.bralatro.android.view.model.EconomicCalendarViewModel;
import com.bralatro.android.view.model.IEconomicCalendarViewModel;
import com.github.dmstocking.optional.java.util.Optional;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarParentPresenter extends BasePresenter<ICalendarParentViewModel> {

    private final IEconomicCalendarViewModel dataModel;
    private final IEconomicCalendarSettingModel settingsModel;
    private final IEventDispatcher eventDispatcher;

    /**
     * Holds the model subscriptions. clear() disposes them but leaves the container usable, so
     * subscribe can add to it again after dispose.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final ICalendarEventBus eventBus;

    /**
     * Set the first time the alerts page is reported, so clearUnseenEvents is sent once per
     * presenter instance.
     */
    private boolean subscribedSeen = false;
    /**
     * The event bus subscription, kept apart from the model subscriptions and disposed separately
     * in dispose.
     */
    private Disposable calendarItemButtonSubsription;

    /**
     * Its two child objects are the same instances passed to the view in initData, and later
     * changes update those objects in place instead of sending new ones.
     */
    private CalendarParentData data;

    private Consumer<EconomicCalendarViewModel.RefreshedChangedEvent> filteredEntiresChangedAction = new Consumer<EconomicCalendarViewModel.RefreshedChangedEvent>() {
        @Override
        public void accept(EconomicCalendarViewModel.RefreshedChangedEvent RefreshedChangedEvent) {
            onFiltersChanged();
        }
    };

    /**
     * The subscribed consumers ignore their payload and re-read the current state from dataModel
     * in the handler they call.
     */
    private Consumer<Optional<EconomicCalendarViewModel.SubscribedEntriesChangedEvent>> subscribedEntiresChangedAction = new Consumer<Optional<EconomicCalendarViewModel.SubscribedEntriesChangedEvent>>() {
        @Override
        public void accept(Optional<EconomicCalendarViewModel.SubscribedEntriesChangedEvent> RefreshedChangedEvent) {
            onSubscribedEntiresChanged();
        }
    };

    private Consumer<List<EconomicCalendarModel>> displayedEntiresChangedAction = new Consumer<List<EconomicCalendarModel>>() {
        @Override
        public void accept(List<EconomicCalendarModel> RefreshedChangedEvent) {
            onDisplayedEntireschanged();
        }
    };

    private Consumer<EconomicCalendarViewModel.RefreshedChangedEvent> countriesChangedListener = new Consumer<EconomicCalendarViewModel.RefreshedChangedEvent>() {
        @Override
        public void accept(EconomicCalendarViewModel.RefreshedChangedEvent RefreshedChangedEvent) {
            onCountriesChanged();
        }
    };

    private Consumer<Optional<EconomicCalendarViewModel.RefreshedChangedEvent>> settingsChangedListener = new Consumer<Optional<EconomicCalendarViewModel.RefreshedChangedEvent>>() {
        @Override
        public void accept(Optional<EconomicCalendarViewModel.RefreshedChangedEvent> RefreshedChangedEvent) {
            onSettingsChanged();
        }
    };

    private Consumer<CalendarEvent> calendarItemActionListener = new Consumer<CalendarEvent>() {
        @Override
        public void accept(CalendarEvent o) {

            onItemClickEvent(o);
        }
    };

    private final CalendarItemUtils itemUtils;

    public CalendarParentPresenter(ICalendarParentViewModel viewModel, IEconomicCalendarViewModel model, IEconomicCalendarSettingModel settings, IEventDispatcher eventDispatcher, ICalendarEventBus calendarEventBus, CalendarItemUtils calendarItemUtils) {
        super(viewModel);
        this.dataModel = model;
        this.settingsModel = settings;
        this.eventDispatcher = eventDispatcher;
        this.eventBus = calendarEventBus;
        this.itemUtils = calendarItemUtils;
        // initData must run first, because the requested date is the one stored in the filtered
        // data it creates, which is the current time.
        initData();
        createCalendarRequest(this.data.getFilteredData().getSelectedDate());
    }

    /**
     * A tab requested through the model is applied once and then reset to Filetred, so later
     * openings fall back to the filtered tab unless a new request is set.
     */
    void preselectTab() {

        if (dataModel.getTabToDisplay() != null) {
            viewModel.setCurrentTab(dataModel.getTabToDisplay());
            dataModel.setTabToDisplay(EconomicCalendarViewModel.CalendarTabs.Filetred);
        } else {
            viewModel.setCurrentTab(EconomicCalendarViewModel.CalendarTabs.Filetred);
        }
    }

    /**
     * Called from the fragment's onResume; dispose undoes both registrations.
     */
    public void subscribe() {
        setupEventBusListeners();
        setupModelListeners();
    }


    private void setupEventBusListeners() {
        // Registers for the singleAlert, noAlert and recurring event types and keeps the returned
        // Disposable for dispose; with no event bus, no item actions are handled.
        if (eventBus != null) {
            calendarItemButtonSubsription = eventBus.subscribe(calendarItemActionListener, CalendarEventType.singleAlert, CalendarEventType.noAlert, CalendarEventType.recurring);
        }
    }

    private void createCalendarRequest(Date selectedDate) {

        viewModel.sendCalendarRefreshFilterEvent(selectedDate);
    }

    private void setupModelListeners() {
        // Clearing first leaves exactly one subscription per publisher, even if subscribe runs
        // again without a dispose in between.
        this.subscriptions.clear();
        this.subscriptions.add(new WeakSubscription<>(this.dataModel.getSubscribedEntriesChangedPublisher(), subscribedEntiresChangedAction));
        this.subscriptions.add(new WeakSubscription<>(this.dataModel.getDisplayedEntiresChangedPublisher(), displayedEntiresChangedAction));
        this.subscriptions.add(new WeakSubscription<>(this.dataModel.getRefreshSettingsChangedPublisher(), settingsChangedListener));
    }


    private void initData() {
        // The filtered data starts with no items, the range string from settings, the current
        // date, the model's entries-added flag and empty filter data; the subscribed data starts
        // as an empty list.
        this.data = new CalendarParentData(
                new CalendarFilteredListFragmentData(
                        new ArrayList<>(),
                        this.settingsModel.getSelectedCalendarRangeString(),
                        new Date(),
                        dataModel.wereEntriesAdded(),
                        new CalendarFilterFragmentData()),
                new CalendarSubscribedListData(new ArrayList<>()));

        // These calls reach the fragment's child fragments, so those must exist before this
        // presenter is constructed.
        viewModel.setFilteredListFragmentData(this.data.getFilteredData());
        viewModel.setSubscribedListFragmentData(data.getSubscribedData());
    }

    private void onFiltersChanged() {
    }

    private void onFilteredEntriesChanged() {
        List<EconomicCalendarModel> models = dataModel.getDisplayedEntries();
        // Both null and empty become a fresh empty list, so the loop and setFilteredItems always
        // get a non-null list.
        if (models == null || models.size() == 0) {
            models = new ArrayList<>();
        }

        List<CalendarItemData> filteredItems = new ArrayList<>();

        for (EconomicCalendarModel model: models) {

            CalendarAlertType calendarAlertType = CalendarModelHelper.getCalendarAlertType(dataModel, model);
            filteredItems.add(new CalendarItemData(model, calendarAlertType));

        }

        // Updates the existing filtered data object in place, together with the model's
        // entries-added flag.
        data.getFilteredData().setFilteredItems(filteredItems);
        data.getFilteredData().setWereEntiresAdded(dataModel.wereEntriesAdded());
    }

    private void onSubscribedEntiresChanged() {
        List<EconomicCalendarModel> subscribedEntries = dataModel.getSubscribedEntries();

        // A null list becomes empty, which gives a count of 0 and the plain alerts tab title.
        if (subscribedEntries == null) {
            subscribedEntries = new ArrayList<>();
        }

        List<CalendarItemData> itemData = new ArrayList<>();
        // Sorts the list returned by the model in place with EconomicCalendarModelComparator, so
        // the subscribed page shows entries in that order.
        Collections.sort(subscribedEntries, new EconomicCalendarModelComparator());
        for (EconomicCalendarModel model : subscribedEntries) {
            CalendarAlertType calendarAlertType = CalendarModelHelper.getCalendarAlertType(dataModel, model);
            itemData.add(new CalendarItemData(model, calendarAlertType));
        }

        // With three subscribed entries, for example, the alerts tab reads as the title followed
        // by " (3)".
        int count = itemData.size();
        viewModel.setAlertsTabTitleCount(count);
        data.getSubscribedData().setSubscribedListData(itemData);



        // refresh the alert type shown on the filtered items
        for (CalendarItemData item: data.getFilteredData().getFilteredItems()) {
            // A subscription change also changes how entries on the filtered page are marked, so
            // each existing filtered item has its alert type recomputed from the model without the
            // list being rebuilt.
            EconomicCalendarModel model = itemUtils.getEconomicModelFromItem(item);

            item.setAlertType(CalendarModelHelper.getCalendarAlertType(dataModel, model));
        }
    }

    private void onCountriesChanged() {
    }

    private void onSettingsChanged() {
        // A settings change requests the filtered events again for the currently selected date,
        // dispatched directly rather than through the view.
        eventDispatcher.dispatch(EconomicCalendarRefreshFilteredEventsAction.create(data.getFilteredData().getSelectedDate()));
    }

    private void onDisplayedEntireschanged() {
        // Any change to the displayed entries rebuilds the whole filtered item list.
        onFilteredEntriesChanged();
    }

    private void onItemClickEvent(CalendarEvent event) {
        // An event that is null, or whose payload is not a CalendarItemData, is ignored.
        if (!(event != null
                && event.getData() instanceof CalendarItemData)) {
            return;
        }

        CalendarItemData itemData = (CalendarItemData) event.getData();

        EconomicCalendarModel model = itemUtils.getEconomicModelFromItem(itemData);

        // singleAlert subscribes, noAlert unsubscribes and recurring requests a recurring alert;
        // any other type does nothing.
        switch (event.getType()) {
            case singleAlert:
                viewModel.subscribeToSingleCalendarEvent(model);
                break;
            case noAlert:
                viewModel.unsubscribeFromCalendarEvent(model);
                break;
            case recurring:
                viewModel.recurringFromCalendarEvent(model);
                break;
        }
    }

    public void onPageChanged(int pageIndex) {

        // Swiping from page 0 to page 1 reports index 1 many times; only the first sends
        // clearUnseenEvents, and the later reports are ignored.
        if (pageIndex == viewModel.getAlertsTabPosition()) {
            if (!subscribedSeen) {
                subscribedSeen = true;
                viewModel.clearUnseenEvents();
            }
        }
    }

    /**
     * Data passed here is ignored; the presenter builds its own in initData.
     */
    @Override
    public void setData(BaseData data) {

    }

    /**
     * Called from the fragment's onPause. The composite is cleared rather than disposed, so the
     * next subscribe can reuse it.
     */
    public void dispose() {
        if (calendarItemButtonSubsription != null) {
            calendarItemButtonSubsription.dispose();
        }
        subscriptions.clear();
    }
}
