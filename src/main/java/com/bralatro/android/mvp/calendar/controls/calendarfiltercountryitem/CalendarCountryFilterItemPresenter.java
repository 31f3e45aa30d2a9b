/*
 * Keeps a country filter row and its CalendarFilterItemData in step. setData must be called first:
 * it stores the data, subscribes so later data changes update the checkbox on the main thread, and
 * draws the text, checked state and flag icon. A user toggle updates the data, announces
 * countryToggleChanged on the calendar event bus, flips the country's exclusion in the settings
 * model and dispatches a settings-changed event.
 */
package com.bralatro.android.mvp.calendar.controls.calendarfiltercountryitem;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.events.calendar.EconomicCalendarSettingsChangedEvent;
import com.bralatro.android.model.IEconomicCalendarSettingModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.calendar.controls.filtershareditems.CalendarFilterItemData;
import com.bralatro.android.mvp.calendar.controls.filtershareditems.ICalendarFilterItemViewModel;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEvent;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventType;
import com.bralatro.android.mvp.calendar.eventbus.ICalendarEventBus;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class CalendarCountryFilterItemPresenter extends BasePresenter<ICalendarFilterItemViewModel> {

    private final IEventDispatcher dispatcher;
    private final IEconomicCalendarSettingModel calendarModel;
    private CalendarFilterItemData data;

    private final ICalendarEventBus eventBus;
    private final ISchedulerHelper scheduler;

    public CalendarCountryFilterItemPresenter(
            ICalendarFilterItemViewModel viewModel,
            IEventDispatcher dispatcher,
            IEconomicCalendarSettingModel calendarModel,
            ICalendarEventBus eventBus,
            ISchedulerHelper schedulerHelper
    ) {
        super(viewModel);

        this.dispatcher = dispatcher;
        this.calendarModel = calendarModel;
        this.eventBus = eventBus;
        this.scheduler = schedulerHelper;
    }

    @Override
    public void setData(BaseData data) {
        this.data = ((CalendarFilterItemData)data);
        this.data.subscribeToData(dataChangedAction, scheduler.mainThread());
        refreshViews();
    }


    private void refreshViews() {
        viewModel.setDescription(data.getDisplayText());
        viewModel.setChecked(data.isChecked());
        // The icon name is flag_ followed by the lower-cased code; for example, US becomes
        // flag_us, which the view looks up as a drawable.
        viewModel.setIconFromStringId(getDrawableId(data.getCountryCode()));

    }

    private String getDrawableId(String countryCode) {
        // Locale.ROOT keeps the lowercasing the same on every device language, so Turkish dotted
        // and dotless i rules cannot change the name.
        String id = "flag_"+countryCode.toLowerCase(Locale.ROOT);
        return id;
    }

    public void checkerCheckedChange(boolean isChecked) {
        // Returns early when the state already matches, which absorbs the second call from a text
        // tap and prevents a double toggle of the exclusion.
        if (isChecked == data.isChecked()) return;

        data.setChecked(isChecked);

        eventBus.send(new CalendarEvent(CalendarEventType.countryToggleChanged, data));
        toggleSettingChanged();
    }

    private void toggleSettingChanged() {
        // This toggles rather than sets, so correctness rests on the early return in
        // checkerCheckedChange; each call here flips the exclusion.
        calendarModel.toggleExcludedCountry(data.getCountryCode());
        dispatcher.dispatch(EconomicCalendarSettingsChangedEvent.create());
    }


    private Consumer<CalendarFilterItemData> dataChangedAction = dataChanged -> onDataChanged();
    private void onDataChanged() {
        // Setting the box in code fires no click listener, so this update does not loop back into
        // checkerCheckedChange.
        if (data.isChecked() != viewModel.isChecked()) {
            viewModel.setChecked(data.isChecked());

        }
    }
}
