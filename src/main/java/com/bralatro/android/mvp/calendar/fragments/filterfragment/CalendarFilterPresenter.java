/*
 * Builds the rows of the calendar filter dialog from the economic calendar settings and keeps the
 * select-all checkbox in line with them. The constructor subscribes to the calendar event bus for
 * country toggle changes. setData builds the list at once, subscribes to later data changes on the
 * main thread, sets the title and shows select-all only for the countries list. Row building reads
 * parallel lists from the settings model and marks each entry checked unless it is excluded.
 * onDismiss disposes both subscriptions.
 */
package com.bralatro.android.mvp.calendar.fragments.filterfragment;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.events.calendar.EconomicCalendarSettingsChangedEvent;
import com.bralatro.android.model.IEconomicCalendarSettingModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.calendar.controls.filtershareditems.CalendarFilterItemData;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEvent;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventType;
import com.bralatro.android.mvp.calendar.eventbus.ICalendarEventBus;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CalendarFilterPresenter extends BasePresenter<ICalendarFilterViewModel> {

    private final IEconomicCalendarSettingModel settingsModel;
    private final ICalendarEventBus eventBus;
    private final ISchedulerHelper schedulerHelper;
    private final IEventDispatcher dispatcher;
    private Disposable dataSubscription = null;
    private Disposable eventBusSubscription = null;
    private CalendarFilterFragmentData data;
    /**
     * Rows currently shown, rebuilt in place on every data change and read by the select-all
     * logic.
     */
    private ArrayList<CalendarFilterItemData> listAdapterData = new ArrayList<>();

    private Consumer<CalendarFilterFragmentData> dataChangeListener = new Consumer<CalendarFilterFragmentData>() {
        @Override
        public void accept(CalendarFilterFragmentData model) {
            onDataChanged();
        }
    };

    /**
     * Runs on each countryToggleChanged event from the calendar bus to recompute the select-all
     * checkbox.
     */
    private Consumer<CalendarEvent> calendarCountriesSelectionChangedAction = new Consumer<CalendarEvent>() {
        @Override
        public void accept(CalendarEvent event) {
            onSelectedCountriesChange();
        }
    };

    public CalendarFilterPresenter(ICalendarFilterViewModel viewModel, ISchedulerHelper schedulerHelper, ICalendarEventBus eventBus, IEconomicCalendarSettingModel settingsModel, IEventDispatcher dispatcher) {
        super(viewModel);
        this.schedulerHelper = schedulerHelper;
        this.eventBus = eventBus;
        this.settingsModel = settingsModel;
        this.dispatcher = dispatcher;

        setupEventBusListeners();
    }

    /**
     * Any display other than COUNTRIES, including null, builds the priorities list.
     */
    private void onDataChanged() {
        if (data.getDisplay() == CalendarFilterFragmentData.ListType.COUNTRIES) {
            onCountriesChanged();
        } else {
            onPrioritiesChanged();
        }
    }

    private void onPrioritiesChanged() {
        // impactValues is read in step with impactNumbers, one label per number at the same index,
        // so it must be at least as long. Example: numbers [1, 2, 3] with excluded [2] give rows
        // checked, unchecked, checked.
        List<Integer> impactNumbers = this.settingsModel.getMarketImpactNumbers();
        List<Integer> excludedImpactNumbers = this.settingsModel.getExcludedMarketImpactsNumbers();
        List<String> impactValues = this.settingsModel.getMarketImpactValues();

        int index = 0;
        this.listAdapterData.clear();

        for (Integer impact : impactNumbers) {
            String displayText = impactValues.get(index);
            boolean isChecked = !excludedImpactNumbers.contains(impact);

            CalendarFilterItemData data = new CalendarFilterItemData();
            data.setDataIndex(impact);
            data.setChecked(isChecked);
            data.setDisplayText(displayText);

            this.listAdapterData.add(data);
            ++index;
        }

        viewModel.setListData(this.listAdapterData, this.data.getListItemResourceFile());
    }

    private void onCountriesChanged() {
        // The same index pairing applies: stringValues labels the code at the same position in
        // values. Each row keeps its country code, which onSelectAllClick passes to
        // toggleExcludedCountry.
        List<String> values = this.settingsModel.getAllCountriesValues();
        List<String> stringValues = this.settingsModel.getAllCountriesValueStrings();
        List<String> excludedCountries = this.settingsModel.getExcludedCountries();

        int index = 0;
        this.listAdapterData.clear();

        for (String value : values) {
            boolean isChecked = !excludedCountries.contains(value);

            CalendarFilterItemData data = new CalendarFilterItemData();
            data.setChecked(isChecked);
            data.setCountryCode(value);

            data.setDisplayText(stringValues.get(index));
            this.listAdapterData.add(data);

            ++index;
        }

        viewModel.setListData(this.listAdapterData, this.data.getListItemResourceFile());
        // The select-all state is worked out after the rows exist, from their checked flags.
        onSelectedCountriesChange();
    }

    private void setupEventBusListeners() {
        // Without a bus, no toggle listener is attached and eventBusSubscription stays null.
        if (this.eventBus == null) {
            return;
        }

        this.eventBusSubscription = this.eventBus.subscribe(this.calendarCountriesSelectionChangedAction, CalendarEventType.countryToggleChanged);
    }

    @Override
    public void setData(BaseData data) {
        this.data = (CalendarFilterFragmentData) data;

        // The list is built once before subscribing, so the view has rows even if the data never
        // reports a change.
        onDataChanged();

        this.dataSubscription = this.data.subscribeToData(this.dataChangeListener, schedulerHelper.mainThread());

        this.viewModel.initTitle(this.data.getTitle());

        if (this.data.getDisplay() == CalendarFilterFragmentData.ListType.COUNTRIES) {
            this.viewModel.setCheckAllVisible(true);
        } else {
            this.viewModel.setCheckAllVisible(false);
        }
    }

    /**
     * Only rows whose state differs are toggled, so toggleExcludedCountry flips each of them once.
     * Example: rows A checked and B unchecked, with isChecked true, toggle only B. One
     * settings-changed event is dispatched after the loop, even when no row changed.
     */
    public void onSelectAllClick(boolean isChecked) {
        if (this.listAdapterData == null) {
            return;
        }

        for (CalendarFilterItemData data : listAdapterData) {
            if (data.isChecked() != isChecked) {
                this.settingsModel.toggleExcludedCountry(data.getCountryCode());
                data.setChecked(isChecked);
            }
        }

        this.dispatcher.dispatch(EconomicCalendarSettingsChangedEvent.create());
    }

    /**
     * With a row list, select-all is checked only if every row is checked. Once an unchecked row
     * sets allTrue to false it stays false, and an empty list yields checked. The settings-based
     * branch below runs only when there is no row list.
     */
    protected void onSelectedCountriesChange() {
        if (this.listAdapterData != null) {
            boolean allTrue = true;

            for (CalendarFilterItemData data : this.listAdapterData) {
                if (allTrue && data.isChecked()) {
                    continue;
                }

                allTrue = false;
            }

            this.viewModel.setSelectAllChecked(allTrue);

            return;
        }

        List<String> excludedCountries = this.settingsModel.getExcludedCountries();

        // select all is checked only when no country is excluded
        if ((excludedCountries != null) && (excludedCountries.size() != 0)) {
            this.viewModel.setSelectAllChecked(false);
        } else {
            this.viewModel.setSelectAllChecked(true);
        }
    }

    /**
     * Clearing each reference turns a repeated call into a no-op. The bus subscription is made
     * only in the constructor, so it is not set up again after this.
     */
    public void onDismiss() {
        if (this.dataSubscription != null) {
            this.dataSubscription.dispose();
            this.dataSubscription = null;
        }

        if (this.eventBusSubscription != null) {
            this.eventBusSubscription.dispose();
            this.eventBusSubscription = null;
        }
    }

}
